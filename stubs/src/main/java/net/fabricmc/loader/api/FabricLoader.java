// Stand-in for Fabric Loader's FabricLoader (no registry here serves Fabric Loader). The game
// directory is the property game.dir, else the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("game.dir", ""));
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
