// Stand-in for Minecraft 1.20.1 (LootItemFunction / LootFunction): not the real game; only holds its builder type.
package net.minecraft;

public interface class_117 {
    interface class_118 {
    }
}
