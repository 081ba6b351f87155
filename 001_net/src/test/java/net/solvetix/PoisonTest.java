package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2499;
import net.solvetix.client.HandClientData;
import org.junit.jupiter.api.Test;

/** jobs.md §6: poison applied by cards, ticking every 20 s, at end of turn and at once (outbreak). */
class PoisonTest extends GameTest {
    @Test
    void po1_deadlyPoisonPoisonsTheMonsterAhead() {
        hand("deadly_poison");
        run("spawn zombie");
        play("deadly_poison");
        assertEquals(5, PoisonManager.getPoison(mob(0)));
        assertEquals(20f, mob(0).method_6032());
    }

    @Test
    void po2_poisonHurtsEvery400TicksWithoutWearingOff() {
        hand("deadly_poison");
        run("spawn zombie");
        play("deadly_poison");
        run("tick 399");
        assertEquals(20f, mob(0).method_6032());
        run("tick");
        assertEquals(15f, mob(0).method_6032());
        assertEquals(5, PoisonManager.getPoison(mob(0)));
    }

    @Test
    void po3_endTurnHurtsByThePoisonAndLowersIt() {
        hand("deadly_poison");
        run("spawn zombie");
        play("deadly_poison");
        run("key key.solvetix.end_turn");
        assertEquals(15f, mob(0).method_6032());
        assertEquals(4, PoisonManager.getPoison(mob(0)));
    }

    @Test
    void po4_outbreakPoisonsEveryMonsterAndTriggersItAtOnce() {
        hand("outbreak");
        run("spawn zombie", "spawn zombie");
        play("outbreak");
        for (int i = 0; i < 2; i++) {
            assertEquals(11f, mob(i).method_6032());
            assertEquals(9, PoisonManager.getPoison(mob(i)));
        }
    }

    private class_1309 mob(int n) {
        return game.mobs.get(n);
    }

    // --- a player's way to get cards and play them ---

    /** A deck whose cards are drawn first, then 4 strikes and 4 defends in slots 0-7 for the starter gate; swift potions draw them. */
    private void hand(String... cards) {
        int n = cards.length;
        String[] all = Arrays.copyOf(cards, n + 8);
        Arrays.fill(all, n, n + 4, "strike_ironclad");
        Arrays.fill(all, n + 4, n + 8, "defend_ironclad");
        class_2499 inv = deck(null, all).method_7969().method_10554("Inventory", 10);
        for (int i = 0; i < all.length; i++) inv.method_10602(i).method_10567("Slot", (byte) (i < n ? 10 + i : i - n));
        for (int i = 0; i < n; i += 3) run("give swift_potion", "select 1", "use");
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
}
