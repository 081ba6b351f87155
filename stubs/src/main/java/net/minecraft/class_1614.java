// Stand-in for Minecraft 1.20.1 (SilverfishEntity): not the real game; host-only concrete monster (8 HP).
package net.minecraft;

public class class_1614 extends class_1588 {
    public class_1614(class_1937 world) {
        super(world, 0.4f, 0.3f, 8.0);
    }
}
