// Stand-in for Minecraft 1.20.1 (Registry): not the real game; only what the mod calls.
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    // getId: id of a registered value (default id in a defaulted registry, else null)
    class_2960 method_10221(T value);

    // get: value by id (default value in a defaulted registry, else null)
    T method_10223(class_2960 id);

    // host-only: called by DeferredRegister
    void register(class_2960 id, T value);
}
