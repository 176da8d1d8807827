// Stand-in for the app's server: the Purchase controller (a store purchase stays unpaid unless a test marks it paid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PurchaseController extends Controller {

    static final int NOT_PAID = 26402;

    /** market + "/" + token of the store purchases that a test marked paid. */
    final Set<String> paidStoreTokens = new HashSet<>();
    /** Purchases in the order they were created: pending until paid. */
    final List<JsonObject> purchases = new ArrayList<>();

    PurchaseController(StubServer server) {
        super(server);
    }

    @Override
    JsonElement handle(String action, Map<String, String> params) {
        switch (action) {
            case "create_pending_purchase_bazaar_myket": {
                JsonObject purchase = new JsonObject();
                purchase.addProperty("id", String.valueOf(purchases.size() + 1));
                purchase.addProperty("user_id", get("users", need(params, "user_id")).get("id").getAsString());
                purchase.addProperty("market", storeMarket(params));
                purchase.addProperty("purchase_type", need(params, "purchase_type"));
                purchase.addProperty("type_id", need(params, "type_id"));
                purchase.addProperty("status", "pending");
                purchases.add(purchase);
                return result(OK, "Pending purchase created", purchase.get("id").getAsString());
            }
            case "check_purchase_bazaar_myket": {
                JsonObject user = get("users", need(params, "user_id"));
                String market = storeMarket(params);
                need(params, "purchaseid");
                String token = market + "/" + need(params, "token");
                if (!paidStoreTokens.contains(token)) return result(NOT_PAID, "Purchase not paid", "");
                for (JsonObject purchase : purchases) {
                    if (purchase.has("token") && purchase.get("token").getAsString().equals(token)) {
                        return result(OK, "Purchase paid", purchase.get("id").getAsString());
                    }
                }
                // A paid token settles the user's oldest pending purchase in that market: its item becomes the user's.
                for (JsonObject purchase : purchases) {
                    if (purchase.get("status").getAsString().equals("pending") && purchase.get("market").getAsString().equals(market)
                            && purchase.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                        purchase.addProperty("status", "paid");
                        purchase.addProperty("token", token);
                        JsonObject item = new JsonObject();
                        item.add("purchase_type", purchase.get("purchase_type"));
                        item.add("type_id", purchase.get("type_id"));
                        if (!user.has("purchases")) user.add("purchases", new JsonArray());
                        user.getAsJsonArray("purchases").add(item);
                        return result(OK, "Purchase paid", purchase.get("id").getAsString());
                    }
                }
                throw new Failure(404, 26404, "No pending purchase");
            }
            default:
                return null;
        }
    }

    private static String storeMarket(Map<String, String> params) {
        String market = need(params, "market");
        if (!market.equals("cafebazaar") && !market.equals("myket")) throw new Failure(400, 26400, "Unknown market " + market);
        return market;
    }
}
