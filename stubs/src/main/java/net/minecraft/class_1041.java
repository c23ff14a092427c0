// Stand-in for the game's window (the game can't be had here): its scaled width and height.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
