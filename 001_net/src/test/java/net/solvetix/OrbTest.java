/*
 * Exercises orb channelling, evoking and passives through cards and potions. Results are read from
 * the client orb mirror, from mob health and from the player's block power. Each test seeds the
 * hand, acts, and then advances ticks wherever the effect resolves on a later tick.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.solvetix.client.ClientOrbData;
import net.solvetix.orb.OrbType;
import org.junit.jupiter.api.Test;

/** jobs.md §7: channelling, evoking and orb passives; metronome counting channelled orbs. */
class OrbTest extends GameTest {
    @Test
    void or1_aFourthZapEvokesTheOldestLightning() {
        // Four zaps cost more than a turn's three energy, hence the energy potion; with three orb
        // slots the fourth channel pushes out the oldest lightning.
        hand(null, "zap", "zap", "zap", "zap");
        run("spawn zombie");
        drink("energy_potion");
        for (int i = 0; i < 4; i++) play("zap");
        assertEquals(3, ClientOrbData.getOrbs().size());
        // The evoked lightning has not landed yet on the tick it was evoked; one more tick takes
        // the zombie from 20 to 12.
        assertEquals(20f, mobHealth());
        run("tick");
        assertEquals(12f, mobHealth()); // evoked lightning: 8
    }

    @Test
    void or2_dualcastEvokesALightningOrbTwice() {
        hand(null, "zap", "dualcast");
        run("spawn zombie");
        play("zap");
        play("dualcast");
        // Dualcast evokes the single lightning twice, leaving no orb.
        assertEquals(0, ClientOrbData.getOrbs().size());
        // Six ticks give both evokes time to land: 20 - 16 = 4.
        run("tick 6");
        assertEquals(4f, mobHealth()); // 2 × 8
    }

    @Test
    void or2_frostEvokeGivesFiveBlockPlusFocus() {
        hand(null, "defragment", "coolheaded", "dualcast");
        // Defragment is played first so its focus is already there when coolheaded's frost orb is
        // evoked.
        play("defragment");
        play("coolheaded");
        play("dualcast");
        run("tick 6");
        assertEquals(12, power("block")); // 2 × (5 + 1)
    }

    @Test
    void or2_darkEvokeHitsTheWeakestEnemy() {
        hand(null, "dualcast");
        // The second zombie is spawned with 10 health, so it is the weakest enemy and the dark
        // evoke's target.
        run("spawn zombie", "spawn zombie 10");
        drink("essence_of_darkness");
        play("dualcast");
        run("tick 6");
        // The full-health zombie is untouched.
        assertEquals(20f, mobHealth());
        assertEquals(0f, game.mobs.get(1).method_6032()); // 10 - 2 × 6
    }

    @Test
    void or3_frostOrbGivesTwoBlockEvery400Ticks() {
        hand(null, "coolheaded");
        play("coolheaded");
        assertEquals(OrbType.FROST, ClientOrbData.getOrbs().get(0).getType());
        // After 400 ticks the frost passive has not fired yet; it fires on the following tick.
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
        // Loop fires the frost orb's passive at the next turn start, so the 2 block comes without
        // waiting 400 ticks.
        assertEquals(2, power("block"));
    }

    @Test
    void metronomeHitsEveryEnemyOnTheSeventhChannelledOrb() {
        hand("metronome");
        run("spawn ravager");
        drink("potion_of_capacity");
        drink("essence_of_darkness"); // 5 dark orbs
        assertEquals(100f, mobHealth());
        drink("essence_of_darkness"); // 5 more: the 7th channelled orb triggers it, once
        // The ravager drops from 100 to 70: 30 damage from a single metronome trigger.
        assertEquals(70f, mobHealth());
    }

}
