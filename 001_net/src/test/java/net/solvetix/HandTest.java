package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7923;
import net.solvetix.client.HandClientData;
import org.junit.jupiter.api.Test;

/** §3 hand jobs HD-1…HD-11, driven by G (end turn), H + digit (select) and a right click (play). */
class HandTest extends GameTest {
    private static String id(class_1799 card) {
        return class_7923.field_41178.method_10221(card.method_7909()).method_12832();
    }

    /** The card ids the client's hand mirror shows. */
    private static List<String> hand() {
        return HandClientData.getHand().stream().map(HandTest::id).toList();
    }

    private static class_2499 entries(class_1799 deck) {
        return deck.method_7969().method_10554("Inventory", 10);
    }

    /** How many deck entries (of this card id, or any with null) carry this flag. */
    private static int flagged(class_1799 deck, String card, String flag) {
        int n = 0;
        for (int i = 0; i < entries(deck).size(); i++) {
            class_2487 e = entries(deck).method_10602(i);
            // A null card matches every entry. Otherwise the id must include the "solvetix:"
            // namespace.
            if ((card == null || e.method_10558("id").equals("solvetix:" + card)) && e.method_10577(flag)) n++;
        }
        return n;
    }

    /** A deck whose 4 strikes and 4 defends (the starter gate) are flagged Exhausted, so the draw pool is just these cards. */
    private class_1799 pool(String... cards) {
        // The given cards start at list index 8, so pool("bash", "inflame") puts bash at index 8
        // and inflame at index 9.
        String[] all = new String[8 + cards.length];
        for (int i = 0; i < 8; i++) all[i] = i < 4 ? "strike_ironclad" : "defend_ironclad";
        System.arraycopy(cards, 0, all, 8, cards.length);
        class_1799 deck = deck(null, all);
        for (int i = 0; i < 8; i++) entries(deck).method_10602(i).method_10556("Exhausted", true);
        return deck;
    }

    @Test // HD-1
    void hd1_endTurnDrawsFiveCardsResetsEnergyAndBurningBloodHeals() {
        class_1799 deck = starterDeck();
        // Burning blood heals 6 at the end of the turn, from 10 to 16.
        player.method_6033(10f);
        run("key key.solvetix.end_turn");
        assertEquals(5, HandClientData.getHand().size());
        assertEquals(5, flagged(deck, null, "InHand"));
        assertEquals(3, EnergyManager.getEnergy(id()));
        assertEquals(1, StatusManager.getTurnCount(id()));
        assertEquals(16f, player.method_6032());
        // Mistake: pressed again within 20 s -> cooldown message, no new hand.
        assertTrue(run("key key.solvetix.end_turn").contains("msg.solvetix.end_turn_cooldown"));
        assertEquals(5, flagged(deck, null, "InHand"));
    }

    @Test // HD-2
    void hd2_playingAStrikeSpendsEnergyHitsTheMonsterAndLeavesTheHand() {
        class_1799 deck = pool("strike_ironclad", "strike_ironclad", "strike_ironclad");
        run("spawn zombie", "key key.solvetix.end_turn");
        play("strike_ironclad");
        // The strike takes the zombie from 20 to 14 and costs 1 of the 3 energy.
        assertEquals(14f, game.mobs.get(0).method_6032());
        assertEquals(2, EnergyManager.getEnergy(id()));
        assertEquals(List.of("strike_ironclad", "strike_ironclad"), hand());
        assertEquals(2, flagged(deck, "strike_ironclad", "InHand"));
        assertEquals(4, flagged(deck, "strike_ironclad", "Exhausted")); // the exhausted copies stay out of the pile
        assertEquals(1, StatusManager.getCardsPlayedThisTurn(id()));
    }

    @Test // HD-2 mistakes: no target, too little energy, nothing selected
    void hd2_refusesWithoutEnergyOrSelectionAndSpendsEnergyWithoutATarget() {
        pool("bash", "bash");
        run("key key.solvetix.end_turn");
        play("bash");
        // Bash costs 2 of the 3 energy, so 1 is left and the second bash is refused.
        assertEquals(1, EnergyManager.getEnergy(id()));
        assertTrue(play("bash").contains("能量不足，无法打出！"));
        assertEquals(1, EnergyManager.getEnergy(id()));
        run("press 49"); // the same digit again deselects
        // With nothing selected, the right click plays nothing and the bash stays in the hand.
        run("mouse right");
        assertEquals(List.of("bash"), hand());
    }

    @Test // HD-2: a card that empties the hand is removed by identity, then hand and energy sync
    void hd2_shadowStepEmptiesTheHandAndStillSyncs() {
        class_1799 deck = pool("shadow_step", "strike_ironclad", "defend_ironclad");
        run("key key.solvetix.end_turn");
        String out = play("shadow_step");
        assertFalse(out.contains("bad command"), out);
        assertEquals(List.of(), hand());
        assertEquals(List.of(), HandManager.getHand(id()));
        assertEquals(2, EnergyManager.getEnergy(id()));
        assertEquals(0, flagged(deck, null, "InHand"));
        assertEquals(1, StatusManager.getPower(id(), "shadow_step"));
    }

    @Test // HD-3
    void hd3_discardingASlyCardOwedByPreparedPlaysItForFree() {
        pool("prepared", "haze");
        run("spawn zombie", "key key.solvetix.end_turn");
        play("prepared");
        assertEquals(1, StatusManager.getDiscardRequired(id()));
        String out = play("haze");
        assertTrue(out.contains("触发奇巧效果！自动打出"), out);
        assertTrue(out.contains("弃牌完成，回到出牌阶段"), out);
        assertEquals(List.of(), hand());
        // Prepared left all 3 energy, and the sly haze played for free, applying 4 poison.
        assertEquals(3, EnergyManager.getEnergy(id()));
        assertEquals(4, PoisonManager.getPoison(game.mobs.get(0)));
    }

    @Test // HD-3: a sly card that exhausts leaves the hand once, and the card after it stays
    void hd3_discardingASlyExhaustCardTakesOnlyThatCard() {
        class_1799 deck = pool("prepared", "adrenaline", "pommel_strike");
        // Index 9 is adrenaline, because the given cards start at index 8. The tag compound must
        // exist before Sly can be set inside it.
        entries(deck).method_10602(9).method_10566("tag", new class_2487());
        entries(deck).method_10602(9).method_10562("tag").method_10556("Sly", true); // as master_planner marks it
        run("key key.solvetix.end_turn");
        play("prepared");
        play("adrenaline");
        assertEquals(List.of("pommel_strike", "prepared"), hand()); // adrenaline's draw brings back the played prepared
        assertEquals(1, flagged(deck, "adrenaline", "Exhausted"));
    }

    @Test // HD-4
    void hd4_endOfTurnEtherealizesDiscardsAndRetains() {
        class_1799 deck = pool("defile", "snakebite", "pommel_strike");
        run("give swift_potion", "select 1", "use");
        assertEquals(3, hand().size());
        run("key key.solvetix.end_turn");
        assertEquals(1, flagged(deck, "defile", "Etherealized"));
        // Index 8 is defile, the pool's first card.
        assertTrue(entries(deck).method_10602(8).method_10562("display").method_10558("Name").contains("(已虚无)"));
        // pommel_strike was discarded; only one card was in the pool for the new hand, and snakebite already filled it.
        assertEquals(List.of("snakebite"), hand());
        assertEquals(0, flagged(deck, "pommel_strike", "InHand"));
    }

    @Test // HD-5
    void hd5_aPotionDrawsTheFirstFreeDeckEntriesInOrder() {
        class_1799 deck = pool("bash", "inflame", "iron_wave", "clash");
        run("give swift_potion", "select 1", "use");
        // One potion draws three cards, so clash, the fourth, stays in the deck.
        assertEquals(List.of("bash", "inflame", "iron_wave"), hand());
        assertEquals(0, flagged(deck, "clash", "InHand"));
    }

    @Test // HD-5 rules: hand cap 10; no_draw after battle_trance
    void hd5_drawsStopAtTenCardsAndUnderNoDraw() {
        String[] cards = new String[13];
        Arrays.fill(cards, "impatience");
        cards[0] = "strike_ironclad";
        cards[1] = "battle_trance";
        cards[2] = "pillage";
        class_1799 deck = pool(cards);
        // Four potions would draw 12 cards, but the hand stops at 10. One of the five potions is
        // left for later.
        run("give swift_potion 5", "select 1", "use", "use", "use", "use");
        assertEquals(10, hand().size());
        assertEquals(10, flagged(deck, null, "InHand"));
        play("battle_trance"); // its three draws find the hand full: the played card still counts
        // The hand goes from 10 to 9, and no_draw keeps the next potion from refilling it.
        assertEquals(9, hand().size());
        run("select 1", "use");
        assertEquals(9, hand().size());
        play("strike_ironclad"); // back on top of the pile
        play("pillage"); // draws until a non-attack: under no_draw the strike on top stays, and the search stops
        // Playing the strike and pillage leaves 7 of 9.
        assertEquals(7, hand().size());
    }

    @Test // HD-5 rules: pagestorm draws again for an ethereal card until the hand is full
    void hd5_pagestormStopsAtAFullHand() {
        String[] cards = new String[12];
        Arrays.fill(cards, "impatience");
        cards[0] = "pagestorm";
        cards[10] = cards[11] = "defile";
        class_1799 deck = pool(cards);
        run("give swift_potion 5", "select 1", "use", "use", "use", "use");
        play("pagestorm");
        // Four potions filled the hand with pagestorm and nine impatience, and playing pagestorm
        // left 9. This draw brings in one defile, and pagestorm's extra draw then finds the hand
        // full, so the second defile stays in the deck.
        run("select 1", "use");
        assertEquals(10, hand().size());
        assertEquals(1, flagged(deck, "defile", "InHand"));
    }

    @Test // HD-6: adrenaline exhausts one of two copies, counted once
    void hd6_adrenalineMarksOneCopyExhausted() {
        class_1799 deck = pool("adrenaline", "adrenaline");
        run("key key.solvetix.end_turn");
        play("adrenaline");
        assertEquals(1, flagged(deck, "adrenaline", "Exhausted"));
        assertEquals(1, StatusManager.getExhaustedCount(id()));
        assertTrue(entries(deck).method_10602(8).method_10562("display").method_10558("Name").contains("(已消耗)"));
        // Adrenaline raises energy from 3 to 4.
        assertEquals(4, EnergyManager.getEnergy(id()));
    }

    @Test // HD-7
    void hd7_combatResetsAfter1200IdleTicks() {
        class_1799 deck = pool("inflame", "iron_wave");
        run("key key.solvetix.end_turn");
        play("inflame");
        // One tick short of the 1200-tick idle limit, so the 1 energy spent on inflame is still
        // gone.
        run("tick 1199");
        assertEquals(2, EnergyManager.getEnergy(id()));
        run("tick");
        assertEquals(3, EnergyManager.getEnergy(id()));
        assertTrue(StatusManager.getPowers(id()).isEmpty());
        assertEquals(0, flagged(deck, null, "PowerUsed"));
        assertEquals(0, StatusManager.getTurnCount(id()));
        assertEquals(List.of("iron_wave"), hand()); // the hand list is kept
    }

    @Test // HD-8
    void hd8_backslashResetsCombatAtOnce() {
        class_1799 deck = pool("inflame", "impervious", "iron_wave");
        run("key key.solvetix.end_turn");
        // Drinking between plays gives plated armor, which the reset must clear as well.
        drink("heart_of_iron");
        play("inflame");
        play("impervious");
        assertEquals(2, StatusManager.getPower(id(), "strength"));
        // Key code 92 is backslash.
        assertTrue(run("press 92").contains("msg.solvetix.silent_state_triggered"));
        assertEquals(3, EnergyManager.getEnergy(id()));
        assertTrue(StatusManager.getPowers(id()).isEmpty());
        assertEquals(0, StatusManager.getPlatedArmor(id())); // no block from it in the next combat
        assertEquals(0, StatusManager.getExhaustedCount(id()));
        assertEquals(0, flagged(deck, null, "PowerUsed") + flagged(deck, null, "Exhausted"));
        assertEquals(List.of("iron_wave"), hand());
    }

    @Test // HD-9
    void hd9_energyPotionAddsTwoWithoutRaisingTheMaximum() {
        starterDeck();
        run("give energy_potion", "select 1", "use");
        // The potion adds 2 to the 3 energy, but the maximum stays at 3.
        assertEquals(5, EnergyManager.getEnergy(id()));
        assertEquals(3, EnergyManager.getMaxEnergy(id()));
        assertTrue(EnergyManager.isInCombat(id()));
    }

    @Test // HD-10
    void hd10_oneRememberedDeckDrivesTheHandUntilItIsMoved() {
        class_1799[] decks = new class_1799[2];
        for (int d = 0; d < 2; d++) {
            decks[d] = deck(null, "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                    "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "pommel_strike");
            // Only index 4 (a strike) and index 9 (pommel_strike) stay drawable, so the turn draws
            // exactly two cards.
            for (int i : new int[]{0, 1, 2, 3, 5, 6, 7, 8}) entries(decks[d]).method_10602(i).method_10556("Exhausted", true);
            // deck() always writes slot 0, so the first deck is moved to slot 1 before the second
            // call overwrites slot 0.
            if (d == 0) player.method_31548().method_5447(1, decks[0]);
        }
        run("key key.solvetix.end_turn");
        int active = flagged(decks[0], null, "InHand") > 0 ? 0 : 1;
        assertEquals(2, flagged(decks[active], null, "InHand"));
        assertEquals(0, flagged(decks[1 - active], null, "InHand"));
        player.method_31548().method_5447(1 - active, class_1799.field_8037); // decks[0] is in slot 1, decks[1] in slot 0
        play("pommel_strike");
        assertEquals(1, flagged(decks[1 - active], "strike_ironclad", "InHand"));
    }

    @Test // HD-11
    void hd11_endTurnNeedsFourStrikesAndFourDefendsInSlotsZeroToNine() {
        // The fourth strike is at index 10, outside slots 0-9, so the gate fails.
        deck(null, "strike_ironclad", "strike_ironclad", "strike_ironclad", "defend_ironclad", "defend_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "strike_ironclad");
        assertTrue(run("key key.solvetix.end_turn").contains("msg.solvetix.need_starter_cards"));
        assertEquals(List.of(), hand());
        // Here ultimate_strike, in slot 3, fills the fourth strike place, and end turn passes.
        deck(null, "strike_ironclad", "strike_ironclad", "strike_ironclad", "ultimate_strike",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad");
        run("key key.solvetix.end_turn");
        assertEquals(5, hand().size());
    }

    @Test // master_planner's Sly flag reaches the card on its next draw
    void masterPlannerMakesTheNextSkillSlyWhenDrawnAgain() {
        pool("master_planner", "impatience", "pommel_strike");
        run("key key.solvetix.end_turn");
        play("master_planner");
        play("impatience");
        play("pommel_strike");
        // The impatience played after master_planner is drawn again by pommel_strike, and it is
        // sly now.
        assertEquals(List.of("impatience"), hand());
        assertTrue(CardData.isSly(HandClientData.getHand().get(0)));
    }
}
