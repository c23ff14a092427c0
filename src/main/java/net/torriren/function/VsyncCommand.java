/*
 * Registers prefix plus "setting-vsync" with on and off literals, which become true and false for
 * setVsync. That method passes the boolean to the object from field_1690.method_42433 and calls
 * method_1640. It replies with command.vsync.success, or on any exception with command.vsync.fail
 * and result 0.
 */
package net.torriren.function;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class VsyncCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        dispatcher.register(literal(prefix + "setting-vsync")
                .then(literal("on")
                        .executes(ctx -> setVsync(ctx.getSource(), true))
                )
                .then(literal("off")
                        .executes(ctx -> setVsync(ctx.getSource(), false))
                )
        );
    }

    // ON,OFFで変更するためのメソッド
    private static int setVsync(FabricClientCommandSource source, boolean enable) {
        var client = source.getClient();
        try {
            var vsyncOption = client.field_1690.method_42433();
            vsyncOption.method_41748(enable);
            client.field_1690.method_1640();

            // The argument sent with command.vsync.success is a fixed English phrase picked by the
            // flag, e.g. false gives "VSync disabled".
            class_2561 successMessage = class_2561.method_43469("command.vsync.success", enable ? "VSync enabled" : "VSync disabled");
            source.sendFeedback(successMessage);
            return 1;
        } catch (Exception e) {
            source.sendFeedback(class_2561.method_43471("command.vsync.fail"));
            return 0;
        }
    }
}
