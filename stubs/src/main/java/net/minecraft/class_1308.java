// Stand-in for Minecraft 1.20.1 (MobEntity / Mob): not the real game; only what the mod calls.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private boolean persistent;

    protected class_1308(class_1937 world, float width, float height, double maxHealth) {
        super(world, width, height, maxHealth);
    }

    public void method_5971() { persistent = true; }
}
