/*
 * Uses each potion by right-click and checks its effect on the server side: mob health, the
 * player's powers and energy, the hand and the deck's card tags, effects on a mob, and health.
 * drink() and "give …, use" are both used; a used potion leaves the main hand empty. Tests that
 * touch the hand first set up a deck, so draws have cards to come from.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.solvetix.client.ClientOrbData;
import net.solvetix.client.ClientStatusData;
import net.solvetix.effect.ModEffects;
import net.solvetix.item.CardItem;
import net.solvetix.orb.OrbType;
import org.junit.jupiter.api.Test;

/** Potion jobs PT-1…PT-9 (jobs.md §9): right-click a potion in hand. */
class PotionTest extends GameTest {
    @Test
    void pt1_explosiveAmpouleHitsEnemiesAroundForTenAndIsUsedUp() {
        run("spawn zombie", "give explosive_ampoule", "use");
        assertEquals(10f, mobHealth());
        // Used up: the main hand is empty after the ampoule.
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void pt2_blockPotionGivesTwelveBlockAndFortifierTriplesIt() {
        drink("block_potion");
        assertEquals(12, StatusManager.getPower(id(), "block"));
        // Fortifier multiplies the block already held: 12 × 3 = 36.
        drink("fortifier");
        assertEquals(36, StatusManager.getPower(id(), "block"));
    }

    @Test
    void pt3_strengthPotionsAddStrengthAndFlexOnlyForThisTurn() {
        starterDeck();
        drink("strength_potion");
        assertEquals(2, StatusManager.getPower(id(), "strength"));
        // Flex adds 5 on top of the potion's 2 for 7; end of turn removes only the flex part, back
        // to 2.
        drink("flex_potion");
        assertEquals(7, StatusManager.getPower(id(), "strength"));
        run("key key.solvetix.end_turn");
        assertEquals(2, StatusManager.getPower(id(), "strength"));
    }

    @Test
    void pt4_energyPotionGivesTwoEnergy() {
        drink("energy_potion");
        // Three base energy plus two gives 5.
        assertEquals(5, EnergyManager.getEnergy(id()));
    }

    @Test
    void pt4_glowwaterExhaustsAFullHandAndDrawsTenFreshCards() {
        // Twenty cards, ten strikes and ten defends: enough for a full hand of ten and ten more to
        // draw.
        String[] cards = new String[20];
        Arrays.fill(cards, 0, 10, "strike_ironclad");
        Arrays.fill(cards, 10, 20, "defend_ironclad");
        class_1799 deck = deck("burning_blood", cards);
        // Swift potions draw until the hand holds the ten asserted next.
        for (int i = 0; i < 4; i++) drink("swift_potion");
        List<class_1799> full = new ArrayList<>(HandManager.getHand(id()));
        assertEquals(10, full.size());
        drink("glowwater_potion");
        List<class_1799> hand = HandManager.getHand(id());
        assertEquals(10, hand.size());
        // An identity check: no stack of the new hand is one of the old objects, so all ten were
        // drawn fresh rather than kept.
        assertTrue(hand.stream().noneMatch(c -> full.stream().anyMatch(old -> old == c)));
        // In the deck's Inventory list, ten entries end up Exhausted and all twenty carry the
        // InHand flag, the exhausted ten included.
        List<class_2520> entries = deck.method_7969().method_10554("Inventory", 10);
        assertEquals(10, entries.stream().filter(e -> ((class_2487) e).method_10577("Exhausted")).count());
        assertEquals(20, entries.stream().filter(e -> ((class_2487) e).method_10577("InHand")).count());
    }

    @Test
    void pt5_attackPotionPutsAnAttackOfThePlayersClassInHand() {
        starterDeck();
        drink("attack_potion");
        List<class_1799> hand = HandManager.getHand(id());
        // No turn has been started, so the hand holds only the potion's card, an ironclad attack
        // for this ironclad starter deck.
        assertEquals(1, hand.size());
        assertEquals(CardData.CardType.ATTACK, CardData.getCardType(hand.get(0)));
        assertEquals(CardItem.ColorType.IRONCLAD, CardData.getColorType(hand.get(0)));
    }

    @Test
    void pt6_debuffPotionsWeakenAndDoomTheMonsterInView() {
        run("spawn zombie");
        drink("weak_potion");
        class_1293 weak = game.mobs.get(0).method_6112(ModEffects.WEAK.get());
        // Weak lasts 1200 ticks on the zombie.
        assertEquals(1200, weak.method_5584());
        drink("potion_of_doom");
        // Doom kills the zombie within 20 ticks.
        run("tick 20");
        assertFalse(game.mobs.get(0).method_5805());
    }

    @Test
    void pt6_targetedPotionWithNothingInViewIsStillUsedUp() {
        run("spawn zombie");
        // A yaw of 180 turns the player away from the mob, so the targeted fire potion hits
        // nothing; the mob keeps 20 and the potion is still consumed.
        player.method_5808(0, 0, 0, 180f, 0f); // look away, along -Z
        run("give fire_potion", "use");
        assertEquals(20f, mobHealth());
        assertTrue(player.method_6047().method_7960());
    }

    @Test
    void pt7_classResourcePotionsGiveStarsFocusAndDarkOrbs() {
        drink("star_potion");
        drink("focus_potion");
        drink("essence_of_darkness");
        // Read from the client mirrors: 3 stars, 2 focus and 3 dark orbs.
        assertEquals(3, ClientStatusData.getStars());
        assertEquals(2, ClientStatusData.getFocus());
        assertEquals(3, ClientOrbData.getOrbs().size());
        assertTrue(ClientOrbData.getOrbs().stream().allMatch(o -> o.getType() == OrbType.DARK));
    }

    @Test
    void pt8_bloodPotionHealsAFifthAndFruitJuiceRaisesMaxHealth() {
        player.method_6033(10f);
        // A fifth of max health 20 is 4, so 10 becomes 14.
        assertTrue(drink("blood_potion").contains("health: 14.0/20.0"));
        drink("fruit_juice");
        // Max health 20 + 5 = 25.
        assertEquals(25f, player.method_6063());
    }

    @Test
    void pt9_duplicatorMakesTheNextCardResolveTwiceMore() {
        // four defends and six strikes: the opening hand surely holds a strike
        deck("burning_blood", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "strike_ironclad",
                "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad");
        // Duplicator is drunk before the turn starts; the turn start then draws an opening hand.
        run("spawn zombie");
        drink("duplicator");
        run("key key.solvetix.end_turn");
        int i = 0;
        while (!HandManager.getHand(id()).get(i).method_7909().equals(ModItems.STRIKE_IRONCLAD.get())) i++;
        run("key key.solvetix.toggle_selection_mode", "press " + (49 + i), "mouse right", "key key.solvetix.toggle_selection_mode");
        // The zombie goes from 20 to 2, so the strike's 6 damage resolved three times.
        assertEquals(2f, mobHealth()); // 3 × 6
    }
}
