// Stand-in for the app's server: base of its controllers (one subclass per controller, one case per action).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

abstract class Controller {

    /** An error answer: HTTP status and an ApiResult body. */
    static class Failure extends RuntimeException {
        final int status;
        final int code;
        final String details;

        Failure(int status, int code, String message, String details) {
            super(message);
            this.status = status;
            this.code = code;
            this.details = details;
        }

        Failure(int status, int code, String message) {
            this(status, code, message, "");
        }
    }

    static final int OK = 26200;

    final StubServer server;

    Controller(StubServer server) {
        this.server = server;
    }

    /** Answers the action, or null when this controller has no such action. */
    abstract JsonElement handle(String action, Map<String, String> params);

    static JsonObject result(int code, String message, String details) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.addProperty("details", details);
        return result;
    }

    /** The non-empty value of a parameter; a missing one is bad input. */
    static String need(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) throw new Failure(400, 26400, "Missing " + key);
        return value.trim();
    }

    /** A number of the object, 0 when it has none. */
    static int number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    /** The objects of a data file that holds an array. */
    JsonArray list(String file) {
        return server.data.get(file).getAsJsonArray();
    }

    /** The object with this id in a data file, or null. */
    JsonObject find(String file, String id) {
        for (JsonElement e : list(file)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** As find, but an unknown id is a 404 answer. */
    JsonObject get(String file, String id) {
        JsonObject found = find(file, id);
        if (found == null) throw new Failure(404, 26404, "Unknown id " + id);
        return found;
    }
}
