// Stand-in for the Discord webhook endpoint (no such server can be had here), listening on
// 127.0.0.1 only. A POST whose JSON "content" is 1 to 2000 characters is handed on (main prints
// it) and answered 204; anything else is answered 400.
package webhook;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public final class WebhookEndpoint {
    private WebhookEndpoint() {}

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), System.out::println);
        System.out.println("Webhook stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/api/webhooks/1/abc");
    }

    /** Starts the endpoint on the port given (0 for a free one); each accepted content goes to received. */
    public static HttpServer start(int port, Consumer<String> received) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String content = null;
            try {
                JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonElement field = body.isJsonObject() ? body.getAsJsonObject().get("content") : null;
                if (field != null && field.isJsonPrimitive()) content = field.getAsString();
            } catch (JsonParseException e) {
                content = null;
            }
            boolean accepted = exchange.getRequestMethod().equals("POST")
                    && content != null && !content.isEmpty() && content.length() <= 2000;
            if (accepted) received.accept(content);
            exchange.sendResponseHeaders(accepted ? 204 : 400, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
