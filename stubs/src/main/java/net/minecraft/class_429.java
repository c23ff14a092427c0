// Stand-in for the game's options screen (the game can't be had here).
package net.minecraft;

public class class_429 extends class_437 {
}
