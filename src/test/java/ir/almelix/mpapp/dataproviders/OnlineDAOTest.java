/*
 * These tests call OnlineDAO against the stub server behind the class rule. Failure cases go to a
 * local JDK HttpServer that gives fixed answers, or to a port where nothing listens. dao() builds
 * an instance for a given base URL by swapping the api.url system property for the constructor,
 * then waits for its completion callback. listener() makes a dynamic proxy of any callback
 * interface that stores the name of the invoked method and its first argument in shared fields,
 * and await() polls those fields. Each call must therefore be awaited before the next proxied call
 * starts. Errors are checked as an ApiError code together with a message built from the TEXTS
 * strings.
 */
package ir.almelix.mpapp.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import android.view.ViewGroup;
import android.widget.TextView;

import com.najva.sdk.ApiError;
import com.najva.sdk.ApiResult;
import com.najva.sdk.AppConfig;
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.Post;
import com.najva.sdk.UserManager;
import com.sun.net.httpserver.HttpServer;

import ir.almelix.mpapp.TestSupport;
import ir.almelix.mpapp.activities.LauncherActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OnlineDAOTest {

    /**
     * Also reached directly in tests through server.buy and server.stub, to set up or read the
     * server's state.
     */
    @ClassRule
    public static final TestSupport.Server server = new TestSupport.Server();

    /**
     * The error texts given to every OnlineDAO. The expected messages in the assertions below come
     * from these strings.
     */
    private static final String TEXTS = "{\"connection_error\":\"No connection\",\"parse_error\":\"Unreadable answer\","
            + "\"read_error\":\"Read failed\",\"server_error\":\"Server error\",\"http_error\":\"HTTP error\"}";

    /**
     * Set only by fakeServer and stopped after each test. A test that makes two fakes stops the
     * first one itself.
     */
    private HttpServer fake;
    private String called;
    /**
     * called and outcome are written by the proxy handler and polled by await.
     */
    private Object outcome;

    @After
    public void stopFake() {
        if (fake != null) fake.stop(0);
    }

    private OnlineDAO dao(String url, String showErrorDetails) {
        // The property is restored before the wait below, so the URL must be read while the
        // constructor runs. Each instance keeps the URL it was built with.
        String stubUrl = System.getProperty("api.url");
        System.setProperty("api.url", url);
        // A one-element array lets the anonymous listener set the flag from inside its method.
        boolean[] ready = {false};
        OnlineDAO dao = new OnlineDAO(new Gson().fromJson(TEXTS, AppTexts.class),
                new Gson().fromJson("{\"show_error_details\":\"" + showErrorDetails + "\"}", AppSettings.class),
                RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
                    @Override
                    public void onComplete() {
                        ready[0] = true;
                    }

                    @Override
                    public void onError(String error) {
                        // A failed setup fails the test at once instead of leaving the wait to
                        // time out.
                        fail(error);
                    }
                });
        System.setProperty("api.url", stubUrl);
        TestSupport.waitFor(() -> ready[0]);
        return dao;
    }

    private OnlineDAO dao() {
        // "0" turns error details off, so messages are just the texts.
        return dao(System.getProperty("api.url"), "0");
    }

    /** A server that answers every request with this status and body. */
    private OnlineDAO fakeServer(int status, String body) throws Exception {
        // Port 0 binds a free port on the loopback address. The context "/" answers every path
        // with the same status and body.
        fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, which may differ from the number of
            // characters.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fake.start();
        return dao("http://127.0.0.1:" + fake.getAddress().getPort() + "/", "0");
    }

    /** A listener of the given OnlineDAO type that records which method got what. */
    private <T> T listener(Class<T> type) {
        // Cleared so that await cannot return the result of an earlier call.
        outcome = null;
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            called = method.getName();
            // Only the first argument is kept; every callback method used here takes one argument.
            // Returning null suits their void return types.
            outcome = args[0];
            return null;
        }));
    }

    @SuppressWarnings("unchecked")
    private <T> T await(String method) {
        // Any callback method ends the wait. The name check then fails the test if the wrong one,
        // such as onError instead of onSuccess, fired.
        TestSupport.waitFor(() -> outcome != null);
        assertEquals(method, called);
        return (T) outcome;
    }

    private ApiResult awaitResult() {
        return await("onSuccess");
    }

    private static String field(Object model, String name) {
        // Gson serializes the model and reads a field by its JSON name, such as "title" or "id",
        // so the tests do not depend on getters.
        return new Gson().toJsonTree(model).getAsJsonObject().get(name).getAsString();
    }

    private static String ids(List<Post> posts) {
        return posts.stream().map(post -> field(post, "id")).collect(Collectors.joining(","));
    }

    private void assertError(int code, String message) {
        assertError(code, message, false);
    }

    /** With detail, the message is the text followed by a detail that is not empty. */
    private void assertError(int code, String message, boolean detail) {
        ApiError error = await("onError");
        assertEquals(code, error.getCode());
        // Example: with the text "Unreadable answer\n", a message passes only if it starts with
        // that text and has at least one more character after it.
        if (detail) assertTrue(error.getMessage(), error.getMessage().startsWith(message) && error.getMessage().length() > message.length());
        else assertEquals(message, error.getMessage());
    }

    @Test
    public void appConfigCarriesTheUsersOwnData() {
        // User id "1" yields a config that carries that user. An empty id yields a config with no
        // user.
        dao().getAppConfig("1", listener(OnlineDAO.AppConfigCallback.class));
        AppConfig config = await("onSuccess");
        assertEquals("1", config.getUser().getUserId());
        dao().getAppConfig("", listener(OnlineDAO.AppConfigCallback.class));
        assertNull(((AppConfig) await("onSuccess")).getUser());
        // The launcher loads and stores the config of the stored user.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "2");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        UserManager store = new UserManager(RuntimeEnvironment.getApplication());
        TestSupport.waitFor(() -> store.getAppConfig() != null);
        assertEquals("2", store.getAppConfig().getUser().getUserId());
        store.database.close();
    }

    @Test
    public void walletBalance() throws Exception {
        // Buying the wallet item for user 1 on the stub sets up the balance that the next call
        // reads as "50000".
        server.buy("1", "wallet", "1");
        dao().getWalletBalance("1", listener(OnlineDAO.ResultCallback.class));
        assertEquals("50000", awaitResult().getMessage());
    }

    @Test
    public void formPollAndPost() {
        OnlineDAO dao = dao();
        dao.getForm("1", listener(OnlineDAO.FormCallback.class));
        assertEquals("Contact us", field(await("onSuccess"), "title"));
        dao.getPoll("1", listener(OnlineDAO.PollCallback.class));
        assertEquals("Which topic next?", field(await("onSuccess"), "title"));
        dao.getPost("2", "1", listener(OnlineDAO.PostCallback.class));
        assertEquals("Second steps", field(await("onSuccess"), "title"));
    }

    @Test
    public void postListsAreFilteredOrderedAndLimited() {
        OnlineDAO dao = dao();
        // Two overlapping requests: each answer reaches the listener of its own call.
        List<List<Post>> byCategory = new ArrayList<>();
        // This listener is anonymous rather than a proxy, so the following proxied call can
        // overlap with it without the two results mixing.
        dao.getPostsByCategory("1", "oldest", "1", new OnlineDAO.PostListCallback() {
            @Override
            public void onError(ApiError error) {
                fail(error.getMessage());
            }

            @Override
            public void onSuccess(List<Post> list) {
                byCategory.add(list);
            }
        });
        dao.getPostsByType("article", "", "", listener(OnlineDAO.PostListCallback.class));
        // Articles come back as ids 2,1, while category 1 in "oldest" order holds post 1 only. The
        // second result is waited for on its own.
        assertEquals("2,1", ids(await("onSuccess")));
        TestSupport.waitFor(() -> !byCategory.isEmpty());
        assertEquals("1", ids(byCategory.get(0)));
        // The ids filter returns posts 1 and 3 in "oldest" order.
        dao.getPostsByIds("1,3", "oldest", "", listener(OnlineDAO.PostListCallback.class));
        assertEquals("1,3", ids(await("onSuccess")));
    }

    @Test
    public void storePurchaseIsUnpaidUntilTheStoreSaysPaid() {
        OnlineDAO dao = dao();
        // Post 2 gives code 26200. The pending purchase for post 3 returns its id in the details,
        // which both checks below use.
        dao.createPendingPurchase("1", "post", "2", "myket", listener(OnlineDAO.PendingPurchaseCallback.class));
        assertEquals(26200, (int) awaitResult().getCode());
        dao.createPendingPurchase("1", "post", "3", "myket", listener(OnlineDAO.PendingPurchaseCallback.class));
        String id = awaitResult().getDetails();
        dao.checkPurchase("1", id, "myket", "token-1", listener(OnlineDAO.PurchaseCallback.class));
        // Before the store token is marked paid, checking the purchase gives 26402. After it is
        // marked paid, the same check returns the purchase id.
        assertEquals(26402, (int) awaitResult().getCode());
        server.stub.markStorePurchasePaid("myket", "token-1");
        // The paid token settles the purchase whose id is checked, not an older pending one.
        dao.checkPurchase("1", id, "myket", "token-1", listener(OnlineDAO.PurchaseCallback.class));
        assertEquals(id, awaitResult().getDetails());
    }

    @Test
    public void otpIsSentKeptAndConfirmed() {
        OnlineDAO dao = dao();
        dao.sendOtpBySms("09120000002", listener(OnlineDAO.OtpCallback.class));
        assertEquals(26200, (int) awaitResult().getCode());
        dao.sendOtpByEmail("sara@example.com", listener(OnlineDAO.OtpCallback.class));
        assertEquals(26200, (int) awaitResult().getCode());
        // A wrong code goes to onError with 26403. The code read from the stub goes to onConfirmed
        // with 26900 and details "1".
        dao.verifyOtp("wrong", "sara@example.com", "", listener(OnlineDAO.OtpVerifyCallback.class));
        assertError(26403, "Wrong code");
        dao.verifyOtp(server.stub.otpCode("sara@example.com"), "sara@example.com", "secret", listener(OnlineDAO.OtpVerifyCallback.class));
        ApiResult confirmed = await("onConfirmed");
        assertEquals(26900, (int) confirmed.getCode());
        assertEquals("1", confirmed.getDetails());
    }

    @Test
    public void userInfoUpdateAndFavorites() {
        OnlineDAO dao = dao();
        dao.updateUserInfo("2", "Ali K", "Fars", "Shiraz", "0012345678", "Street 1", "7100000000", "6037990000000000",
                listener(OnlineDAO.ResultCallback.class));
        assertEquals(26200, (int) awaitResult().getCode());
        dao.addPostToFavorites("2", "post", "3", listener(OnlineDAO.ResultCallback.class));
        assertEquals(26200, (int) awaitResult().getCode());
        dao.removePostFromFavorites("2", "post", "3", listener(OnlineDAO.ResultCallback.class));
        assertEquals(26200, (int) awaitResult().getCode());
        // Removing the same favorite a second time gives error 26404.
        dao.removePostFromFavorites("2", "post", "3", listener(OnlineDAO.ResultCallback.class));
        assertError(26404, "Not in favorites");
    }

    @Test
    public void errorAnswersReachOnError() throws Exception {
        // The stub's error message includes the unknown id.
        dao().getPost("99", "1", listener(OnlineDAO.PostCallback.class));
        assertError(26404, "Unknown id 99");
        // A 503 answer with a JSON body still gives code 500 and the "Server error" text; the
        // body's own code and message do not appear.
        fakeServer(503, "{\"code\":1,\"message\":\"down\"}").getForm("1", listener(OnlineDAO.FormCallback.class));
        assertError(500, "Server error");
        stopFake();
        // A 404 answer with an HTML body gives the HTTP error text followed by the status.
        fakeServer(404, "<html>Not found</html>").getPoll("1", listener(OnlineDAO.PollCallback.class));
        assertError(404, "HTTP error 404");
        stopFake();
        // A 200 answer that is not JSON gives code 12 and the parse text plus a detail. This
        // happens even though fakeServer sets show_error_details to "0".
        fakeServer(200, "not json").getPost("1", "1", listener(OnlineDAO.PostCallback.class));
        assertError(12, "Unreadable answer\n", true);
    }

    @Test
    public void noServerIsAConnectionError() throws Exception {
        String url;
        // The socket gets a free port and is closed by the try block, so the URL points at a port
        // where nothing listens.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            url = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        dao(url, "0").getAppConfig("1", listener(OnlineDAO.AppConfigCallback.class));
        assertError(1023, "No connection");
        // With show_error_details "1", getAppConfig adds a blank line and a detail after the text.
        // getWalletBalance still gives the plain text.
        dao(url, "1").getAppConfig("1", listener(OnlineDAO.AppConfigCallback.class));
        assertError(1023, "No connection\n\n", true);
        dao(url, "1").getWalletBalance("1", listener(OnlineDAO.ResultCallback.class));
        assertError(1023, "No connection");
        // The launcher shows the error, by its code while no config (and so no text) is stored.
        String stubUrl = System.getProperty("api.url");
        System.setProperty("api.url", url);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        System.setProperty("api.url", stubUrl);
        // The launcher's status text is the first child of its content view. It shows "Error 1023"
        // because no stored config supplies the texts.
        TextView status = (TextView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        TestSupport.waitFor(() -> status.length() > 0);
        assertEquals("Error 1023", status.getText().toString());
    }
}
