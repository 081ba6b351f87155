// Stand-in for Minecraft 1.20.1 (EntityAttribute / Attribute): not the real game; only what the mod calls.
package net.minecraft;

public class class_1320 {
    final double defaultValue;

    class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
