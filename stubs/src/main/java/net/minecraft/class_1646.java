// Stand-in for Minecraft 1.20.1 (VillagerEntity / Villager): not the real game; only what the mod calls.
package net.minecraft;

public class class_1646 extends class_1308 {
    public class_1646(class_1937 world) {
        super(world, 0.6f, 1.95f, 20.0);
    }
}
