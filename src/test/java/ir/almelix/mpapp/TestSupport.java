/*
 * Gathers helpers that the Robolectric tests share. Server is a class rule that starts a stub
 * server for each test class and points api.url at it before any activity builds its Retrofit
 * client. waitFor pumps the main looper while answers arrive from other threads. signIn writes a
 * user through UserManager.saveUser.
 */
package ir.almelix.mpapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.najva.sdk.UserData;
import com.najva.sdk.UserManager;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared test helpers: the stub server (and a test's own purchases on it), waiting for answers, signing a user in. */
public class TestSupport {

    /** One stub server per test class, on a free port, with api.url pointing at it:
     *  {@code @ClassRule public static final TestSupport.Server server = new TestSupport.Server();} */
    public static class Server extends ExternalResource {
        public StubServer stub;

        @Override
        protected void before() throws Exception {
            // Port 0 lets the system pick a free port, which is read back through port().
            stub = StubServer.start(0);
            System.setProperty("api.url", "http://127.0.0.1:" + stub.port() + "/");
        }

        @Override
        protected void after() {
            stub.stop();
        }

        /** A test's own purchase: the user's payping purchase of the item, then marked paid on the stub server. */
        public void buy(String userId, String purchaseType, String typeId) throws IOException {
            // Posts one JSON request with controller, action and params straight to the stub's
            // /api endpoint, outside the app.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + stub.port() + "/api").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(("{\"controller\":\"Purchase\",\"action\":\"create_pending_purchase_payping\",\"params\":{\"user_id\":\""
                    + userId + "\",\"purchase_type\":\"" + purchaseType + "\",\"type_id\":\"" + typeId + "\"}}").getBytes(StandardCharsets.UTF_8));
            // The answer's details field carries the new purchase id, and markGatewayPurchasePaid
            // then marks that purchase as paid on the stub.
            stub.markGatewayPurchasePaid(JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("details").getAsString());
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from a background thread); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so callbacks already posted are seen; the
            // deadline is checked afterwards, so a condition met at the last moment still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores the user as signed in, the way the app stores the user of a loaded config (UserManager.saveUser). */
    public static void signIn(Context context, String userId) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        UserManager store = new UserManager(context);
        store.saveUser(new Gson().fromJson(user, UserData.class));
        // The store's database is closed here, as every UserManager user in this code does once it
        // is done.
        store.database.close();
    }
}
