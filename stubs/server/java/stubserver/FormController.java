// Stand-in for the app's server: the Form controller.
package stubserver;

import com.google.gson.JsonElement;

import java.util.Map;

class FormController extends Controller {

    FormController(StubServer server) {
        super(server);
    }

    @Override
    JsonElement handle(String action, Map<String, String> params) {
        switch (action) {
            case "get":
                return get("forms", need(params, "id"));
            default:
                return null;
        }
    }
}
