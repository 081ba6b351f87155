/*
 * Holds a static table of card attributes keyed by a string id. init fills it once through the
 * register helpers, and per-stack queries read it. Each query gets the id from the stack's item
 * through the same class_7923.field_41178 lookup chain, then reads the maps and, for upgraded
 * stacks, applies per-card overrides. Upgrade state and extra cost live in each stack's own data
 * under "Upgraded" and "ExtraCost", so two stacks of one card can differ. init must run before any
 * query; otherwise lookups fall back to cost 1, not exhaust, not innate, and null type and rarity.
 */
package net.solvetix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class CardData {

    public enum CardType {
        ATTACK, SKILL, POWER
    }

    public enum CardRarity {
        COMMON, UNCOMMON, RARE, ANCIENT
    }

    /**
     * Six parallel maps share the id as key. CARD_TYPES, CARD_COSTS and CARD_RARITIES get an entry
     * for every registered card. The three Boolean maps hold entries only for flagged cards, which
     * is why their readers use getOrDefault with false.
     */
    private static final Map<String, Integer> CARD_COSTS = new HashMap<>();
    private static final Map<String, Boolean> IS_X_COST = new HashMap<>();
    private static final Map<String, CardType> CARD_TYPES = new HashMap<>();
    private static final Map<String, CardRarity> CARD_RARITIES = new HashMap<>();
    private static final Map<String, Boolean> IS_EXHAUST = new HashMap<>();
    private static final Map<String, Boolean> IS_INNATE = new HashMap<>();

    /**
     * Every helper call uses HashMap.put, so running init again rewrites the same values instead
     * of adding duplicates. If an id were registered twice, the last registration would win.
     */
    public static void init() {
        // ATTACK (Common)
        registerCard("beam_cell", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("claw", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("cold_snap", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("compile_driver", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("focused_strike", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("go_for_the_eyes", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("strike_defect", 1, CardType.ATTACK, CardRarity.COMMON);

        // ATTACK (Uncommon)
        registerCard("null", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("refract", 3, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("scrape", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("sunder", 3, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("synthesis", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("tesla_coil", 0, CardType.ATTACK, CardRarity.UNCOMMON);

        // ATTACK (Rare)
        registerCard("helix_drill", 0, CardType.ATTACK, CardRarity.RARE);
        registerCard("ice_lance", 3, CardType.ATTACK, CardRarity.RARE);
        registerCard("meteor_strike", 5, CardType.ATTACK, CardRarity.RARE);
        registerCard("shatter", 1, CardType.ATTACK, CardRarity.RARE);

        // SKILL (Common)
        registerCard("charge_battery", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("coolheaded", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("defend_defect", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("dualcast", 1, CardType.SKILL, CardRarity.COMMON);
        registerCardExhaust("hotfix", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("lightning_rod", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("overclock", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("turbo", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("zap", 1, CardType.SKILL, CardRarity.COMMON);

        // SKILL (Uncommon)
        registerCard("chaos", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("chill", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("compact", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("darkness", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("double_energy", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("energy_surge", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("fusion", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("glacier", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("glasswork", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("skim", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("synchronize", 1, CardType.SKILL, CardRarity.UNCOMMON);
        // X-cost cards still store a cost here, but getCost never reads it because it returns the
        // current energy first.
        registerCardX("tempest", 1, CardType.SKILL, CardRarity.UNCOMMON);

        // SKILL (Rare)
        registerCard("modded", 1, CardType.SKILL, CardRarity.RARE);
        registerCardX("multi_cast", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("shadow_shield", 2, CardType.SKILL, CardRarity.RARE);
        registerCardExhaust("supercritical", 0, CardType.SKILL, CardRarity.RARE);
        registerCardExhaust("voltaic", 3, CardType.SKILL, CardRarity.RARE);

        // SKILL (Ancient)
        registerCard("quadcast", 1, CardType.SKILL, CardRarity.ANCIENT);

        // POWER (Uncommon)
        registerCard("bulk_up", 2, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("capacitor", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("hailstorm", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("loop", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("smokestack", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("storm", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("subroutine", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("thunder", 1, CardType.POWER, CardRarity.UNCOMMON);

        // POWER (Rare)
        registerCard("defragment", 1, CardType.POWER, CardRarity.RARE);
        registerCard("spinner", 1, CardType.POWER, CardRarity.RARE);
        registerCardExhaust("signal_boost", 1, CardType.POWER, CardRarity.RARE);
        registerCard("buffer", 2, CardType.POWER, CardRarity.RARE);
        registerCard("coolant", 1, CardType.POWER, CardRarity.RARE);
        registerCard("echo_form", 3, CardType.POWER, CardRarity.RARE);
        registerCard("machine_learning", 1, CardType.POWER, CardRarity.RARE);
        registerCard("trash_to_treasure", 1, CardType.POWER, CardRarity.RARE);

        // POWER (Ancient)
        registerCard("biased_cognition", 1, CardType.POWER, CardRarity.ANCIENT);
    }

    /**
     * Sets the innate flag after the normal registration; only isInnate reads that flag.
     */
    public static void registerCardInnate(String id, int cost, CardType type, CardRarity rarity) {
        registerCard(id, cost, type, rarity);
        IS_INNATE.put(id, true);
    }

    public static void registerCardExhaustInnate(String id, int cost, CardType type, CardRarity rarity) {
        registerCardExhaust(id, cost, type, rarity);
        IS_INNATE.put(id, true);
    }

    /**
     * Upgraded machine_learning and trash_to_treasure count as innate even without a stored flag.
     * Every other id, upgraded or not, returns its IS_INNATE value, which defaults to false.
     */
    public static boolean isInnate(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        boolean innate = IS_INNATE.getOrDefault(id, false);
        if (CardData.isUpgraded(stack)) {
            if (id.equals("machine_learning") || id.equals("trash_to_treasure"))
                return true;
        }
        return innate;
    }

    /**
     * Writes only cost, type and rarity and leaves the X-cost, exhaust and innate maps alone, so
     * re-registering an id with a plain call does not clear flags set earlier.
     */
    public static void registerCard(String id, int cost, CardType type, CardRarity rarity) {
        CARD_COSTS.put(id, cost);
        CARD_TYPES.put(id, type);
        CARD_RARITIES.put(id, rarity);
    }

    /**
     * Repeats registerCard's three puts instead of calling it, and differs only by also setting
     * the X-cost flag.
     */
    public static void registerCardX(String id, int cost, CardType type, CardRarity rarity) {
        IS_X_COST.put(id, true);
        CARD_COSTS.put(id, cost);
        CARD_TYPES.put(id, type);
        CARD_RARITIES.put(id, rarity);
    }

    public static void registerCardExhaust(String id, int cost, CardType type, CardRarity rarity) {
        registerCard(id, cost, type, rarity);
        IS_EXHAUST.put(id, true);
    }

    public static void registerCardXExhaust(String id, int cost, CardType type, CardRarity rarity) {
        registerCardX(id, cost, type, rarity);
        IS_EXHAUST.put(id, true);
    }

    /**
     * Upgrading removes exhaust from five ids. An upgraded hotfix returns false, while an upgraded
     * signal_boost, which is not listed, keeps its registered true.
     */
    public static boolean isExhaust(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        boolean baseExhaust = IS_EXHAUST.getOrDefault(id, false);
        if (CardData.isUpgraded(stack)) {
            return switch (id) {
                case "chill", "fusion", "voltaic", "hotfix", "synchronize" -> false;
                default -> baseExhaust;
            };
        }
        return baseExhaust;
    }

    /**
     * The order of steps matters. An X-cost card returns currentEnergy at once and ignores
     * upgrades and ExtraCost. Otherwise the stored cost (1 if the id is unregistered) drops by one
     * for seven upgraded ids, never below 0, and ExtraCost is added last. Example: upgraded
     * echo_form goes from 3 to 2, and with ExtraCost 2 the result is 4; upgraded zap goes from 1
     * to 0.
     */
    public static int getCost(class_1799 stack, int currentEnergy) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        if (IS_X_COST.getOrDefault(id, false)) {
            return currentEnergy;
        }

        int baseCost = CARD_COSTS.getOrDefault(id, 1);
        if (CardData.isUpgraded(stack)) {
            baseCost = switch (id) {
                case "double_energy", "dualcast", "echo_form", "quadcast", "zap", "signal_boost", "subroutine" ->
                    Math.max(0, baseCost - 1);
                default -> baseCost;
            };
        }
        // Both checks guard the read, so a stack without data or without the key keeps its cost.
        // No clamp follows the addition, so the sum is returned as is.
        if (stack.method_7985() && stack.method_7969().method_10545("ExtraCost")) {
            baseCost += stack.method_7969().method_10550("ExtraCost");
        }
        return baseCost;
    }

    /**
     * Takes an item rather than a stack, so the result reflects only the registered flag and no
     * per-stack data.
     */
    public static boolean isXCost(class_1792 item) {
        String id = class_7923.field_41178.method_10221(item).method_12832();
        return IS_X_COST.getOrDefault(id, false);
    }

    /**
     * Returns null for an id that was never registered, so callers need hasCardData or a null
     * check first.
     */
    public static CardType getCardType(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return CARD_TYPES.get(id);
    }

    public static CardRarity getCardRarity(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return CARD_RARITIES.get(id);
    }

    /**
     * Every register helper writes CARD_TYPES, so a key there means any of them registered the id.
     */
    public static boolean hasCardData(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return CARD_TYPES.containsKey(id);
    }

    /**
     * Returns false when the stack has no data at all, so fresh stacks read as not upgraded.
     */
    public static boolean isUpgraded(class_1799 stack) {
        return stack.method_7985() && stack.method_7969().method_10577("Upgraded");
    }

    @SuppressWarnings("null")
    public static void setUpgraded(class_1799 stack, boolean upgraded) {
        // Writes the flag into the stack's data through method_7948. Passing false stores false
        // explicitly rather than removing the key.
        stack.method_7948().method_10556("Upgraded", upgraded);
    }

    @SuppressWarnings("null")
    public static List<class_1792> getCardsByRarity(CardRarity rarity) {
        List<class_1792> cards = new ArrayList<>();
        // Iterates a HashMap, so the returned list's order is unspecified and does not follow
        // init's order.
        for (Map.Entry<String, CardRarity> entry : CARD_RARITIES.entrySet()) {
            if (entry.getValue() == rarity) {
                // Rebuilds the item lookup from the "solvetix" namespace and the id. Any result
                // equal to class_1802.field_8162 is skipped, so such ids are left out of the list.
                class_1792 item = class_7923.field_41178.method_10223(new class_2960("solvetix", entry.getKey()));
                if (item != class_1802.field_8162) {
                    cards.add(item);
                }
            }
        }
        return cards;
    }
}
