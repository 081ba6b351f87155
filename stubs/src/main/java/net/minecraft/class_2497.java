// Stand-in for Minecraft 1.20.1 (NbtInt / IntTag): not the real game; only what the mod calls.
package net.minecraft;

public class class_2497 extends class_2514 {
    class_2497(int value) {
        super(value);
    }

    @Override
    public byte method_10711() {
        return 3;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
