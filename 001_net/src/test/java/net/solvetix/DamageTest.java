/*
 * Drives the damage pipeline through the test host's commands. Each test sets up a hand or deck,
 * spawns a mob, plays cards or drinks potions, lets mob 0 hit the player, and then compares
 * health, powers and effects with the expected modifier.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.solvetix.client.ClientStatusData;
import net.solvetix.effect.ModEffects;
import net.solvetix.relic.Relic;
import org.junit.jupiter.api.Test;

/** jobs.md §5 ST-12…ST-16: the damage pipeline, joined to EntityEvent.LIVING_HURT. */
class DamageTest extends GameTest {
    @Test
    void st12_vulnerableTargetsTakeHalfAgainAndWeakAttackersAQuarterLess() {
        hand(null, "bash");
        run("spawn zombie");
        play("bash");
        // Bash takes the zombie from 20 to 12 and leaves it vulnerable for the strike that
        // follows.
        assertEquals(12f, mobHealth());
        play("strike_ironclad");
        // The strike's 6 becomes 9 against a vulnerable target: 12 − 9 = 3.
        assertEquals(3f, mobHealth()); // 6 × 1.5
        drink("weak_potion");
        run("hit 0 4");
        // "hit 0 4" has mob 0 hit the player for 4; weak turns that into 3, so 20 − 3 = 17.
        assertEquals(17f, player.method_6032()); // 4 × 0.75
    }

    @Test
    void st12_gigantificationTriplesOneAttack() {
        hand(null, "strike_ironclad");
        run("spawn ravager");
        drink("gigantification_potion");
        play("strike_ironclad");
        // The ravager starts at 100: 100 − 18 = 82.
        assertEquals(82f, mobHealth()); // 6 × 3
        play("strike_ironclad");
        // 82 − 6 = 76, so the tripling lasted for a single attack.
        assertEquals(76f, mobHealth()); // used up
    }

    @Test
    void st13_upgradedBufferNegatesTwoHitsOneLayerEach() {
        hand(null, "buffer+");
        run("spawn zombie");
        play("buffer");
        run("hit 0 5");
        // The upgraded card gives two layers; after the first hit, one layer (amplifier 0) is
        // left.
        assertEquals(0, player.method_6112(ModEffects.BUFFER.get()).method_5578());
        // "tick 10" before each later hit lets the hurt cooldown pass, so the next hit is applied
        // rather than ignored.
        run("tick 10", "hit 0 5");
        assertEquals(20f, player.method_6032());
        assertFalse(player.method_6059(ModEffects.BUFFER.get()));
        run("tick 10", "hit 0 5");
        // Buffer is gone, so the full 5 lands: 20 − 5 = 15.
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
        // Osty takes all 8 from its health, leaving 7, and the player loses nothing.
        assertEquals(7, ClientStatusData.getOstyHealth());
        assertEquals(20f, player.method_6032());
        run("tick 10", "hit 0 10");
        assertFalse(StatusManager.isOstyAlive(player.method_5667()));
        // The hit of 10 kills Osty, which had 7 health left, and only 3 get through: 20 − 3 = 17.
        assertEquals(17f, player.method_6032());
    }

    @Test
    void st15_thornsHurtTheAttacker() {
        starterDeck();
        run("spawn zombie");
        drink("liquid_bronze");
        run("hit 0 4");
        // Thorns deal 3 back to the zombie (20 → 17) while the player still takes the hit (20 →
        // 16).
        assertEquals(17f, mobHealth());
        assertEquals(16f, player.method_6032());
    }

    @Test
    void st16_lizardTailSavesFromOneLethalHit() {
        hand("lizard_tail");
        run("spawn zombie");
        run("hit 0 30");
        // A lethal hit of 30 leaves the player at 10 and uses up the relic.
        assertEquals(10f, player.method_6032());
        assertFalse(Relic.hasRelic(player, "lizard_tail"));
        run("tick 10", "hit 0 30");
        // With the relic gone, the same hit kills the player.
        assertTrue(player.method_29504());
    }

}
