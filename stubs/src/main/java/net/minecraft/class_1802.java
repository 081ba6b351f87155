// Stand-in for Minecraft 1.20.1 (Items): not the real game; only what the mod calls.
package net.minecraft;

/**
 * Holds only the items below, unlike vanilla's full list.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8598 = register("enchanted_book", new class_1772(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8687 = register("emerald", new class_1792(new class_1792.class_1793()));

    static { // vanilla items that the mod's recipe data names
        for (String path : new String[]{"blaze_powder", "blue_dye", "bone", "copper_ingot", "flint", "glass_bottle", "glowstone_dust",
                "gold_ingot", "green_dye", "iron_ingot", "orange_dye", "paper", "purple_dye", "red_dye", "redstone"}) {
            register(path, new class_1792(new class_1792.class_1793()));
        }
    }

    private static class_1792 register(String path, class_1792 item) {
        class_7923.field_41178.register(new class_2960("minecraft", path), item);
        return item;
    }
}
