/*
 * Runs an HTTP server on a loopback port chosen by the system, so start must run before address or
 * stop. For each request, a non-empty body is parsed as JSON, and the body and the first value of
 * each lower-cased header are recorded by path under the object's lock. The path then selects an
 * answer built from accounts, tokens and orders held in maps. Sign-ins hand out a random token
 * that the profile, link and pay paths look up from the accesstoken header. Unknown paths get 404
 * with plain text; every other answer has status 200 and a code field, which is 1 on success.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's own backend (accounts, config, payment), which is not rebuilt here.
 * It listens on loopback only and answers each path that the SDK posts to from what the request
 * carries, kept in memory: every answer is {"code", "msg", "data"} with code 1 for success.
 * The SDK reaches it when the "game.server" setting holds its address (see address()).
 */
public class GameServer {

    /** An account: guests have no password until they are linked. */
    static final class Account {
        String userId;
        String username;
        String password;
        String email;
        boolean guest;
        /** When it last came in (each sign-in ends in /account/profile); null: not yet. */
        Date lastLogin;
    }

    /** What the config path answers (data of /config/application). */
    public final JSONObject config = new JSONObject();
    /** Set by a caller: whether /pay/init opens the two-button choice (isp). */
    public int isp = 1;
    /** Every request body by path, the last one kept, and its headers. */
    public final Map<String, JSONObject> lastBody = new HashMap<>();
    public final Map<String, Map<String, String>> lastHeaders = new HashMap<>();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private HttpServer server;

    public synchronized GameServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for the "game.server" setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject answer;
        synchronized (this) {
            JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            lastBody.put(path, body);
            lastHeaders.put(path, headers);
            answer = answer(path, body, headers.get("accesstoken"));
        }
        byte[] out = (answer == null ? "not found" : answer.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject body, String token) {
        switch (path) {
            case "/config/application":
                return reply(1, "ok", config);
            case "/account/signup": {
                String name = body.getString("username");
                if (accounts.containsKey(name)) return reply(-2, "The account name is taken.", null);
                Account a = newAccount(name, false);
                a.password = body.getString("password");
                a.email = body.getString("email");
                return signedIn(a);
            }
            case "/account/signin": {
                Account a = accounts.get(body.getString("username"));
                if (a == null || a.password == null || !a.password.equals(body.getString("password"))) {
                    return reply(-3, "Wrong account name or password.", null);
                }
                return signedIn(a);
            }
            case "/account/guest":
                return signedIn(byId("guest_" + body.getString("deviceid"), true));
            case "/account/signinGG":
                return signedIn(byId("gg_" + body.getString("ggid"), false));
            case "/account/signinFB":
                return signedIn(byId("fb_" + body.getString("fbid"), false));
            case "/account/profile": {
                Account a = tokens.get(token);
                if (a == null) return reply(-401, "The session has expired.", null);
                JSONObject data = new JSONObject();
                data.put("lastloginmsg", a.lastLogin == null ? "This is your first sign-in."
                        : "Last signed in " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(a.lastLogin) + ".");
                a.lastLogin = new Date();
                data.put("userid", a.userId);
                data.put("username", a.username);
                data.put("isguest", a.guest);
                return reply(1, "ok", data);
            }
            case "/account/forgotpass": {
                Account a = accounts.get(body.getString("username"));
                if (a == null || a.guest) return reply(-4, "The account does not exist.", null);
                return reply(1, "A new password was sent to " + a.email + ".", null);
            }
            case "/account/linkaccount": {
                Account a = tokens.get(token);
                String name = body.getString("username");
                if (a == null || !a.guest) return reply(-5, "Only a guest account can be linked.", null);
                if (accounts.containsKey(name)) return reply(-2, "The account name is taken.", null);
                accounts.remove(a.username);
                a.username = name;
                a.password = body.getString("password");
                a.email = body.getString("email");
                a.guest = false;
                accounts.put(name, a);
                return reply(1, "The account is linked.", null);
            }
            case "/pay/init": {
                if (!tokens.containsKey(token)) return reply(-401, "The session has expired.", null);
                String orderId = body.getString("orderid");
                orders.put(orderId, body);
                JSONObject data = new JSONObject();
                data.put("isp", isp);
                data.put("num", body.getString("amount"));
                data.put("cap1", "Google Play");
                data.put("cap2", "Xu");
                return reply(1, "ok", data);
            }
            case "/pay/verify":
                if (!tokens.containsKey(token)) return reply(-401, "The session has expired.", null);
                if (!orders.containsKey(body.getString("orderid"))) return reply(-6, "Unknown order.", null);
                return reply(1, "The purchase is complete.", null);
            default:
                return null;
        }
    }

    private Account newAccount(String name, boolean guest) {
        Account a = new Account();
        a.userId = String.valueOf(1000 + accounts.size());
        a.username = name;
        a.guest = guest;
        accounts.put(name, a);
        return a;
    }

    private Account byId(String name, boolean guest) {
        Account a = accounts.get(name);
        return a != null ? a : newAccount(name, guest);
    }

    private JSONObject signedIn(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        JSONObject data = new JSONObject();
        data.put("access_token", token);
        return reply(1, "ok", data);
    }

    private static JSONObject reply(int code, String msg, JSONObject data) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("msg", msg);
        if (data != null) o.put("data", data);
        return o;
    }
}
