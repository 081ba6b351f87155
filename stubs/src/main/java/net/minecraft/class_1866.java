// Stand-in for Minecraft 1.20.1 (SimpleCraftingRecipeSerializer / SpecialRecipeSerializer): not the real game; only what the mod calls.
package net.minecraft;

public class class_1866<T extends class_1860<?>> implements class_1865<T> {
    private final class_7711<T> factory;

    public class_1866(class_7711<T> factory) {
        this.factory = factory;
    }

    // host-only: builds the recipe for a loaded JSON file
    public T read(class_2960 id, class_7710 category) {
        return factory.create(id, category);
    }

    @FunctionalInterface
    public interface class_7711<T> {
        T create(class_2960 id, class_7710 category);
    }
}
