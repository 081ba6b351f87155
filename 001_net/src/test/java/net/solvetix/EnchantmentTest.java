/*
 * Checks what each card enchantment does once a card is drawn and played. pool builds a deck whose
 * starter cards are all exhausted and appends only the test's cards, each enchanted on the anvil
 * from an enchanted book. Ending the turn draws a hand, and playMatching plays a chosen card
 * through selection mode, a digit key and a right click. Health, energy, hand size and block are
 * then compared with the values the enchantment should give.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import net.minecraft.*;
import net.solvetix.client.HandClientData;
import net.solvetix.effect.ModEffects;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.event.EventHelpers;
import net.solvetix.item.CardDeckItem;
import org.junit.jupiter.api.Test;

/** jobs.md §11, EN-1…EN-8: books put on cards with the example's anvil, the cards then drawn (G) and played (H, digit, right click). */
class EnchantmentTest extends GameTest {
    /**
     * END_TURN draws a fresh hand, and SELECT toggles the selection mode that playMatching turns
     * on and off around each play.
     */
    private static final String END_TURN = "key key.solvetix.end_turn", SELECT = "key key.solvetix.toggle_selection_mode";

    private class_1661 inv() {
        return player.method_31548();
    }

    /** Puts an enchanted book ("sharp:2") in slot 2 and applies it with the anvil to the card held in slot 1. */
    private String anvil(String book) {
        String[] e = book.split(":");
        // For "sharp:2", this looks up the enchantment with id solvetix:sharp and builds a level 2
        // book.
        class_1887 ench = class_7923.byKey(class_7924.field_41265).method_10223(new class_2960("solvetix", e[0]));
        inv().method_5447(2, EventHelpers.createEnchantedBook(ench, Integer.parseInt(e[1])));
        // Holding slot 1 makes the card the anvil's target; "anvil 2" applies the book from slot
        // 2.
        return run("select 1", "anvil 2");
    }

    /** A deck (slot 0) whose 4 strikes and 4 defends are exhausted, followed by these cards ("card book:level…"), each
     *  enchanted on the anvil first: only these are drawn. */
    private void pool(String... cards) {
        String[] starters = {"strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad"};
        class_2499 list = deck(null, starters).method_7969().method_10554("Inventory", 10);
        // Marking every starter exhausted leaves the appended cards as the only ones that can be
        // drawn.
        for (class_2520 e : list) ((class_2487) e).method_10556("Exhausted", true);
        for (String spec : cards) {
            String[] w = spec.split(" ");
            inv().method_5447(1, stack(w[0]));
            for (int i = 1; i < w.length; i++) anvil(w[i]);
            class_2487 entry = inv().method_5438(1).method_7953(new class_2487());
            // The slot number is the list size, so the test's cards take slots 8, 9 and so on,
            // after the eight starters.
            entry.method_10567("Slot", (byte) list.size());
            list.add(entry);
            // Emptying slot 1 lets the next spec start on a fresh stack.
            inv().method_5447(1, class_1799.field_8037);
        }
        // Selects the deck again, since enchanting left slot 1 selected.
        run("select 0");
    }

    /** A zombie 3 blocks ahead with this much health. */
    private class_1309 zombie(float health) {
        run("spawn zombie");
        class_1309 mob = game.mobs.get(game.mobs.size() - 1);
        // Setting both the maximum and the current health makes the expected remaining health
        // exact.
        mob.method_5996(class_5134.field_23716).method_6192(health);
        mob.method_6033(health);
        return mob;
    }

    /** Plays the first hand card whose description (id and enchantments) contains this text. */
    private String playMatching(String text) {
        List<class_1799> hand = HandClientData.getHand();
        int i = 0;
        while (!hand.get(i).toString().contains(text)) i++;
        // Key code 49 is digit 1, so hand index i is played with digit i + 1.
        return run(SELECT, "press " + (49 + i), "mouse right", SELECT);
    }

    @Test
    void en1_anvilPutsABookFromTheCreativeTabOnTheCardWhichThenGlints() { // EN-1
        inv().method_5447(1, stack("strike_ironclad"));
        String book = Arrays.stream(run("creative enchantment_tab").split("\n")).filter(l -> l.contains("\"solvetix:sinuous\""))
                .findFirst().orElseThrow();
        // Each line of the tab listing starts with the entry's index; taking that index puts the
        // book in slot 0, which "anvil 0" then applies to the card in slot 1.
        run("creative enchantment_tab " + book.trim().split(":")[0], "select 1", "anvil 0");
        class_1799 card = player.method_6047();
        assertEquals(1, class_1890.method_8225(ModEnchantments.SINUOUS.get(), card));
        assertTrue(card.method_7969().toString().contains("{id:\"solvetix:sinuous\",lvl:1s}"), card.toString());
        assertTrue(card.method_7909().method_7886(card));
        // The book was used up, leaving slot 0 empty.
        assertTrue(inv().method_5438(0).method_7960());
    }

    @Test
    void en2_sharpInkInstinctAndCorruptionChangeTheCardsDamage() { // EN-2
        pool("strike_silent sharp:2 ink:1", "pommel_strike instinct:1", "strike_defect corruption:1");
        class_1309 mob = zombie(60);
        run(END_TURN);
        playMatching("sharp");
        // The strike's 6, plus 2 from sharp and 1 from ink, takes 9: 60 − 9 = 51.
        assertEquals(51f, mob.method_6032()); // 6 + 2 + 1
        assertNotNull(mob.method_6112(ModEffects.WEAK.get()));
        playMatching("instinct");
        assertEquals(33f, mob.method_6032()); // 9 × 2
        playMatching("corruption");
        assertEquals(24f, mob.method_6032()); // 6 × 1.5
        // Corruption makes the player pay 2 health: 20 − 2 = 18.
        assertEquals(18f, player.method_6032());
    }

    @Test
    void en2_en3_sowingAndPrismaticOnlyOnTheFirstPlayMomentumGrows() { // EN-3, EN-2 (momentum)
        pool("pommel_strike sowing:1 prismatic:1 momentum:1");
        class_1309 mob = zombie(40);
        run(END_TURN);
        playMatching("sowing");
        // Energy starts at 3; the card costs 1 and sowing gives 1 back, so it stays at 3.
        assertEquals(3, energy()); // cost 1, +1
        // Prismatic plays it twice for 9 each: 40 − 18 = 22.
        assertEquals(22f, mob.method_6032()); // 9, twice
        drink("swift_potion"); // draws it again, now FirstPlayed and MomentumDamage 1
        playMatching("sowing");
        // On the second play, sowing adds nothing: 3 − 1 = 2.
        assertEquals(2, energy());
        // Momentum adds 1 to the 9: 22 − 10 = 12.
        assertEquals(12f, mob.method_6032()); // 9 + 1
    }

    @Test
    void en3_swiftDrawsOnTheFirstPlayRoyalApprovalMakesItInnate() { // EN-3 (swift), EN-4 (innate)
        pool("strike_defect swift:2 royal_approval:1", "defend_silent", "defend_silent", "defend_silent", "defend_silent",
                "defend_silent", "defend_silent");
        run(END_TURN);
        playMatching("swift");
        // Royal approval puts the card in the opening hand; playing it and drawing 2 gives 5 − 1 +
        // 2.
        assertEquals(6, HandClientData.getHand().size()); // 5 − 1 + 2
    }

    @Test
    void en4_stabilityKeepsTheCardAndEssenceOfSlumberLowersItsCost() { // EN-4
        pool("bash stability:1 essence_of_slumber:1");
        class_1309 mob = zombie(20);
        drink("swift_potion");
        run(END_TURN);
        // Only the bash can be drawn, so the hand holds 1.
        assertEquals(1, HandClientData.getHand().size());
        playMatching("bash");
        assertEquals(2, energy()); // cost 2 − 1
        // Bash deals 8: 20 − 8 = 12.
        assertEquals(12f, mob.method_6032());
    }

    @Test
    void en5_sinuousCardCostsTheRolledValue() { // EN-5
        pool("strike_ironclad sinuous:1");
        class_1309 mob = zombie(20);
        CardDeckItem.getActiveDeck(player); // settles the active deck, which would draw from the player's random
        long seed = 0;
        while (new Random(seed).nextInt(4) != 3) seed++;
        player.method_6051().setSeed(seed);
        run(END_TURN);
        playMatching("sinuous");
        assertEquals(0, energy());
        // The strike deals its 6: 20 − 6 = 14.
        assertEquals(14f, mob.method_6032());
    }

    @Test
    void en6_soulPowerCardIsNotExhausted() { // EN-6
        pool("impervious soul_power:1");
        run(END_TURN);
        playMatching("impervious");
        // The played power leaves the hand.
        assertEquals(0, HandClientData.getHand().size());
        drink("swift_potion");
        // The swift potion draws it again, which shows it went back into the draw pile and was not
        // exhausted.
        assertEquals(1, HandClientData.getHand().size());
    }

    @Test
    void en7_nimbleGivesBlockBesidesTheDamage() { // EN-7
        pool("strike_ironclad nimble:3");
        class_1309 mob = zombie(20);
        run(END_TURN);
        playMatching("nimble");
        assertEquals(14f, mob.method_6032());
        // Nimble level 3 gives 3 block besides the 6 damage.
        assertEquals(3, StatusManager.getPower(player.method_5667(), "block"));
    }

    @Test
    void en8_infusedCardPlaysItselfOnTheFirstHand() { // EN-8
        pool("strike_ironclad infused:1", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad");
        class_1309 mob = zombie(20);
        run(END_TURN);
        // The infused strike played itself on the draw: 20 − 6 = 14.
        assertEquals(14f, mob.method_6032());
        assertEquals(4, HandClientData.getHand().size());
        // Only 4 of the 5 drawn cards are left, and no energy was spent.
        assertEquals(3, energy());
    }
}
