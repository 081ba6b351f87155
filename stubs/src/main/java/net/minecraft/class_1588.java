// Stand-in for Minecraft 1.20.1 (HostileEntity / Monster): not the real game; only what the mod calls.
package net.minecraft;

public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1937 world, float width, float height, double maxHealth) {
        super(world, width, height, maxHealth);
    }
}
