// Stand-in for Minecraft 1.20.1 (RegistryKey / ResourceKey): not the real game; only what the mod calls.
package net.minecraft;

public class class_5321<T> {
    final class_2960 registry;
    final class_2960 value;

    class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
