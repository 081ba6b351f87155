// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.class_2960;
import net.minecraft.class_55;
import net.minecraft.class_60;
import org.jetbrains.annotations.Nullable;

public interface LootEvent {
    Event<ModifyLootTable> MODIFY_LOOT_TABLE = Event.of(ModifyLootTable.class);

    interface ModifyLootTable {
        void modifyLootTable(@Nullable class_60 lootDataManager, class_2960 id, LootTableModificationContext context, boolean builtin);
    }

    interface LootTableModificationContext {
        void addPool(class_55 pool);
    }
}
