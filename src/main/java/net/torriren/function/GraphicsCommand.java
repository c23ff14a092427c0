/*
 * Registers prefix plus "setting-graphic" with three fixed choices, each mapped to a class_5365
 * constant. fast and fancy share setGraphics. fabulous has its own method, which differs only in a
 * fixed "fabulous" argument and its own failure key. Both paths hand the constant to the object
 * from field_1690.method_42534, call method_1640, then pass field_1769's method_3279 to the
 * client's execute.
 */
package net.torriren.function;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_5365;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class GraphicsCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        dispatcher.register(literal(prefix + "setting-graphic")
                .then(literal("fast")
                        .executes(ctx -> setGraphics(ctx.getSource(), class_5365.field_25427))
                )
                .then(literal("fancy")
                        .executes(ctx -> setGraphics(ctx.getSource(), class_5365.field_25428))
                )
                .then(literal("fabulous")
                        .executes(ctx -> setGraphicsFabulous(ctx.getSource()))
                )
        );
    }

    // 引数に応じて指定したGraphicsの設定をするメソッド
    private static int setGraphics(FabricClientCommandSource source,
                                   class_5365 mode) {
        var client = source.getClient();
        try {
            var graphicsOption = client.field_1690.method_42534(); // graphicsModeOptionを取得
            graphicsOption.method_41748(mode);
            client.field_1690.method_1640();
            // The method reference captures field_1769 when this line runs, even if execute
            // performs the call later; a null field throws here and lands in the catch.
            client.execute(client.field_1769::method_3279); // 描画を再読み込み

            source.sendFeedback(class_2561.method_43469("command.graphics.success",
                    mode.name().toLowerCase()));
            return 1;
        } catch (Exception e) {
            source.sendFeedback(class_2561.method_43471("command.graphics.fail"));
            return 0;
        }
    }

    // fabulousに設定するためのメソッド
    private static int setGraphicsFabulous(FabricClientCommandSource source) {
        var client = source.getClient();
        try {
            var graphicsOption = client.field_1690.method_42534();
            graphicsOption.method_41748(class_5365.field_25429);
            client.field_1690.method_1640();
            client.execute(client.field_1769::method_3279);

            source.sendFeedback(class_2561.method_43469("command.graphics.success", "fabulous"));
            return 1;
        } catch (Exception e) {
            // This path uses command.graphics.fabulous.fail instead of the shared
            // command.graphics.fail key, so the two keys need separate entries.
            source.sendFeedback(class_2561.method_43471("command.graphics.fabulous.fail"));
            return 0;
        }
    }
}
