// Stand-in for the app's server: the Purchase controller (store, payping and zarinpal purchases stay unpaid unless a test
// marks them paid; prices come from the server's own data).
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
                String id = need(params, "purchaseid");
                String token = market + "/" + need(params, "token");
                if (!paidStoreTokens.contains(token)) return result(NOT_PAID, "Purchase not paid", "");
                for (JsonObject purchase : purchases) {
                    if (purchase.has("token") && purchase.get("token").getAsString().equals(token)) {
                        return result(OK, "Purchase paid", purchase.get("id").getAsString());
                    }
                }
                // A paid token settles the user's pending purchase of this id in that market: its item becomes the user's.
                for (JsonObject purchase : purchases) {
                    if (purchase.get("id").getAsString().equals(id) && purchase.get("status").getAsString().equals("pending") && purchase.get("market").getAsString().equals(market)
                            && purchase.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                        purchase.addProperty("token", token);
                        settle(purchase, user);
                        return result(OK, "Purchase paid", purchase.get("id").getAsString());
                    }
                }
                throw new Failure(404, 26404, "No pending purchase");
            }
            case "create_pending_purchase_payping":
            case "create_pending_purchase_zarinpal":
            case "create_pending_purchase_wallet": {
                // A gateway purchase: payping and zarinpal wait for their (stand-in) payment page, wallet pays at once.
                String gateway = action.substring("create_pending_purchase_".length());
                JsonObject user = get("users", need(params, "user_id"));
                int price = price(params);
                String code = params.getOrDefault("coupon", "");
                if (!code.isEmpty()) price -= price * coupon(code).get("percent").getAsInt() / 100;
                JsonObject purchase = new JsonObject();
                purchase.addProperty("id", String.valueOf(purchases.size() + 1));
                purchase.addProperty("user_id", user.get("id").getAsString());
                purchase.addProperty("market", gateway);
                purchase.addProperty("purchase_type", need(params, "purchase_type"));
                purchase.addProperty("type_id", params.getOrDefault("type_id", ""));
                purchase.addProperty("price", price);
                purchase.addProperty("coupon", code);
                purchase.addProperty("status", "pending");
                if (gateway.equals("wallet")) {
                    int balance = user.get("wallet_balance").getAsInt();
                    if (balance < price) throw new Failure(400, 26401, "Insufficient wallet balance");
                    user.addProperty("wallet_balance", balance - price);
                    settle(purchase, user);
                }
                purchases.add(purchase);
                String id = purchase.get("id").getAsString();
                String page = gateway.equals("wallet") ? "" : "https://" + gateway + ".example/pay/" + id;
                return result(OK, page, id);
            }
            case "check_purchase_payping":
            case "check_purchase_zarinpal":
            case "check_purchase_wallet": {
                String gateway = action.substring("check_purchase_".length());
                String userId = get("users", need(params, "user_id")).get("id").getAsString();
                String id = need(params, "purchaseid");
                for (JsonObject purchase : purchases) {
                    if (purchase.get("id").getAsString().equals(id) && purchase.get("market").getAsString().equals(gateway)
                            && purchase.get("user_id").getAsString().equals(userId)) {
                        if (purchase.get("status").getAsString().equals("paid")) return result(OK, "Purchase paid", id);
                        return result(NOT_PAID, "Purchase not paid", id);
                    }
                }
                throw new Failure(404, 26404, "No pending purchase");
            }
            case "check_coupon": {
                JsonObject coupon = coupon(need(params, "coupon"));
                int percent = coupon.get("percent").getAsInt();
                int discount = Integer.parseInt(need(params, "price")) * percent / 100;
                return result(OK, "Coupon " + coupon.get("code").getAsString() + ": " + percent + "% off", String.valueOf(discount));
            }
            default:
                return null;
        }
    }

    /**
     * The price of the purchase's item from the server's own data: a config item of subscribe, donate or wallet (its
     * price_off when positive, as the checkout shows it) or a single post; an order's price is the one sent, if positive.
     */
    private int price(Map<String, String> params) {
        String type = need(params, "purchase_type");
        String id = params.getOrDefault("type_id", "");
        String items = type.equals("subscribe") ? "subscription_plans" : type.equals("donate") ? "donate_items" : type.equals("wallet") ? "wallet_items" : null;
        JsonObject item = type.equals("singlepost") ? get("posts", id) : items == null ? null : configItem(items, id);
        if (items != null && item == null) throw new Failure(404, 26404, "Unknown id " + id);
        int price = item == null ? Integer.parseInt(need(params, "price")) : number(item, "price_off") > 0 ? number(item, "price_off") : number(item, "price");
        if (price <= 0) throw new Failure(400, 26400, "Invalid price " + price);
        return price;
    }

    /** The item with this id in a list of the config (subscription_plans, donate_items, wallet_items), or null. */
    private JsonObject configItem(String items, String id) {
        for (JsonElement e : server.data.get("config").getAsJsonObject().getAsJsonArray(items)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The coupon with this code. */
    private JsonObject coupon(String code) {
        for (JsonElement e : list("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        throw new Failure(404, 26404, "Unknown coupon");
    }

    /** The payping or zarinpal payment of this purchase went through (StubServer's test-only call). */
    void markPaid(String id) {
        for (JsonObject purchase : purchases) {
            if (purchase.get("id").getAsString().equals(id) && purchase.get("status").getAsString().equals("pending")) settle(purchase, get("users", purchase.get("user_id").getAsString()));
        }
    }

    /** A paid purchase: its item becomes the user's; a wallet top-up adds its amount to the balance. */
    private void settle(JsonObject purchase, JsonObject user) {
        purchase.addProperty("status", "paid");
        JsonObject topUp = purchase.get("purchase_type").getAsString().equals("wallet") ? configItem("wallet_items", purchase.get("type_id").getAsString()) : null;
        if (topUp != null) user.addProperty("wallet_balance", user.get("wallet_balance").getAsInt() + number(topUp, "price"));
        JsonObject item = new JsonObject();
        item.add("purchase_type", purchase.get("purchase_type"));
        item.add("type_id", purchase.get("type_id"));
        item.addProperty("status", "paid");
        if (!user.has("purchases")) user.add("purchases", new JsonArray());
        user.getAsJsonArray("purchases").add(item);
    }

    private static String storeMarket(Map<String, String> params) {
        String market = need(params, "market");
        if (!market.equals("cafebazaar") && !market.equals("myket")) throw new Failure(400, 26400, "Unknown market " + market);
        return market;
    }
}
