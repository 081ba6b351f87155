// Stand-in for Minecraft 1.20.1 (MinecraftServer): not the real game; only what the mod calls.
package net.minecraft.server;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.LootEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1863;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_39;
import net.minecraft.class_5134;
import net.minecraft.class_60;

import java.util.List;

public class MinecraftServer {
    private static final class_238 EVERYWHERE = new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);

    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerList = new class_3324();
    private final class_1863 recipes = new class_1863();
    public final class_60 lootTables = new class_60(); // host-only: the loot tables built at start()
    private int ticks;

    public Iterable<class_3218> method_3738() { return List.of(overworld); }
    public class_3324 method_3760() { return playerList; }
    public class_1863 method_3772() { return recipes; }
    public int method_3780() { return ticks; }

    // Host-only: start the server (mod hooks, recipes, loot tables).
    public void start() {
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(this);
        recipes.load();
        for (class_2960 id : class_39.all()) {
            LootEvent.MODIFY_LOOT_TABLE.invoker().modifyLootTable(lootTables, id, lootTables.context(id), true);
        }
    }

    // Host-only: one server tick.
    public void tick() {
        ticks++;
        for (class_3222 p : List.copyOf(playerList.method_14571())) {
            p.tick();
            TickEvent.PLAYER_POST.invoker().tick(p);
        }
        for (class_3218 level : method_3738()) {
            for (class_1297 e : level.method_8390(class_1297.class, EVERYWHERE, e -> !(e instanceof class_3222))) {
                if (e.method_5805()) e.tick();
            }
        }
    }

    // Host-only.
    public void stop() {
        LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(this);
    }

    // Host-only: a player made by the host (its client connected first) joins: it enters the level and the player list.
    public void join(class_3222 player) {
        overworld.method_8649(player);
        playerList.method_14571().add(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
    }

    // Host-only: replaces a (dead) player with a fresh one: same UUID, same inventory and max health kept, full health.
    public class_3222 respawn(class_3222 dead) {
        class_3222 player = new class_3222(overworld, dead.method_5667());
        player.method_5996(class_5134.field_23716).method_6192(dead.method_5996(class_5134.field_23716).method_6201());
        player.method_6033(player.method_6063());
        class_1661 from = dead.method_31548(), to = player.method_31548();
        // The inventory is always copied here; the game keeps it on death only under the
        // keepInventory rule.
        for (int i = 0; i < from.method_5439(); i++) to.method_5447(i, from.method_5438(i));
        to.field_7545 = from.field_7545;
        dead.method_31472();
        overworld.method_8649(player);
        List<class_3222> list = playerList.method_14571();
        int index = list.indexOf(dead);
        if (index >= 0) list.set(index, player);
        else list.add(player);
        PlayerEvent.PLAYER_RESPAWN.invoker().respawn(player, false);
        return player;
    }
}
