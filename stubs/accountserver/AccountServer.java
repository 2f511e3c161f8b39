// Stand-in for the account server: signup, login and purchase verification over JSON, accounts kept in memory.
package accountserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /signup {email, password}, POST /login {email, password} -> {token, email, subscriptionItem},
 * POST /purchase {token, purchaseToken} -> {email, subscriptionItem: 1}. Refusals answer 4xx with {detail}.
 * Start: mvn -q compile exec:java -Dexec.mainClass=accountserver.AccountServer -Dexec.args=8765
 */
public final class AccountServer {
    static final class Account {
        final String email, password;
        String token;
        int subscriptionItem;

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /** Listens on 127.0.0.1:port (0 picks a free port); stop() the returned server when done. */
    public static HttpServer start(int port) throws IOException {
        AccountServer handler = new AccountServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Account server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int status = 200;
        try {
            JsonObject body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            reply = answer(exchange.getRequestURI().getPath(), body);
        } catch (Refused e) {
            status = e.status;
            reply = new JsonObject();
            reply.addProperty("detail", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = new JsonObject();
            reply.addProperty("detail", "잘못된 요청");
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject body) throws Refused {
        JsonObject reply = new JsonObject();
        switch (path) {
            case "/signup": {
                String email = text(body, "email"), password = text(body, "password");
                if (accounts.putIfAbsent(email, new Account(email, password)) != null) {
                    throw new Refused(409, "이미 가입된 이메일입니다");
                }
                reply.addProperty("email", email);
                return reply;
            }
            case "/login": {
                Account account = accounts.get(text(body, "email"));
                if (account == null || !account.password.equals(text(body, "password"))) {
                    throw new Refused(401, "이메일 또는 비밀번호가 틀렸습니다");
                }
                account.token = UUID.randomUUID().toString();
                reply.addProperty("token", account.token);
                reply.addProperty("email", account.email);
                reply.addProperty("subscriptionItem", account.subscriptionItem);
                return reply;
            }
            case "/purchase": {
                String token = text(body, "token");
                text(body, "purchaseToken");
                for (Account account : accounts.values()) {
                    if (token.equals(account.token)) {
                        account.subscriptionItem = 1;
                        reply.addProperty("email", account.email);
                        reply.addProperty("subscriptionItem", account.subscriptionItem);
                        return reply;
                    }
                }
                throw new Refused(401, "로그인이 필요합니다");
            }
            default:
                throw new Refused(404, "없는 주소");
        }
    }

    private static String text(JsonObject body, String name) throws Refused {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new Refused(400, name + " 없음");
        }
        return value.getAsString();
    }

    static final class Refused extends Exception {
        final int status;

        Refused(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }
}
