/*
 * Central point for packet setup and sending. init registers a receiver for each of the ten packet
 * classes. Every send helper follows the same steps: it wraps a new Netty Unpooled buffer in
 * class_2540, lets the packet's encode fill it, and hands it to NetworkManager under that packet's
 * ID. sendToPlayer helpers go from the server to one class_3222 player, and sendToServer helpers
 * go from the client to the server.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.solvetix.orb.OrbInstance;

public class ModNetworking {
    /**
     * Each register call is what installs a receiver, so none of the packets' apply methods can be
     * reached until this has run.
     */
    public static void init() {
        EnergySyncPacket.register();
        HandSyncPacket.register();
        PlayCardPacket.register();
        EndTurnPacket.register();
        OrbSyncPacket.register();
        StatusSyncPacket.register();
        SilentStatePacket.register();
        EventOpenPacket.register();
        EventChoicePacket.register();
        CardDeckPacket.register();
    }
    
    public static void sendEnergySync(class_3222 player, int energy, int maxEnergy) {
        // Each call gets a fresh buffer, so no buffer is shared between sends.
        class_2540 buf = new class_2540(Unpooled.buffer());
        new EnergySyncPacket(energy, maxEnergy).encode(buf);
        NetworkManager.sendToPlayer(player, EnergySyncPacket.ID, buf);
    }
    
    public static void sendOrbSync(class_3222 player, List<OrbInstance> orbs) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new OrbSyncPacket(orbs).encode(buf);
        NetworkManager.sendToPlayer(player, OrbSyncPacket.ID, buf);
    }
    
    /**
     * StatusSyncPacket's constructor is positional. Passing stars and ostyHealth in swapped places
     * would still compile but would fill the client's fields with the wrong values.
     */
    public static void sendStatusSync(class_3222 player, int focus, int maxOrbSlots, Map<String, Integer> powers, int stars, int ostyHealth, int ostyMaxHealth) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new StatusSyncPacket(focus, maxOrbSlots, powers, stars, ostyHealth, ostyMaxHealth).encode(buf);
        NetworkManager.sendToPlayer(player, StatusSyncPacket.ID, buf);
    }
    
    public static void sendHandSync(class_3222 player, List<class_1799> hand) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new HandSyncPacket(hand).encode(buf);
        NetworkManager.sendToPlayer(player, HandSyncPacket.ID, buf);
    }
    
    /**
     * The index is sent as given and reaches HandManager.playCard on the server unchanged.
     */
    public static void sendPlayCard(int index) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new PlayCardPacket(index).encode(buf);
        NetworkManager.sendToServer(PlayCardPacket.ID, buf);
    }
    
    public static void sendEndTurn() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new EndTurnPacket().encode(buf);
        NetworkManager.sendToServer(EndTurnPacket.ID, buf);
    }
    
    /**
     * Carries no data; on receipt the server calls StatusManager.resetAll for the sender.
     */
    public static void sendSilentState() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new SilentStatePacket().encode(buf);
        NetworkManager.sendToServer(SilentStatePacket.ID, buf);
    }
    
    /**
     * The page number travels in the same int field that sendOpenRelicMenu and sendOpenCardDeck
     * fill with CardDeckPacket constants.
     */
    public static void sendCardDeckPage(int page) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new CardDeckPacket(page).encode(buf);
        NetworkManager.sendToServer(CardDeckPacket.ID, buf);
    }
    
    /**
     * Reuses CardDeckPacket, putting CardDeckPacket.OPEN_RELIC_MENU where a page number would go;
     * sendOpenCardDeck does the same with OPEN_CARD_DECK.
     */
    public static void sendOpenRelicMenu() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new CardDeckPacket(CardDeckPacket.OPEN_RELIC_MENU).encode(buf);
        NetworkManager.sendToServer(CardDeckPacket.ID, buf);
    }
    
    public static void sendOpenCardDeck() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        new CardDeckPacket(CardDeckPacket.OPEN_CARD_DECK).encode(buf);
        NetworkManager.sendToServer(CardDeckPacket.ID, buf);
    }
}
