// Stand-in for Minecraft 1.20.1 (Slot): not the real game; only what the mod calls.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    final int index;
    public final int x, y; // host-only: position inside the container screen

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7682() {
        return true;
    }

    // most this slot holds of the stack's item
    int limit(class_1799 stack) {
        return Math.min(field_7871.method_5444(), stack.method_7914());
    }
}
