/*
 * Creates a deferred register for class_1291 entries under the solvetix namespace and adds four
 * effects to it by id: vulnerable, weak, buffer and block. Each lambda delays building its effect
 * object until the register is processed, so register() has to be called for the entries to be
 * submitted.
 */
package net.solvetix.effect;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1291;
import net.minecraft.class_7924;

public class ModEffects {
    public static final DeferredRegister<class_1291> EFFECTS =
            DeferredRegister.create("solvetix", class_7924.field_41208);

    public static final RegistrySupplier<class_1291> VULNERABLE = EFFECTS.register("vulnerable", () -> new VulnerableEffect());
    public static final RegistrySupplier<class_1291> WEAK = EFFECTS.register("weak", () -> new WeakEffect());
    public static final RegistrySupplier<class_1291> BUFFER = EFFECTS.register("buffer", () -> new BufferEffect());
    public static final RegistrySupplier<class_1291> BLOCK = EFFECTS.register("block", () -> new BlockEffect());

    /**
     * Hands the pending entries over; until then the RegistrySupplier fields hold no effect.
     */
    public static void register() {
        EFFECTS.register();
    }
}
