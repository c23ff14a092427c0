// Stand-in for a game screen (the game can't be had here); method_25423 initialises it at a size.
package net.minecraft;

public class class_437 {
    public int width;
    public int height;

    public void method_25423(class_310 client, int width, int height) {
        this.width = width;
        this.height = height;
    }
}
