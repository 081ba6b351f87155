package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2499;
import net.solvetix.client.ClientOrbData;
import net.solvetix.client.HandClientData;
import net.solvetix.orb.OrbType;
import org.junit.jupiter.api.Test;

/** jobs.md §7: channelling, evoking and orb passives; metronome counting channelled orbs (issue 12 item 2). */
class OrbTest extends GameTest {
    @Test
    void or1_aFourthZapEvokesTheOldestLightning() {
        hand(null, "zap", "zap", "zap", "zap");
        run("spawn zombie");
        drink("energy_potion");
        for (int i = 0; i < 4; i++) play("zap");
        assertEquals(3, ClientOrbData.getOrbs().size());
        assertEquals(20f, hp());
        run("tick");
        assertEquals(12f, hp()); // evoked lightning: 8
    }

    @Test
    void or2_dualcastEvokesALightningOrbTwice() {
        hand(null, "zap", "dualcast");
        run("spawn zombie");
        play("zap");
        play("dualcast");
        assertEquals(0, ClientOrbData.getOrbs().size());
        run("tick 6");
        assertEquals(4f, hp()); // 2 × 8
    }

    @Test
    void or2_frostEvokeGivesFiveBlockPlusFocus() {
        hand(null, "defragment", "coolheaded", "dualcast");
        play("defragment");
        play("coolheaded");
        play("dualcast");
        run("tick 6");
        assertEquals(12, power("block")); // 2 × (5 + 1)
    }

    @Test
    void or2_darkEvokeHitsTheWeakestEnemy() {
        hand(null, "dualcast");
        run("spawn zombie", "spawn zombie 10");
        drink("essence_of_darkness");
        play("dualcast");
        run("tick 6");
        assertEquals(20f, hp());
        assertEquals(0f, game.mobs.get(1).method_6032()); // 10 - 2 × 6
    }

    @Test
    void or3_frostOrbGivesTwoBlockEvery400Ticks() {
        hand(null, "coolheaded");
        play("coolheaded");
        assertEquals(OrbType.FROST, ClientOrbData.getOrbs().get(0).getType());
        run("tick 400");
        assertEquals(0, power("block"));
        run("tick");
        assertEquals(2, power("block"));
    }

    @Test
    void or4_loopTriggersTheRightmostPassiveAtTurnStart() {
        hand(null, "loop", "coolheaded");
        play("loop");
        play("coolheaded");
        run("key key.solvetix.end_turn");
        assertEquals(2, power("block"));
    }

    @Test
    void issue12_metronomeHitsEveryEnemyOnTheSeventhChannelledOrb() {
        hand("metronome");
        run("spawn ravager");
        drink("potion_of_capacity");
        drink("essence_of_darkness"); // 5 dark orbs
        assertEquals(100f, hp());
        drink("essence_of_darkness"); // 5 more: the 7th channelled orb triggers it, once
        assertEquals(70f, hp());
    }

    private float hp() {
        return game.mobs.get(0).method_6032();
    }

    // --- a player's way to get cards and play them ---

    /** A deck whose cards are drawn first, then 4 strikes and 4 defends in slots 0-7 for the starter gate; swift potions draw them. */
    private void hand(String relic, String... cards) {
        int n = cards.length;
        String[] all = Arrays.copyOf(cards, n + 8);
        Arrays.fill(all, n, n + 4, "strike_ironclad");
        Arrays.fill(all, n + 4, n + 8, "defend_ironclad");
        class_2499 inv = deck(relic, all).method_7969().method_10554("Inventory", 10);
        for (int i = 0; i < all.length; i++) inv.method_10602(i).method_10567("Slot", (byte) (i < n ? 10 + i : i - n));
        for (int i = 0; i < n; i += 3) drink("swift_potion");
    }

    private void drink(String potion) {
        run("give " + potion, "select 1", "use");
    }

    /** H (selection mode), the card's digit, right-click. */
    private void play(String id) {
        if (!HandClientData.isSelectionMode()) run("key key.solvetix.toggle_selection_mode");
        List<class_1799> hand = HandClientData.getHand();
        int i = 0;
        while (hand.get(i).method_7909() != stack(id).method_7909()) i++;
        if (HandClientData.getSelectedIndex() != i) run("press " + (49 + i));
        game.client.tick(); // the button is up again before the click
        run("mouse right");
    }

    private int power(String id) {
        return StatusManager.getPower(player.method_5667(), id);
    }
}
