// Stand-in for Minecraft 1.20.1 (LootPoolEntryContainer / LootPoolEntry): not the real game; only holds its builder type.
package net.minecraft;

public abstract class class_79 {
    public static abstract class class_80<T extends class_80<T>> {
        abstract int weight();

        abstract class_1799 create();
    }
}
