// Stand-in for one of the game's video options (the game can't be had here): a named value.
package net.minecraft;

public class class_7172<T> {
    private final String name;
    private T value;

    public class_7172(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public void method_41748(T value) {
        this.value = value;
    }

    /** The option's line in options.txt. */
    @Override
    public String toString() {
        return name + ":" + value;
    }
}
