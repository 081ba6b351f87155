/*
 * Integration tests that play cards through GameTest's run commands, with key presses, digit
 * presses and right clicks, and then check the results. They read server state (mob health, effect
 * ticks, energy, StatusManager counters) and the client mirrors in HandClientData,
 * ClientStatusData and ClientOrbData. handWith deals a turn and appends chosen cards, and play
 * plays a hand card by index. Because a played card leaves the hand, calling play twice with the
 * same index plays consecutive added cards. Zombies and villagers start at 20 health and the
 * player at 3 energy, as the untouched-mob and energy assertions show.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.solvetix.client.ClientOrbData;
import net.solvetix.client.ClientStatusData;
import net.solvetix.client.HandClientData;
import net.solvetix.effect.ModEffects;
import net.solvetix.item.CardItem;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbType;
import org.junit.jupiter.api.Test;

/** jobs.md §4, CE-1…CE-16: cards played as a player plays them. */
class CardEffectTest extends GameTest {
    /**
     * Both are key names passed to run. play brackets every card with SELECT, so selection mode is
     * off again after each play.
     */
    private static final String END_TURN = "key key.solvetix.end_turn", SELECT = "key key.solvetix.toggle_selection_mode";

    /** Presses G for the opening hand (starter deck unless one is given), then puts these cards at the end of the hand
     *  as a draw does; returns the index of the first. */
    private int handWith(String... cards) {
        // When the method_6047 stack reports method_7960, starterDeck is called first. A test that
        // called deck beforehand, as ce4 does, keeps its own deck.
        if (player.method_6047().method_7960()) starterDeck();
        run(END_TURN);
        // The size is read after the turn is dealt and before the extra cards are added, so it is
        // the index of the first added card: 5 after the five-card opening hand.
        int first = HandClientData.getHand().size();
        for (String c : cards) HandManager.addCardToHand(player, stack(c));
        return first;
    }

    /** Plays the hand card at this index: selection mode on, its digit, right click, selection mode off. */
    private String play(int index) {
        // The digit is sent as an ASCII code. Index 0 presses 49 ('1'), index 8 presses 57 ('9'),
        // and index 9 wraps through % 10 to 48 ('0').
        return run(SELECT, "press " + (48 + (index + 1) % 10), "mouse right", SELECT);
    }

    private float hp(int mob) {
        return mob(mob).method_6032();
    }

    private int ticks(int mob, class_1291 effect) {
        class_1293 e = mob(mob).method_6112(effect);
        // A missing effect reads as 0 ticks instead of failing on null.
        return e == null ? 0 : e.method_5584();
    }

    private int clientPower(String id) {
        return ClientStatusData.getPowers().getOrDefault(id, 0);
    }

    private List<OrbType> clientOrbs() {
        return ClientOrbData.getOrbs().stream().map(OrbInstance::getType).toList();
    }

    private long handCount(String id) {
        return HandClientData.getHand().stream().filter(s -> s.method_7909() == stack(id).method_7909()).count();
    }

    @Test
    void ce1_strikeAndBashHitTheMonsterAhead() { // CE-1
        run("spawn zombie");
        int i = handWith("strike_ironclad", "bash");
        play(i);
        // Strike deals 6, taking the zombie from 20 to 14.
        assertEquals(14f, hp(0));
        // The strike has left the hand, so bash now sits at index i.
        play(i);
        // Bash deals 8 more (14 to 6) and adds 800 ticks of VULNERABLE, and the two cards used all
        // 3 energy.
        assertEquals(6f, hp(0));
        assertEquals(800, ticks(0, ModEffects.VULNERABLE.get()));
        assertEquals(0, energy());
    }

    @Test
    void ce1_attacksReachOnlyMonstersInTheirRangeAndSpendEnergyOnAMiss() { // CE-1 mistakes
        run("spawn villager", "spawn zombie");
        mob(1).method_5808(0, 0, 6, 180f, 0f); // behind the villager, out of strike's 4 blocks, within bash's 8
        int i = handWith("strike_ironclad", "bash");
        play(i);
        assertEquals(20f, hp(0));
        assertEquals(20f, hp(1));
        // The missed strike still cost 1 of the 3 energy.
        assertEquals(2, energy());
        play(i);
        assertEquals(12f, hp(1));
        assertEquals(20f, hp(0));
    }

    @Test
    void ce2_thunderclapHitsEveryMonsterAroundAndMakesAllVulnerable() { // CE-2
        run("spawn zombie", "spawn zombie", "spawn villager");
        play(handWith("thunderclap"));
        // Each zombie loses 4. The villager, mob 2, takes no damage, yet the loop still expects it
        // to have 400 ticks of VULNERABLE.
        assertEquals(16f, hp(0));
        assertEquals(16f, hp(1));
        assertEquals(20f, hp(2));
        for (int m = 0; m < 3; m++) assertEquals(400, ticks(m, ModEffects.VULNERABLE.get()));
    }

    @Test
    void ce3_swordBoomerangHitsThreeTimesOverTheNextTicks() { // CE-3
        run("spawn zombie");
        play(handWith("sword_boomerang"));
        // Nothing lands on the play itself. One tick later the first 3-damage hit is in, and 12
        // more ticks bring the other two (17 to 11).
        assertEquals(20f, hp(0));
        run("tick");
        assertEquals(17f, hp(0));
        run("tick 12");
        assertEquals(11f, hp(0));
    }

    @Test
    void ce4_bodySlamDealsTheBlockAndRampageWritesItsBonusIntoTheDeck() { // CE-4
        deck("burning_blood", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "rampage");
        run("spawn zombie");
        int i = handWith("defend_ironclad", "body_slam", "rampage");
        play(i);
        play(i);
        // Defend gives 5 block and body slam deals that 5 (20 to 15). Rampage then deals 9 (15 to
        // 6).
        assertEquals(15f, hp(0));
        play(i);
        assertEquals(6f, hp(0));
        // Index 8 is rampage, the ninth card after burning_blood in the deck call, and it now
        // carries the bonus of 5 written by the play.
        class_2487 entry = (class_2487) deckEntries().get(8);
        assertEquals(5, class_1799.method_7915(entry).method_7969().method_10550("RampageBonus"));
    }

    @Test
    void ce5_ripAndTearHitsARandomMonsterTwice() { // CE-5
        run("spawn zombie");
        play(handWith("rip_and_tear"));
        // Two hits of 7 on the only monster: 20 to 13 at once, then 13 to 6 five ticks later.
        assertEquals(13f, hp(0));
        run("tick 5");
        assertEquals(6f, hp(0));
    }

    @Test
    void ce6_defendAndShrugItOffGiveBlockShownOnTheClient() { // CE-6
        int i = handWith("defend_ironclad", "shrug_it_off");
        play(i);
        assertEquals(5, clientPower("block"));
        play(i);
        // Shrug it off adds 8 to defend's 5.
        assertEquals(13, clientPower("block"));
        assertEquals(6, HandClientData.getHand().size()); // shrug_it_off drew one
    }

    @Test
    void ce7_battleTranceDrawsThreeThenNoMoreDrawsThisTurn() { // CE-7
        int i = handWith("battle_trance", "skim");
        play(i);
        // Five opening cards, plus two added, minus battle trance, plus three drawn, gives 9.
        assertEquals(9, HandClientData.getHand().size());
        play(i); // skim, before the three drawn cards
        // Skim left the hand but drew nothing because of battle trance, so the hand drops from 9
        // to 8 and no skim remains.
        assertEquals(8, HandClientData.getHand().size());
        assertEquals(0, handCount("skim"));
        assertEquals(2, energy());
    }

    @Test
    void ce8_acrobaticsOwesADiscardAndADiscardedTacticianPlaysItself() { // CE-8
        int i = handWith("acrobatics", "tactician");
        play(i);
        // Acrobatics: 7 − 1 + 3 drawn = 9, with one discard owed.
        assertEquals(9, HandClientData.getHand().size());
        assertEquals(1, StatusManager.getDiscardRequired(player.method_5667()));
        // With a discard owed, the selected tactician is discarded rather than played. Its sly
        // effect fires, the debt clears, and the hand drops from 9 to 8.
        String out = play(i);
        assertTrue(out.contains("触发奇巧效果"), out);
        assertEquals(0, StatusManager.getDiscardRequired(player.method_5667()));
        assertEquals(8, HandClientData.getHand().size());
        assertEquals(3, energy()); // 3 − 1 for acrobatics + 1 from the sly tactician
    }

    @Test
    void ce9_bloodlettingAndDoubleEnergyGainEnergy() { // CE-9
        int i = handWith("bloodletting", "double_energy");
        String out = play(i);
        // Bloodletting brings energy from 3 to 5 and health from 20 to 17. Double energy then
        // brings energy to 8.
        assertEquals(5, energy());
        assertTrue(out.contains("health: 17.0/20.0"), out);
        play(i);
        assertEquals(8, energy());
    }

    @Test
    void ce10_secondWindAndFiendFireExhaustCardsOutOfTheHand() { // CE-10
        handWith("second_wind", "fiend_fire");
        long defends = handCount("defend_ironclad"), strikes = handCount("strike_ironclad");
        play("second_wind");
        assertEquals(5 * (defends + 1), clientPower("block"));
        assertEquals(defends + 1, StatusManager.getExhaustedCount(player.method_5667()));
        // Only the defends are deck entries. The cards added through handWith are not, so the deck
        // marks defends as Exhausted while StatusManager counts one more.
        assertEquals(defends, deckEntries().stream().filter(e -> ((class_2487) e).method_10577("Exhausted")).count());
        assertEquals(0, handCount("defend_ironclad") + handCount("second_wind"));
        play("fiend_fire");
        // Fiend fire exhausts everything left, strikes included. The hand is empty, and defends +
        // strikes deck entries are marked Exhausted.
        assertEquals(List.of(), HandClientData.getHand());
        assertEquals(defends + strikes, deckEntries().stream().filter(e -> ((class_2487) e).method_10577("Exhausted")).count());
    }

    @Test
    void ce11_inflameGivesStrengthThatTheNextStrikeAdds() { // CE-11
        run("spawn zombie");
        int i = handWith("inflame", "strike_ironclad");
        play(i);
        assertEquals(2, clientPower("strength"));
        play(i);
        // Strike with 2 strength deals 8 (20 to 12).
        assertEquals(12f, hp(0));
    }

    @Test
    void ce12_neutralizeWeakensAndTrembleMakesVulnerable() { // CE-12
        run("spawn zombie");
        int i = handWith("neutralize", "tremble");
        play(i);
        // Neutralize deals 3 (20 to 17) and 400 ticks of WEAK. Tremble then gives 1200 ticks of
        // VULNERABLE.
        assertEquals(17f, hp(0));
        assertEquals(400, ticks(0, ModEffects.WEAK.get()));
        play(i);
        assertEquals(1200, ticks(0, ModEffects.VULNERABLE.get()));
    }

    @Test
    void ce13_zapAndGlacierChannelOrbsAtTheFront() { // CE-13
        int i = handWith("zap", "glacier");
        play(i);
        assertEquals(List.of(OrbType.LIGHTNING), clientOrbs());
        play(i);
        // Glacier's two FROST orbs come before the earlier LIGHTNING orb, so new orbs enter at the
        // front. Glacier also gives 6 block.
        assertEquals(List.of(OrbType.FROST, OrbType.FROST, OrbType.LIGHTNING), clientOrbs());
        assertEquals(6, clientPower("block"));
    }

    @Test
    void ce14_dualcastEvokesTheLightningOrbTwice() { // CE-14
        run("spawn zombie");
        int i = handWith("zap", "dualcast");
        play(i);
        play(i);
        assertEquals(List.of(), clientOrbs());
        assertEquals(20f, hp(0));
        run("tick 6");
        // Both evokes of the one LIGHTNING orb have landed by tick 6: 16 damage, 8 each, taking
        // the zombie from 20 to 4.
        assertEquals(4f, hp(0));
    }

    @Test
    void ce15_defragmentAndCapacitorRaiseFocusAndOrbSlots() { // CE-15
        int i = handWith("defragment", "capacitor");
        play(i);
        play(i);
        assertEquals(1, ClientStatusData.getFocus());
        assertEquals(5, ClientStatusData.getMaxOrbSlots());
    }

    @Test
    void ce16_whirlwindSpendsAllEnergyAndHitsThatManyTimes() { // CE-16
        run("spawn zombie");
        int i = handWith("whirlwind", "whirlwind");
        play(i);
        assertEquals(0, energy());
        run("tick 9");
        // X is the 3 energy spent: three hits of 5 take the zombie from 20 to 5.
        assertEquals(5f, hp(0));
        play(i); // X = 0: played, nothing happens
        run("tick 9");
        assertEquals(5f, hp(0));
        assertEquals(0, handCount("whirlwind"));
        // Both whirlwinds count as played, although the second did nothing.
        assertEquals(2, StatusManager.getCardsPlayedThisTurn(player.method_5667()));
    }

    @Test
    void ce16_xCostCardsAreInTheirColoursCardListAndCreativeTab() { // CE-16, SU-8
        assertTrue(CardData.getCardsByColor(CardItem.ColorType.IRONCLAD).contains(stack("whirlwind").method_7909()));
        assertTrue(ModTabs.DEFECT_TAB.get().items().stream().anyMatch(s -> s.method_7909() == stack("tempest").method_7909()));
        assertTrue(CardData.getAllCards().contains(stack("eradicate").method_7909()));
    }

    @Test
    void voidCardDealsItsDamageAndWeak() {
        run("spawn zombie");
        play(handWith("void_card"));
        // 10 damage (20 to 10), 800 ticks of WEAK and one DARK orb.
        assertEquals(10f, hp(0));
        assertEquals(800, ticks(0, ModEffects.WEAK.get()));
        assertEquals(List.of(OrbType.DARK), clientOrbs());
    }
}
