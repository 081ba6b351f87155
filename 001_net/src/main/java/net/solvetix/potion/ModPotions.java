/*
 * Defines a set of consumable potion items and what each one does to the player or to nearby
 * entities. Every potion goes through one helper that queues a SlayPotionItem on a shared deferred
 * register, together with a rarity and an effect callback that takes the server player and the
 * stack. Most effects hand off to the mod's status, energy, hand, orb and poison managers. Some
 * effects instead pick a target in the player's line of sight or a box around them. The lookup
 * methods at the end read the same register to return potions by rarity or at random.
 */
package net.solvetix.potion;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_7924;
import net.solvetix.CardData;
import net.solvetix.EnergyManager;
import net.solvetix.HandManager;
import net.solvetix.ModItems;
import net.solvetix.PoisonManager;
import net.solvetix.StatusManager;
import net.solvetix.effect.ModEffects;
import net.solvetix.item.CardItem;
import net.solvetix.item.SlayPotionItem;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;
import net.solvetix.relic.Relic;

public class ModPotions {
    /**
     * Entries added here are only queued. The suppliers they return, and allPotions, can be
     * resolved only after register() at the end of this class has run.
     */
    public static final DeferredRegister<class_1792> POTIONS = DeferredRegister.create("solvetix", class_7924.field_41197);

    private static RegistrySupplier<class_1792> register(String id, PotionRarity rarity, BiConsumer<class_3222, class_1799> effect) {
        // The item is built lazily inside the supplier, so construction waits until registration.
        // The settings builder is given the value 1 and passed on with the rarity and effect.
        return POTIONS.register(id, () -> new SlayPotionItem(new class_1792.class_1793().method_7889(1), rarity, effect));
    }

    // ===== COMMON POTIONS =====
    public static final RegistrySupplier<class_1792> EXPLOSIVE_AMPOULE = register("explosive_ampoule", PotionRarity.COMMON,
            (p, s) -> OrbManager.dealAOEDamage(p, 10.0f, 16.0));

    /**
     * Adds 12 through the dedicated block call, not through the generic "block" power that
     * FORTIFIER reads.
     */
    public static final RegistrySupplier<class_1792> BLOCK_POTION = register("block_potion", PotionRarity.COMMON,
            (p, s) -> StatusManager.addBlock(p, 12));

    public static final RegistrySupplier<class_1792> ATTACK_POTION = register("attack_potion", PotionRarity.COMMON,
            (p, s) -> addRandomCardByType(p, CardData.CardType.ATTACK));

    /**
     * Hits only what findNearestEnemy finds along the view line within 16.0. If nothing is there,
     * the potion is used up with no effect.
     */
    public static final RegistrySupplier<class_1792> FIRE_POTION = register("fire_potion", PotionRarity.COMMON, (p, s) -> {
        class_1309 target = findNearestEnemy(p, 16.0);
        if (target != null) {
            // Deals 20.0 using a damage source taken from the player's own damage-source factory.
            target.method_5643(p.method_48923().method_48831(), 20.0f);
        }
    });

    /**
     * Adds 5 to two separate power keys, strength and temp_strength.
     */
    public static final RegistrySupplier<class_1792> FLEX_POTION = register("flex_potion", PotionRarity.COMMON, (p, s) -> {
        StatusManager.addPower(p, "strength", 5);
        StatusManager.addPower(p, "temp_strength", 5);
    });

    public static final RegistrySupplier<class_1792> SKILL_POTION = register("skill_potion", PotionRarity.COMMON,
            (p, s) -> addRandomCardByType(p, CardData.CardType.SKILL));

    public static final RegistrySupplier<class_1792> STRENGTH_POTION = register("strength_potion", PotionRarity.COMMON,
            (p, s) -> StatusManager.addPower(p, "strength", 2));

    public static final RegistrySupplier<class_1792> DEXTERITY_POTION = register("dexterity_potion", PotionRarity.COMMON,
            (p, s) -> StatusManager.addPower(p, "dexterity", 2));

    public static final RegistrySupplier<class_1792> POWER_POTION = register("power_potion", PotionRarity.COMMON,
            (p, s) -> addRandomCardByType(p, CardData.CardType.POWER));

    public static final RegistrySupplier<class_1792> ENERGY_POTION = register("energy_potion", PotionRarity.COMMON,
            (p, s) -> EnergyManager.addEnergy(p, 2));

    public static final RegistrySupplier<class_1792> SPEED_POTION = register("speed_potion", PotionRarity.COMMON, (p, s) -> {
        StatusManager.addPower(p, "dexterity", 5);
        StatusManager.addPower(p, "temp_dexterity", 5);
    });

    public static final RegistrySupplier<class_1792> COLORLESS_POTION = register("colorless_potion", PotionRarity.COMMON,
            (p, s) -> addRandomColorlessCard(p, false, 1));

    public static final RegistrySupplier<class_1792> WEAK_POTION = register("weak_potion", PotionRarity.COMMON, (p, s) -> {
        class_1309 target = findNearestEnemy(p, 16.0);
        if (target != null) {
            // A duration of 1200 ticks is 60 seconds at the standard 20 ticks per second. The
            // amplifier 0 is the lowest level.
            target.method_6092(new class_1293(ModEffects.WEAK.get(), 1200, 0));
        }
    });

    public static final RegistrySupplier<class_1792> SWIFT_POTION = register("swift_potion", PotionRarity.COMMON, (p, s) -> {
        // Each draw is a separate call, so the hand manager applies its own rules three times in a
        // row.
        for (int i = 0; i < 3; i++) HandManager.drawCard(p);
    });

    public static final RegistrySupplier<class_1792> VULNERABLE_POTION = register("vulnerable_potion", PotionRarity.COMMON, (p, s) -> {
        class_1309 target = findNearestEnemy(p, 16.0);
        if (target != null) {
            target.method_6092(new class_1293(ModEffects.VULNERABLE.get(), 1200, 0));
        }
    });

    public static final RegistrySupplier<class_1792> BLOOD_POTION = register("blood_potion", PotionRarity.COMMON,
            (p, s) -> p.method_6025(p.method_6063() * 0.2f));

    public static final RegistrySupplier<class_1792> POISON_POTION = register("poison_potion", PotionRarity.COMMON, (p, s) -> {
        class_1309 target = findNearestEnemy(p, 16.0);
        if (target != null) PoisonManager.addPoison(target, 6);
    });

    public static final RegistrySupplier<class_1792> STAR_POTION = register("star_potion", PotionRarity.COMMON,
            (p, s) -> StatusManager.addStars(p, 3));

    public static final RegistrySupplier<class_1792> POTION_OF_DOOM = register("potion_of_doom", PotionRarity.COMMON, (p, s) -> {
        class_1309 target = findNearestEnemy(p, 16.0);
        if (target != null) StatusManager.addPowerToEntity(target, "calamity", 33);
    });

    public static final RegistrySupplier<class_1792> FOCUS_POTION = register("focus_potion", PotionRarity.COMMON,
            (p, s) -> StatusManager.setFocus(p, StatusManager.getFocus(p.method_5667()) + 2));

    // ===== UNCOMMON POTIONS =====
    public static final RegistrySupplier<class_1792> DUPLICATOR = register("duplicator", PotionRarity.UNCOMMON,
            (p, s) -> StatusManager.addPower(p, "duplicator_next", 1));

    /**
     * Unlike the single-target potions, this applies to every matching entity in the box around
     * the player, for 400 ticks (20 seconds) each.
     */
    public static final RegistrySupplier<class_1792> POTION_OF_BINDING = register("potion_of_binding", PotionRarity.UNCOMMON, (p, s) -> {
        for (class_1309 e : nearbyEnemies(p, 16.0)) {
            e.method_6092(new class_1293(ModEffects.WEAK.get(), 400, 0));
            e.method_6092(new class_1293(ModEffects.VULNERABLE.get(), 400, 0));
        }
    });

    public static final RegistrySupplier<class_1792> FORTIFIER = register("fortifier", PotionRarity.UNCOMMON, (p, s) -> {
        // Reads the current "block" power and adds twice that amount, which triples it. For
        // example, 4 becomes 4 + 8 = 12. Zero or negative values are left unchanged.
        int block = StatusManager.getPower(p.method_5667(), "block");
        if (block > 0) StatusManager.addPower(p, "block", block * 2);
    });

    public static final RegistrySupplier<class_1792> LIQUID_BRONZE = register("liquid_bronze", PotionRarity.UNCOMMON,
            (p, s) -> StatusManager.addPower(p, "thorns", 3));

    public static final RegistrySupplier<class_1792> CLARITY = register("clarity", PotionRarity.UNCOMMON, (p, s) -> {
        HandManager.drawCard(p);
        StatusManager.addPower(p, "extra_draw_turns", 3);
    });

    public static final RegistrySupplier<class_1792> RADIANT_TINCTURE = register("radiant_tincture", PotionRarity.UNCOMMON, (p, s) -> {
        EnergyManager.addEnergy(p, 1);
        StatusManager.addPower(p, "extra_energy_turns", 3);
    });

    public static final RegistrySupplier<class_1792> CURE_ALL = register("cure_all", PotionRarity.UNCOMMON, (p, s) -> {
        HandManager.drawCard(p);
        HandManager.drawCard(p);
        EnergyManager.addEnergy(p, 1);
    });

    public static final RegistrySupplier<class_1792> HEART_OF_IRON = register("heart_of_iron", PotionRarity.UNCOMMON,
            (p, s) -> StatusManager.addPlatedArmor(p, 7));

    public static final RegistrySupplier<class_1792> FYSH_OIL = register("fysh_oil", PotionRarity.UNCOMMON, (p, s) -> {
        StatusManager.addPower(p, "strength", 1);
        StatusManager.addPower(p, "dexterity", 1);
    });

    public static final RegistrySupplier<class_1792> CUNNING_POTION = register("cunning_potion", PotionRarity.UNCOMMON, (p, s) -> {
        for (int i = 0; i < 3; i++) {
            // A new stack is made on each pass, so the three shivs are independent stacks, each
            // marked upgraded before it enters the hand.
            class_1799 shiv = new class_1799(ModItems.SHIV.get());
            CardData.setUpgraded(shiv, true);
            HandManager.addCardToHand(p, shiv);
        }
    });

    public static final RegistrySupplier<class_1792> KINGS_COURAGE = register("kings_courage", PotionRarity.UNCOMMON,
            (p, s) -> StatusManager.addSmithingValue(p, 15));

    public static final RegistrySupplier<class_1792> BONE_BREW = register("bone_brew", PotionRarity.UNCOMMON,
            (p, s) -> StatusManager.addSummon(p, 15));

    public static final RegistrySupplier<class_1792> POTION_OF_CAPACITY = register("potion_of_capacity", PotionRarity.UNCOMMON,
            (p, s) -> StatusManager.setMaxOrbSlots(p, StatusManager.getMaxOrbSlots(p.method_5667()) + 2));

    // ===== RARE POTIONS =====
    public static final RegistrySupplier<class_1792> GIGANTIFICATION_POTION = register("gigantification_potion", PotionRarity.RARE,
            (p, s) -> StatusManager.addPower(p, "gigantification", 1));

    public static final RegistrySupplier<class_1792> FRUIT_JUICE = register("fruit_juice", PotionRarity.RARE, (p, s) -> {
        // The lookup can return null if the player has no instance of this attribute; in that case
        // the potion does nothing.
        class_1324 attr = p.method_5996(class_5134.field_23716);
        if (attr != null) {
            // Sets the attribute to its current reading plus 5.0. For example, 20.0 becomes 25.0.
            attr.method_6192(attr.method_6201() + 5.0);
        }
    });

    public static final RegistrySupplier<class_1792> LUCKY_TONIC = register("lucky_tonic", PotionRarity.RARE,
            (p, s) -> p.method_6092(new class_1293(ModEffects.BUFFER.get(), -1, 0)));

    public static final RegistrySupplier<class_1792> GHOST_IN_A_JAR = register("ghost_in_a_jar", PotionRarity.RARE,
            (p, s) -> StatusManager.addPower(p, "intangible", 1));

    public static final RegistrySupplier<class_1792> COSMIC_CONCOCTION = register("cosmic_concoction", PotionRarity.RARE,
            (p, s) -> addRandomColorlessCard(p, true, 3));

    public static final RegistrySupplier<class_1792> ESSENCE_OF_DARKNESS = register("essence_of_darkness", PotionRarity.RARE, (p, s) -> {
        // The slot count is read once, before the loop. Orbs added inside the loop therefore
        // cannot change how many are added, and 0 slots adds none.
        int slots = StatusManager.getMaxOrbSlots(p.method_5667());
        for (int i = 0; i < slots; i++) OrbManager.addOrb(p, OrbType.DARK);
    });

    public static final RegistrySupplier<class_1792> GLOWWATER_POTION = register("glowwater_potion", PotionRarity.RARE, (p, s) -> {
        // Copy the hand first, since exhausting removes cards from it
        List<class_1799> hand = new ArrayList<>(HandManager.getHand(p.method_5667()));
        for (class_1799 card : hand) {
            HandManager.exhaustCard(p, card);
        }
        // The draws run only after the copied hand has been exhausted. Drawing first would put the
        // new cards into the hand that gets cleared.
        for (int i = 0; i < 10; i++) {
            HandManager.drawCard(p);
        }
    });

    // ===== HELPER METHODS =====
    private static CardItem.ColorType getPlayerClass(class_3222 player) {
        if (Relic.hasRelic(player, "burning_blood"))   return CardItem.ColorType.IRONCLAD;
        if (Relic.hasRelic(player, "cracked_core"))    return CardItem.ColorType.DEFECT;
        if (Relic.hasRelic(player, "ring_of_the_snake")) return CardItem.ColorType.SILENT;
        if (Relic.hasRelic(player, "divine_right"))     return CardItem.ColorType.REGENT;
        if (Relic.hasRelic(player, "bound_phylactery")) return CardItem.ColorType.NECROMANCER;
        return null;
    }

    /**
     * First builds the pool from the player's class colour, keeping only cards of the requested
     * type. If there is no class, or no card of that colour has the type, it falls back to every
     * card of the type. If the pool is still empty, nothing is added.
     */
    private static void addRandomCardByType(class_3222 player, CardData.CardType type) {
        List<class_1792> pool = new ArrayList<>();
        CardItem.ColorType cls = getPlayerClass(player);
        if (cls != null) {
            for (class_1792 it : CardData.getCardsByColor(cls)) {
                // A throwaway stack is made for each candidate only because the type is read from
                // a stack, not from the item.
                if (CardData.getCardType(new class_1799(it)) == type) pool.add(it);
            }
        }
        if (pool.isEmpty()) pool.addAll(CardData.getCardsByType(type));
        if (!pool.isEmpty()) {
            // The index comes from the player's random source, bounded by the pool size, so it
            // falls in 0 to size-1. The guard above keeps the bound above zero.
            HandManager.addCardToHand(player, new class_1799(pool.get(player.method_6051().method_43048(pool.size()))));
        }
    }

    private static void addRandomColorlessCard(class_3222 player, boolean upgraded, int count) {
        List<class_1792> colorless = CardData.getCardsByColor(CardItem.ColorType.COLORLESS);
        // Returning early avoids asking the random source for a bound of zero. An empty colorless
        // list adds no cards, whatever count is.
        if (colorless.isEmpty()) return;
        // Each pick is independent, so the same card can come up more than once among count
        // additions.
        for (int i = 0; i < count; i++) {
            class_1799 stack = new class_1799(colorless.get(player.method_6051().method_43048(colorless.size())));
            if (upgraded) CardData.setUpgraded(stack, true);
            HandManager.addCardToHand(player, stack);
        }
    }

    /**
     * Despite the name, this is not a distance search around the player. It traces from the eye
     * position to endPos, range units along the view vector, and returns the entity the trace
     * reports.
     */
    private static class_1309 findNearestEnemy(class_3222 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 viewVec = player.method_5828(1.0f);
        class_243 endPos = eyePos.method_1031(
                viewVec.field_1352 * range,
                viewVec.field_1351 * range,
                viewVec.field_1350 * range);
        // The candidate box is built from the player's bounding box, the view vector scaled by
        // range and a margin of 1.0 on each axis. Only entities in this box are tested against the
        // segment.
        class_238 aabb = player.method_5829().method_18804(viewVec.method_1021(range)).method_1009(1.0, 1.0, 1.0);
        class_3966 hitResult = class_1675.method_18077(
                player.method_37908(),
                player,
                eyePos,
                endPos,
                aabb,
                (p) -> !p.method_7325() && p.method_5863() &&
                        (p instanceof class_1588 || p instanceof class_1657));
        // A null hit, or a hit on an entity that is not a class_1309, gives null. Every caller
        // checks for this.
        return hitResult != null && hitResult.method_17782() instanceof class_1309 living ? living : null;
    }

    private static List<class_1309> nearbyEnemies(class_3222 player, double radius) {
        // The area is a box grown by radius on every side, not a sphere. Corners reach further
        // than radius, about 27.7 for 16.0.
        class_238 area = player.method_5829().method_1014(radius);
        return player.method_37908().method_8390(class_1309.class, area,
                e -> e != player && e.method_5805()
                        && (e instanceof class_1588
                        || e instanceof class_1657));
    }

    private static List<class_1792> allPotions() {
        List<class_1792> result = new ArrayList<>();
        // Calls get on every queued supplier, so this works only after register() has run. A new
        // list is built on each call.
        for (RegistrySupplier<class_1792> supplier : POTIONS) {
            result.add(supplier.get());
        }
        return result;
    }

    public static List<class_1792> getPotionsByRarity(PotionRarity rarity) {
        List<class_1792> result = new ArrayList<>();
        for (class_1792 item : allPotions()) {
            // Items that are not SlayPotionItem are skipped; every entry made through the helper
            // passes this check.
            if (item instanceof SlayPotionItem potion && potion.getRarity() == rarity) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The pick is uniform over every registered potion, with no weighting by rarity. For example,
     * with 40 potions each has a 1 in 40 chance.
     */
    public static class_1799 getRandomPotion(class_3222 player) {
        List<class_1792> all = allPotions();
        // When nothing is registered, returns the shared field_8037 stack instead of building a
        // new one.
        if (all.isEmpty()) return class_1799.field_8037;
        return new class_1799(all.get(player.method_6051().method_43048(all.size())));
    }

    /**
     * Hands the queued entries to the registry. This must run during mod setup, before any potion
     * supplier or the lookup methods above are used.
     */
    public static void register() {
        POTIONS.register();
    }
}
