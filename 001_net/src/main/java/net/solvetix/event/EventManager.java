/*
 * Keeps at most one running event per player, keyed by UUID, and moves it through the screen flow.
 * startRandomEvent builds a fresh instance of every event for the player, keeps those whose
 * canTrigger passes, initialises one and sends its data to the client. handleChoice and
 * handleContinue then forward client input to that stored event, and onPlayerDeath discards it.
 * The class also adds up max-health losses per player, separately from events, and gives the total
 * back once through restoreLostMaxHp.
 */
package net.solvetix.event;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1324;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.solvetix.network.EventOpenPacket;

public class EventManager {
    /**
     * Shared by every static method; an entry lives from startRandomEvent until a finished event
     * is continued or the player dies.
     */
    private static final Map<UUID, SlayEvent> ACTIVE_EVENTS = new HashMap<>();
    /**
     * Running total of max health lost per player, consumed in full by restoreLostMaxHp.
     */
    private static final Map<UUID, Float> LOST_MAX_HP = new HashMap<>();

    private EventManager() {}

    public static void startRandomEvent(class_3222 player) {
        UUID uuid = player.method_5667();
        // A player who already has an event gets no new one, and nothing is resent.
        if (ACTIVE_EVENTS.containsKey(uuid)) return;
        List<SlayEvent> candidates = new ArrayList<>();
        candidates.add(new SlipperyBridgeEvent(player));
        candidates.add(new SelfHelpBookEvent(player));
        candidates.add(new BrainLeechEvent(player));
        candidates.add(new UnrestSiteEvent(player));
        candidates.add(new WoodCarvingsEvent(player));
        candidates.add(new DenseVegetationEvent(player));
        candidates.add(new SapphireSeedEvent(player));
        candidates.add(new DoorsOfLightAndDarkEvent(player));
        candidates.add(new PunchOffEvent(player));
        candidates.add(new SymbioteEvent(player));
        candidates.add(new RelicTraderEvent(player));
        candidates.add(new AmalgamatorEvent(player));
        candidates.add(new InfestedAutomatonEvent(player));
        candidates.add(new ColorfulPhilosophersEvent(player));
        candidates.add(new BattlewornDummyEvent(player));
        candidates.add(new GraveOfTheForgottenEvent(player));
        candidates.add(new RoundTeaPartyEvent(player));
        candidates.add(new TrashHeapEvent(player));
        // Events whose conditions fail are dropped here, for example RelicTraderEvent for a player
        // with fewer than four relics.
        candidates.removeIf(e -> !e.canTrigger());
        if (candidates.isEmpty()) return;
        SlayEvent event = candidates.get(player.method_6051().method_43048(candidates.size()));
        // init fills in description and options, so it must run before the event is stored and
        // encoded.
        event.init();
        ACTIVE_EVENTS.put(uuid, event);
        sendEventData(player, event);
    }

    public static void sendEventData(class_3222 player, SlayEvent event) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The result flag is derived from the phase, so the client learns whether to show option
        // buttons or result text.
        new EventOpenPacket(
                event.getEventId(),
                event.getBackgroundPath(),
                event.getDescription(),
                event.getPhase() == SlayEvent.Phase.RESULT,
                event.isFinished(),
                event.getOptions()
        ).encode(buf);
        NetworkManager.sendToPlayer(player, EventOpenPacket.ID, buf);
    }

    public static void handleChoice(class_3222 player, int index) {
        SlayEvent event = ACTIVE_EVENTS.get(player.method_5667());
        // A choice only reaches the event while its phase is CHOICE, so repeated or late clicks
        // after the result are ignored.
        if (event == null || event.getPhase() != SlayEvent.Phase.CHOICE) return;
        event.onChoice(index);
    }

    public static void handleContinue(class_3222 player) {
        SlayEvent event = ACTIVE_EVENTS.get(player.method_5667());
        if (event == null) return;
        // the event is only dropped if it was already finished before this continue
        boolean finished = event.isFinished();
        // An event that becomes finished inside onContinue stays registered until the next
        // continue.
        event.onContinue();
        if (finished) {
            ACTIVE_EVENTS.remove(player.method_5667());
        }
    }

    public static boolean hasActiveEvent(UUID uuid) {
        return ACTIVE_EVENTS.containsKey(uuid);
    }

    public static void onPlayerDeath(UUID uuid) {
        // The event is removed without calling onContinue, so no continue-time effects run.
        ACTIVE_EVENTS.remove(uuid);
    }

    public static void recordLostMaxHp(UUID uuid, float amount) {
        // Repeated losses accumulate; recording 2 and then 3 leaves 5.
        LOST_MAX_HP.merge(uuid, amount, Float::sum);
    }

    public static void restoreLostMaxHp(class_3222 player) {
        // remove consumes the total, so a second call restores nothing.
        Float lost = LOST_MAX_HP.remove(player.method_5667());
        if (lost == null || lost <= 0) return;
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr != null) {
            // Adds the lost total back onto the attribute value, never below 1; with 16 and a loss
            // of 4 the value becomes 20.
            attr.method_6192(Math.max(1, attr.method_6201() + lost));
            // The amount shown is truncated, so 4.5 is shown as 4.
            player.method_7353(class_2561.method_43469("msg.solvetix.event_maxhp_restored", (int) (float) lost), true);
        }
    }
}
