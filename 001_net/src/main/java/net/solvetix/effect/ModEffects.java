/*
 * Declares the mod's status effects in one deferred register under the "solvetix" namespace. Each
 * has a lowercase id and a constructor reference as its factory. Other code reads the static
 * suppliers, and register() hands the whole set to the game registry.
 */
package net.solvetix.effect;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1291;
import net.minecraft.class_7924;

public class ModEffects {
    public static final DeferredRegister<class_1291> EFFECTS =
        DeferredRegister.create("solvetix", class_7924.field_41208);

    public static final RegistrySupplier<class_1291> VULNERABLE = EFFECTS.register("vulnerable", VulnerableEffect::new);
    public static final RegistrySupplier<class_1291> WEAK = EFFECTS.register("weak", WeakEffect::new);
    
    public static final RegistrySupplier<class_1291> BUFFER = EFFECTS.register("buffer", BufferEffect::new);
    
    public static final RegistrySupplier<class_1291> BLOCK = EFFECTS.register("block", BlockEffect::new);
    
    public static final RegistrySupplier<class_1291> CALAMITY = EFFECTS.register("calamity", CalamityEffect::new);
    public static final RegistrySupplier<class_1291> INTANGIBLE = EFFECTS.register("intangible", IntangibleEffect::new);
    public static final RegistrySupplier<class_1291> THORNS = EFFECTS.register("thorns", ThornsEffect::new);
    public static final RegistrySupplier<class_1291> PLATED_ARMOR = EFFECTS.register("plated_armor", PlatedArmorEffect::new);

    /**
     * Call this once during mod setup. The effect constructors run only when the registry consumes
     * these factories, not when the fields initialise.
     */
    public static void register() {
        EFFECTS.register();
    }
}
