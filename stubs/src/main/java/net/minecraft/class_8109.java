// Stand-in for Minecraft 1.20.1 (DamageSources): not the real game; only what the mod calls.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 player) { return new class_1282(player); }
    public class_1282 method_48813() { return new class_1282(null); }
    public class_1282 method_48818(class_1297 attacker) { return new class_1282(attacker); }
    public class_1282 method_48830() { return new class_1282(null); }
    public class_1282 method_48831() { return new class_1282(null); }
}
