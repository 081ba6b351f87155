/*
 * Registers fifteen enchantments into one deferred register under "solvetix". The private register
 * helper builds every one as an instance of the nested SolveTixEnchantment. Entries differ only in
 * id, maximum level, rarity constant and the treasure and curse flags. The target, slot, minimum
 * level and power curve are the same for all. register() submits the set to the game.
 */
package net.solvetix.enchantment;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_7924;

/**
 * 注册杀戮尖塔附魔
 */
public class ModEnchantments {

    /**
     * Declared before the entries because static initialisers run top to bottom and each entry's
     * register call needs this instance.
     */
    public static final DeferredRegister<class_1887> ENCHANTMENTS =
            DeferredRegister.create("solvetix", class_7924.field_41265);

    /**
     * NIMBLE, MOMENTUM, SHARP and SWIFT cap at level 3; every other entry caps at 1.
     */
    public static final RegistrySupplier<class_1887> NIMBLE = register(
            "nimble",
            3,
            class_1887.class_1888.field_9087,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> CORRUPTION = register(
            "corruption",
            1,
            class_1887.class_1888.field_9090,
            false,
            false
    );

    /**
     * PRISMATIC, INFUSED and SOUL_POWER are the entries that pass true for treasureOnly.
     */
    public static final RegistrySupplier<class_1887> PRISMATIC = register(
            "prismatic",
            1,
            class_1887.class_1888.field_9088,
            true,
            false
    );

    public static final RegistrySupplier<class_1887> INFUSED = register(
            "infused",
            1,
            class_1887.class_1888.field_9088,
            true,
            false
    );

    public static final RegistrySupplier<class_1887> INK = register(
            "ink",
            1,
            class_1887.class_1888.field_9090,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> INSTINCT = register(
            "instinct",
            1,
            class_1887.class_1888.field_9088,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> MOMENTUM = register(
            "momentum",
            3,
            class_1887.class_1888.field_9090,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> ROYAL_APPROVAL = register(
            "royal_approval",
            1,
            class_1887.class_1888.field_9088,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> SHARP = register(
            "sharp",
            3,
            class_1887.class_1888.field_9087,
            false,
            false
    );

    /**
     * SINUOUS is the only entry that passes true for curse.
     */
    public static final RegistrySupplier<class_1887> SINUOUS = register(
            "sinuous",
            1,
            class_1887.class_1888.field_9088,
            false,
            true
    );

    public static final RegistrySupplier<class_1887> ESSENCE_OF_SLUMBER = register(
            "essence_of_slumber",
            1,
            class_1887.class_1888.field_9088,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> SOUL_POWER = register(
            "soul_power",
            1,
            class_1887.class_1888.field_9088,
            true,
            false
    );

    public static final RegistrySupplier<class_1887> SOWING = register(
            "sowing",
            1,
            class_1887.class_1888.field_9090,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> STABILITY = register(
            "stability",
            1,
            class_1887.class_1888.field_9090,
            false,
            false
    );

    public static final RegistrySupplier<class_1887> SWIFT = register(
            "swift",
            3,
            class_1887.class_1888.field_9087,
            false,
            false
    );

    /**
     * Wraps construction in a supplier, so the object is created only when the register is
     * submitted. The argument order here differs from the constructor's, which is rarity,
     * maxLevel, treasure, curse.
     */
    private static RegistrySupplier<class_1887> register(String name, int maxLevel, class_1887.class_1888 rarity, boolean treasureOnly, boolean curse) {
        return ENCHANTMENTS.register(name, () -> new SolveTixEnchantment(rarity, maxLevel, treasureOnly, curse));
    }

    /**
     * Call this once during setup, before any get() on the fields above or any check in
     * ModEnchantmentHelper.
     */
    public static void register() {
        ENCHANTMENTS.register();
    }

    public static class SolveTixEnchantment extends class_1887 {
        private final int maxLevel;
        private final boolean isTreasure;
        private final boolean isCurse;

        public SolveTixEnchantment(class_1887.class_1888 rarity, int maxLevel, boolean isTreasure, boolean isCurse) {
            // Every instance shares target class_1886.field_23747 and the single equipment slot
            // class_1304.field_6173.
            super(rarity, class_1886.field_23747, new class_1304[]{class_1304.field_6173});
            this.maxLevel = maxLevel;
            this.isTreasure = isTreasure;
            this.isCurse = isCurse;
        }

        @Override
        public int method_8183() { return maxLevel; }

        /**
         * The minimum level is fixed at 1 for every entry.
         */
        @Override
        public int method_8187() { return 1; }

        @Override
        public boolean method_8193() { return isTreasure; }

        @Override
        public boolean method_8195() { return isCurse; }

        /**
         * Each level adds 10: level 1 gives 1, level 2 gives 11 and level 3 gives 21.
         */
        @Override
        public int method_8182(int level) { return 1 + (level - 1) * 10; }

        /**
         * The window is 15 above the minimum, so level 1 spans 1 to 16 and level 3 spans 21 to 36.
         */
        @Override
        public int method_20742(int level) { return method_8182(level) + 15; }
    }
}
