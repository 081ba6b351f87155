// Stand-in for Minecraft 1.20.1 (RegistryKeys / Registries): not the real game; only what the mod calls.
package net.minecraft;

public class class_7924 {
    private static final class_2960 ROOT = new class_2960("minecraft", "root");

    /**
     * Only six registry keys exist here, each under the same root id; the game defines one key for
     * every built-in and data-driven registry.
     */
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = key("menu");
    public static final class_5321<class_2378<class_1291>> field_41208 = key("mob_effect");
    public static final class_5321<class_2378<class_1865<?>>> field_41216 = key("recipe_serializer");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_1761>> field_44688 = key("creative_mode_tab");

    private static <T> class_5321<class_2378<T>> key(String path) {
        return new class_5321<>(ROOT, new class_2960("minecraft", path));
    }
}
