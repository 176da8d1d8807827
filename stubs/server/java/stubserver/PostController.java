// Stand-in for the app's server: the Post controller.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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
                return readable(get("posts", need(params, "id")), params.get("user_id"));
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
            case "like_a_post":
            case "remove_like_a_post": {
                JsonObject post = get("posts", need(params, "id"));
                int likes = post.has("likes") ? post.get("likes").getAsInt() : 0;
                post.addProperty("likes", action.equals("like_a_post") ? likes + 1 : Math.max(0, likes - 1));
                return result(OK, "Likes: " + post.get("likes").getAsInt(), "");
            }
            default:
                return null;
        }
    }

    /**
     * The post as this user may read it: while it is sold alone or to subscribers and the user has not bought it,
     * its content is its preview; a post that depends on a quiz says where the user stands with that quiz.
     */
    private JsonObject readable(JsonObject stored, String userId) {
        JsonObject post = stored.deepCopy();
        JsonObject user = userId == null ? null : find("users", userId);
        String id = post.get("id").getAsString();
        boolean locked = number(post, "single_sale") == 1 && !bought(user, "singlepost", id);
        if (post.has("subscriptions") && post.get("subscriptions").getAsString().length() > 2) {
            boolean subscribed = false;
            for (JsonElement plan : JsonParser.parseString(post.get("subscriptions").getAsString()).getAsJsonArray()) {
                subscribed |= bought(user, "subscribe", plan.getAsString());
            }
            locked |= !subscribed;
        }
        if (locked) post.add("content", post.has("preview") ? post.get("preview") : new JsonPrimitive(""));
        post.remove("preview");

        int quizId = number(post, "depended_quiz");
        if (quizId != 0) {
            JsonObject quiz = find("quizzes", String.valueOf(quizId));
            String state;
            if (quiz == null) {
                state = "wrong_depended_quiz_id";
            } else {
                JsonObject info = new JsonObject();
                info.addProperty("quiz_id", quizId);
                for (String key : new String[]{"title", "min_score", "score_per_answer"}) info.add(key, quiz.get(key));
                info.add("answer_key", quiz.get("key"));
                JsonObject answers = quiz.getAsJsonObject("answers");
                if (answers == null) {
                    state = "server_does_not_save_answers";
                } else if (user == null) {
                    state = "server_have_answer_but_user_is_not_loggedin";
                } else if (!answers.has(userId)) {
                    state = "server_have_answer_but_no_user_answer_found";
                } else {
                    state = "server_have_answer";
                    info.add("user_answers", answers.get(userId));
                }
                post.add("depended_quiz_info", info);
            }
            post.addProperty("depended_quiz_state", state);
        }
        return post;
    }

    /** The user holds a paid purchase of this type and id. */
    private static boolean bought(JsonObject user, String type, String id) {
        if (user == null || !user.has("purchases")) return false;
        for (JsonElement e : user.getAsJsonArray("purchases")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("purchase_type").getAsString().equals(type) && item.get("type_id").getAsString().equals(id)
                    && item.has("status") && item.get("status").getAsString().equals("paid")) return true;
        }
        return false;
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
