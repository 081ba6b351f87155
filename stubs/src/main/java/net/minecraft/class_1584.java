// Stand-in for Minecraft 1.20.1 (RavagerEntity): not the real game; host-only concrete monster (100 HP).
package net.minecraft;

public class class_1584 extends class_1588 {
    public class_1584(class_1937 world) {
        super(world, 1.95f, 2.2f, 100.0);
    }
}
