// Stand-in for Minecraft 1.20.1 (EquipmentSlot): not the real game; only what the mod calls.
package net.minecraft;

public enum class_1304 {
    field_6173 // MAINHAND
}
