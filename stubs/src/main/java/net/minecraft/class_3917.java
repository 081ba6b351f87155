// Stand-in for Minecraft 1.20.1 (MenuType / ScreenHandlerType): not the real game; only what the mod calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public final class_3918<T> factory; // host-only: makes the client copy of a menu

    /**
     * The feature flags are ignored here; the game keeps them.
     */
    public class_3917(class_3918<T> factory, class_7699 flags) {
        this.factory = factory;
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
