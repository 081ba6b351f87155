// Stand-in for Minecraft 1.20.1 (LootDataManager / LootManager): not the real game; host-only loot-table store.
package net.minecraft;

import dev.architectury.event.events.common.LootEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_60 {
    private final Map<class_2960, List<class_55>> tables = new HashMap<>();

    // host-only: the context handed to LootEvent.MODIFY_LOOT_TABLE for table id
    public LootEvent.LootTableModificationContext context(class_2960 id) {
        return pool -> pools(id).add(pool);
    }

    // the pools of a table (vanilla tables start empty here)
    private List<class_55> pools(class_2960 id) {
        return tables.computeIfAbsent(id, k -> new ArrayList<>());
    }

    // host-only: generates the table once
    public List<class_1799> roll(class_2960 id, class_5819 random) {
        List<class_1799> out = new ArrayList<>();
        for (class_55 pool : pools(id)) pool.roll(random, out);
        return out;
    }
}
