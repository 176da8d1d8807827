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
                // The app's config, with the user's own data (as AppConfig.t() reads it) for a known user_id.
                JsonObject config = server.data.get("config").getAsJsonObject().deepCopy();
                String userId = params.get("user_id");
                JsonObject user = userId == null ? null : find("users", userId);
                if (user != null) {
                    JsonObject own = user.deepCopy();
                    own.addProperty("user_id", userId);
                    config.add("user", own);
                }
                return config;
            }
            default:
                return null;
        }
    }
}
