// Stand-in for Minecraft 1.20.1 (NbtByte / ByteTag): not the real game; only what the mod calls.
package net.minecraft;

public class class_2481 extends class_2514 {
    class_2481(byte value) {
        super(value);
    }

    @Override
    public byte method_10711() {
        return 1;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
