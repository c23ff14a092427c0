/*
 * Registers prefix plus "setting-fps", which accepts any integer from 1 upward and passes it to
 * setFpsNumber. That method hands the number to the object from field_1690.method_42524, calls
 * method_1640, and replies with command.fps.success. If any exception is thrown, it replies with
 * command.fps.fail and returns 0.
 */
package net.torriren.function;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class FpsCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        dispatcher.register(literal(prefix + "setting-fps")
                .then(argument("fps", IntegerArgumentType.integer(1, Integer.MAX_VALUE)) // 理論上の最大値にしとけば大丈夫（それでも最大値はきつすぎるが）
                        .executes(ctx -> setFpsNumber(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "fps")))
                )
        );
    }

    // 変数で指定したFPSの設定をするメソッド
    private static int setFpsNumber(FabricClientCommandSource source, int fps) {
        var client = source.getClient();
        try {
            if (fps < 1) fps = 1;
            client.field_1690.method_42524().method_41748(fps); // maxFpsOption
            client.field_1690.method_1640(); //　設定を保存する

            // The success key is given a ready-made English sentence as its argument, e.g. fps 144
            // yields "Max FPS set to 144".
            source.sendFeedback(class_2561.method_43469("command.fps.success", "Max FPS set to " + fps));
            return 1;
        } catch (Exception e) {
            source.sendFeedback(class_2561.method_43471("command.fps.fail"));
            return 0;
        }
    }
}
