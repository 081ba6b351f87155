// Stand-in for Minecraft 1.20.1 (Random / RandomSource): not the real game; only what the mod calls.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    boolean method_43056();

    float method_43057();

    double method_43058();

    // Host-only: reseed for deterministic runs.
    void setSeed(long seed);
}
