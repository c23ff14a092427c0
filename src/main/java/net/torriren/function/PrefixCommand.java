/*
 * Registers prefix plus "command-prefix" with a set branch, which offers one literal per allowed
 * symbol, and a show branch. setPrefix stores the chosen character as a one-character string in
 * the shared ConfigVar and saves the file at once; showPrefix only reads it. Each register method
 * joins the prefix into the literal when it runs. A new prefix therefore renames no command
 * already in the dispatcher; it applies only to commands registered later.
 */
package net.torriren.function;

import com.mojang.brigadier.CommandDispatcher;

import net.torriren.config.ConfigManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class PrefixCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        dispatcher.register(literal(prefix + "command-prefix")

                .then(literal("set")
                        .then(literal("$")
                                .executes(ctx -> setPrefix(ctx.getSource(), '$'))
                                )
                        .then(literal("!")
                                .executes(ctx -> setPrefix(ctx.getSource(), '!'))
                                )
                        .then(literal("@")
                                .executes(ctx -> setPrefix(ctx.getSource(), '@'))
                                )
                        .then(literal("#")
                                .executes(ctx -> setPrefix(ctx.getSource(), '#'))
                                )
                        .then(literal("%")
                                .executes(ctx -> setPrefix(ctx.getSource(), '%'))
                                )
                        .then(literal("~")
                                .executes(ctx -> setPrefix(ctx.getSource(), '~'))
                                )
                        .then(literal("/")
                                .executes(ctx -> setPrefix(ctx.getSource(), '/'))
                                )
                        .then(literal(".")
                                .executes(ctx -> setPrefix(ctx.getSource(), '.'))
                        )
                        .then(literal("&")
                                .executes(ctx -> setPrefix(ctx.getSource(), '&'))
                        )
                        .then(literal("*")
                                .executes(ctx -> setPrefix(ctx.getSource(), '*'))
                        )
                        .then(literal("*")
                                .executes(ctx -> setPrefix(ctx.getSource(), '*'))
                        )
                        .then(literal("^")
                                .executes(ctx -> setPrefix(ctx.getSource(), '^'))
                        )
                        .then(literal("^")
                                .executes(ctx -> setPrefix(ctx.getSource(), '^'))
                        )
                )

                .then(literal("show")
                        .executes(ctx -> showPrefix(ctx.getSource()))
                        )
        );
    }

    // 設定した文字に変換するためのメソッド
    private static int setPrefix(FabricClientCommandSource source,
                                 char symbol) {
        // get loads the config first if needed, so this assigns to the live shared instance that
        // save then writes; choosing "!" stores the string "!" in commandPrefix.
        ConfigManager.get().commandPrefix = String.valueOf(symbol);
        ConfigManager.save();
        source.sendFeedback(class_2561.method_43469("command.prefix.set.success", symbol));
        return 1;
    }

    // 現在のCommandPrefixを表示するためのメソッド
    private static int showPrefix(FabricClientCommandSource source) {
        // Reads the stored value, which can differ from the prefix the current commands were
        // registered with if set has run since.
        String prefix = ConfigManager.get().commandPrefix;
        source.sendFeedback(class_2561.method_43469("command.prefix.show.success", prefix));
        return 1;
    }
}
