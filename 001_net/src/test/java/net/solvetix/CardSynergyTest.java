/*
 * Integration tests for card mechanics that span several plays or systems: poison, shivs,
 * free-skill and double-hit flags, stars, smithing, Osty, calamity, next-turn energy, deck entries
 * rewritten by a play, end-of-turn handling and vigor. Most tests set a deck with deckWith and
 * never end a turn, so the hand starts empty. Each card is added with hold and played by index
 * with playAt, whose returned output lets a test match a refusal message. Results are read from
 * the first mob, the deck's NBT entries, StatusManager, and the client's HandClientData and
 * ClientStatusData.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;
import net.solvetix.client.ClientStatusData;
import net.solvetix.client.HandClientData;
import net.solvetix.effect.ModEffects;
import org.junit.jupiter.api.Test;

/** Card mechanisms CE-17…CE-32 (jobs.md §4), played as a player plays them. */
class CardSynergyTest extends GameTest {
    private static final String END_TURN = "key key.solvetix.end_turn";
    private static final String[] STARTER = {"strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
            "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad"};

    /** The starter deck of jobs.md §0.3 with these cards after it (slots 10…). */
    private void deckWith(String... extra) {
        // Copies STARTER into a longer array and appends extra after it. With no arguments the
        // deck is just the ten starter cards.
        String[] cards = Arrays.copyOf(STARTER, STARTER.length + extra.length);
        System.arraycopy(extra, 0, cards, STARTER.length, extra.length);
        deck("burning_blood", cards);
    }

    /** Puts a chosen card in the hand, as a draw does. */
    private class_1799 hold(String card) {
        // Returns the very stack handed to HandManager, so a test can later check identity with
        // ==, as ce29 does.
        class_1799 stack = stack(card);
        HandManager.addCardToHand(player, stack);
        return stack;
    }

    /** Selects hand card i (selection key, then its digit) and plays it with a right click. */
    private String playAt(int i) {
        // Toggle and digit are each sent only when the client does not already show the wanted
        // state, so playing the same index again does not repeat them.
        if (!HandClientData.isSelectionMode()) run("key key.solvetix.toggle_selection_mode");
        // Index 9 is key 48 ('0'); indices 0 to 8 are keys 49 to 57 ('1' to '9').
        if (HandClientData.getSelectedIndex() != i) run("press " + (i == 9 ? 48 : 49 + i));
        game.client.tick(); // a frame between clicks: `mouse` does not tick after releasing the button
        return run("mouse right");
    }

    private String holdAndPlay(String card) {
        hold(card);
        // hold appends, so the new card is the client hand's last index.
        return playAt(hand().size() - 1);
    }

    /** The hand as the client shows it. */
    private List<class_1799> hand() {
        return HandClientData.getHand();
    }

    private int indexOf(String card) {
        for (int i = 0; i < hand().size(); i++) if (hand().get(i).method_7909() == stack(card).method_7909()) return i;
        return -1;
    }

    private long count(String card) {
        return hand().stream().filter(c -> c.method_7909() == stack(card).method_7909()).count();
    }

    private class_1309 mob() {
        // The first entry of game.mobs, the zombie spawned by the test.
        return game.mobs.get(0);
    }

    private class_2487 entry(String card) {
        // Matches the stored id solvetix:<card> and returns the first such entry. It returns null
        // when there is none, which ce26 relies on to show that no soul was added.
        for (int i = 0; i < deckEntries().size(); i++)
            if (deckEntries().method_10602(i).method_10558("id").equals("solvetix:" + card)) return deckEntries().method_10602(i);
        return null;
    }

    @Test
    void ce17_deadlyPoisonAndOutbreakPoisonTheMonsterAhead() { // CE-17
        deckWith();
        run("spawn zombie");
        holdAndPlay("deadly_poison");
        // Deadly poison applies 5 poison and leaves health at 20.
        assertEquals(5, PoisonManager.getPoison(mob()));
        assertEquals(20f, mobHealth());
        holdAndPlay("outbreak"); // +9 on every Monster within 16, settled at once
        // 5 + 9 = 14 poison, and health falls by that 14, from 20 to 6.
        assertEquals(14, PoisonManager.getPoison(mob()));
        assertEquals(6f, mobHealth());
    }

    @Test
    void ce18_bladeDanceGivesThreeShivsThatHitForFour() { // CE-18
        deckWith();
        run("spawn zombie");
        holdAndPlay("blade_dance");
        assertEquals(3, count("shiv"));
        playAt(indexOf("shiv"));
        // One shiv deals 4 (20 to 16).
        assertEquals(16f, mobHealth());
        assertEquals(2, count("shiv"));
        assertEquals(2, energy()); // shivs cost 0
    }

    @Test
    void ce19_pounceMakesTheNextSkillFreeOnce() { // CE-19
        deckWith();
        run("spawn zombie");
        holdAndPlay("pounce");
        // Pounce deals 14 (20 to 6) and leaves 1 of the 3 energy.
        assertEquals(6f, mobHealth());
        assertEquals(1, energy());
        assertTrue(holdAndPlay("particle_wall").contains("辉星不足，无法打出！")); // a refused skill leaves the flag
        holdAndPlay("defend_ironclad");
        // The first defend after pounce costs nothing, so energy stays at 1.
        assertEquals(1, energy());
        holdAndPlay("defend_ironclad"); // the flag is consumed
        assertEquals(0, energy());
    }

    @Test
    void ce19_corruptionMakesSkillsFreeAndExhaustsThemOnce() { // CE-19
        deckWith();
        holdAndPlay("corruption");
        assertEquals(0, energy());
        holdAndPlay("defend_ironclad");
        // Defend still played at 0 energy and gave 5 block.
        assertEquals(5, ClientStatusData.getPowers().get("block"));
        long exhausted = deckEntries().stream().filter(e -> ((class_2487) e).method_10577("Exhausted")).count();
        assertEquals(1, exhausted); // one defend entry, not a second copy
    }

    @Test
    void ce20_oneTwoPunchMakesTheNextStrikeHitTwice() { // CE-20
        deckWith();
        run("spawn zombie");
        holdAndPlay("one_two_punch");
        holdAndPlay("strike_ironclad");
        // Strike landed twice for 6 each (20 to 8).
        assertEquals(8f, mobHealth());
        assertEquals(1, energy());
    }

    @Test
    void ce21_venerateGivesStarsThatFallingStarSpends() { // CE-21
        deckWith();
        run("spawn zombie");
        assertTrue(holdAndPlay("falling_star").contains("辉星不足，无法打出！"));
        assertEquals(20f, mobHealth());
        holdAndPlay("venerate");
        // Venerate grants 2 stars. Falling star then deals 8 (20 to 12), applies WEAK and
        // VULNERABLE, and spends both stars.
        assertEquals(2, ClientStatusData.getStars());
        holdAndPlay("falling_star");
        assertEquals(12f, mobHealth());
        assertTrue(mob().method_6059(ModEffects.WEAK.get()));
        assertTrue(mob().method_6059(ModEffects.VULNERABLE.get()));
        assertEquals(0, ClientStatusData.getStars());
    }

    @Test
    void ce22_wroughtInWarSmithsASovereignBladeIntoTheHand() { // CE-22
        deckWith();
        run("spawn zombie");
        holdAndPlay("wrought_in_war");
        assertEquals(13f, mobHealth());
        // Wrought in war deals 7 (20 to 13), sets smithing to 5 and adds one sovereign blade.
        assertEquals(5, StatusManager.getSmithingValue(id()));
        assertEquals(1, count("sovereign_blade"));
        playAt(indexOf("sovereign_blade")); // 10 + 5 smithing, on the next tick
        assertEquals(13f, mobHealth());
        run("tick");
        // The blade's 10 + 5 = 15 covers the remaining 13, so the zombie is dead after the tick.
        assertFalse(mob().method_5805());
    }

    @Test
    void ce22_hammerTimeSharesSmithingWithANearbyPlayerOnce() { // CE-22
        deckWith();
        class_3222 other = secondPlayer();
        // The second player gets hammer_time directly. After one wrought in war, both players hold
        // 5 smithing, not 10.
        StatusManager.addPower(other, "hammer_time", 1);
        holdAndPlay("hammer_time");
        holdAndPlay("wrought_in_war");
        assertEquals(5, StatusManager.getSmithingValue(id()));
        assertEquals(5, StatusManager.getSmithingValue(other.method_5667()));
    }

    @Test
    void ce23_bodyguardSummonsOstyAndBoneShardsSpendsHim() { // CE-23
        deckWith();
        run("spawn zombie");
        holdAndPlay("bone_shards"); // no Osty: nothing
        assertEquals(20f, mobHealth());
        holdAndPlay("bodyguard");
        // Bodyguard summons Osty with 5 health and 5 max health.
        assertEquals(5, ClientStatusData.getOstyHealth());
        assertEquals(5, ClientStatusData.getOstyMaxHealth());
        holdAndPlay("bone_shards");
        // With Osty present, bone shards deals 9 (20 to 11) and gives 9 block, and Osty is no
        // longer alive afterwards.
        assertEquals(11f, mobHealth());
        assertEquals(9, ClientStatusData.getPowers().get("block"));
        assertFalse(StatusManager.isOstyAlive(id()));
    }

    @Test
    void ce24_calamityMirrorsAsEffectAndKillsAtOnceWhenAboveHealth() { // CE-24
        deckWith();
        // The trailing 15 is the health that the scourge comparison checks against.
        run("spawn zombie 15");
        holdAndPlay("negative_pulse");
        assertEquals(7, StatusManager.getPower(mob().method_5667(), "calamity"));
        // 7 calamity shows as an effect amplifier of 6, one below the power.
        assertEquals(6, mob().method_6112(ModEffects.CALAMITY.get()).method_5578());
        assertEquals(5, ClientStatusData.getPowers().get("block"));
        holdAndPlay("scourge"); // 7 + 13 = 20 > 15 HP
        assertFalse(mob().method_5805());
    }

    @Test
    void ce25_outmaneuverGivesTwoEnergyNextTurn() { // CE-25
        deckWith();
        holdAndPlay("outmaneuver");
        assertEquals(2, energy());
        run(END_TURN);
        // Energy stays at 2 this turn. The next turn starts at 5, which is 3 plus outmaneuver's 2.
        assertEquals(5, energy());
    }

    @Test
    void ce26_reaveAddsASoulToTheDeck() { // CE-26
        deckWith();
        run("spawn zombie");
        holdAndPlay("reave");
        assertEquals(11f, mobHealth());
        class_2487 soul = entry("soul");
        // The soul lands in slot 67, the first slot of the 67–102 range that the next test fills.
        assertEquals(67, soul.method_10571("Slot"));
    }

    @Test
    void ce26_fullOtherSlotsRefuseTheSoul() { // CE-26 mistake: slots 67-102 full
        deckWith();
        class_2499 entries = deckEntries();
        // Fills all 36 slots from 67 to 102 with shiv entries, leaving no free slot for a soul.
        for (int slot = 67; slot <= 102; slot++) {
            class_2487 e = stack("shiv").method_7953(new class_2487());
            e.method_10567("Slot", (byte) slot);
            entries.add(e);
        }
        assertTrue(holdAndPlay("grave_warden").contains("msg.solvetix.other_slots_full"));
        assertNull(entry("soul"));
        // Grave warden still gives its 8 block when the soul is refused.
        assertEquals(8, ClientStatusData.getPowers().get("block"));
    }

    @Test
    void ce26_rampageBonusWrittenToTheDeckReachesTheCardOnItsNextDraw() { // CE-26
        deck("burning_blood", "rampage", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad");
        run("spawn zombie");
        holdAndPlay("rampage");
        assertEquals(11f, mobHealth());
        // The bonus sits in the entry's tag compound, which is where the drawn card's own tag gets
        // its 5.
        assertEquals(5, entry("rampage").method_10562("tag").method_10550("RampageBonus"));
        holdAndPlay("skim"); // draws the deck's first three free cards, rampage first
        class_1799 drawn = hand().get(indexOf("rampage"));
        assertEquals(5, drawn.method_7969().method_10550("RampageBonus"));
        playAt(indexOf("rampage")); // 9 + 5 ≥ 11
        assertFalse(mob().method_5805());
    }

    @Test
    void ce26_moddedExtraCostWrittenToTheDeckReachesTheCardOnItsNextDraw() { // CE-26
        deck("burning_blood", "modded", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad");
        holdAndPlay("modded");
        // Modded writes ExtraCost 1 into its deck entry. After skim draws it back, energy is 1.
        assertEquals(1, entry("modded").method_10562("tag").method_10550("ExtraCost"));
        holdAndPlay("skim");
        assertEquals(1, energy());
        assertTrue(playAt(indexOf("modded")).contains("能量不足，无法打出！")); // costs 1 + 1 now
        assertEquals(1, count("modded"));
    }

    @Test
    void ce27_distractionAddsAFreeSkill() { // CE-27
        deckWith();
        player.method_6051().setSeed(2); // the random skill is then deadly_poison, which does nothing with no Monster about
        holdAndPlay("distraction");
        assertEquals(2, energy());
        class_1799 got = hand().get(hand().size() - 1);
        assertEquals(CardData.CardType.SKILL, CardData.getCardType(got));
        // The added skill carries FreeThisTurn, so playing it leaves energy at 2 and the hand
        // empty.
        assertTrue(got.method_7969().method_10577("FreeThisTurn"));
        playAt(hand().size() - 1);
        assertEquals(2, energy());
        assertEquals(0, hand().size());
    }

    @Test
    void ce27_dualWieldCopiesTheAttackInHandAndDoesNothingWithoutOne() { // CE-27
        deckWith();
        holdAndPlay("dual_wield"); // hand holds no attack or power
        // With nothing to copy, dual wield just leaves the hand.
        assertEquals(0, hand().size());
        hold("strike_ironclad");
        holdAndPlay("dual_wield");
        // The held strike is copied, giving two strikes and nothing else.
        assertEquals(2, count("strike_ironclad"));
        assertEquals(2, hand().size());
    }

    @Test
    void ce28_defileHeldAtEndOfTurnIsEtherealized() { // CE-28
        deckWith("defile");
        hold("defile");
        run(END_TURN);
        // Defile held at the end of turn is marked Etherealized in its deck entry and is absent
        // from the new five-card hand.
        assertTrue(entry("defile").method_10577("Etherealized"));
        assertEquals(-1, indexOf("defile"));
        assertEquals(5, hand().size());
    }

    @Test
    void ce29_snakebiteIsRetainedAndBackstabIsInTheOpeningHand() { // CE-29
        deckWith("snakebite", "backstab");
        class_1799 snakebite = hold("snakebite");
        run(END_TURN);
        // The same snakebite stack object is still in the server hand, and backstab is dealt into
        // the opening hand alongside it.
        assertTrue(HandManager.getHand(id()).stream().anyMatch(c -> c == snakebite));
        assertTrue(indexOf("snakebite") >= 0);
        assertTrue(indexOf("backstab") >= 0);
        assertEquals(5, hand().size());
    }

    @Test
    void ce30_notYetHealsAndCrimsonMantleCostsHpForBlockEachTurn() { // CE-30
        deckWith();
        run("spawn zombie", "hit 0 10");
        assertEquals(10f, player.method_6032());
        holdAndPlay("not_yet");
        // Not yet heals 10, back to 20.
        assertEquals(20f, player.method_6032());
        holdAndPlay("crimson_mantle");
        run("tick 10", END_TURN);
        // Crimson mantle takes 1 health at the end of the turn (20 to 19) and gives 7 block.
        assertEquals(19f, player.method_6032());
        assertEquals(7, ClientStatusData.getPowers().get("block"));
    }

    @Test
    void ce31_ghostFormMakesThePlayerIntangible() { // CE-31
        deckWith();
        String effects = (holdAndPlay("ghost_form") + run("effects"));
        // The effect line reads amplifier 2 while the intangible power reads 3, one above the
        // amplifier.
        assertTrue(effects.contains("effect solvetix:intangible amplifier 2, -1 ticks"), effects);
        assertEquals(3, ClientStatusData.getPowers().get("intangible"));
    }

    @Test
    void ce32_terraformVigorAddsToTheNextAttackOnly() { // CE-32
        deckWith();
        run("spawn zombie");
        holdAndPlay("terraform");
        holdAndPlay("strike_ironclad");
        // Vigor adds to the first strike only: 12 damage takes the zombie from 20 to 8, then a
        // plain 6 takes it from 8 to 2.
        assertEquals(8f, mobHealth());
        holdAndPlay("strike_ironclad");
        assertEquals(2f, mobHealth());
    }

    @Test
    void ce4_perfectedStrikeCountsTheDecksStrikesById() { // CE-4
        deckWith();
        run("spawn zombie");
        holdAndPlay("perfected_strike"); // 6 + 2 × 5 strikes
        // deckWith supplies five strike_ironclad entries, so the 16 damage takes the zombie from
        // 20 to 4.
        assertEquals(4f, mobHealth());
    }
}
