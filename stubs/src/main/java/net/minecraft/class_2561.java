// Stand-in for the game's chat text (the game can't be had here): a translatable text whose string
// is its key's line in the loaded language, formatted with its arguments; an unknown key shows as
// the key itself.
package net.minecraft;

import java.util.Map;

public final class class_2561 {
    private static Map<String, String> language = Map.of();

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static void useLanguage(Map<String, String> lines) {
        language = lines;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public String getString() {
        String line = language.get(key);
        return line == null ? key : String.format(line, args);
    }
}
