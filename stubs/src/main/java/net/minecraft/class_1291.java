// Stand-in for Minecraft 1.20.1 (StatusEffect / MobEffect): not the real game; only what the mod calls.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 method_18792() { return category; } // getCategory (StatusManager; missing from host-api.md)

    public boolean method_5573() { return category == class_4081.field_18271; }
}
