// Stand-in for the app's server: the User controller (one-time codes are kept here, not sent).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class UserController extends Controller {

    static final int OTP_CONFIRMED = 26900;

    /** The last code sent to each email or phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Passwords set through check_otp, by email or phone. */
    final Map<String, String> passwords = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    UserController(StubServer server) {
        super(server);
    }

    @Override
    JsonElement handle(String action, Map<String, String> params) {
        switch (action) {
            case "get_wallet_balance": {
                JsonObject user = get("users", need(params, "id"));
                return result(OK, user.get("wallet_balance").getAsString(), "");
            }
            case "otp_send_via_email": {
                String email = need(params, "email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Failure(400, 26400, "Invalid email");
                return sendCode(email);
            }
            case "otp_send_via_sms": {
                String phone = need(params, "phone");
                if (!phone.matches("\\+?[0-9]{7,15}")) throw new Failure(400, 26400, "Invalid phone");
                return sendCode(phone);
            }
            case "check_otp": {
                String identity = need(params, "identity");
                String otp = need(params, "otp");
                if (!otp.equals(codes.get(identity))) throw new Failure(403, 26403, "Wrong code");
                codes.remove(identity);
                String newPass = params.get("newpass");
                if (newPass != null && !newPass.isEmpty()) passwords.put(identity, newPass);
                // The app reads a confirmation from an error body; details carry the user's id, if any.
                JsonObject user = byIdentity(identity);
                throw new Failure(400, OTP_CONFIRMED, "Code confirmed", user == null ? "" : user.get("id").getAsString());
            }
            case "user_info_update": {
                JsonObject user = get("users", need(params, "id"));
                for (String key : new String[]{"name", "province", "city", "melli_code", "address", "postal_code", "credit_card_number"}) {
                    if (params.containsKey(key)) user.addProperty(key, params.get(key));
                }
                return result(OK, "Profile updated", "");
            }
            default:
                return null;
        }
    }

    private JsonElement sendCode(String identity) {
        codes.put(identity, String.format("%06d", random.nextInt(1000000)));
        return result(OK, "Code sent", "");
    }

    private JsonObject byIdentity(String identity) {
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (identity.equals(user.get("email").getAsString()) || identity.equals(user.get("phone").getAsString())) return user;
        }
        return null;
    }
}
