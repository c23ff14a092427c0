/*
 * Drives the mod end to end: each test wipes setting.json and options.txt, loads the mod, joins a
 * world for a fresh command tree, then types commands through run, whose source turns feedback
 * into chat lines. Assertions compare that chat text with what lands in the two files, in the
 * client's renderer and open screen, or at a local HTTP endpoint that records webhook posts.
 * Loading has to come before joining, and a prefix change takes effect only after another join.
 * Input refused while parsing throws CommandSyntaxException, while refusals the mod reports itself
 * arrive as chat.
 */
package net.torriren;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_429;
import net.minecraft.client.main.Main;
import net.torriren.config.ConfigManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import webhook.WebhookEndpoint;

import static org.junit.jupiter.api.Assertions.*;

/** Starts the mod as the game stand-in does and types commands as a player does. */
class CommandRegisterTest {
    /**
     * Resolved once when the class loads, from the game.dir property or else the working
     * directory, so it names the file the mod uses only while that property stays unchanged.
     */
    static final Path SETTING = FabricLoader.getInstance().getConfigDir().resolve("command/setting.json");
    static final Path OPTIONS = FabricLoader.getInstance().getGameDir().resolve("options.txt");
    static final String DISCORD = "https://discord.com/api/webhooks/123456789012345678/a-secret-token";

    /**
     * Holds the feedback of the latest command only, because run clears it before each call.
     */
    final List<String> chat = new ArrayList<>();
    /**
     * Shared by every run in one test, so option values, the open screen and the renderer's reload
     * count build up across commands; JUnit makes a new instance per test method, so each test
     * starts fresh.
     */
    final class_310 client = new class_310();
    /**
     * Replaced at every join, so typed commands reach whichever tree the latest join built.
     */
    CommandDispatcher<FabricClientCommandSource> dispatcher;

    @BeforeEach
    void start() throws Exception {
        // Both files are removed before the mod starts, so it writes setting.json afresh with
        // defaults, and options.txt exists only once some command has saved options.
        Files.deleteIfExists(SETTING);
        Files.deleteIfExists(OPTIONS);
        startMod();
    }

    void startMod() throws Exception {
        // Order matters: the entrypoints run here are what can listen to the registration event
        // that joinWorld fires into a new dispatcher.
        Main.loadMod();
        dispatcher = Main.joinWorld();
    }

    void startModWithWebhook(String webhook) throws Exception {
        // The address is pasted into the JSON unescaped, so it must hold no quote or backslash;
        // the next load then reads it.
        Files.writeString(SETTING, "{\"webhook\": \"" + webhook + "\"}");
        startMod();
    }

    /**
     * Parse failures escape as CommandSyntaxException, and only feedback the command sends reaches
     * the returned text, with lines joined by newlines.
     */
    String run(String command) throws CommandSyntaxException {
        chat.clear();
        dispatcher.execute(command, Main.source(client, chat::add));
        return String.join("\n", chat);
    }

    /**
     * Throws if no command has saved options since start, because start deletes the file.
     */
    static String options() throws Exception {
        return Files.readString(OPTIONS);
    }

    static JsonObject setting() throws Exception {
        return JsonParser.parseString(Files.readString(SETTING)).getAsJsonObject();
    }

    @Test
    void startCreatesSettingWithDefaultsAndCommandsAnswerUnderDollar() throws Exception {
        assertEquals("$", setting().get("commandPrefix").getAsString());
        assertEquals("", setting().get("webhook").getAsString());
        assertEquals("Command prefix: $", run("$command-prefix show"));
    }

    @Test
    void fovTakesNumberNormalAndQuakePro() throws Exception {
        // normal and quakePro are words for 70 and 110; options.txt stores the number either way.
        assertEquals("FOV set to 90", run("$setting-fov 90"));
        assertTrue(options().contains("fov:90\n"));
        assertEquals("FOV set to 70", run("$setting-fov normal"));
        assertEquals("FOV set to 110", run("$setting-fov quakePro"));
        assertTrue(options().contains("fov:110\n"));
    }

    @Test
    void renderDistance() throws Exception {
        assertEquals("Render distance set to 20 chunks", run("$setting-render-distance 20"));
        assertTrue(options().contains("renderDistance:20\n"));
    }

    @Test
    void simulationDistance() throws Exception {
        assertEquals("Simulation distance set to 8 chunks", run("$setting-simulation-distance 8"));
        assertTrue(options().contains("simulationDistance:8\n"));
    }

    @Test
    void graphicsFastFancyAndFabulousSetTheModeAndReloadTheWorld() throws Exception {
        for (String mode : List.of("fast", "fancy", "fabulous")) {
            assertEquals("Graphics set to " + mode, run("$setting-graphic " + mode));
            assertTrue(options().contains("graphicsMode:" + mode.toUpperCase() + "\n"));
        }
        // Three modes give three reloads, so choosing fancy, which is already the default, still
        // reloads the renderer.
        assertEquals(3, client.field_1769.reloads);
    }

    @Test
    void fps() throws Exception {
        assertEquals("Max FPS set to 144", run("$setting-fps 144"));
        assertTrue(options().contains("maxFps:144\n"));
    }

    @Test
    void vsyncOffAndOn() throws Exception {
        assertEquals("VSync disabled", run("$setting-vsync off"));
        assertTrue(options().contains("enableVsync:false\n"));
        assertEquals("VSync enabled", run("$setting-vsync on"));
        assertTrue(options().contains("enableVsync:true\n"));
    }

    @Test
    void webhookSetStoresTheAddress() throws Exception {
        assertEquals("Webhook saved", run("$webhook set " + DISCORD));
        assertEquals(DISCORD, setting().get("webhook").getAsString());
    }

    @Test
    void webhookShowMasksAfter52Characters() throws Exception {
        run("$webhook set " + DISCORD);
        // The first 52 characters run up to and including the slash before the token, so the
        // expected line shows that prefix followed by 38 asterisks.
        assertEquals("Webhook: " + DISCORD.substring(0, 52) + "*".repeat(38), run("$webhook show"));
    }

    @Test
    void webhookSendPostsTheMessageAsContent() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        HttpServer endpoint = WebhookEndpoint.start(0, received::add);
        try {
            // Port 0 lets the OS pick a free port, and getAddress reports the one actually bound.
            startModWithWebhook("http://127.0.0.1:" + endpoint.getAddress().getPort() + "/api/webhooks/1/abc");
            assertEquals("Message sent to the webhook", run("$webhook send hello \"there\""));
            // The quotes arrive intact, so the mod has to escape them in its JSON body; a single
            // entry means exactly one accepted POST.
            assertEquals(List.of("hello \"there\""), received);
        } finally {
            endpoint.stop(0);
        }
    }

    @Test
    void prefixSetAndShowApplyOnceCommandsAreRegisteredAgain() throws Exception {
        // Saved at once, but the current tree keeps $ until commands are registered again.
        assertEquals("Command prefix set to !; it applies when you next join a world", run("$command-prefix set !"));
        assertEquals("!", setting().get("commandPrefix").getAsString());
        dispatcher = Main.joinWorld();
        assertEquals("Command prefix: !", run("!command-prefix show"));
        // After the new join, no root literal starts with $, so the walk throws instead of
        // answering.
        assertThrows(CommandSyntaxException.class, () -> run("$command-prefix show"));
    }

    @Test
    void configManagerReplacesEmptyAndBrokenFilesAndResets() throws Exception {
        // An empty file and a JSON object cut off midway are both replaced by defaults, which are
        // written back to the file.
        for (String text : List.of("", "{\"commandPrefix\": ")) {
            Files.writeString(SETTING, text);
            ConfigManager.load();
            assertEquals("$", ConfigManager.get().commandPrefix);
            assertEquals("$", setting().get("commandPrefix").getAsString());
        }
        ConfigManager.get().commandPrefix = "!";
        ConfigManager.get().webhook = DISCORD;
        // Reset rewrites the file as well as the values in memory, as both asserts check.
        ConfigManager.reset();
        assertEquals("", setting().get("webhook").getAsString());
        assertEquals("$", ConfigManager.get().commandPrefix);
    }

    // The rules and error paths that the commands rest on.

    @Test
    void numbersOutOfBoundsAreRefusedAndNothingIsWritten() {
        // Each value lies just outside a bound the argument checks: 20 render chunks and 8
        // simulation chunks are accepted elsewhere. Parsing throws before any command runs, so
        // options.txt is never saved.
        for (String command : List.of("$setting-fov 29", "$setting-fov 111", "$setting-render-distance 1",
                "$setting-render-distance 33", "$setting-simulation-distance 4", "$setting-fps 0")) {
            assertThrows(CommandSyntaxException.class, () -> run(command), command);
        }
        assertFalse(Files.exists(OPTIONS));
    }

    @Test
    void webhookSetRefusesOtherAddressesAndKeepsTheOld() throws Exception {
        run("$webhook set " + DISCORD);
        assertEquals("Not a Discord webhook address: it must start with https://discord.com/api/webhooks/",
                run("$webhook set http://discord.com/api/webhooks/1/abc"));
        assertEquals(DISCORD, setting().get("webhook").getAsString());
    }

    @Test
    void webhookWithoutAddressOrRefusedOrNoUriFails() throws Exception {
        assertEquals("No webhook is set", run("$webhook show"));
        assertEquals("No webhook is set", run("$webhook send hello"));

        HttpServer endpoint = WebhookEndpoint.start(0, message -> {});
        try {
            startModWithWebhook("http://127.0.0.1:" + endpoint.getAddress().getPort() + "/api/webhooks/1/abc");
            // 2001 characters is one past the endpoint's 2000 limit, so it answers 400 and the mod
            // reports failure.
            assertEquals("Could not send the message to the webhook", run("$webhook send " + "x".repeat(2001)));
        } finally {
            endpoint.stop(0);
        }

        // An address that cannot be parsed as a URI gives the same chat message, not an exception.
        startModWithWebhook("not a uri");
        assertEquals("Could not send the message to the webhook", run("$webhook send hello"));

        // A server that takes the connection and never answers: the send gives up and says so.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // With a backlog of 1, the OS accepts the connection while nothing ever reads or
            // answers it.
            startModWithWebhook("http://127.0.0.1:" + silent.getLocalPort() + "/api/webhooks/1/abc");
            assertEquals("Could not send the message to the webhook",
                    assertTimeoutPreemptively(Duration.ofSeconds(20), () -> run("$webhook send hello")));
        }
    }

    @Test
    void openOptionsScreenIsInitialisedAgainAtTheWindowSize() throws Exception {
        for (String command : List.of("$setting-fov 80", "$setting-render-distance 20", "$setting-simulation-distance 8")) {
            // A new screen starts at width and height 0, so the asserts only pass if the command
            // initialised it at the window's scaled size, 427 by 240.
            class_429 screen = new class_429();
            client.field_1755 = screen;
            run(command);
            assertEquals(client.method_22683().method_4486(), screen.width, command);
            assertEquals(client.method_22683().method_4502(), screen.height, command);
        }
    }
}
