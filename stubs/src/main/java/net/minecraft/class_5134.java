// Stand-in for Minecraft 1.20.1 (EntityAttributes / Attributes): not the real game; only what the mod calls.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320(20.0); // GENERIC_MAX_HEALTH
}
