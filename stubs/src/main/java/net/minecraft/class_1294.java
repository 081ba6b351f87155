// Stand-in for Minecraft 1.20.1 (StatusEffects / MobEffects): not the real game; only what the mod calls.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5899 = new class_1291(class_4081.field_18272, 0x4E9331); // POISON
}
