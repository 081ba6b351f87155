// Stand-in for Minecraft 1.20.1 (Container / Inventory): not the real game; only what the mod calls.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    boolean method_5443(class_1657 player);

    default int method_5444() {
        return 64;
    }

    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }
}
