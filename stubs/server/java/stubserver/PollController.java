// Stand-in for the app's server: the Poll controller.
package stubserver;

import com.google.gson.JsonElement;

import java.util.Map;

class PollController extends Controller {

    PollController(StubServer server) {
        super(server);
    }

    @Override
    JsonElement handle(String action, Map<String, String> params) {
        switch (action) {
            case "get":
                return get("polls", need(params, "id"));
            default:
                return null;
        }
    }
}
