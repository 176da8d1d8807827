// Stand-in for the app's server: the Post controller.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class PostController extends Controller {

    PostController(StubServer server) {
        super(server);
    }

    @Override
    JsonElement handle(String action, Map<String, String> params) {
        switch (action) {
            case "get":
                return get("posts", need(params, "id"));
            case "get_list_by_cat": {
                String catId = need(params, "cat_id");
                return select(post -> catId.equals(post.get("cat_id").getAsString()), params);
            }
            case "get_list_by_type": {
                String type = need(params, "type");
                return select(post -> type.equals(post.get("type").getAsString()), params);
            }
            case "get_list_by_ids": {
                List<String> ids = Arrays.asList(need(params, "ids").split("\\s*,\\s*"));
                return select(post -> ids.contains(post.get("id").getAsString()), params);
            }
            case "add_post_to_fav":
            case "remove_post_from_fav": {
                JsonObject user = get("users", need(params, "user_id"));
                JsonObject favorite = new JsonObject();
                favorite.addProperty("post_type", need(params, "post_type"));
                favorite.addProperty("post_id", get("posts", need(params, "post_id")).get("id").getAsString());
                if (!user.has("favorites")) user.add("favorites", new JsonArray());
                JsonArray favorites = user.getAsJsonArray("favorites");
                if (action.equals("add_post_to_fav")) {
                    if (!favorites.contains(favorite)) favorites.add(favorite);
                    return result(OK, "Added to favorites", "");
                }
                if (!favorites.remove(favorite)) throw new Failure(404, 26404, "Not in favorites");
                return result(OK, "Removed from favorites", "");
            }
            default:
                return null;
        }
    }

    /** The matching posts, by order_by ("newest", the default, or "oldest"), at most limit of them (all when empty). */
    private JsonArray select(Predicate<JsonObject> match, Map<String, String> params) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : list("posts")) {
            if (match.test(e.getAsJsonObject())) posts.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(post -> post.get("id").getAsInt());
        String orderBy = params.getOrDefault("order_by", "");
        if (orderBy.isEmpty() || orderBy.equals("newest")) posts.sort(byId.reversed());
        else if (orderBy.equals("oldest")) posts.sort(byId);
        else throw new Failure(400, 26400, "Invalid order_by " + orderBy);
        String limit = params.getOrDefault("limit", "");
        int count = posts.size();
        if (!limit.isEmpty()) {
            if (!limit.matches("[0-9]+")) throw new Failure(400, 26400, "Invalid limit " + limit);
            count = Math.min(count, Integer.parseInt(limit));
        }
        JsonArray answer = new JsonArray();
        posts.subList(0, count).forEach(answer::add);
        return answer;
    }
}
