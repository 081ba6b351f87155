// Stand-in for Minecraft 1.20.1 (ConstantValue / ConstantLootNumberProvider): not the real game; only what the mod calls.
package net.minecraft;

public final class class_44 implements class_5658 {
    final float value;

    private class_44(float value) {
        this.value = value;
    }

    public static class_44 method_32448(float value) {
        return new class_44(value);
    }
}
