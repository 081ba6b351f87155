// Stand-in for Minecraft 1.20.1 (Options / GameOptions): not the real game; only what the mod calls.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public final class_304[] field_1852 = new class_304[9];

    class_315() {
        for (int i = 0; i < 9; i++) {
            field_1852[i] = new class_304("key.hotbar." + (i + 1), class_3675.class_307.field_1668, 49 + i, "key.categories.inventory");
        }
    }
}
