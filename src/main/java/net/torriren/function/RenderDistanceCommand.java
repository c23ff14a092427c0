/*
 * Registers prefix plus "setting-render-distance", which takes an integer from 2 to 32; Brigadier
 * enforces that range before setRenderDistance runs. The method passes the value to the object
 * from field_1690.method_42503 and calls method_1640. It calls method_25423 on the current screen
 * when that screen is a class_429, then replies with a command.renderdistance key.
 */
package net.torriren.function;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_429;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class RenderDistanceCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        dispatcher.register(literal(prefix + "setting-render-distance")
                .then(argument("distance", IntegerArgumentType.integer(2, 32))
                        .executes(ctx -> setRenderDistance(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "distance")))
                )
        );
    }

    private static int setRenderDistance(FabricClientCommandSource source, int distance) {
        var client = source.getClient();
        // Any exception in these client calls becomes command.renderdistance.fail with result 0
        // rather than escaping the command.
        try {
            var rdOption = client.field_1690.method_42503();
            rdOption.method_41748(distance);  // バニラ設定に変更
            client.field_1690.method_1640();     // 設定を保存

            // 現在の画面がオプション画面ならUpdate！
            if (client.field_1755 instanceof class_429 screen) {
                screen.method_25423(client, client.method_22683().method_4486(), client.method_22683().method_4502());
            }

            // The accepted number itself is the message argument, e.g. an input of 12 reports 12.
            class_2561 successMessage = class_2561.method_43469("command.renderdistance.success", distance);
            source.sendFeedback(successMessage);
            return 1;

        } catch (Exception e) {
            class_2561 failMessage = class_2561.method_43471("command.renderdistance.fail");
            source.sendFeedback(failMessage);
            return 0;
        }
    }
}
