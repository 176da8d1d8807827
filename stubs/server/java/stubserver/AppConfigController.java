// Stand-in for the app's server: the AppConfig controller.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class AppConfigController extends Controller {

    AppConfigController(StubServer server) {
        super(server);
    }

    @Override
    JsonElement handle(String action, Map<String, String> params) {
        switch (action) {
            case "get": {
                // The app's config, with the user's own data (as AppConfig.getUser() reads it) for a known user_id.
                JsonObject config = server.data.get("config").getAsJsonObject().deepCopy();
                String userId = params.get("user_id");
                JsonObject user = userId == null ? null : find("users", userId);
                if (user != null) {
                    JsonObject own = user.deepCopy();
                    own.addProperty("user_id", userId);
                    config.add("user", own);
                    // The user's bought items, as the app reads its purchases from the config ("" when none, as for a guest).
                    config.addProperty("purchased_items", user.has("purchases") && user.getAsJsonArray("purchases").size() > 0 ? user.get("purchases").toString() : "");
                }
                return config;
            }
            default:
                return null;
        }
    }
}
