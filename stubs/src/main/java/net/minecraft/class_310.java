// Stand-in for the game client (the game can't be had here): the parts the mod's commands reach.
package net.minecraft;

public class class_310 {
    public final class_315 field_1690 = new class_315();
    /** The screen open now, or null. */
    public class_437 field_1755;
    public final class_761 field_1769 = new class_761();
    private final class_1041 window = new class_1041();

    public class_1041 method_22683() {
        return window;
    }

    /** Runs work on the client's thread; commands already run there, so it runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
