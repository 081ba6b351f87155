/*
 * Tests each relic by writing the held deck's NBT directly and then driving turns, card plays,
 * potions and world events through the game harness. equip writes relics into the deck's Relics
 * list from slot 1, and innate appends royal_approval cards to its Inventory from slot 13 so that
 * they are in the opening hand. Both run before the first end_turn key, which starts the turn and
 * draws. Most checks read server managers for powers, energy and hand; a few read client mirrors
 * or command output. Some tests add a second player to show that per-player counters stay
 * separate.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;
import net.solvetix.client.ClientStatusData;
import net.solvetix.item.CardItem;
import net.solvetix.relic.Relic;
import net.solvetix.relic.RelicItem;
import net.solvetix.relic.RelicRarity;
import org.junit.jupiter.api.Test;

/** Relic jobs RL-1…RL-16 (jobs.md §8). */
class RelicTest extends GameTest {
    /** Starter deck with these relics in relic slots 1.. (what the relic menu, RL-1, stores). */
    private void equip(String... relics) {
        // starterDeck comes first so the Relics list appended to belongs to the new deck; innate
        // relies on the same deck, so it runs after equip.
        starterDeck();
        class_2499 list = player.method_6047().method_7969().method_10554("Relics", 10);
        for (int i = 0; i < relics.length; i++) {
            class_2487 e = stack(relics[i]).method_7953(new class_2487());
            // Slots start at 1, so relics[0] sits in slot 1.
            e.method_10567("Slot", (byte) (i + 1));
            list.add(e);
        }
    }

    /** Adds cards enchanted with royal_approval (innate) to the deck, so the opening hand surely holds them. */
    private void innate(String... cards) {
        class_2499 inv = player.method_6047().method_7969().method_10554("Inventory", 10);
        for (int i = 0; i < cards.length; i++) {
            class_1799 card = stack(cards[i]);
            class_2487 ench = new class_2487();
            ench.method_10582("id", "solvetix:royal_approval");
            ench.method_10569("lvl", 1);
            class_2499 list = new class_2499();
            list.add(ench);
            // The royal_approval level 1 enchantment is put on the card's own tag before the card
            // is written out as an Inventory entry.
            card.method_7948().method_10566("Enchantments", list);
            class_2487 e = card.method_7953(new class_2487());
            // Cards take slots 13, 14 and so on, one per argument.
            e.method_10567("Slot", (byte) (13 + i));
            inv.add(e);
        }
    }

    private List<class_1799> hand() {
        return HandManager.getHand(id());
    }

    private String endTurn() {
        return run("key key.solvetix.end_turn");
    }

    @Test
    void rl1_strawberryPutInTheRelicMenuRaisesMaxHealthAndTakingItOutLowersIt() {
        starterDeck();
        // deck screen, card page ("click 9999" only sends the menu's page to the client), relic screen
        run("give strawberry", "tick", "use", "button 0", "click 9999", "tick", "button 1");
        String out = run("click 41", "click 1", "close", "tick");
        assertTrue(out.contains("msg.solvetix.relic_equipped[relic.solvetix.strawberry]"), out);
        // Max health is 27 while the strawberry is equipped (20 + 7) and back to 20 after it is
        // taken out.
        assertEquals(27f, player.method_6063());
        run("use", "button 0", "click 9999", "tick", "button 1", "click 1", "click 41", "close", "tick");
        assertEquals(20f, player.method_6063());
    }

    @Test
    void rl2_anchorGivesBlockTenOnTheFirstCardOfABattleOnly() {
        equip("anchor");
        innate("strike_ironclad", "strike_ironclad");
        run("spawn zombie");
        endTurn();
        play("strike_ironclad");
        // Anchor's 10 block comes with the first card only; the second strike leaves it at 10.
        assertEquals(10, StatusManager.getPower(id(), "block"));
        play("strike_ironclad");
        assertEquals(10, StatusManager.getPower(id(), "block"));
    }

    @Test
    void rl3_veryHotCocoaGivesFourEnergyOnTurnOne() {
        equip("very_hot_cocoa");
        endTurn();
        // Turn one gives 3 + 4 = 7 energy.
        assertEquals(7, EnergyManager.getEnergy(id()));
    }

    @Test
    void rl3_boundPhylacteryTurnStartSummonsOstyShownToTheClient() {
        deck("bound_phylactery", "strike_necrobinder", "strike_necrobinder", "strike_necrobinder", "strike_necrobinder",
                "defend_necrobinder", "defend_necrobinder", "defend_necrobinder", "defend_necrobinder");
        endTurn();
        // The summoned Osty has 1 health on the server and the same current and max health on the
        // client.
        assertEquals(1, StatusManager.getOstyHealth(id()));
        assertEquals(1, ClientStatusData.getOstyHealth());
        assertEquals(1, ClientStatusData.getOstyMaxHealth());
    }

    @Test
    void rl4_burningBloodHealsSixAtTurnEnd() {
        starterDeck();
        player.method_6033(10f);
        // Burning blood heals 6: 10 becomes 16.
        assertTrue(endTurn().contains("health: 16.0/20.0"));
    }

    @Test
    void rl5_shurikenGivesStrengthOnTheThirdAttackOfATurn() {
        equip("shuriken");
        innate("strike_ironclad", "strike_ironclad", "strike_ironclad");
        run("spawn zombie");
        endTurn();
        play("strike_ironclad");
        play("strike_ironclad");
        HandManager.endTurn(secondPlayer()); // another player's turn end (with its own shuriken) leaves this count alone
        assertEquals(0, StatusManager.getPower(id(), "strength"));
        play("strike_ironclad");
        // The third attack of this player's turn gives 1 strength even after the other player's
        // turn end.
        assertEquals(1, StatusManager.getPower(id(), "strength"));
    }

    @Test
    void helicalDartAndDarkstonePeriaptKeepEachPlayersOwnCount() {
        equip("helical_dart", "darkstone_periapt");
        drink("cunning_potion");
        play("shiv");
        play("shiv");
        // Two shivs give 2 dexterity.
        assertEquals(2, StatusManager.getPower(id(), "dexterity"));
        class_3222 other = secondPlayer();
        HandManager.endTurn(other);
        endTurn(); // the two dexterity from shivs last until this player's own turn end
        assertEquals(0, StatusManager.getPower(id(), "dexterity"));
        run("effect solvetix:weak 200", "tick", "tick");
        // Only this player's max health rises, 20 to 26; the second player's stays 20.
        assertEquals(26f, player.method_6063());
        assertEquals(20f, other.method_6063());
    }

    @Test
    void rl6_toughBandagesGivesBlockForEachCardDiscardedAtTurnEnd() {
        equip("tough_bandages");
        drink("cunning_potion"); // three shivs in hand
        assertEquals(3, hand().size());
        endTurn();
        // Three shivs are discarded at turn end, 3 block each: 9.
        assertEquals(9, StatusManager.getPower(id(), "block"));
    }

    @Test
    void rl7_gremlinHornGivesEnergyAndACardForAKillNearby() {
        equip("gremlin_horn");
        run("spawn zombie", "spawn zombie");
        endTurn();
        run("kill 0");
        // The kill within range gives 3 + 1 = 4 energy and a sixth card after the opening five.
        assertEquals(4, EnergyManager.getEnergy(id()));
        assertEquals(6, hand().size());
        game.mobs.get(1).method_5808(0, 0, 9, 0f, 0f); // farther than 8 blocks: nothing
        run("kill 1");
        assertEquals(4, EnergyManager.getEnergy(id()));
    }

    @Test
    void rl8_mawBankDropsAnEmeraldForACardKill() {
        equip("maw_bank");
        innate("strike_ironclad");
        // The zombie is spawned with 5 health so a single strike kills it.
        run("spawn zombie 5");
        endTurn();
        String out = play("strike_ironclad");
        assertFalse(game.mobs.get(0).method_5805());
        assertTrue(out.contains("on the ground: 1 emerald"), out);
    }

    @Test
    void rl9_dreamCatcherGivesACardOnWakingInDaytime() {
        equip("dream_catcher");
        run("tick", "sleep");
        // The seed is set after sleeping and just before waking, so the chance roll made on waking
        // is a known one.
        player.method_6051().setSeed(4985); // first nextFloat 0.067 < 0.1
        run("wake");
        // The card is checked in inventory slot 1.
        assertTrue(player.method_31548().method_5438(1).method_7909() instanceof CardItem);
    }

    @Test
    void rl10_redSkullGivesStrengthOnceWhenHealthDropsToHalf() {
        equip("red_skull");
        drink("energy_potion");
        run("tick"); // the battle has started (a battle starting later clears the once-flag: strength 6)
        // An 11-point hit takes 20 health below half; strength ends at 3, not 6, so the relic
        // fired once.
        run("spawn zombie", "hit 0 11", "tick", "tick");
        assertEquals(3, StatusManager.getPower(id(), "strength"));
    }

    @Test
    void rl11_smallCapsuleGivesCommonToRareRelicsAndIsKept() { // COMMON < UNCOMMON < RARE < ANCIENT < OLD_ERA
        run("give small_capsule", "select 0");
        // After thirty uses the capsule is still held, and slots 1 to 35 together hold exactly
        // thirty relics, each common, uncommon or rare.
        for (int i = 0; i < 30; i++) run("use");
        assertEquals("small_capsule", player.method_6047().method_7909().toString());
        int relics = 0;
        for (int s = 1; s < 36; s++) {
            class_1799 st = player.method_31548().method_5438(s);
            if (st.method_7960()) continue;
            RelicRarity r = ((RelicItem) st.method_7909()).getRelic().getRarity();
            assertTrue(r == RelicRarity.COMMON || r == RelicRarity.UNCOMMON || r == RelicRarity.RARE, r.toString());
            relics += st.method_7947();
        }
        assertEquals(30, relics);
    }

    @Test
    void rl11_leesWaffleHealsFullyAndIsEatenFromHandAndDeck() {
        equip("lees_waffle");
        run("give lees_waffle", "tick");
        player.method_6033(5f);
        String out = run("select 1", "use");
        assertTrue(out.contains("message: msg.solvetix.relic_eaten"), out);
        // Healed from 5 to 27, the full max health while the waffle is equipped.
        assertEquals(27f, player.method_6032());
        assertTrue(player.method_6047().method_7960());
        // Eating it also removes it from the deck's relics.
        assertFalse(Relic.hasRelic(player, "lees_waffle"));
    }

    @Test
    void rl12_strikeDummyAddsThreeToStrikes() {
        equip("strike_dummy");
        innate("strike_ironclad");
        run("spawn zombie");
        endTurn();
        play("strike_ironclad");
        // A strike's 6 damage plus 3 is 9: 20 becomes 11.
        assertEquals(11f, mobHealth());
    }

    @Test
    void rl12_velvetChokerRefusesTheSeventhCardOfATurn() {
        equip("velvet_choker");
        // Three potions give nine shivs; six are played, the seventh is refused, and three stay in
        // hand.
        for (int i = 0; i < 3; i++) drink("cunning_potion");
        for (int i = 0; i < 6; i++) play("shiv");
        assertTrue(play("shiv").contains("message: msg.solvetix.velvet_choker"));
        assertEquals(3, hand().size());
    }

    @Test
    void rl13_iceCreamKeepsLeftoverEnergy() {
        equip("ice_cream");
        drink("energy_potion");
        endTurn();
        // The potion's 5 energy carries over instead of being reset at turn end.
        assertEquals(5, EnergyManager.getEnergy(id()));
    }

    @Test
    void rl14_vambraceDoublesOnlyTheFirstBlockOfABattle() {
        equip("vambrace");
        innate("defend_ironclad", "defend_ironclad");
        endTurn();
        play("defend_ironclad");
        // The first defend's 5 block is doubled to 10; the second adds a plain 5, making 15.
        assertEquals(10, StatusManager.getPower(id(), "block"));
        play("defend_ironclad");
        assertEquals(15, StatusManager.getPower(id(), "block"));
    }

    @Test
    void rl15_theBootRaisesSmallHitsOnMonstersToFive() {
        equip("the_boot");
        innate("claw");
        run("spawn zombie");
        endTurn();
        play("claw");
        // Claw's small hit is raised to 5: 20 becomes 15.
        assertEquals(15f, mobHealth());
    }

    @Test
    void rl16_unceasingTopDrawsWhenTheHandEmpties() {
        equip("unceasing_top");
        drink("cunning_potion");
        for (int i = 0; i < 3; i++) play("shiv");
        // Playing the last of three shivs empties the hand, and the top draws one card.
        assertEquals(1, hand().size());
    }

    @Test
    void jossPaperDrawsACardForEveryFiveExhaustedCards() {
        equip("joss_paper");
        drink("cunning_potion");
        drink("cunning_potion");
        for (int i = 0; i < 4; i++) play("shiv");
        // Six shivs with four played leaves 2; the fifth play leaves 1 until its exhaust draws one
        // back to 2.
        assertEquals(2, hand().size());
        play("shiv");
        assertEquals(2, hand().size()); // the fifth exhaust draws one
    }
}
