/*
 * Checks poison from cards: the amount applied, timed damage that leaves the stack as it is,
 * end-of-turn damage that lowers it by one, and outbreak's instant trigger. Zombies start at 20
 * health; poison is read per mob from PoisonManager.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** jobs.md §6: poison applied by cards, ticking every 20 s, at end of turn and at once (outbreak). */
class PoisonTest extends GameTest {
    @Test
    void po1_deadlyPoisonPoisonsTheMonsterAhead() {
        hand(null, "deadly_poison");
        run("spawn zombie");
        play("deadly_poison");
        // Applying poison deals no damage at once: 5 poison, health still 20.
        assertEquals(5, PoisonManager.getPoison(mob(0)));
        assertEquals(20f, mob(0).method_6032());
    }

    @Test
    void po2_poisonHurtsEvery400TicksWithoutWearingOff() {
        hand(null, "deadly_poison");
        run("spawn zombie");
        play("deadly_poison");
        // 399 ticks is one short of the interval; the next tick deals the 5 poison, 20 to 15, and
        // the stack stays 5.
        run("tick 399");
        assertEquals(20f, mob(0).method_6032());
        run("tick");
        assertEquals(15f, mob(0).method_6032());
        assertEquals(5, PoisonManager.getPoison(mob(0)));
    }

    @Test
    void po3_endTurnHurtsByThePoisonAndLowersIt() {
        hand(null, "deadly_poison");
        run("spawn zombie");
        play("deadly_poison");
        run("key key.solvetix.end_turn");
        // End of turn deals the 5 poison, 20 to 15, then lowers it to 4.
        assertEquals(15f, mob(0).method_6032());
        assertEquals(4, PoisonManager.getPoison(mob(0)));
    }

    @Test
    void po3_accelerantRepeatsTheEndOfTurnPoison() {
        hand(null, "accelerant", "deadly_poison");
        run("spawn zombie");
        play("accelerant");
        play("deadly_poison");
        run("key key.solvetix.end_turn");
        // Accelerant makes the end-of-turn poison resolve twice at full strength, 5 + 5 = 10
        // damage, yet the stack drops only once, to 4.
        assertEquals(10f, mob(0).method_6032());
        assertEquals(4, PoisonManager.getPoison(mob(0)));
    }

    @Test
    void po4_outbreakPoisonsEveryMonsterAndTriggersItAtOnce() {
        hand(null, "outbreak");
        run("spawn zombie", "spawn zombie");
        play("outbreak");
        for (int i = 0; i < 2; i++) {
            // Each zombie goes from 20 to 11, 9 damage at once, and keeps its 9 poison: the
            // instant trigger does not lower it.
            assertEquals(11f, mob(i).method_6032());
            assertEquals(9, PoisonManager.getPoison(mob(i)));
        }
    }

}
