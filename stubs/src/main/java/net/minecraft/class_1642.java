// Stand-in for Minecraft 1.20.1 (ZombieEntity): not the real game; host-only concrete monster (20 HP).
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1937 world) {
        super(world, 0.6f, 1.95f, 20.0);
    }
}
