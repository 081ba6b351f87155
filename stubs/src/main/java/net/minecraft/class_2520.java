// Stand-in for Minecraft 1.20.1 (NbtElement / Tag): not the real game; only what the mod calls.
package net.minecraft;

// Type ids: 1 byte, 2 short, 3 int, 8 string, 9 list, 10 compound.
public interface class_2520 {
    byte method_10711(); // getType

    class_2520 method_10707(); // copy
}
