/*
 * Drives the Deadly Events item through its events. open seeds the player's random so the event
 * manager picks the wanted event from a list of candidates kept in the same order as the manager's
 * own, and then uses the item. Buttons and keys choose options, and screen() reads the description
 * and button labels through reflection, so the tests can check wording and phase changes. Each
 * test then checks the reward or cost in health, in the deck's Inventory and Relics lists, or in
 * the hotbar slots where rewards land.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.*;
import net.solvetix.client.gui.EventScreen;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.event.EventHelpers;
import net.solvetix.event.EventManager;
import net.solvetix.item.CardItem;
import net.solvetix.item.SlayPotionItem;
import net.solvetix.relic.RelicItem;
import net.solvetix.relic.RelicRarity;
import org.junit.jupiter.api.Test;

/** jobs.md §10, EV-1…EV-22. */
class EventTest extends GameTest {
    /** EventManager's candidates in order (relic_trader only with 4 relics; wood_carvings needs a basic card in slots 0-9). */
    private static final List<String> EVENTS = List.of("slippery_bridge", "self_help_book", "brain_leech", "unrest_site",
            "wood_carvings", "dense_vegetation", "sapphire_seed", "doors_of_light_and_dark", "punch_off", "symbiote", "relic_trader",
            "amalgamator", "infested_automaton", "colorful_philosophers", "battleworn_dummy", "grave_of_the_forgotten",
            "round_tea_party", "trash_heap");
    /**
     * The seed is kept across open calls in a test, so each search starts after the last seed
     * used.
     */
    private long seed;

    /** Gives a Deadly Events item, selects it and uses it, with the player's random seeded so that it draws this event
     *  (the starter deck goes to slot 0 unless a deck is there, so rewards land in slot 1). */
    private String open(String id) {
        class_1661 inv = game.player.method_31548();
        // Gives the starter deck only when slot 0 is empty, so a deck a test has already built is
        // kept.
        if (inv.method_5438(0).method_7960()) starterDeck();
        int slot = 0;
        while (!inv.method_5438(slot).method_7960()) slot++;
        run("give deadly_events", "select " + slot);
        List<String> candidates = new ArrayList<>(EVENTS);
        // Below four relics the manager leaves relic_trader out, so the list is shortened to
        // match, which shifts the indices of every event after it.
        if (EventHelpers.getRelicCount(game.player) < 4) candidates.remove("relic_trader"); // also settles the active deck
        while (new Random(seed).nextInt(candidates.size()) != candidates.indexOf(id)) seed++;
        // seed++ makes the next open search from a seed that has not been used yet.
        game.player.method_6051().setSeed(seed++);
        return run("use");
    }

    /** The open event screen's description, then its button labels, a line each. */
    private String screen() {
        try {
            // description is private in EventScreen, so it is read through reflection; a
            // reflection failure becomes a test failure.
            Field f = EventScreen.class.getDeclaredField("description");
            f.setAccessible(true);
            StringBuilder s = new StringBuilder((String) f.get(game.client.field_1755));
            for (class_4185 b : game.client.field_1755.buttons()) s.append('\n').append(b.label().getString());
            return s.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private class_1799 inv(int slot) {
        return game.player.method_31548().method_5438(slot);
    }

    private static String id(class_1799 stack) {
        // Only the registry path is returned, without its namespace.
        return class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
    }

    /** The card ids in the deck's Inventory list, in list order. */
    private List<String> deckCards() {
        List<String> ids = new ArrayList<>();
        // substring(9) drops the nine characters of "solvetix:" from each id.
        for (class_2520 e : inv(0).method_7969().method_10554("Inventory", 10)) ids.add(((class_2487) e).method_10558("id").substring(9));
        return ids;
    }

    private int upgraded() {
        int n = 0;
        // Counts the entries whose nested "tag" has Upgraded set; entries without a tag count as
        // not upgraded.
        for (class_2520 e : inv(0).method_7969().method_10554("Inventory", 10)) if (((class_2487) e).method_10562("tag").method_10577("Upgraded")) n++;
        return n;
    }

    private <T extends class_1297> int count(Class<T> type) {
        // Counts entities of this type in an 18-block cube centred on the origin.
        return game.level().method_18467(type, new class_238(-9, -9, -9, 9, 9, 9)).size();
    }

    private RelicRarity rarity(class_1799 relic) {
        return ((RelicItem) relic.method_7909()).getRelic().getRarity();
    }

    private float health() {
        return game.player.method_6032();
    }

    @Test
    void ev1_deadlyEventsItemOpensTheEventAndAChoiceGivesItsReward() { // EV-1, EV-2, EV-3, EV-7 (A)
        String out = open("brain_leech");
        assertTrue(out.contains("use: CONSUME") && out.contains("screen: gui.solvetix.event"), out);
        assertTrue(screen().contains("分享知识吗") && screen().contains("[B] 分享知识：随机获得一张牌"), screen());
        // While an event is open, the second item is not used up and stays in hand.
        run("give deadly_events", "use"); // an event is open: the second item is kept
        assertEquals("deadly_events", id(game.player.method_6047()));
        String result = run("button 0");
        // The result keeps the same screen and only changes the buttons.
        assertTrue(result.contains("  button 0: 继续") && !result.contains("screen:"), result); // same title, new buttons
        // The first option costs 5 health: 20 − 5 = 15.
        assertEquals(15f, health());
        // The kept item still fills slot 1, so the card reward lands in slot 2.
        assertEquals(CardItem.ColorType.COLORLESS, CardData.getColorType(inv(2)));
        assertTrue(screen().contains("不~~~") && screen().endsWith("\n继续"), screen());
        assertTrue(run("button 0").contains("screen: none"));
        assertFalse(EventManager.hasActiveEvent(game.player.method_5667()));
    }

    @Test
    void ev2_lettersChooseEscAndUnknownLettersDoNothing() { // EV-2 (keys), EV-14 (A)
        open("symbiote");
        run("press 256", "press 67"); // ESC; C is past the two options
        assertTrue(screen().contains("[B] 用火烧杀"), screen());
        // 65 is the A key.
        run("press 65");
        assertEquals(1, class_1890.method_8222(inv(1)).get(ModEnchantments.CORRUPTION.get()));
        assertTrue(screen().endsWith("它到哪里去了？\n继续"), screen());
        run("press 65"); // letters do nothing in the result phase
        assertNotNull(game.client.field_1755);
    }

    @Test
    void ev4_dyingClosesTheEventAndANewOneCanStart() { // EV-4
        open("symbiote");
        // A hit of 100 kills the player while the event is open.
        run("spawn zombie", "hit 0 100", "tick");
        assertNull(game.client.field_1755);
        assertFalse(EventManager.hasActiveEvent(game.player.method_5667()));
        run("respawn");
        // After respawning, another event opens normally.
        assertTrue(open("symbiote").contains("use: CONSUME"));
    }

    @Test
    void ev5_slipperyBridgeRemovesTheNamedCardOrCostsHealth() { // EV-5
        String[] cards = {"strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "bash"};
        deck("burning_blood", cards);
        // The event names the card by its display name, so the test reads the same name.
        String bash = stack("bash").method_7964().getString();
        open("slippery_bridge");
        // Bash sits in slot 10, the only entry outside the basic slots 0 to 9.
        assertTrue(screen().contains("[A] 跨越：将《" + bash + "》"), screen()); // basics in slots 0-9 are never named
        run("button 1");
        // The first refusal costs 3 health: 20 − 3 = 17, and the next refusal is offered at 4.
        assertEquals(17f, health());
        assertTrue(screen().contains("[B] 再撑一会：失去 4 点生命"), screen());
        run("button 0");
        // Crossing removes the named card from the deck.
        assertFalse(deckCards().contains("bash"));
        assertTrue(screen().startsWith("我恨桥！"));
        run("button 0");
        open("slippery_bridge");
        assertTrue(screen().contains("《无卡可移除》"), screen());
        run("button 0");
        // With nothing removable, crossing leaves all 10 basics in place.
        assertEquals(10, deckCards().size());
    }

    @Test
    void ev6_selfHelpBookGivesASwiftTwoBook() { // EV-6
        open("self_help_book");
        run("button 0");
        assertEquals(2, class_1890.method_8222(inv(1)).get(ModEnchantments.SWIFT.get()));
    }

    @Test
    void ev8_unrestSiteCostsMaxHealthUntilRespawnForARelic() { // EV-8
        open("unrest_site");
        assertTrue(screen().contains("[B] 献祭：失去 4 点最大生命值"), screen());
        run("button 1", "button 0");
        // Sacrifice lowers the maximum health: 20 − 4 = 16.
        assertEquals(16f, game.player.method_6063());
        RelicRarity r = rarity(inv(1));
        // The relic rarity must lie between COMMON and ANCIENT in the enum's order.
        assertTrue(r.ordinal() >= RelicRarity.COMMON.ordinal() && r.ordinal() <= RelicRarity.ANCIENT.ordinal(), r.name());
        run("spawn zombie", "hit 0 100", "respawn");
        // Respawning puts the maximum back to 20.
        assertEquals(20f, game.player.method_6063());
    }

    @Test
    void ev9_woodCarvingsTurnsAStrikeIntoUltimateStrike() { // EV-9
        open("wood_carvings");
        run("button 0");
        // The starter deck holds five strikes; one becomes an ultimate strike, leaving 4.
        assertEquals(4, deckCards().stream().filter("strike_ironclad"::equals).count());
        assertEquals(1, deckCards().stream().filter("ultimate_strike"::equals).count());
        assertTrue(screen().contains("锋利的剑"), screen());
    }

    @Test
    void ev10_denseVegetationHealsThenReleasesEightSilverfish() { // EV-10, EV-3 (onContinue)
        starterDeck();
        player.method_6033(10);
        open("dense_vegetation");
        run("button 0");
        // Healing 6 from 10 gives 16.
        assertEquals(16f, health());
        // The silverfish come only on continue, not on the choice itself.
        assertEquals(0, count(class_1614.class));
        run("button 0");
        assertEquals(8, count(class_1614.class));
    }

    @Test
    void ev11_sapphireSeedHealsAndUpgradesOneDeckCard() { // EV-11
        starterDeck();
        player.method_6033(5);
        open("sapphire_seed");
        run("button 0");
        // Healing 9 from 5 gives 14.
        assertEquals(14f, health());
        assertEquals(1, upgraded());
    }

    @Test
    void ev12_doorOfLightUpgradesTwoDeckCards() { // EV-12
        open("doors_of_light_and_dark");
        run("button 1");
        assertEquals(2, upgraded());
    }

    @Test
    void ev13_punchOffFightSpawnsTwoRavagersAndGivesAnAncientRelic() { // EV-13
        open("punch_off");
        run("button 0");
        assertEquals(0, count(class_1584.class));
        run("button 0");
        assertEquals(2, count(class_1584.class));
        assertEquals(RelicRarity.ANCIENT, rarity(inv(1)));
    }

    @Test
    void ev15_relicTraderSwapsARelicIntoTheFreedSlotNeverSlotZero() { // EV-15
        class_1799 deck = starterDeck();
        class_2499 relics = deck.method_7969().method_10554("Relics", 10);
        // Removing the starter relic frees slot 0, and four relics then fill slots 1 to 4, which
        // makes relic_trader a candidate.
        relics.method_10536(0); // no starter relic: slot 0 is free
        String[] owned = {"anchor", "bag_of_preparation", "blood_vial", "bronze_scales"};
        for (int i = 0; i < 4; i++) {
            class_2487 e = stack(owned[i]).method_7953(new class_2487());
            e.method_10567("Slot", (byte) (i + 1));
            relics.add(e);
        }
        open("relic_trader");
        assertTrue(screen().contains("[C] 拿上面这件"), screen());
        run("button 0");
        List<String> now = new ArrayList<>();
        for (class_2520 e : relics) {
            // The traded relic takes the freed slot of the one given away, never slot 0.
            assertNotEquals(0, ((class_2487) e).method_10571("Slot"));
            now.add(((class_2487) e).method_10558("id").substring(9));
        }
        assertEquals(4, now.size());
        // Exactly one of the four owned relics was replaced.
        assertEquals(3, now.stream().filter(List.of(owned)::contains).count(), now.toString());
    }

    @Test
    void ev16_amalgamatorFusesTwoStrikesIntoUltimateStrike() { // EV-16
        open("amalgamator");
        run("button 1");
        List<String> cards = deckCards();
        // Two of the ten cards fuse into one: 10 − 2 + 1 = 9, and 5 − 2 = 3 strikes remain.
        assertEquals(9, cards.size());
        assertEquals(3, cards.stream().filter("strike_ironclad"::equals).count());
        assertTrue(cards.contains("ultimate_strike"));
    }

    @Test
    void ev17_18_20_cardAndRelicRewards() { // EV-17 (A), EV-18 (A), EV-20 (A)
        open("infested_automaton");
        run("button 0", "button 0");
        assertEquals(CardData.CardType.POWER, CardData.getCardType(inv(1)));
        open("colorful_philosophers");
        run("button 0", "button 0");
        assertEquals(CardItem.ColorType.IRONCLAD, CardData.getColorType(inv(2)));
        assertFalse(id(inv(2)).startsWith("strike_") || id(inv(2)).startsWith("defend_"));
        open("grave_of_the_forgotten");
        run("button 0", "button 0");
        assertEquals("forgotten_soul", id(inv(3)));
    }

    @Test
    void ev19_battlewornDummyKilledInTimeGivesAPotion() { // EV-19
        open("battleworn_dummy");
        run("button 0", "button 0");
        // The dummy is a villager spawned with 75 health.
        assertTrue(run("mobs").contains("mob 0: villager 75.0 hp"));
        assertTrue(run("kill 0").contains("你在限定时间内击败了训练假人！奖励已发放。"));
        assertTrue(inv(1).method_7909() instanceof SlayPotionItem);
        open("battleworn_dummy");
        run("button 0", "button 0");
        // 1201 ticks passes the 1200 of sixty seconds, and the dummy is removed without a reward.
        assertTrue(run("tick 1201").contains("60 秒已过"));
        assertEquals(0, count(class_1646.class));
    }

    @Test
    void ev21_roundTeaPartyBrawlNeedsTwoContinues() { // EV-21
        open("round_tea_party");
        run("button 1");
        // The brawl costs 11 health: 20 − 11 = 9.
        assertEquals(9f, health());
        assertTrue(inv(1).method_7909() instanceof RelicItem);
        run("button 0");
        assertTrue(screen().contains("如雷的掌声"), screen());
        assertTrue(run("button 0").contains("screen: none"));
    }

    @Test
    void ev22_trashHeapGivesOnlyOldEraRelicsOrEmeraldsAndAnOldEraCard() { // EV-22
        for (int i = 1; i <= 3; i++) {
            // Health is reset each round, so every visit starts from 20.
            game.player.method_6033(20);
            run("tick 20"); // past the hurt cooldown
            open("trash_heap");
            run("button 0", "button 0");
            // Each visit costs 8 health: 20 − 8 = 12.
            assertEquals(12f, health());
            // Rewards land in slots 1, 2 and 3 in turn, because each visit uses up the item that
            // filled the next free slot.
            assertEquals(RelicRarity.OLD_ERA, rarity(inv(i)));
        }
        open("trash_heap");
        run("button 1");
        // The other option puts 30 emeralds in slot 4 and an Old Era card in slot 5.
        assertEquals("30 emerald", inv(4).toString());
        assertEquals(CardData.CardRarity.OLD_ERA, CardData.getCardRarity(inv(5)));
    }
}
