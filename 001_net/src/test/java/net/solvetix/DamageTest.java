package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.solvetix.client.ClientStatusData;
import net.solvetix.client.HandClientData;
import net.solvetix.effect.ModEffects;
import net.solvetix.relic.Relic;
import org.junit.jupiter.api.Test;

/** jobs.md §5 ST-12…ST-16: the damage pipeline, joined to EntityEvent.LIVING_HURT (issue 11). */
class DamageTest extends GameTest {
    @Test
    void st12_vulnerableTargetsTakeHalfAgainAndWeakAttackersAQuarterLess() {
        hand(null, "bash");
        run("spawn zombie");
        play("bash");
        assertEquals(12f, hp());
        play("strike_ironclad");
        assertEquals(3f, hp()); // 6 × 1.5
        drink("weak_potion");
        run("hit 0 4");
        assertEquals(17f, player.method_6032()); // 4 × 0.75
    }

    @Test
    void st12_gigantificationTriplesOneAttack() {
        hand(null, "strike_ironclad");
        run("spawn ravager");
        drink("gigantification_potion");
        play("strike_ironclad");
        assertEquals(82f, hp()); // 6 × 3
        play("strike_ironclad");
        assertEquals(76f, hp()); // used up
    }

    @Test
    void st13_upgradedBufferNegatesTwoHitsOneLayerEach() {
        hand(null, "buffer+");
        run("spawn zombie");
        play("buffer");
        run("hit 0 5");
        assertEquals(0, player.method_6112(ModEffects.BUFFER.get()).method_5578());
        run("tick 10", "hit 0 5");
        assertEquals(20f, player.method_6032());
        assertFalse(player.method_6059(ModEffects.BUFFER.get()));
        run("tick 10", "hit 0 5");
        assertEquals(15f, player.method_6032());
    }

    @Test
    void st14_blockAbsorbsHitsBeforeHealth() {
        hand(null, "defend_ironclad");
        run("spawn zombie");
        play("defend_ironclad");
        run("hit 0 4");
        assertEquals(1, power("block")); // spent once per hit
        assertEquals(20f, player.method_6032());
        run("tick 10", "hit 0 4");
        assertEquals(0, power("block"));
        assertEquals(17f, player.method_6032());
    }

    @Test
    void st14_ostyTakesHitsUntilItFalls() {
        starterDeck();
        run("spawn zombie");
        drink("bone_brew");
        run("hit 0 8");
        assertEquals(7, ClientStatusData.getOstyHealth());
        assertEquals(20f, player.method_6032());
        run("tick 10", "hit 0 10");
        assertFalse(StatusManager.isOstyAlive(player.method_5667()));
        assertEquals(17f, player.method_6032());
    }

    @Test
    void st15_thornsHurtTheAttacker() {
        starterDeck();
        run("spawn zombie");
        drink("liquid_bronze");
        run("hit 0 4");
        assertEquals(17f, hp());
        assertEquals(16f, player.method_6032());
    }

    @Test
    void st16_lizardTailSavesFromOneLethalHit() {
        hand("lizard_tail");
        run("spawn zombie");
        run("hit 0 30");
        assertEquals(10f, player.method_6032());
        assertFalse(Relic.hasRelic(player, "lizard_tail"));
        run("tick 10", "hit 0 30");
        assertTrue(player.method_29504());
    }

    private float hp() {
        return game.mobs.get(0).method_6032();
    }

    // --- a player's way to get cards and play them ---

    /**
     * A deck whose cards are drawn first ("id+" upgraded), then 4 strikes and 4 defends in slots 0-7 for the starter gate;
     * swift potions draw them.
     */
    private void hand(String relic, String... cards) {
        int n = cards.length;
        String[] all = Arrays.copyOf(cards, n + 8);
        for (int i = 0; i < n; i++) all[i] = cards[i].replace("+", "");
        Arrays.fill(all, n, n + 4, "strike_ironclad");
        Arrays.fill(all, n + 4, n + 8, "defend_ironclad");
        class_2499 inv = deck(relic, all).method_7969().method_10554("Inventory", 10);
        for (int i = 0; i < all.length; i++) inv.method_10602(i).method_10567("Slot", (byte) (i < n ? 10 + i : i - n));
        for (int i = 0; i < n; i++) {
            class_2487 tag = new class_2487();
            tag.method_10556("Upgraded", true);
            if (cards[i].endsWith("+")) inv.method_10602(i).method_10566("tag", tag);
        }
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
