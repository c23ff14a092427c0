/*
 * Keeps one shared ConfigVar in a static field, read from and written as pretty-printed JSON at
 * command/setting.json inside the Fabric config directory. get triggers load on first use; load
 * fills in defaults when the file is missing, empty or unparsable; save writes whatever is current
 * back out. Every method that touches the field locks the class object. Java monitors are
 * reentrant, so get calling load and load calling save do not deadlock.
 */
package net.torriren.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("command/setting.json");

    /**
     * Null until the first load or reset; get uses that null to decide whether a load is still
     * needed.
     */
    private static ConfigVar CONFIG;

    private ConfigManager() {}

    // 設定ファイルを読み込むメソッド（無ければ生成）
    public static void load() {
        synchronized (ConfigManager.class) {
            try {
                if (Files.notExists(CONFIG_PATH)) {
                    Files.createDirectories(CONFIG_PATH.getParent());
                    CONFIG = new ConfigVar();
                    save(); // 新しく作ったデータをファイルに書き込み
                    return;
                }

                String json = Files.readString(CONFIG_PATH);
                // Gson returns null for an empty file, so the check below covers that case as well
                // as a missing one.
                CONFIG = GSON.fromJson(json, ConfigVar.class);

                // もし壊れてたら初期化
                if(CONFIG == null) {
                    CONFIG = new ConfigVar();
                    save();
                }
            } catch (JsonSyntaxException e) {
                System.err.println("[Bib.Command] Invalid JSON in config, resetting.");
                // A syntax error resets to defaults and overwrites the file, so a hand-edited file
                // with one typo loses all its values.
                CONFIG = new ConfigVar();
                save();
            } catch (IOException e) {
                System.err.println("[Bib.Command] Failed to read config file: " + e.getMessage());
                // On a read failure the defaults live only in memory and the file is left as it
                // was, unlike the syntax-error branch.
                CONFIG = new ConfigVar();
            } catch (Exception e) {
                System.err.println("[Bib.Command] Unexpected error loading config: " + e);
                CONFIG = new ConfigVar();
            }
        }
    }

    // 設定ファイルへ保存するメソッド
    public static void save() {
        synchronized (ConfigManager.class) {
            try {
                // reset can reach here without any earlier load, so the parent directory is
                // ensured again; write failures are only printed, and callers are not told.
                Files.createDirectories(CONFIG_PATH.getParent());
                Files.writeString(CONFIG_PATH, GSON.toJson(CONFIG));
            } catch (IOException e) {
                System.err.println("[Bib.Command] Failed to save config: " + e.getMessage());
            } catch (Exception e) {
                System.err.println("[Bib.Command] Unexpected error saving config: " + e);
            }
        }
    }

    // 設定情報を取得するメソッド
    public static ConfigVar get() {
        synchronized (ConfigManager.class) {
            if (CONFIG == null) load(); // 設定が未ロードの場合、ロードを挟む
            return CONFIG;
        }
    }

    public static void reset() {
        synchronized (ConfigManager.class) {
            CONFIG = new ConfigVar();
            save();
        }
    }

    /**
     * Puts the current prefix in front of a name, e.g. prefix "$" and "webhook" give "$webhook".
     */
    public static String withPrefix(String command) {
        return get().commandPrefix + command;
    }
}
