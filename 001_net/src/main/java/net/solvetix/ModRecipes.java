/*
 * Registers a single recipe serializer under the "solvetix" namespace through an Architectury
 * deferred register. The card_upgrade entry hands over CardUpgradeRecipe.SERIALIZER lazily, and
 * none of this reaches the game registry until register() runs.
 */
package net.solvetix;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1865;
import net.minecraft.class_7924;
import net.solvetix.recipe.CardUpgradeRecipe;

public class ModRecipes {
    public static final DeferredRegister<class_1865<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create("solvetix", class_7924.field_41216);

    public static final RegistrySupplier<class_1865<?>> CARD_UPGRADE =
            RECIPE_SERIALIZERS.register("card_upgrade", () -> CardUpgradeRecipe.SERIALIZER);

    public static void register() {
        RECIPE_SERIALIZERS.register();
    }
}
