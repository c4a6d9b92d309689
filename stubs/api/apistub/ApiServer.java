/*
 * Stand-in for the app's REST API (the server behind ApiUtils.BASE_URL, which can't be had here).
 * A small HTTP server on 127.0.0.1 that serves every endpoint the app calls, in the JSON its
 * models read: POST user (sign up), user/login and user/register/push, GET news, tip, faq, event
 * and location, and the event images. Users live in memory, starting with those of data.json;
 * the lists come from data.json. It compiles for the tests and the start, not into the app.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static ApiServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final JsonArray users;
    private final List<Map<String, String>> pushRegistrations = new ArrayList<>();
    private volatile boolean down;
    private volatile boolean errorReplies;

    /**
     * Starts the server once for this process and points the app's setting (the system property
     * wala.api.url, read by ApiUtils) at it.
     */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer();
        }
        System.setProperty("wala.api.url", running.baseUrl());
        return running;
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        data = gson.fromJson(new String(resource("data.json"), StandardCharsets.UTF_8)
                .replace("{host}", host), JsonObject.class);
        users = data.getAsJsonArray("users");
        server.createContext("/api/v1/user", exchange -> answer(exchange, "POST", () -> signUp(form(exchange))));
        server.createContext("/api/v1/user/login", exchange -> answer(exchange, "POST", () -> login(form(exchange))));
        server.createContext("/api/v1/user/register/push", exchange -> answer(exchange, "POST", () -> registerPush(form(exchange))));
        list("news", "news");
        list("tip", "tips");
        list("faq", "faqs");
        list("event", "events");
        list("location", "locations");
        server.createContext("/images/event.png", exchange -> send(exchange, 200, "image/png", resource("event.png")));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    /** The push registrations received so far: user_id, push_registration_id and platform. */
    public synchronized List<Map<String, String>> pushRegistrations() {
        return new ArrayList<>(pushRegistrations);
    }

    /** While down, every request is answered 503, as by a server out of service. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** While set, the lists are answered 200 with an error reply that holds no list. */
    public void setErrorReplies(boolean errorReplies) {
        this.errorReplies = errorReplies;
    }

    private void list(String path, final String key) {
        server.createContext("/api/v1/" + path, exchange -> {
            answer(exchange, "GET", () -> {
                if (errorReplies) {
                    return reply(true, "The server could not read the list");
                }
                JsonObject reply = reply(false, "OK");
                reply.add(key, data.get(key));
                return reply;
            });
        });
    }

    private synchronized JsonObject signUp(Map<String, String> form) {
        String email = form.get("email");
        if (isEmpty(email) || isEmpty(form.get("password"))) {
            return reply(true, "Email and password are required");
        }
        if (findUser(email) != null) {
            return reply(true, "This email is already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", users.size() + 1);
        for (String field : new String[]{"name", "email", "password", "gender", "location", "contact", "blood_type"}) {
            user.addProperty(field, form.get(field));
        }
        users.add(user);
        return withUser(reply(false, "Registration successful"), user);
    }

    private synchronized JsonObject login(Map<String, String> form) {
        JsonObject user = findUser(form.get("email"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            return reply(true, "Invalid email or password");
        }
        return withUser(reply(false, "Login successful"), user);
    }

    private synchronized JsonObject registerPush(Map<String, String> form) {
        String userId = form.get("user_id");
        boolean known = false;
        for (JsonElement user : users) {
            known |= user.getAsJsonObject().get("user_id").getAsString().equals(userId);
        }
        if (!known) {
            return reply(true, "Unknown user");
        }
        pushRegistrations.add(form);
        return reply(false, "Push registration saved");
    }

    private JsonObject findUser(String email) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user as the app sees it: every field but the password. */
    private static JsonObject withUser(JsonObject reply, JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        reply.add("user", shown);
        return reply;
    }

    private static JsonObject reply(boolean error, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("message", message);
        return reply;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private interface Reply {
        JsonObject make() throws IOException;
    }

    private void answer(HttpExchange exchange, String method, Reply reply) throws IOException {
        if (down) {
            send(exchange, 503, "text/plain", "Service Unavailable".getBytes(StandardCharsets.UTF_8));
        } else if (!exchange.getRequestMethod().equals(method) || !exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", gson.toJson(reply.make()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
