// Stand-in for Minecraft 1.20.1 (StatusEffects / MobEffects): not the real game; only what the mod calls.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272, 0x4E9331)); // POISON

    // The vanilla effects sit in the effect registry under their vanilla ids.
    private static class_1291 register(String id, class_1291 effect) {
        class_7923.byKey(class_7924.field_41208).register(new class_2960("minecraft", id), effect);
        return effect;
    }
}
