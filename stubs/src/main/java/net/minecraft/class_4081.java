// Stand-in for Minecraft 1.20.1 (StatusEffectCategory / MobEffectCategory): not the real game; only what the mod calls.
package net.minecraft;

public enum class_4081 {
    field_18271, // BENEFICIAL
    field_18272, // HARMFUL
    field_18273  // NEUTRAL
}
