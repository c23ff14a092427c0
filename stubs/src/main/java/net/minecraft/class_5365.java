// Stand-in for the game's graphics mode (the game can't be had here). name() gives FAST, FANCY and
// FABULOUS, as the game's own does at run time; the field_ names are what the mod refers to.
package net.minecraft;

public enum class_5365 {
    FAST, FANCY, FABULOUS;

    public static final class_5365 field_25427 = FAST;
    public static final class_5365 field_25428 = FANCY;
    public static final class_5365 field_25429 = FABULOUS;
}
