// Stand-in for the game's command registry access (the game can't be had here), handed to the
// command registration callback.
package net.minecraft;

public class class_7157 {
}
