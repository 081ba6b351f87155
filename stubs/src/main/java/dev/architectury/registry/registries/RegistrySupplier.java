// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

/**
 * Architectury's also gives getId() and isPresent(); this one adds nothing to Supplier.
 */
public interface RegistrySupplier<T> extends Supplier<T> {
}
