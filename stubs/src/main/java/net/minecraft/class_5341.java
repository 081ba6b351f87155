// Stand-in for Minecraft 1.20.1 (LootItemCondition / LootCondition): not the real game; only holds its builder type.
package net.minecraft;

public interface class_5341 {
    interface class_210 {
    }
}
