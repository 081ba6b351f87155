// Stand-in for Minecraft 1.20.1 (CustomRecipe / SpecialCraftingRecipe): not the real game; only what the mod calls.
package net.minecraft;

// Recipe<Container> instead of Recipe<CraftingContainer>: see host-api.md A2.
public abstract class class_1852 implements class_1860<class_1263> {
    private final class_2960 id;
    private final class_7710 category;

    public class_1852(class_2960 id, class_7710 category) {
        this.id = id;
        this.category = category;
    }
}
