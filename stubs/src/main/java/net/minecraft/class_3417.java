// Stand-in for Minecraft 1.20.1 (SoundEvents): not the real game; only what the mod calls.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_20615 = new class_3414("minecraft:item.honey_bottle.drink");
}
