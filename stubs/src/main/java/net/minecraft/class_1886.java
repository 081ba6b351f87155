// Stand-in for Minecraft 1.20.1 (EnchantmentTarget / EnchantmentCategory): not the real game; only what the mod calls.
package net.minecraft;

public enum class_1886 {
    field_23747 // VANISHABLE
}
