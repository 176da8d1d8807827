// Stand-in for the app's server: JDK HttpServer on loopback, data from stubs/server/data (changes stay in memory),
// and its media: the placeholder pictures in data/images, which the data names from "/images/" on.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    static final Gson GSON = new Gson();

    /** Contents of each data file, by file name without ".json". */
    final Map<String, JsonElement> data = new HashMap<>();
    /** Controllers by the request's "controller" name. */
    final Map<String, Controller> controllers = new HashMap<>();
    final PurchaseController purchases = new PurchaseController(this);
    private final HttpServer http;
    private final Path dir = Paths.get(System.getProperty("stub.data", "stubs/server/data"));

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The pictures that the data names are handed out at this server's own address.
        String images = "\"http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/images/";
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                data.put(file.getFileName().toString().replace(".json", ""), JsonParser.parseString(Files.readString(file).replace("\"/images/", images)));
            }
        }
        controllers.put("AppConfig", new AppConfigController(this));
        controllers.put("User", new UserController(this));
        controllers.put("Form", new FormController(this));
        controllers.put("Poll", new PollController(this));
        controllers.put("Post", new PostController(this));
        controllers.put("Purchase", purchases);
        http.createContext("/api", this::serve);
        http.createContext("/images/", this::picture);
        http.start();
    }

    /** Starts a server on the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: the store (cafebazaar or myket) reports the purchase with this token as paid. */
    public synchronized void markStorePurchasePaid(String market, String token) {
        purchases.paidStoreTokens.add(market + "/" + token);
    }

    /** Test-only: the payping or zarinpal payment of the purchase with this id went through. */
    public synchronized void markGatewayPurchasePaid(String purchaseId) {
        purchases.markPaid(purchaseId);
    }

    /** Test-only: the last one-time code kept for this email or phone (none is sent). */
    public synchronized String otpCode(String identity) {
        return ((UserController) controllers.get("User")).codes.get(identity);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> params = new HashMap<>();
            if (request.has("params")) {
                for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("params").entrySet()) {
                    if (!e.getValue().isJsonNull()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
            Controller controller = controllers.get(request.get("controller").getAsString());
            synchronized (this) {
                answer = controller == null ? null : controller.handle(request.get("action").getAsString(), params);
            }
            if (answer == null) throw new Controller.Failure(404, 26404, "Unknown controller or action");
        } catch (Controller.Failure f) {
            status = f.status;
            answer = Controller.result(f.code, f.getMessage(), f.details);
        } catch (RuntimeException e) {
            status = 400;
            answer = Controller.result(26400, "Bad request", String.valueOf(e.getMessage()));
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with this status and body. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A placeholder picture of data/images, or 404. */
    private void picture(HttpExchange exchange) throws IOException {
        Path file = dir.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, 200, file.toString().endsWith(".gif") ? "image/gif" : "image/png", Files.readAllBytes(file));
    }

    /** Runs the server alone: optional port argument, default 8765. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + "/");
    }
}
