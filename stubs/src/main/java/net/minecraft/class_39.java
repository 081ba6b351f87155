// Stand-in for Minecraft 1.20.1 (BuiltInLootTables / LootTables): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only a subset of chest loot tables is listed, so all() returns just these ids, while the real
 * BuiltInLootTables also holds tables such as chests/ancient_city, chests/ruined_portal, entity
 * drops and gameplay/fishing.
 */
public class class_39 {
    private static final List<class_2960> ALL = new ArrayList<>();

    public static final class_2960 field_16593 = add("chests/pillager_outpost"); // PILLAGER_OUTPOST
    public static final class_2960 field_16748 = add("chests/village/village_plains_house"); // VILLAGE_PLAINS_HOUSE
    public static final class_2960 field_16749 = add("chests/village/village_taiga_house"); // VILLAGE_TAIGA_HOUSE
    public static final class_2960 field_16750 = add("chests/village/village_tannery"); // VILLAGE_TANNERY
    public static final class_2960 field_16751 = add("chests/village/village_cartographer"); // VILLAGE_CARTOGRAPHER
    public static final class_2960 field_16752 = add("chests/village/village_desert_house"); // VILLAGE_DESERT_HOUSE
    public static final class_2960 field_16753 = add("chests/village/village_savanna_house"); // VILLAGE_SAVANNA_HOUSE
    public static final class_2960 field_16754 = add("chests/village/village_snowy_house"); // VILLAGE_SNOWY_HOUSE
    public static final class_2960 field_17009 = add("chests/village/village_armorer"); // VILLAGE_ARMORER
    public static final class_2960 field_17010 = add("chests/village/village_mason"); // VILLAGE_MASON
    public static final class_2960 field_17011 = add("chests/village/village_shepherd"); // VILLAGE_SHEPHERD
    public static final class_2960 field_17012 = add("chests/village/village_butcher"); // VILLAGE_BUTCHER
    public static final class_2960 field_17107 = add("chests/village/village_toolsmith"); // VILLAGE_TOOLSMITH
    public static final class_2960 field_17108 = add("chests/village/village_fletcher"); // VILLAGE_FLETCHER
    public static final class_2960 field_17109 = add("chests/village/village_temple"); // VILLAGE_TEMPLE
    public static final class_2960 field_18007 = add("chests/village/village_fisher"); // VILLAGE_FISHER
    public static final class_2960 field_24046 = add("chests/bastion_treasure"); // BASTION_TREASURE
    public static final class_2960 field_24047 = add("chests/bastion_other"); // BASTION_OTHER
    public static final class_2960 field_24048 = add("chests/bastion_bridge"); // BASTION_BRIDGE
    public static final class_2960 field_24049 = add("chests/bastion_hoglin_stable"); // BASTION_HOGLIN_STABLE
    public static final class_2960 field_251 = add("chests/buried_treasure"); // BURIED_TREASURE
    public static final class_2960 field_274 = add("chests/end_city_treasure"); // END_CITY_TREASURE
    public static final class_2960 field_300 = add("chests/underwater_ruin_big"); // UNDERWATER_RUIN_BIG
    public static final class_2960 field_356 = add("chests/simple_dungeon"); // SIMPLE_DUNGEON
    public static final class_2960 field_397 = add("chests/underwater_ruin_small"); // UNDERWATER_RUIN_SMALL
    public static final class_2960 field_434 = add("chests/village/village_weaponsmith"); // VILLAGE_WEAPONSMITH
    public static final class_2960 field_472 = add("chests/abandoned_mineshaft"); // ABANDONED_MINESHAFT
    public static final class_2960 field_484 = add("chests/woodland_mansion"); // WOODLAND_MANSION
    public static final class_2960 field_615 = add("chests/nether_bridge"); // NETHER_BRIDGE
    public static final class_2960 field_662 = add("chests/igloo_chest"); // IGLOO_CHEST
    public static final class_2960 field_665 = add("chests/shipwreck_treasure"); // SHIPWRECK_TREASURE
    public static final class_2960 field_683 = add("chests/stronghold_library"); // STRONGHOLD_LIBRARY
    public static final class_2960 field_800 = add("chests/stronghold_crossing"); // STRONGHOLD_CROSSING
    public static final class_2960 field_803 = add("chests/jungle_temple"); // JUNGLE_TEMPLE
    public static final class_2960 field_841 = add("chests/shipwreck_map"); // SHIPWRECK_MAP
    public static final class_2960 field_842 = add("chests/stronghold_corridor"); // STRONGHOLD_CORRIDOR
    public static final class_2960 field_880 = add("chests/shipwreck_supply"); // SHIPWRECK_SUPPLY
    public static final class_2960 field_885 = add("chests/desert_pyramid"); // DESERT_PYRAMID

    private static class_2960 add(String path) {
        class_2960 id = new class_2960("minecraft", path);
        ALL.add(id);
        return id;
    }

    // host-only: every loot-table id above
    public static List<class_2960> all() {
        return Collections.unmodifiableList(ALL);
    }
}
