/*
 * Sets up client-side chat commands when the Fabric client starts: it loads the saved settings,
 * then hooks client command registration so that eight commands are added to the dispatcher under
 * a shared prefix taken from those settings.
 */
package net.torriren.init;

import com.mojang.brigadier.CommandDispatcher;

import net.torriren.config.ConfigManager;
import net.torriren.function.FovCommand;
import net.torriren.function.FpsCommand;
import net.torriren.function.GraphicsCommand;
import net.torriren.function.PrefixCommand;
import net.torriren.function.RenderDistanceCommand;
import net.torriren.function.SimulationDistanceCommand;
import net.torriren.function.VsyncCommand;
import net.torriren.function.WebhookCommand;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

public class CommandRegister implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        System.out.println("[Bib.Command] Hello Fabric");
        
        // 로드된 설정 파일을 기반으로 명령어 등록
        ConfigManager.load();

        // The lambda runs when Fabric fires the registration event, not during this method, so the
        // prefix is looked up at that point.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            registerCommands(dispatcher);
        });
    }

    private void registerCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // Read once per registration and passed to each command, so ConfigManager.load() must have
        // run before this.
        String prefix = ConfigManager.get().commandPrefix;

        // Register commands with the CommandDispatcher
        FovCommand.register(dispatcher, prefix);
        RenderDistanceCommand.register(dispatcher, prefix);
        SimulationDistanceCommand.register(dispatcher, prefix);
        GraphicsCommand.register(dispatcher, prefix);
        FpsCommand.register(dispatcher, prefix);
        VsyncCommand.register(dispatcher, prefix);
        WebhookCommand.register(dispatcher, prefix);
        PrefixCommand.register(dispatcher, prefix);
    }
}
