/*
 * Registers a client command named by the given prefix plus "setting-fov". It takes an integer
 * from 30 to 110 or one of two presets: normal gives 70 and quakePro gives 110. Every branch ends
 * in setFov, which passes the number through field_1690, calls method_1640, calls method_25423 on
 * a current class_429 screen, and replies with a message built from a command.fov key.
 */
package net.torriren.function;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_429;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

public class FovCommand {
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                                String prefix) {
        // Brigadier rejects integers outside 30 to 110 before setFov runs, so setFov only receives
        // values in that range or one of the two preset numbers.
        dispatcher.register(literal(prefix + "setting-fov")
                // $setting-fov <fov>
                .then(argument("fov", IntegerArgumentType.integer(30, 110))
                        .executes(ctx -> setFov(ctx.getSource(),
                                IntegerArgumentType.getInteger(ctx, "fov")))
                )

                // $setting-fov normal
                .then(literal("normal")
                        .executes(ctx -> setFov(ctx.getSource(), 70))
                )

                // $setting-fov quakePro
                .then(literal("quakePro")
                        .executes(ctx -> setFov(ctx.getSource(), 110))
                )
        );
    }

    private static int setFov(FabricClientCommandSource source, int fov) {
        var client = source.getClient();

        // Any exception from these client calls becomes the command.fov.fail message with result
        // 0, so a failure never escapes the command.
        try {
            var fovOption = client.field_1690.method_41808();

            // バニラオプションに保存
            fovOption.method_41748(fov);
            client.field_1690.method_1640();

            //  SettingsScreen を開いていたら再初期化（FOVバー表示更新）
            if (client.field_1755 instanceof class_429 settingsScreen) {
                settingsScreen.method_25423(client,
                        client.method_22683().method_4486(),
                        client.method_22683().method_4502());
            }

            class_2561 successMessage = class_2561.method_43469("command.fov.success", fov);
            source.sendFeedback(successMessage);
            System.out.println("[Bib.Command] FOV set to "+ fov);
            // Returns 1 on success and 0 from the catch, which is the count Brigadier hands back
            // to the caller.
            return 1;

        } catch (Exception e) {
            class_2561 failMessage = class_2561.method_43471("command.fov.fail");
            source.sendFeedback(failMessage);
            return 0;
        }
    }
}
