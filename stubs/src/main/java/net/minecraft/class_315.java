// Stand-in for the game's options (the game can't be had here): the video options the mod sets,
// written to options.txt in the game directory.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class class_315 {
    private final class_7172<Integer> fov = new class_7172<>("fov", 70);
    private final class_7172<Integer> renderDistance = new class_7172<>("renderDistance", 12);
    private final class_7172<Integer> simulationDistance = new class_7172<>("simulationDistance", 12);
    private final class_7172<class_5365> graphicsMode = new class_7172<>("graphicsMode", class_5365.FANCY);
    private final class_7172<Integer> maxFps = new class_7172<>("maxFps", 120);
    private final class_7172<Boolean> enableVsync = new class_7172<>("enableVsync", true);

    public class_7172<Integer> method_41808() {
        return fov;
    }

    public class_7172<Integer> method_42503() {
        return renderDistance;
    }

    public class_7172<Integer> method_42510() {
        return simulationDistance;
    }

    public class_7172<class_5365> method_42534() {
        return graphicsMode;
    }

    public class_7172<Integer> method_42524() {
        return maxFps;
    }

    public class_7172<Boolean> method_42433() {
        return enableVsync;
    }

    /** Writes every option to options.txt, one name:value a line. */
    public void method_1640() {
        StringBuilder lines = new StringBuilder();
        // Only these six options are written, replacing the whole file, whereas the game's own
        // save writes all its options.
        for (class_7172<?> option : List.of(fov, renderDistance, simulationDistance, graphicsMode, maxFps, enableVsync)) {
            lines.append(option).append('\n');
        }
        Path gameDir = FabricLoader.getInstance().getGameDir();
        try {
            Files.createDirectories(gameDir);
            Files.writeString(gameDir.resolve("options.txt"), lines);
        } catch (IOException e) {
            System.err.println("Failed to save options: " + e);
        }
    }
}
