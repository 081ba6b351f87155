/*
 * Exercises the card deck item through the test host's commands. Using the deck opens a server
 * CardDeckMenu together with a client CardDeckScreen. Clicks and shift-clicks move cards and
 * relics into slots that are checked by class, rarity, starter and copy-count rules, and page
 * buttons switch which slots are active. Closing the menu writes the slots back into the stack's
 * Inventory and Relics lists. Refusals appear as "message:" lines in the command output, and the
 * last test renders the screens and samples pixels to check the layout.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.solvetix.client.gui.CardDeckScreen;
import net.solvetix.client.gui.RelicScreen;
import net.solvetix.inventory.CardDeckMenu;
import net.solvetix.inventory.RelicMenu;
import net.solvetix.relic.Relic;
import org.junit.jupiter.api.Test;

/** §2 card deck item, deck menu/screen and relic menu. Menu index 131+n is hotbar slot n ("give" fills slot 1 first). */
class DeckTest extends GameTest {
    private CardDeckMenu menu() {
        // Fails the test unless player.field_7512 is a CardDeckMenu, and returns it already cast.
        return assertInstanceOf(CardDeckMenu.class, player.field_7512);
    }

    private String entries(class_1799 deck, String list) {
        // Returns the list printed as tag text, so tests can compare exact entries, including
        // slot, id, count and flags.
        return deck.method_7969().method_10554(list, 10).toString();
    }

    @Test
    void dk1_usingTheDeckOpensItsStarterPage() { // DK-1
        starterDeck();
        String out = run("use");
        assertTrue(out.contains("use: CONSUME"), out);
        assertTrue(out.contains("screen: item.solvetix.card_deck"), out);
        assertInstanceOf(CardDeckScreen.class, game.client.field_1755);
        CardDeckMenu m = menu();
        // 140 = 131 + 9: indices 131 to 139 are the nine hotbar slots that follow the deck's own
        // slots.
        assertEquals(140, m.field_7761.size());
        // On the starter page, starter slots 0 to 9 and the gold relic slot 103 are active, and
        // slot 10 is not.
        assertTrue(m.field_7761.get(9).method_7682() && m.field_7761.get(103).method_7682());
        assertFalse(m.field_7761.get(10).method_7682());
        // Stacks print as "count id".
        assertEquals("1 strike_ironclad", m.field_7761.get(0).method_7677().toString());
        assertEquals("1 burning_blood", m.field_7761.get(103).method_7677().toString());
    }

    @Test
    void dk1_aPlayerInCombatCannotOpenTheDeck() { // DK-1 mistake: a power makes the player "in combat"
        starterDeck();
        // Drinking the flex potion from slot 1 gives a power, and that counts as being in combat;
        // "select 0" goes back to the deck.
        run("give flex_potion", "select 1", "use", "select 0");
        String out = run("use");
        assertTrue(out.contains("message: msg.solvetix.cannot_open_in_combat") && out.contains("use: FAIL"), out);
        assertNull(game.client.field_1755);
        // No screen opened and the open container is still the player's own inventory menu.
        assertSame(player.inventoryMenu, player.field_7512);
    }

    @Test
    void dk2_aStarterRelicInTheGoldSlotChoosesTheClass() { // DK-2
        class_1799 deck = deck(null);
        // "click 132" picks up from hotbar slot 1, "click 103" drops it into the gold slot, and
        // "close" saves the menu into the deck.
        run("give burning_blood", "use", "click 132", "click 103", "close");
        assertEquals("[{Slot:0b,id:\"solvetix:burning_blood\",Count:1b}]", entries(deck, "Relics"));
        assertTrue(Relic.getActiveRelics(player).stream().anyMatch(r -> r.getRelicId().equals("burning_blood")));
        // with the class chosen, an ironclad strike is accepted in a starter slot
        run("give strike_ironclad", "use", "click 132", "click 0");
        assertTrue(entries(deck, "Inventory").contains("{Slot:0b,id:\"solvetix:strike_ironclad\",Count:1b}"));
    }

    @Test
    void dk2_theGoldSlotRefusesOtherRelics() { // DK-2 mistakes
        class_1799 deck = deck(null);
        run("give anchor", "use", "click 132", "click 103");
        assertEquals("1 anchor", menu().method_34255().toString()); // not placed, still on the cursor
        run("click 132");
        // A hotbar-key swap into the gold slot is checked as well, and it is refused with a
        // message rather than silently.
        assertTrue(run("click 103 1 swap").contains("message: msg.solvetix.relic_not_allowed"));
        assertEquals("[]", entries(deck, "Relics"));
    }

    @Test
    void dk3_starterSlotsTakeOnlyBasicCardsOfTheClass() { // DK-3 and its mistakes
        deck(null);
        run("give strike_ironclad", "use", "click 132");
        // With no starter relic chosen yet, the starter slot cannot tell which class is allowed.
        assertTrue(run("click 0").contains("message: msg.solvetix.need_starter_relic"));
        assertEquals("1 strike_ironclad", menu().method_34255().toString()); // stays on the cursor
        run("click 132", "close");
        class_1799 deck = deck("burning_blood");
        // The ironclad strike is back in slot 1, so these go to slots 2, 3 and 4 (menu 133, 134,
        // 135). Each refused card stays on the cursor and is clicked back before the next one is
        // picked up.
        run("give strike_silent", "give bash", "give anchor", "use");
        assertTrue(run("click 133", "click 0").contains("message: msg.solvetix.card_class_mismatch"));
        assertTrue(run("click 133", "click 134", "click 0").contains("message: msg.solvetix.card_rarity_mismatch"));
        assertTrue(run("click 134", "click 135", "click 0").contains("message: msg.solvetix.item_not_allowed"));
        // Puts the anchor back and places the ironclad strike, the only card that passes every
        // check.
        run("click 135", "click 132", "click 0");
        assertEquals("[{Slot:0b,id:\"solvetix:strike_ironclad\",Count:1b}]", entries(deck, "Inventory"));
    }

    @Test
    void dk4_cardInterfaceAndPageButtonsSwitchTheOpenMenu() { // DK-4: page packet reaches the open CardDeckMenu
        starterDeck();
        run("use");
        // Keeps both sides of the same menu, so page changes can be seen on the server at once and
        // on the client after a tick.
        CardDeckMenu server = menu(), client = (CardDeckMenu) ((CardDeckScreen) game.client.field_1755).method_17577();
        run("button 0");
        assertEquals(1, server.getPage());
        // Page 1 turns on slot 10 and turns off the gold relic slot 103.
        assertTrue(server.field_7761.get(10).method_7682() && !server.field_7761.get(103).method_7682());
        run("tick");
        assertEquals(1, client.getCurrentPage());
        run("button 3", "tick");
        assertEquals(2, server.getPage());
        assertEquals(2, client.getCurrentPage());
        // Page 2 starts at slot 43, so slot 42 from page 1 is off.
        assertTrue(server.field_7761.get(43).method_7682() && !server.field_7761.get(42).method_7682());
        assertTrue(run("button 3").contains("button 3 is not active")); // next is off on the last page
        run("button 2", "tick");
        assertEquals(1, client.getCurrentPage());
        // "button 2" goes back one page; on page 1 the card-interface button is not shown, so
        // pressing it is refused.
        assertTrue(run("button 0").contains("button 0 is not active")); // card-interface button hidden off page 0
    }

    @Test
    void dk4_theCardInterfaceStaysLockedWithoutFourStrikes() { // DK-4 mistake
        // Only three strikes, one short of the four the card interface needs.
        deck("burning_blood", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad");
        String out = run("use");
        // The button label is the card-interface key with the locked key appended.
        assertTrue(out.contains("button 0: gui.solvetix.card_deck.card_interfacegui.solvetix.card_deck.locked"), out);
        assertTrue(run("button 0").contains("button 0 is not active"));
        run("tick");
        assertEquals(0, menu().getPage());
    }

    @Test
    void dk5_shiftClickPutsACardIntoItsRaritySlot() { // DK-5
        class_1799 deck = starterDeck();
        // Gives four bash in slot 1 and opens the deck on page 2, where the common slots are.
        run("give bash 4", "use", "button 0", "tick", "button 3", "tick");
        run("click 132 0 quick_move");
        String inv = entries(deck, "Inventory");
        // Three copies fill slots 43 to 45, one per shift-click step.
        assertTrue(inv.contains("{Slot:43b,id:\"solvetix:bash\",Count:1b}") && inv.contains("Slot:45b"), inv);
        assertEquals("1 bash", player.method_31548().method_5438(1).toString()); // the fourth copy stays
        // A second shift-click with the last copy hits the copy limit.
        assertTrue(run("click 132 0 quick_move").contains("message: msg.solvetix.card_limit_reached"));
    }

    @Test
    void dk5_cardsOfTheWrongRarityOrClassAreRefused() { // DK-5 mistakes
        starterDeck();
        run("give offering", "give neutralize", "use", "button 0", "tick", "button 3", "tick");
        // Offering is rare, so common slot 43 refuses it; neutralize belongs to another class and
        // is refused on shift-click.
        assertTrue(run("click 132", "click 43").contains("message: msg.solvetix.card_rarity_mismatch"));
        assertTrue(run("click 132", "click 133 0 quick_move").contains("message: msg.solvetix.card_class_mismatch"));
        // Shift-clicking the offering in hand sends it to the first slot that fits its rarity.
        run("click 132 0 quick_move"); // a rare card goes to the "other" slots of page 2
        assertEquals("1 offering", menu().field_7761.get(67).method_7677().toString());
    }

    @Test
    void dk6_starterContentIsLockedWhileOtherContentExists() { // DK-6
        class_1799 deck = starterDeck();
        // Builds a bash entry at slot 43 by hand, so the deck holds non-starter content without
        // going through the menu.
        class_2487 bash = stack("bash").method_7953(new class_2487());
        bash.method_10567("Slot", (byte) 43);
        deck.method_7969().method_10554("Inventory", 10).add(bash);
        run("use");
        // Picking up a starter card, shift-clicking the starter relic and swapping by hotbar key
        // are all refused the same way.
        assertTrue(run("click 0").contains("message: msg.solvetix.remove_cards_and_relics_first"));
        assertTrue(run("click 103 0 quick_move").contains("message: msg.solvetix.remove_cards_and_relics_first"));
        assertTrue(run("click 0 2 swap").contains("message: msg.solvetix.remove_cards_and_relics_first"));
        // Nothing was picked up, and the deck still has its 10 starter entries plus the bash.
        assertTrue(menu().method_34255().method_7960());
        assertEquals(11, deck.method_7969().method_10554("Inventory", 10).size());
    }

    @Test
    void dk7_openingAndReSavingKeepTheCombatFlagsOfEveryEntry() { // DK-7
        class_1799 deck = starterDeck();
        class_2499 inv = deck.method_7969().method_10554("Inventory", 10);
        inv.method_10602(0).method_10556("Exhausted", true);
        inv.method_10602(1).method_10556("PowerUsed", true);
        // Picks up slot 5 and puts it back, then closes, so the whole list is saved again.
        run("use", "click 5", "click 5", "close");
        String saved = entries(deck, "Inventory");
        // The strike in slot 0 keeps its Exhausted flag through the round trip.
        assertTrue(saved.contains("{Slot:0b,id:\"solvetix:strike_ironclad\",Count:1b,Exhausted:1b}"), saved);
        assertEquals(10, deck.method_7969().method_10554("Inventory", 10).size());
        assertTrue(saved.contains("{Slot:1b,id:\"solvetix:strike_ironclad\",Count:1b,PowerUsed:1b}"), saved); // later entries keep theirs
    }

    @Test
    void dk8_relicButtonOpensTheRelicScreenAndBack() { // DK-8
        starterDeck();
        run("use", "button 0", "tick");
        String out = run("button 1");
        // In the relic screen, button 0 is the way back to the deck.
        assertTrue(out.contains("screen: gui.solvetix.relic_slots") && out.contains("button 0: item.solvetix.card_deck"), out);
        assertInstanceOf(RelicScreen.class, game.client.field_1755);
        RelicMenu relics = assertInstanceOf(RelicMenu.class, player.field_7512);
        assertEquals("1 burning_blood", relics.field_7761.get(0).method_7677().toString());
        assertEquals(49, relics.field_7761.size());
        assertTrue(run("button 0").contains("screen: item.solvetix.card_deck"));
        // Returning from the relic screen lands on page 0, even though the deck was on page 1
        // before.
        assertEquals(0, menu().getPage());
        assertInstanceOf(CardDeckScreen.class, game.client.field_1755);
    }

    @Test
    void dk9_relicsGoIntoTheRelicSlotsOnce() { // DK-9 and its mistakes
        class_1799 deck = starterDeck();
        run("give anchor", "give anchor", "give black_blood", "use", "button 0", "tick", "button 1");
        // Hotbar slots 1 to 3 hold the two anchors and the black blood.
        run("click 41 0 quick_move", "click 42 0 quick_move", "click 43 0 quick_move"); // hotbar slot n is 40+n here
        assertEquals("[{Slot:0b,id:\"solvetix:burning_blood\",Count:1b}, {Slot:1b,id:\"solvetix:anchor\",Count:1b}]",
                entries(deck, "Relics"));
        assertEquals("1 anchor", player.method_31548().method_5438(2).toString()); // duplicate refused
        // Black blood is refused because it is a starter-kind relic and the starter slot is taken.
        assertEquals("1 black_blood", player.method_31548().method_5438(3).toString()); // starter kind refused
        assertTrue(run("click 0").contains("message: msg.solvetix.remove_cards_and_relics_first"));
        assertTrue(run("click 0 5 swap").contains("message: msg.solvetix.remove_cards_and_relics_first")); // a hotbar key too
        // The next tick applies the new relic, and the output reports it as equipped.
        assertTrue(run("tick").contains("relic_equipped[relic.solvetix.anchor]"));
    }

    @Test
    void dk10_screensDrawTheLayoutOfTheirPage() throws Exception { // DK-10
        starterDeck();
        run("use");
        // The screen is centred on a 427×240 window: left = (427 − 224) / 2 = 101 and top = (240 −
        // 244) / 2 = −2.
        int left = (427 - 224) / 2, top = (240 - 244) / 2;
        BufferedImage page0 = game.client.render();
        assertEquals(0xFFD700, HudTest.rgb(page0, left + 204, top + 18)); // gold starter-relic box, beside its item
        assertTrue(HudTest.drawn(page0, g -> g.method_25303(game.client.field_1772, "gui.solvetix.card_deck.starter_page",
                left + 8, top + 7, 0xFFFFFF), 0xFFFFFF, left + 8, top + 7, 200, 9));
        run("button 0", "tick");
        BufferedImage page1 = game.client.render();
        assertEquals(0xC6C6C6, HudTest.rgb(page1, left + 204, top + 18)); // an ancient slot box instead
        assertTrue(HudTest.drawn(page1, g -> g.method_25303(game.client.field_1772, "gui.solvetix.card_deck.page[1/2]",
                left + 8, top + 7, 0xFFFFFF), 0xFFFFFF, left + 8, top + 7, 200, 9));
        run("button 1");
        BufferedImage relics = game.client.render();
        // The relic screen is 176×186 and centred the same way: 125 from the left and 27 from the
        // top.
        int rl = (427 - 176) / 2, rt = (240 - 186) / 2;
        assertEquals(0xFFD700, HudTest.rgb(relics, rl + RelicMenu.getRelicSlotX(0) + 16, rt + RelicMenu.getRelicSlotY(0)));
        assertEquals(0xC6C6C6, HudTest.rgb(relics, rl + RelicMenu.getRelicSlotX(1) + 5, rt + RelicMenu.getRelicSlotY(1)));
    }
}
