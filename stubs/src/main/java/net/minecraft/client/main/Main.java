// Stand-in for the game client's start (the game can't be had here). It loads the mod that
// fabric.mod.json names, fires the command registration as the game does on joining a world, then
// reads chat lines from standard input and runs those that start with "/" as commands. The game
// directory is run/ unless the property game.dir names another.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7157;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        System.setProperty("game.dir", System.getProperty("game.dir", "run"));
        loadMod();
        CommandDispatcher<FabricClientCommandSource> dispatcher = joinWorld();
        FabricClientCommandSource source = source(new class_310(), System.out::println);
        BufferedReader chat = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = chat.readLine()) != null; ) {
            if (!line.startsWith("/")) continue;
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /** Reads fabric.mod.json, loads the mod's English lines and calls its client entrypoints. */
    public static void loadMod() throws Exception {
        JsonObject mod = JsonParser.parseReader(resource("fabric.mod.json")).getAsJsonObject();
        JsonObject lang = JsonParser.parseReader(resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"))
                .getAsJsonObject();
        Map<String, String> lines = new HashMap<>();
        lang.entrySet().forEach(line -> lines.put(line.getKey(), line.getValue().getAsString()));
        class_2561.useLanguage(lines);
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
    }

    /** Fires the command registration with a new dispatcher, as joining a world does. */
    public static CommandDispatcher<FabricClientCommandSource> joinWorld() {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        return dispatcher;
    }

    /** A command source of this client whose feedback goes to chat as plain strings. */
    public static FabricClientCommandSource source(class_310 client, Consumer<String> chat) {
        return new FabricClientCommandSource() {
            @Override
            public class_310 getClient() {
                return client;
            }

            @Override
            public void sendFeedback(class_2561 message) {
                chat.accept(message.getString());
            }
        };
    }

    private static Reader resource(String name) {
        return new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8);
    }
}
