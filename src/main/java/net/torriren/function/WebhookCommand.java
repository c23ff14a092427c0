/*
 * Registers prefix plus "webhook" with send, set and show branches, all working on the webhook
 * string in the shared ConfigVar. set accepts only URLs that begin with a fixed prefix and saves
 * at once. show prints a masked form. send puts the message under "content" in a JSON object and
 * posts it to the stored URL with Java's HttpClient. set and send return 0 when they refuse or
 * fail.
 */
package net.torriren.function;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import net.torriren.config.ConfigManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class WebhookCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        dispatcher.register(literal(prefix + "webhook")

                .then(literal("send")
                        .then(argument("message", StringArgumentType.greedyString())
                                .executes(ctx -> sendWebhookMessage(ctx.getSource(), StringArgumentType.getString(ctx, "message")))
                        )
                )

                .then(literal("set")
                        .then(argument("url", StringArgumentType.greedyString())
                                .executes(ctx -> setWebhook(ctx.getSource(), StringArgumentType.getString(ctx, "url")))
                        )
                )

                .then(literal("show")
                        .executes(ctx -> showWebhook(ctx.getSource()))
                )
        );
    }

    // Webhookを導入するためのメソッド
    private static int setWebhook(FabricClientCommandSource source, String url) {
        // This is a plain string-prefix test; whatever follows the prefix is stored unchanged, and
        // a rejected URL leaves the previous value in place.
        if (!url.startsWith("https://discord.com/api/webhooks/")) {
            source.sendFeedback(class_2561.method_43471("command.webhook.set.invalid"));
            return 0;
        }

        ConfigManager.get().webhook = url;
        ConfigManager.save();
        source.sendFeedback(class_2561.method_43471("command.webhook.set.success"));
        return 1;
    }

    // 設定したWebhookを取得するためのメソッド
    private static int showWebhook(FabricClientCommandSource source) {
        String url = ConfigManager.get().webhook;
        if (url == null || url.isEmpty()) {
            source.sendFeedback(class_2561.method_43471("command.webhook.empty"));
        } else {
            // Keeps at most the first 52 characters and always appends the same run of asterisks.
            // A 120-character URL shows characters 0 to 51 plus the asterisks; a 30-character
            // value is shown whole, with the asterisks added.
            String maskUrl = url.substring(0, Math.min(url.length(), 52)) + "**************************************";
            source.sendFeedback(class_2561.method_43469("command.webhook.show.url", maskUrl));
        }
        return 1;
    }

    // 設定したWebhookへメッセージを送信するためのメソッド
    private static int sendWebhookMessage(FabricClientCommandSource source, String message) {
        String webhookUrl = ConfigManager.get().webhook;
        // The null test covers a settings file that sets webhook to null explicitly, because Gson
        // then assigns null over the default empty string.
        if (webhookUrl == null || webhookUrl.isEmpty()) {
            source.sendFeedback(class_2561.method_43471("command.webhook.empty"));
            return 0;
        }

        try {
            // Webhookに送信するやつ（中身を書いてるだけなのでわかんないなら理解しなくてよし）
            JsonObject payload = new JsonObject();
            // JsonObject.toString escapes quotes and newlines inside the message, so any text
            // still produces valid JSON.
            payload.addProperty("content", message);

            HttpClient client = HttpClient.newHttpClient();
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(webhookUrl))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(payload.toString()))
                    .timeout(Duration.ofSeconds(5))
                    .build();

            // send blocks until the response arrives, for at most 5 seconds, after which it
            // throws and is caught below. A malformed stored URL fails earlier in URI.create.
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

            // Any 2xx status counts as delivered. Other statuses report failure but still return
            // 1; only a thrown exception returns 0.
            if (response.statusCode() >= 200 && response.statusCode() < 300) {
                source.sendFeedback(class_2561.method_43471("command.webhook.send.success"));
            } else {
                source.sendFeedback(class_2561.method_43471("command.webhook.send.fail"));
            }
        } catch (Exception e) {
            source.sendFeedback(class_2561.method_43471("command.webhook.send.fail"));
            return 0;
        }
        return 1;
    }
}
