/*
 * Registers prefix plus "setting-simulation-distance", which takes an integer from 5 to 32; values
 * outside that range are rejected by Brigadier and never reach setSimulationDistance. That method
 * passes the number to the object from field_1690.method_42510, calls method_1640, and calls
 * method_25423 on a current class_429 screen. It replies with the number, or on any exception with
 * a failure key and result 0.
 */
package net.torriren.function;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_429;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class SimulationDistanceCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        dispatcher.register(literal(prefix + "setting-simulation-distance")
                .then(argument("distance", IntegerArgumentType.integer(5, 32))
                        .executes(ctx -> setSimulationDistance(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "distance")))
                )
        );
    }

    private static int setSimulationDistance(FabricClientCommandSource source, int distance) {
        var client = source.getClient();
        try {
            var sdOption = client.field_1690.method_42510();
            sdOption.method_41748(distance);  // 変数の値を設定
            client.field_1690.method_1640();     // 保存

            // 現在の画面がオプション画面ならUpdate！
            if (client.field_1755 instanceof class_429 screen) {
                screen.method_25423(client, client.method_22683().method_4486(), client.method_22683().method_4502());
            }

            // Success returns 1 and echoes the accepted number, e.g. an input of 8 reports 8.
            source.sendFeedback(class_2561.method_43469("command.simulationdistance.success", distance));
            return 1;
        } catch (Exception e) {
            source.sendFeedback(class_2561.method_43471("command.simulationdistance.fail"));
            return 0;
        }
    }
}
