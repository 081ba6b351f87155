// Stand-in for Minecraft 1.20.1 (LootItemConditionalFunction / ConditionalLootFunction): not the real game; only holds its builder type.
package net.minecraft;

public abstract class class_120 {
    public static abstract class class_121<T> implements class_117.class_118 {
        abstract class_1799 apply(class_1799 stack);
    }
}
