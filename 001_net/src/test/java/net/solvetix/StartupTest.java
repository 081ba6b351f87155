/*
 * Drives the mod through startup, join, respawn and the example program on the GameTest harness
 * and checks what each leaves behind: registry entries, the server reference in CommonClass,
 * energy, client caches, max health, key mappings and creative tab contents. Most tests feed
 * command strings to run(...) and then read EnergyManager, CardData, HandClientData or the
 * registries. game, player, stack, starterDeck and run are inherited from GameTest. Tests that
 * swap player or game rely on the order of steps shown, since those fields decide which player or
 * server later commands act on.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import host.Example;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.minecraft.*;
import net.solvetix.client.ClientOrbData;
import net.solvetix.client.ClientStatusData;
import net.solvetix.client.HandClientData;
import net.solvetix.client.gui.CardDeckScreen;
import net.solvetix.relic.RelicItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupTest extends GameTest {
    /**
     * Builds the id solvetix:<id> and looks it up through class_7923.byKey(key); the type
     * parameter ties the returned entry's type to the registry key, so callers get a typed value
     * without casting.
     */
    private static <T> T registered(class_5321<? extends class_2378<T>> key, String id) {
        return class_7923.byKey(key).method_10223(new class_2960("solvetix", id));
    }

    /** Adds a relic to the deck's Relics list at this slot. */
    private static void addRelic(class_1799 deck, String id, int slot) {
        // The entry starts as the relic stack written into a new class_2487, and the slot is then
        // stored on it as a byte under Slot.
        class_2487 entry = stack(id).method_7953(new class_2487());
        entry.method_10567("Slot", (byte) slot);
        // Appends to the deck's Relics list without checking for an existing entry, so two calls
        // with the same slot leave two entries for that slot.
        deck.method_7948().method_10554("Relics", 10).add(entry);
    }

    @Test // SU-1
    void su1_fabricStartRegistersEveryKindOfContentAndTheCardData() {
        assertSame(ModItems.STRIKE_IRONCLAD.get(), class_7923.field_41178.method_10223(new class_2960("solvetix", "strike_ironclad")));
        // Each of these ids must give an item other than class_1802.field_8162.
        for (String id : List.of("card_deck", "deadly_events", "burning_blood", "explosive_ampoule"))
            assertNotSame(class_1802.field_8162, stack(id).method_7909(), id);
        assertNotNull(registered(class_7924.field_41208, "vulnerable"));
        assertNotNull(registered(class_7924.field_41265, "sharp"));
        assertNotNull(registered(class_7924.field_41207, "card_deck"));
        assertNotNull(registered(class_7924.field_41207, "relic"));
        assertNotNull(registered(class_7924.field_41216, "card_upgrade"));
        assertTrue(CardData.hasCardData(stack("strike_ironclad")));
        // getCost is called with 3 as its second argument, and strike_ironclad must come back as
        // 1.
        assertEquals(1, CardData.getCost(stack("strike_ironclad"), 3));
        // Depends on the working directory: startup must have written config/solvetix.properties
        // under user.dir.
        assertTrue(Files.exists(Path.of(System.getProperty("user.dir"), "config", "solvetix.properties")));
    }

    @Test // SU-3
    void su3_serverIsKnownWhileItRunsAndForgottenWhenItStops() {
        assertSame(game.server, CommonClass.getServer());
        // Stopping the shared server must clear the reference CommonClass keeps, so after this
        // line the test's own server is no longer the current one.
        game.server.stop();
        assertNull(CommonClass.getServer());
    }

    @Test // SU-4: the player tick runs the energy idle timer (a battle left alone for 60 s is reset)
    void su4_playerTicksResetABattleLeftIdleForAMinute() {
        starterDeck();
        // The key flips selection mode, so it is pressed only when the mode is off.
        if (!HandClientData.isSelectionMode()) run("key key.solvetix.toggle_selection_mode");
        run("key key.solvetix.end_turn", "tick", "press 49", "mouse right", "tick");
        // Energy 2 is one below the 3 that a reset gives back, so the later 3 can only come from
        // the idle timer.
        assertEquals(2, EnergyManager.getEnergy(player.method_5667()));
        // 1200 ticks at 20 ticks per second is the 60 s idle limit.
        run("tick 1200");
        assertEquals(3, EnergyManager.getEnergy(player.method_5667()));
    }

    @Test // SU-5: the join sends energy, orbs, statuses and the hand to the client
    void su5_joinSyncsStatusOrbsAndHandToTheClient() {
        // Fills the client caches with values a fresh join must overwrite: a one-card hand, null
        // orbs and zero orb slots.
        HandClientData.setHand(List.of(stack("bash")));
        ClientOrbData.setOrbs(null);
        ClientStatusData.setMaxOrbSlots(0);
        game = new Example("su5 again"); // a second player joins a fresh server
        // The join must send an empty hand, an empty orb list, 3 orb slots and 3 energy, so each
        // stale value set above is replaced.
        assertEquals(List.of(), HandClientData.getHand());
        assertEquals(List.of(), ClientOrbData.getOrbs());
        assertEquals(3, ClientStatusData.getMaxOrbSlots());
        assertEquals(3, EnergyManager.getEnergy(game.player.method_5667()));
    }

    @Test // SU-5: relics already in the deck at join are recorded, not equipped again
    void su5_relicsCarriedIntoTheGameAreNotEquippedAgain() {
        class_3222 joined = new class_3222(game.level(), UUID.randomUUID()), first = player;
        // player points at the new player while its deck is built, so starterDeck and addRelic act
        // on that inventory, and it is restored afterwards.
        player = joined;
        addRelic(starterDeck(), "strawberry", 1);
        // joined already carries strawberry when it joins, so the join only records the relic and
        // its max health stays at 20.
        game.server.join(joined);
        player = first;
        // first gets strawberry while already in the game, so within the next two ticks it is
        // equipped, taking max health from 20 to 27.
        addRelic(starterDeck(), "strawberry", 1);
        run("tick 2");
        assertEquals(20f, joined.method_6063());
        assertEquals(27f, first.method_6063()); // equipped after joining: +7 max health
    }

    @Test // SU-6: Unrest Site's sacrifice (-4 max health) is given back on respawn
    void su6_respawnGivesBackMaxHealthLostInAnEvent() {
        player.method_6051().setSeed(5000015L); // this seed picks Unrest Site for a player without a deck
        String event = run("give deadly_events", "use", "button 1", "tick");
        // 16.0/16.0 shows the event took 4 from the 20 max health.
        assertTrue(event.contains("health: 16.0/16.0"), event);
        String out = run("respawn", "tick");
        // The first respawn must report the 4 restored points and bring max health back to 20.
        assertTrue(out.contains("message: msg.solvetix.event_maxhp_restored[4]"), out);
        assertEquals(20f, game.player.method_6063());
        assertFalse(run("respawn", "tick").contains("event_maxhp_restored")); // the record is gone
        assertEquals(20f, game.player.method_6063());
    }

    @Test // SU-7
    void su7_clientStartRegistersSixKeysAndTheDeckScreen() {
        // Exactly six mappings must be registered, and each one's toString must contain
        // category.solvetix.
        assertEquals(6, KeyMappingRegistry.MAPPINGS.size());
        KeyMappingRegistry.MAPPINGS.forEach(k -> assertTrue(k.toString().contains("category.solvetix"), k.toString()));
        starterDeck();
        run("use");
        // Using the starter deck must leave a CardDeckScreen in game.client.field_1755.
        assertInstanceOf(CardDeckScreen.class, game.client.field_1755);
    }

    @Test // SU-8 (X-cost cards are in the card tabs)
    void su8_creativeTabsListTheirItems() {
        // main_tab must list exactly card_deck and deadly_events, in that order, compared by
        // registry path.
        assertEquals(List.of("card_deck", "deadly_events"), registered(class_7924.field_44688, "main_tab").items().stream()
                .map(s -> class_7923.field_41178.method_10221(s.method_7909()).method_12832()).toList());
        List<class_1799> ironclad = registered(class_7924.field_44688, "ironclad_tab").items();
        // whirlwind, an X-cost card, must be present, compared by item identity.
        assertTrue(ironclad.stream().anyMatch(s -> s.method_7909() == stack("whirlwind").method_7909()));
        // Checks each adjacent pair for non-decreasing rarity ordinal, so the tab is sorted by
        // rarity, and cards of equal rarity may appear in any order.
        for (int i = 1; i < ironclad.size(); i++)
            assertTrue(CardData.getCardRarity(ironclad.get(i - 1)).ordinal() <= CardData.getCardRarity(ironclad.get(i)).ordinal());
        List<class_1799> relics = registered(class_7924.field_44688, "relic_tab").items();
        assertEquals(105, relics.size());
        // The same pairwise rarity order holds for the 105 relics, read through each stack's
        // RelicItem.
        for (int i = 1; i < relics.size(); i++)
            assertTrue(((RelicItem) relics.get(i - 1).method_7909()).getRelic().getRarity().ordinal()
                    <= ((RelicItem) relics.get(i).method_7909()).getRelic().getRarity().ordinal());
        assertEquals(40, registered(class_7924.field_44688, "potion_tab").items().size());
        List<class_1799> books = registered(class_7924.field_44688, "enchantment_tab").items();
        assertEquals(15, books.size());
        // The sharp book is expected at level 3, stored as a short (3s) in StoredEnchantments.
        assertEquals("1 enchanted_book{StoredEnchantments:[{id:\"solvetix:sharp\",lvl:3s}]}", books.stream()
                .map(String::valueOf).filter(s -> s.contains("sharp")).findFirst().orElseThrow());
    }

    @Test // a mob the player kills reaches the mod's LIVING_DEATH handler (Gremlin Horn: +1 energy, draw 1)
    void livingDeath_aMobThePlayerKillsTriggersOnKillRelics() {
        // Gremlin Horn is placed in slot 1 of the starter deck before any combat starts.
        addRelic(starterDeck(), "gremlin_horn", 1);
        run("spawn zombie", "key key.solvetix.end_turn", "tick");
        assertEquals(5, HandClientData.getHand().size());
        // Killing the mob must raise energy from 3 to 4 and draw one card, taking the hand from 5
        // to 6.
        assertTrue(run("kill 0").contains("mob 0: dead"));
        assertEquals(4, EnergyManager.getEnergy(player.method_5667()));
        assertEquals(6, HandClientData.getHand().size());
    }

    /** Runs the example's main as a user does, with these input lines, and returns what it printed. */
    static String mainWith(String[] args, String input) throws Exception {
        // Keeps the real streams so they can be put back afterwards.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main reads these lines as its input and its printout is captured; the finally block
        // restores System.in and System.out even if main throws, so later tests keep the real
        // console.
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            // Autoflush is on and the output uses UTF-8, the same charset as the input.
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Example.main(args);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test // the example's start command, fed give/use/screenshot/quit, opens the deck screen and saves the picture
    void example_mainOpensTheDeckScreenAndSavesAScreenshot(@TempDir Path dir) throws Exception {
        Path png = dir.resolve("deck.png");
        // One command per line, and quit ends main; the picture goes into JUnit's temp directory,
        // which JUnit removes after the test.
        String out = mainWith(new String[0], "give card_deck\nuse\nscreenshot " + png + "\nquit\n");
        assertTrue(out.contains("screen: item.solvetix.card_deck") && out.contains("saved " + png), out);
        // A non-zero size shows the screenshot was actually written to disk.
        assertTrue(Files.size(png) > 0);
    }
}
