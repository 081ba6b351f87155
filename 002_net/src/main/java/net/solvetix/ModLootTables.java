/*
 * Adds extra card pools to chosen loot tables when they are built. Table ids are sorted into three
 * sets, and a loot-modification listener checks which set a table's id is in. It then adds one
 * pool per rarity, with chances that grow from set A to set C. The cards for each rarity come from
 * CardData.getCardsByRarity, so this class decides only where the cards drop and how often.
 */
package net.solvetix;

import dev.architectury.event.events.common.LootEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

public class ModLootTables {
    /**
     * The static block fixes membership, and the sets are only read afterwards. A table whose id
     * is in none of the three sets is left unchanged.
     */
    private static final Set<class_2960> GROUP_A = new HashSet<>();
    private static final Set<class_2960> GROUP_B = new HashSet<>();
    private static final Set<class_2960> GROUP_C = new HashSet<>();

    static {
        GROUP_A.add(class_39.field_356);
        GROUP_A.add(class_39.field_472);
        GROUP_A.add(class_39.field_24050);
        GROUP_A.add(class_39.field_434);
        GROUP_A.add(class_39.field_17107);
        GROUP_A.add(class_39.field_17009);
        GROUP_A.add(class_39.field_17109);
        GROUP_A.add(class_39.field_16752);
        GROUP_A.add(class_39.field_16748);
        GROUP_A.add(class_39.field_16749);
        GROUP_A.add(class_39.field_16754);
        GROUP_A.add(class_39.field_16753);

        GROUP_B.add(class_39.field_251);
        GROUP_B.add(class_39.field_615);
        GROUP_B.add(class_39.field_24046);
        GROUP_B.add(class_39.field_24047);
        GROUP_B.add(class_39.field_24048);
        GROUP_B.add(class_39.field_24049);

        GROUP_C.add(class_39.field_274);
    }

    public static void init() {
        // The sets are checked in the order A, B, C, so an id placed in more than one set would
        // get only the first match's pools. The builtin argument is not read, so the pools are
        // added whatever its value.
        LootEvent.MODIFY_LOOT_TABLE.register((lootDataManager, lootTableId, context, builtin) -> {
            if (GROUP_A.contains(lootTableId)) {
                addCardLoot(context, CardData.CardRarity.COMMON, 0.1f);
                addCardLoot(context, CardData.CardRarity.UNCOMMON, 0.05f);
            } else if (GROUP_B.contains(lootTableId)) {
                addCardLoot(context, CardData.CardRarity.COMMON, 0.2f);
                addCardLoot(context, CardData.CardRarity.UNCOMMON, 0.1f);
                addCardLoot(context, CardData.CardRarity.RARE, 0.03f);
            } else if (GROUP_C.contains(lootTableId)) {
                addCardLoot(context, CardData.CardRarity.COMMON, 0.3f);
                addCardLoot(context, CardData.CardRarity.UNCOMMON, 0.2f);
                addCardLoot(context, CardData.CardRarity.RARE, 0.05f);
                addCardLoot(context, CardData.CardRarity.ANCIENT, 0.02f);
            }
        });
    }

    private static void addCardLoot(LootEvent.LootTableModificationContext context, CardData.CardRarity rarity, float chance) {
        List<class_1792> cards = CardData.getCardsByRarity(rarity);
        // If a rarity has no cards, the method returns before building anything, so no empty pool
        // is added to the table.
        if (cards.isEmpty()) return;

        // Each call builds its own pool, so rarities never share one pool. For example, a GROUP_B
        // table gets three pools, with chances 0.2, 0.1 and 0.03 for common, uncommon and rare.
        class_55.class_56 poolBuilder = class_55.method_347()
                .method_356(class_219.method_932(chance))
                .method_352(class_44.method_32448(1.0f));

        for (class_1792 card : cards) {
            // Each card of the rarity is added as its own entry, with the same value 1 passed to
            // method_437.
            poolBuilder.method_351(class_77.method_411(card).method_437(1));
        }

        context.addPool(poolBuilder.method_355());
    }
}
