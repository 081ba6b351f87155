/*
 * Checks status values after cards are played and potions are drunk, on both sides: the server's
 * StatusManager and EnergyManager, and the client caches ClientStatusData and ClientOrbData, which
 * must agree. Each test sets up with hand(null, ...) or starterDeck, acts through play, drink or
 * run, and then reads power(name), mob health or an effect's amplifier. Amplifiers are zero-based,
 * so an amplifier of 6 is level 7, as the inline notes record.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.solvetix.client.ClientOrbData;
import net.solvetix.client.ClientStatusData;
import net.solvetix.effect.ModEffects;
import org.junit.jupiter.api.Test;

/** jobs.md §5: powers, block, focus, orb slots, plated armor, intangible, calamity, mob effects, delayed orbs. */
class StatusTest extends GameTest {
    @Test
    void st1_inflameStrengthIsSyncedToTheClient() {
        hand(null, "inflame");
        play("inflame");
        assertEquals(2, power("strength"));
        // Reading the client copy as well as power() shows the strength was synced, not just set
        // on the server.
        assertEquals(2, ClientStatusData.getPowers().get("strength"));
    }

    @Test
    void st2_strengthAddsToStrikesAndDexterityToBlock() {
        hand(null, "inflame", "strike_ironclad", "defend_ironclad");
        run("spawn zombie");
        drink("dexterity_potion");
        play("inflame");
        // Order matters here: inflame is played before the strike and dexterity is drunk before
        // defend, so each bonus applies.
        play("strike_ironclad");
        play("defend_ironclad");
        // A zombie spawns with 20 health, as the smokestack test checks, so 12 means the strike
        // dealt 8.
        assertEquals(12f, game.mobs.get(0).method_6032()); // 6 + 2
        assertEquals(7, power("block")); // 5 + 2
    }

    @Test
    void st2_flexStrengthEndsWithTheTurnAndLeavesThePowerList() {
        starterDeck();
        drink("flex_potion");
        assertEquals(5, power("strength"));
        run("key key.solvetix.end_turn");
        // The key must be removed from both the server and client maps, not left at zero.
        assertFalse(StatusManager.getPowers(player.method_5667()).containsKey("strength"));
        assertFalse(ClientStatusData.getPowers().containsKey("strength"));
    }

    @Test
    void st3_blockIsRemovedAtTheEndOfTheTurn() {
        hand(null, "defend_ironclad");
        play("defend_ironclad");
        assertEquals(5, power("block"));
        run("key key.solvetix.end_turn");
        // Defend's 5 block is gone after end_turn.
        assertEquals(0, power("block"));
    }

    @Test
    void st3_barricadeKeepsBlockOverTheEndTurn() {
        hand(null, "barricade");
        play("barricade");
        drink("block_potion");
        run("key key.solvetix.end_turn");
        // With barricade in play, the 12 block from block_potion survives end_turn.
        assertEquals(12, power("block"));
    }

    @Test
    void st4_demonFormGivesStrengthAtTurnStart() {
        hand(null, "demon_form");
        play("demon_form");
        // Demon form gives nothing when played; its 3 strength comes at the next turn start.
        assertEquals(0, power("strength"));
        run("key key.solvetix.end_turn");
        assertEquals(3, power("strength"));
    }

    @Test
    void st5_stampedePlaysAnAttackFromTheHandAtTurnEnd() {
        hand(null, "stampede"); // draws stampede and two strikes
        run("spawn zombie");
        play("stampede");
        run("key key.solvetix.end_turn");
        // 20 − 14 = 6, one strike_ironclad's damage, so stampede played one of the drawn strikes
        // at end of turn.
        assertEquals(14f, game.mobs.get(0).method_6032());
    }

    @Test
    void st6_afterimageGivesBlockForEachCardPlayed() {
        hand(null, "afterimage");
        play("afterimage");
        play("strike_ironclad");
        play("strike_ironclad");
        // Two strikes give 2 block, one per card, so playing afterimage itself adds none.
        assertEquals(2, power("block"));
    }

    @Test
    void st7_focusDropsByOneEvery400Ticks() {
        hand(null, "defragment");
        play("defragment");
        assertEquals(1, ClientStatusData.getFocus());
        // The server still has 1 focus after 399 ticks; the 400th tick drops it, and the client
        // value must follow.
        run("tick 399");
        assertEquals(1, StatusManager.getFocus(player.method_5667()));
        run("tick");
        assertEquals(0, ClientStatusData.getFocus());
    }

    @Test
    void st7_hotfixFocusLastsOneTurn() {
        hand(null, "hotfix");
        play("hotfix");
        assertEquals(2, ClientStatusData.getFocus());
        run("key key.solvetix.end_turn");
        // Hotfix's 2 focus is back to 0 after one end_turn.
        assertEquals(0, StatusManager.getFocus(player.method_5667()));
    }

    @Test
    void st8_capacitorAddsOrbSlotsUpToTen() {
        hand(null, "capacitor");
        play("capacitor");
        // Capacitor takes the 3 slots a join gives up to 5.
        assertEquals(5, ClientStatusData.getMaxOrbSlots());
        for (int i = 0; i < 3; i++) drink("potion_of_capacity");
        assertEquals(10, StatusManager.getMaxOrbSlots(player.method_5667())); // 11 capped
    }

    @Test
    void st9_platedArmorGivesBlockAtTurnStartAndWearsOff() {
        starterDeck();
        drink("heart_of_iron");
        assertEquals(6, player.method_6112(ModEffects.PLATED_ARMOR.get()).method_5578()); // plated 7
        run("key key.solvetix.end_turn");
        // Plated armor gives 7 block at the next turn start, then loses one stack, shown both in
        // StatusManager (6) and as the amplifier (5).
        assertEquals(7, power("block"));
        assertEquals(6, StatusManager.getPlatedArmor(player.method_5667()));
        assertEquals(5, player.method_6112(ModEffects.PLATED_ARMOR.get()).method_5578());
    }

    @Test
    void st10_intangibleWearsOffAndCapsHitsAtOne() {
        hand(null, "ghost_form");
        run("spawn zombie");
        play("ghost_form");
        assertEquals(2, player.method_6112(ModEffects.INTANGIBLE.get()).method_5578()); // intangible 3
        run("tick 400");
        // 400 ticks take intangible from 3 to 2.
        assertEquals(2, power("intangible"));
        run("hit 0 10");
        // A 10-damage hit takes only 1 from 20 health.
        assertEquals(19f, player.method_6032());
    }

    @Test
    void st11_doomKillsAMobWithLessHealthAtOnce() {
        starterDeck();
        run("spawn zombie");
        drink("potion_of_doom");
        // The zombie's 20 health is below the potion's calamity, so it dies at once.
        assertFalse(game.mobs.get(0).method_5805());
    }

    @Test
    void st11_calamityKillsOnceHealthFallsBelowIt() {
        hand(null, "strike_ironclad");
        // The ravager's 38 health is above the 33 calamity, so it survives the drink.
        run("spawn ravager 38");
        drink("potion_of_doom");
        assertEquals(32, game.mobs.get(0).method_6112(ModEffects.CALAMITY.get()).method_5578()); // calamity 33
        play("strike_ironclad");
        // The strike's 6 damage leaves 32, below 33, so calamity kills it within the next 20
        // ticks.
        assertEquals(32f, game.mobs.get(0).method_6032());
        run("tick 20");
        assertFalse(game.mobs.get(0).method_5805());
    }

    @Test
    void st17_compactClearsHarmfulEffectsForEnergy() {
        hand(null, "compact");
        run("effect solvetix:weak 200", "effect minecraft:poison 400");
        assertTrue(run("effects").contains("effect minecraft:poison amplifier 0, 400 ticks"));
        play("compact");
        // Every active effect, the mod's weak and vanilla poison alike, must be gone.
        assertTrue(player.method_6026().isEmpty());
        assertEquals(4, EnergyManager.getEnergy(player.method_5667())); // 3 - 1 + 2
    }

    @Test
    void smokestackHurtsMobsOnceWhenThePlayerGetsWeak() {
        hand(null, "smokestack");
        run("spawn zombie");
        play("smokestack");
        run("effect solvetix:buffer 400", "tick"); // beneficial: no trigger
        assertEquals(20f, game.mobs.get(0).method_6032());
        run("effect solvetix:weak 400", "tick 5");
        // Weak costs the zombie 5 health within five ticks.
        assertEquals(15f, game.mobs.get(0).method_6032());
    }

    @Test
    void st18_lightningRodChannelsLightningAfter400And800Ticks() {
        hand(null, "lightning_rod");
        play("lightning_rod");
        // Lightning rod gives 4 block when played; its orbs come later.
        assertEquals(4, power("block"));
        run("tick 399");
        assertEquals(0, ClientOrbData.getOrbs().size());
        run("tick");
        // The first lightning orb arrives on tick 400, not 399, and a second comes 400 ticks after
        // that.
        assertEquals(1, ClientOrbData.getOrbs().size());
        run("tick 400");
        assertEquals(2, ClientOrbData.getOrbs().size());
    }

}
