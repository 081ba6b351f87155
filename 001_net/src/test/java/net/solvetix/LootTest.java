package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.solvetix.item.SlayPotionItem;
import net.solvetix.potion.PotionRarity;
import net.solvetix.relic.RelicItem;
import net.solvetix.relic.RelicRarity;
import org.junit.jupiter.api.Test;

import static net.solvetix.relic.RelicRarity.*;

class LootTest extends GameTest {
    /** Opens a chest of this table with a random whose every chance roll is `roll` (so pools with a chance above it pass). */
    private List<class_1799> open(String table, float roll) {
        // Seeding with the table name makes the integer and boolean draws repeat for the same
        // table.
        Random r = new Random(table.hashCode());
        class_5819 random = new class_5819() {
            public int method_43048(int bound) { return r.nextInt(bound); }
            public boolean method_43056() { return r.nextBoolean(); }
            // Every chance roll returns `roll`, so a pool with chance p passes only when roll < p.
            // For example, 0.2 fails a 15 % pool but passes a 35 % one.
            public float method_43057() { return roll; }
            public double method_43058() { return roll; }
            public void setSeed(long seed) { r.setSeed(seed); }
        };
        // The pools are read from the vanilla chest tables, under the minecraft namespace.
        return game.server.lootTables.roll(new class_2960("minecraft", "chests/" + table), random);
    }

    private static List<RelicRarity> relics(List<class_1799> loot) {
        // Rarities keep the order in which the loot lists them, so the assertions also check pool
        // order.
        return loot.stream().filter(s -> s.method_7909() instanceof RelicItem).map(s -> ((RelicItem) s.method_7909()).getRelic().getRarity()).toList();
    }

    private static long count(List<class_1799> loot, String id) {
        return loot.stream().filter(s -> s.method_7909() == stack(id).method_7909()).count();
    }

    @Test // LT-1: the end city chest has a pool per relic rarity, common to ancient
    void lt1_endCityChestGivesOneRelicOfEachOfItsFourRarities() {
        // A roll of 0 passes every chance pool, so each rarity pool yields its relic.
        assertEquals(List.of(COMMON, UNCOMMON, RARE, ANCIENT), relics(open("end_city_treasure", 0f)));
        // The loop stops at 15 chests. At 68 % per chest, 15 misses in a row has odds of about
        // 0.32^15, roughly 4 in 100 million.
        for (int i = 0; i < 15 && relics(player.method_31548().field_7547).isEmpty(); i++)
            run("loot chests/end_city_treasure"); // the player opens chests until one holds a relic (68 % each)
        assertFalse(relics(player.method_31548().field_7547).isEmpty());
    }

    @Test // LT-1: a group-1 chest (simple dungeon) gives only common, uncommon and rare relics
    void lt1_simpleDungeonGivesRelicsOnlyOfTheRaritiesItLists() {
        for (int i = 0; i < 60; i++) assertEquals(List.of(COMMON, UNCOMMON, RARE), relics(open("simple_dungeon", 0f)));
    }

    @Test // LT-1 chances: common relic 15 % (group 1), 35 % (group 2), 50 % with uncommon 25 % (group 3)
    void lt1_relicChancesGrowFromGroupOneToGroupThree() {
        // 0.2 is above every chance in the simple dungeon table, so the chest comes out empty.
        assertEquals(List.of(), open("simple_dungeon", 0.2f));
        assertEquals(List.of(COMMON), relics(open("desert_pyramid", 0.2f)));
        assertEquals(List.of(COMMON, UNCOMMON), relics(open("end_city_treasure", 0.2f)));
        // 0.12 is below the 15 % common relic chance but above every other pool in this chest.
        List<class_1799> dungeon = open("simple_dungeon", 0.12f);
        assertEquals(List.of(COMMON), relics(dungeon));
        assertEquals(1, dungeon.size()); // no book, potion or Deadly Events pool has a chance above 12 %
    }

    @Test // LT-2: 16 book pools in overworld chests, 14 (from level II up) in nether/end chests
    void lt2_chestsGiveEnchantedBooksOfTheModsEnchantments() {
        List<class_1799> dungeon = open("simple_dungeon", 0f), endCity = open("end_city_treasure", 0f);
        assertEquals(16, count(dungeon, "minecraft:enchanted_book"));
        assertEquals(14, count(endCity, "minecraft:enchanted_book"));
        assertTrue(dungeon.toString().contains("{StoredEnchantments:[{id:\"solvetix:nimble\",lvl:1s}]}"), dungeon.toString());
        // Nether and end chests list books only from level II up, so no level-I book appears.
        assertFalse(endCity.toString().contains("{id:\"solvetix:nimble\",lvl:1s}"), endCity.toString());
        assertTrue(endCity.toString().contains("{StoredEnchantments:[{id:\"solvetix:sharp\",lvl:3s}]}"), endCity.toString());
    }

    @Test // LT-3: the Deadly Events item, 1 % in village chests up to 8 % in the end city
    void lt3_chestsGiveTheDeadlyEventsItemAtTheirOwnChance() {
        assertEquals(1, count(open("village/village_fisher", 0f), "deadly_events"));
        // 0.04 is above the 1 % village chance, so the item is absent. The stronghold and end city
        // chances both lie above the rolls used for them here.
        assertEquals(0, count(open("village/village_fisher", 0.04f), "deadly_events"));
        assertEquals(1, count(open("stronghold_library", 0.04f), "deadly_events"));
        assertEquals(1, count(open("end_city_treasure", 0.07f), "deadly_events"));
    }

    @Test // LT-4: potions in nether chests (common, uncommon) and the end city (common, uncommon, rare)
    void lt4_netherAndEndChestsGivePotions() {
        assertEquals(List.of(PotionRarity.COMMON, PotionRarity.UNCOMMON), potions(open("nether_bridge", 0f)));
        assertEquals(List.of(PotionRarity.COMMON, PotionRarity.UNCOMMON, PotionRarity.RARE), potions(open("end_city_treasure", 0f)));
        // The abandoned mineshaft has no potion pool.
        assertEquals(List.of(), potions(open("abandoned_mineshaft", 0f)));
    }

    private static List<PotionRarity> potions(List<class_1799> loot) {
        return loot.stream().filter(s -> s.method_7909() instanceof SlayPotionItem).map(s -> ((SlayPotionItem) s.method_7909()).getRarity()).toList();
    }
}
