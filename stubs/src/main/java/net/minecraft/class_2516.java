// Stand-in for Minecraft 1.20.1 (NbtShort / ShortTag): not the real game; only what the mod calls.
package net.minecraft;

public class class_2516 extends class_2514 {
    class_2516(short value) {
        super(value);
    }

    @Override
    public byte method_10711() {
        return 2;
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
