// Stand-in for Minecraft 1.20.1 (FeatureSet / FeatureFlagSet): not the real game; only what the mod calls.
package net.minecraft;

public final class class_7699 {
    private static final class_7699 EMPTY = new class_7699();

    private class_7699() {
    }

    public static class_7699 method_45397() {
        return EMPTY;
    }
}
