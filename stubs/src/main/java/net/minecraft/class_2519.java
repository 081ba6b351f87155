// Stand-in for Minecraft 1.20.1 (NbtString / StringTag): not the real game; only what the mod calls.
package net.minecraft;

public class class_2519 implements class_2520 {
    final String value;

    class_2519(String value) {
        this.value = value;
    }

    @Override
    public byte method_10711() {
        return 8;
    }

    @Override
    public class_2520 method_10707() {
        return this; // immutable
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Always double-quoted; the game may use single quotes.
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
