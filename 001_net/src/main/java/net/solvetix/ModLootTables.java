/*
 * Adds extra loot pools to specific loot tables through an Architectury loot-table hook. The
 * static sets and the map sort loot table ids into tiers. The handler that init registers checks
 * each loaded table's id against four independent families: relics, enchanted books, an event item
 * and potions. Every pool it adds carries its own chance, so one table can gain many separate
 * rolls. The tier data is filled once when the class loads and is only read after that.
 */
package net.solvetix;

import dev.architectury.event.events.common.LootEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_159;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_219;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.potion.ModPotions;
import net.solvetix.potion.PotionRarity;
import net.solvetix.relic.ModRelics;
import net.solvetix.relic.Relic;
import net.solvetix.relic.RelicRarity;

public class ModLootTables {

    /**
     * The three relic tiers share no id, so a table matches at most one branch of the relic
     * if/else chain. If an id is ever put in two tiers, the earlier branch wins.
     */
    private static final Set<class_2960> GROUP_1 = new HashSet<>();
    private static final Set<class_2960> GROUP_2 = new HashSet<>();
    private static final Set<class_2960> GROUP_3 = new HashSet<>();
    /**
     * The overworld and dimension book sets are disjoint. An id in both would only get the
     * overworld books, because that branch is checked first.
     */
    private static final Set<class_2960> ENCHANT_GROUP_OVERWORLD = new HashSet<>();
    private static final Set<class_2960> ENCHANT_GROUP_DIMENSION = new HashSet<>();
    /**
     * Maps a table id to the chance of its single event-item pool, passed on unchanged. An id
     * missing from the map gets no event pool, for example field_841 and field_880, which still
     * get relic loot.
     */
    private static final Map<class_2960, Float> EVENT_LOOT_CHANCES = new HashMap<>();

    /**
     * The two potion sets are disjoint. Only field_274 uses the END tier, which is also the only
     * tier with a RARE potion pool.
     */
    private static final Set<class_2960> POTION_GROUP_NETHER = new HashSet<>();
    private static final Set<class_2960> POTION_GROUP_END = new HashSet<>();

    static {
        // Group 1: lowest relic chances
        GROUP_1.add(class_39.field_472);
        GROUP_1.add(class_39.field_662);
        GROUP_1.add(class_39.field_16593);
        GROUP_1.add(class_39.field_434);
        GROUP_1.add(class_39.field_17107);
        GROUP_1.add(class_39.field_17009);
        GROUP_1.add(class_39.field_17109);
        GROUP_1.add(class_39.field_16752);
        GROUP_1.add(class_39.field_16748);
        GROUP_1.add(class_39.field_16749);
        GROUP_1.add(class_39.field_16754);
        GROUP_1.add(class_39.field_16753);
        GROUP_1.add(class_39.field_300);
        GROUP_1.add(class_39.field_397);
        GROUP_1.add(class_39.field_356);

        // Group 2: medium relic chances
        GROUP_2.add(class_39.field_251);
        GROUP_2.add(class_39.field_885);
        GROUP_2.add(class_39.field_615);
        GROUP_2.add(class_39.field_803);
        GROUP_2.add(class_39.field_665);
        GROUP_2.add(class_39.field_841);
        GROUP_2.add(class_39.field_880);
        GROUP_2.add(class_39.field_484);
        GROUP_2.add(class_39.field_24046);
        GROUP_2.add(class_39.field_24047);
        GROUP_2.add(class_39.field_24048);
        GROUP_2.add(class_39.field_24049);

        // Group 3: highest relic chances
        GROUP_3.add(class_39.field_274);

        // Enchant book groups
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_472);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_662);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_885);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_842);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_800);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_803);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_356);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_484);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_300);
        ENCHANT_GROUP_OVERWORLD.add(class_39.field_397);

        ENCHANT_GROUP_DIMENSION.add(class_39.field_615);
        ENCHANT_GROUP_DIMENSION.add(class_39.field_24046);
        ENCHANT_GROUP_DIMENSION.add(class_39.field_24047);
        ENCHANT_GROUP_DIMENSION.add(class_39.field_24048);
        ENCHANT_GROUP_DIMENSION.add(class_39.field_24049);
        ENCHANT_GROUP_DIMENSION.add(class_39.field_274);

        // Event item loot table chances
        EVENT_LOOT_CHANCES.put(class_39.field_472, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_662, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16593, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_665, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_300, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_397, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_17009, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_17012, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16751, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16752, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_18007, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_17108, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_17010, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16748, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16753, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_17011, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16754, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16749, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_16750, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_17109, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_434, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_17107, 0.01f);
        EVENT_LOOT_CHANCES.put(class_39.field_251, 0.03f);
        EVENT_LOOT_CHANCES.put(class_39.field_885, 0.03f);
        EVENT_LOOT_CHANCES.put(class_39.field_803, 0.03f);
        EVENT_LOOT_CHANCES.put(class_39.field_356, 0.03f);
        EVENT_LOOT_CHANCES.put(class_39.field_484, 0.03f);
        EVENT_LOOT_CHANCES.put(class_39.field_615, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_842, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_800, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_683, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_24046, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_24047, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_24048, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_24049, 0.05f);
        EVENT_LOOT_CHANCES.put(class_39.field_274, 0.08f);

        // Potion loot groups
        POTION_GROUP_NETHER.add(class_39.field_615);
        POTION_GROUP_NETHER.add(class_39.field_24046);
        POTION_GROUP_NETHER.add(class_39.field_24047);
        POTION_GROUP_NETHER.add(class_39.field_24048);
        POTION_GROUP_NETHER.add(class_39.field_24049);
        POTION_GROUP_NETHER.add(class_39.field_356);
        POTION_GROUP_NETHER.add(class_39.field_885);
        POTION_GROUP_NETHER.add(class_39.field_803);

        POTION_GROUP_END.add(class_39.field_274);
    }

    public static void init() {
        // The four blocks below do not exclude each other. field_274 is in GROUP_3,
        // ENCHANT_GROUP_DIMENSION, EVENT_LOOT_CHANCES and POTION_GROUP_END, so it can gain 4
        // relic, 14 book, 1 event and 3 potion pools, 22 in all. A relic or potion pool is skipped
        // when its item list is empty.
        LootEvent.MODIFY_LOOT_TABLE.register((lootDataManager, lootTableId, context, builtin) -> {
            // Add relic loot based on group
            if (GROUP_1.contains(lootTableId)) {
                // Each call adds its own pool, so a chest can yield more than one relic. The odds
                // of at least one here are 1 − 0.85×0.95×0.99 ≈ 20%.
                addRelicLoot(context, RelicRarity.COMMON, 0.15f);
                addRelicLoot(context, RelicRarity.UNCOMMON, 0.05f);
                addRelicLoot(context, RelicRarity.RARE, 0.01f);
            } else if (GROUP_2.contains(lootTableId)) {
                addRelicLoot(context, RelicRarity.COMMON, 0.35f);
                addRelicLoot(context, RelicRarity.UNCOMMON, 0.15f);
                addRelicLoot(context, RelicRarity.RARE, 0.05f);
                addRelicLoot(context, RelicRarity.ANCIENT, 0.01f);
            } else if (GROUP_3.contains(lootTableId)) {
                addRelicLoot(context, RelicRarity.COMMON, 0.50f);
                addRelicLoot(context, RelicRarity.UNCOMMON, 0.25f);
                addRelicLoot(context, RelicRarity.RARE, 0.10f);
                addRelicLoot(context, RelicRarity.ANCIENT, 0.05f);
            }

            // Add enchant book loot
            if (ENCHANT_GROUP_OVERWORLD.contains(lootTableId)) {
                addOverworldEnchantLoot(context);
            } else if (ENCHANT_GROUP_DIMENSION.contains(lootTableId)) {
                addDimensionEnchantLoot(context);
            }

            // Add event item loot
            Float eventChance = EVENT_LOOT_CHANCES.get(lootTableId);
            if (eventChance != null) {
                addEventLoot(context, eventChance);
            }

            // Add potion loot
            if (POTION_GROUP_NETHER.contains(lootTableId)) {
                addPotionLoot(context, PotionRarity.COMMON, 0.03f);
                addPotionLoot(context, PotionRarity.UNCOMMON, 0.01f);
            } else if (POTION_GROUP_END.contains(lootTableId)) {
                addPotionLoot(context, PotionRarity.COMMON, 0.05f);
                addPotionLoot(context, PotionRarity.UNCOMMON, 0.03f);
                addPotionLoot(context, PotionRarity.RARE, 0.01f);
            }
        });
    }

    /**
     * Builds a pool with a single entry for the DEADLY_EVENTS item. The chance comes from
     * EVENT_LOOT_CHANCES, between 0.01 and 0.08.
     */
    private static void addEventLoot(LootEvent.LootTableModificationContext context, float chance) {
        class_55.class_56 poolBuilder = class_55.method_347()
                .method_356(class_219.method_932(chance))
                .method_352(class_44.method_32448(1f))
                .method_351(class_77.method_411(ModItems.DEADLY_EVENTS.get()));
        context.addPool(poolBuilder.method_355());
    }

    /**
     * Adds 16 independent book pools, one per enchantment and level. Higher levels get lower
     * chances, so Nimble level 3 rolls at 0.03 against 0.10 for level 1.
     */
    private static void addOverworldEnchantLoot(LootEvent.LootTableModificationContext context) {
        // Nimble: 0.10 / 0.05 / 0.03
        addEnchantBookLoot(context, ModEnchantments.NIMBLE.get(), 1, 0.10f);
        addEnchantBookLoot(context, ModEnchantments.NIMBLE.get(), 2, 0.05f);
        addEnchantBookLoot(context, ModEnchantments.NIMBLE.get(), 3, 0.03f);
        // Sharp: 0.10 / 0.05 / 0.03
        addEnchantBookLoot(context, ModEnchantments.SHARP.get(), 1, 0.10f);
        addEnchantBookLoot(context, ModEnchantments.SHARP.get(), 2, 0.05f);
        addEnchantBookLoot(context, ModEnchantments.SHARP.get(), 3, 0.03f);
        // Corruption: 0.03
        addEnchantBookLoot(context, ModEnchantments.CORRUPTION.get(), 1, 0.03f);
        // Ink: 0.03
        addEnchantBookLoot(context, ModEnchantments.INK.get(), 1, 0.03f);
        // Momentum: 0.05 / 0.04 / 0.03
        addEnchantBookLoot(context, ModEnchantments.MOMENTUM.get(), 1, 0.05f);
        addEnchantBookLoot(context, ModEnchantments.MOMENTUM.get(), 2, 0.04f);
        addEnchantBookLoot(context, ModEnchantments.MOMENTUM.get(), 3, 0.03f);
        // Royal Approval: 0.03
        addEnchantBookLoot(context, ModEnchantments.ROYAL_APPROVAL.get(), 1, 0.03f);
        // Stability: 0.03
        addEnchantBookLoot(context, ModEnchantments.STABILITY.get(), 1, 0.03f);
        // Swift: 0.10 / 0.05 / 0.03
        addEnchantBookLoot(context, ModEnchantments.SWIFT.get(), 1, 0.10f);
        addEnchantBookLoot(context, ModEnchantments.SWIFT.get(), 2, 0.05f);
        addEnchantBookLoot(context, ModEnchantments.SWIFT.get(), 3, 0.03f);
    }

    /**
     * Adds 14 pools with higher chances than the overworld set. Nimble and Sharp start at level 2
     * here, so these tables never add their level 1 books.
     */
    private static void addDimensionEnchantLoot(LootEvent.LootTableModificationContext context) {
        // Nimble: 0.10 / 0.05
        addEnchantBookLoot(context, ModEnchantments.NIMBLE.get(), 2, 0.10f);
        addEnchantBookLoot(context, ModEnchantments.NIMBLE.get(), 3, 0.05f);
        // Sharp: 0.10 / 0.05
        addEnchantBookLoot(context, ModEnchantments.SHARP.get(), 2, 0.10f);
        addEnchantBookLoot(context, ModEnchantments.SHARP.get(), 3, 0.05f);
        // Corruption: 0.05
        addEnchantBookLoot(context, ModEnchantments.CORRUPTION.get(), 1, 0.05f);
        // Ink: 0.05
        addEnchantBookLoot(context, ModEnchantments.INK.get(), 1, 0.05f);
        // Momentum: 0.10 / 0.08 / 0.05
        addEnchantBookLoot(context, ModEnchantments.MOMENTUM.get(), 1, 0.10f);
        addEnchantBookLoot(context, ModEnchantments.MOMENTUM.get(), 2, 0.08f);
        addEnchantBookLoot(context, ModEnchantments.MOMENTUM.get(), 3, 0.05f);
        // Royal Approval: 0.05
        addEnchantBookLoot(context, ModEnchantments.ROYAL_APPROVAL.get(), 1, 0.05f);
        // Stability: 0.05
        addEnchantBookLoot(context, ModEnchantments.STABILITY.get(), 1, 0.05f);
        // Swift: 0.15 / 0.10 / 0.05
        addEnchantBookLoot(context, ModEnchantments.SWIFT.get(), 1, 0.15f);
        addEnchantBookLoot(context, ModEnchantments.SWIFT.get(), 2, 0.10f);
        addEnchantBookLoot(context, ModEnchantments.SWIFT.get(), 3, 0.05f);
    }

    private static void addEnchantBookLoot(LootEvent.LootTableModificationContext context,
                                            class_1887 enchantment, int level, float chance) {
        // This stack only exists to build the enchantment tag. The stack itself never goes into
        // the pool.
        class_1799 book = new class_1799(class_1802.field_8598);
        class_1772.method_7807(book, new class_1889(enchantment, level));
        // The entry below is a plain item with this tag attached, so the dropped book carries the
        // given enchantment and level. The level is not range-checked here.
        class_2487 nbt = book.method_7948().method_10553();

        class_55.class_56 poolBuilder = class_55.method_347()
                .method_356(class_219.method_932(chance))
                .method_352(class_44.method_32448(1f))
                .method_351(class_77.method_411(class_1802.field_8598)
                        .method_438(class_159.method_677(nbt)));
        context.addPool(poolBuilder.method_355());
    }

    /**
     * Builds one pool holding every registered relic of the given rarity. The list is rebuilt on
     * each call, so relics present in ModRelics at that moment are included.
     */
    private static void addRelicLoot(LootEvent.LootTableModificationContext context, RelicRarity rarity, float chance) {
        // Collect all registered relic items for this rarity
        List<class_1792> relics = new ArrayList<>();
        for (Relic relic : ModRelics.getRelics().values()) {
            if (relic.getRarity() == rarity) {
                // Looks the relic up in the item registry under the "solvetix" namespace, using
                // the relic's own id as the path.
                class_1792 item = class_7923.field_41178.method_10223(
                    new class_2960("solvetix", relic.getId()));
                // Lookups that yield class_1802.field_8162 are left out, so a relic without a
                // matching item adds no entry.
                if (item != class_1802.field_8162) {
                    relics.add(item);
                }
            }
        }

        // With no matching relics no pool is added, rather than an empty pool.
        if (relics.isEmpty()) return;

        // One pool per rarity, rolled with the given chance
        class_55.class_56 poolBuilder = class_55.method_347()
            .method_356(class_219.method_932(chance))
            .method_352(class_44.method_32448(1f));

        // Each entry gets the same method_437(1) setting, so the relics in one pool differ only by
        // item.
        for (class_1792 relic : relics) {
            poolBuilder.method_351(class_77.method_411(relic)
                .method_437(1));
        }

        context.addPool(poolBuilder.method_355());
    }

    /**
     * Works like addRelicLoot, but takes its items directly from ModPotions for the given rarity.
     */
    private static void addPotionLoot(LootEvent.LootTableModificationContext context, PotionRarity rarity, float chance) {
        List<class_1792> potions = ModPotions.getPotionsByRarity(rarity);
        // Returns without adding anything when the rarity has no potions.
        if (potions.isEmpty()) return;

        class_55.class_56 poolBuilder = class_55.method_347()
                .method_356(class_219.method_932(chance))
                .method_352(class_44.method_32448(1f));

        for (class_1792 potion : potions) {
            poolBuilder.method_351(class_77.method_411(potion)
                    .method_437(1));
        }

        context.addPool(poolBuilder.method_355());
    }
}
