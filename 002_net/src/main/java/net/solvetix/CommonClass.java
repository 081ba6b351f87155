/*
 * Starts the mod. init registers content and managers in a fixed sequence, then hooks per-player
 * server events. Those events drive the managers each tick and resync status and hand whenever a
 * player joins or respawns.
 */
package net.solvetix;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import net.minecraft.class_3222;
import net.solvetix.effect.ModEffects;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonClass {
    public static final String MOD_ID = "solvetix";
    public static final String MOD_NAME = "Slay the Spire";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    public static void init() {
        LOGGER.info("Initializing {} common...", MOD_NAME);
        
        // Register items, recipes, effects, tabs, cards, networking and loot tables
        ModItems.register();
        ModRecipes.register();
        ModEffects.register();
        ModTabs.register();
        // CardData queries made before this call see only fallback values.
        CardData.init();
        ModNetworking.init();
        DamageHandler.init();
        ModLootTables.init();

        // Register server player tick
        TickEvent.PLAYER_POST.register(player -> {
            // Only class_3222 players reach the managers. The energy tick runs first and can call
            // StatusManager.resetAll before the status tick in the same pass.
            if (player instanceof class_3222 serverPlayer) {
                EnergyManager.tick(serverPlayer);
                HandManager.tick(serverPlayer);
                StatusManager.tick(serverPlayer);
                OrbManager.tick(serverPlayer);
            }
        });

        // Sync state on join
        PlayerEvent.PLAYER_JOIN.register(player -> {
            if (player instanceof class_3222 serverPlayer) {
                StatusManager.syncAll(serverPlayer);
                HandManager.syncHand(serverPlayer);
            }
        });

        // Respawn repeats the join sync and ignores conqueredEnd.
        PlayerEvent.PLAYER_RESPAWN.register((player, conqueredEnd) -> {
            if (player instanceof class_3222 serverPlayer) {
                StatusManager.syncAll(serverPlayer);
                HandManager.syncHand(serverPlayer);
            }
        });
    }
}
