/*
 * Checks that the four unlock options in the mod's properties file change the deck rules. The mod
 * is loaded once with no file, so it writes its own defaults, which are kept as text. Each test
 * rewrites the file and reloads it, and after each test the default text is written back and
 * reloaded. Whatever file existed before the run is saved first and put back, or deleted, once
 * every test has finished.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;
import static net.solvetix.config.SolvetixConfig.*;

import host.Example;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_2520;
import net.solvetix.client.HandClientData;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest extends GameTest {
    /**
     * defaults is read from this path right after the mod loads, so the mod must write its config
     * exactly here.
     */
    private static final Path FILE = Path.of(System.getProperty("user.dir"), "config", "solvetix.properties");
    /**
     * before stays null when no file existed, which tells restoreFile to delete the file rather
     * than rewrite it.
     */
    private static String before, defaults;

    @BeforeAll // hides GameTest.loadMod: the mod starts with no config file
    static void loadMod() throws Exception {
        before = Files.exists(FILE) ? Files.readString(FILE) : null;
        // Deleting first makes Example.load start with no file, so defaults captures only what the
        // mod writes by itself.
        Files.deleteIfExists(FILE);
        Example.load(false);
        defaults = Files.readString(FILE);
    }

    @AfterEach
    void backToDefaults() throws IOException {
        // Reloading after every test keeps an option switched on in one test from leaking into the
        // next.
        restartWith(defaults);
    }

    @AfterAll
    static void restoreFile() throws IOException {
        if (before == null) Files.delete(FILE);
        else Files.writeString(FILE, before);
    }

    /** Writes the file and reads it again, as a restart does. */
    private static void restartWith(String text) throws IOException {
        Files.writeString(FILE, text);
        load();
    }

    private static void switchOn(String option) throws IOException {
        // Works by text replacement, so it relies on the default file holding "option=false"
        // exactly; if it does not, the defaults are reloaded unchanged and the option stays off.
        restartWith(defaults.replace(option + "=false", option + "=true"));
    }

    /** Opens the held deck, goes to card page 2 (commons) and shift-clicks the card in from hotbar slot 1, n times. */
    private String putIn(String card, int n) {
        // "button 0" leaves the starter page for page 1 and "button 3" moves on to page 2, each
        // followed by a tick so the client screen catches up before the clicks.
        StringBuilder out = new StringBuilder(run("use", "button 0", "tick", "button 3", "tick"));
        // Each round gives one copy, which lands in hotbar slot 1 (menu index 132), then
        // shift-clicks it from there into the open page.
        for (int i = 0; i < n; i++) out.append(run("give " + card, "click 132 0 quick_move"));
        return out.toString();
    }

    private long inDeck(String card) {
        // Counts the entries in the deck's "Inventory" list whose printed tag contains this card's
        // id.
        return player.method_6047().method_7948().method_10554("Inventory", 10).stream()
                .filter((class_2520 e) -> e.toString().contains("id:\"solvetix:" + card + "\"")).count();
    }

    @Test // CF-1
    void cf1_startWritesTheDefaultFileWithEveryOptionOff() {
        // The newline on each side means each option must sit on its own line, not the first line
        // of the file, and be followed by a line break.
        for (String option : List.of("unlock_all", "unlock_card_limit", "unlock_starter_requirement", "unlock_class_restriction"))
            assertTrue(defaults.contains("\n" + option + "=false\n"), option);
        assertFalse(isCardLimitUnlocked() || isStarterRequirementUnlocked() || isClassRestrictionUnlocked());
    }

    @Test // CF-1 rule: only "true", in any case, switches an option on
    void cf1_onlyTrueInAnyCaseSwitchesAnOptionOn() throws IOException {
        // Only unlock_card_limit=TRUE should count; "yes", "1" and "on" stay off. Because
        // unlock_all turns on the other two checks as well (see CF-5), their staying false also
        // shows that "yes" did not switch unlock_all on.
        restartWith("unlock_all=yes\nunlock_card_limit=TRUE\nunlock_starter_requirement=1\nunlock_class_restriction=on\n");
        assertTrue(isCardLimitUnlocked());
        assertFalse(isStarterRequirementUnlocked() || isClassRestrictionUnlocked());
    }

    @Test // CF-2
    void cf2_cardLimitUnlockedTakesAFourthBash() throws IOException {
        switchOn("unlock_card_limit");
        starterDeck();
        String out = putIn("bash", 4);
        assertFalse(out.contains("card_limit_reached"), out);
        assertEquals(4, inDeck("bash"));
    }

    @Test // CF-3
    void cf3_starterRequirementUnlockedDrawsFromADeckWithoutStarterCards() throws IOException {
        switchOn("unlock_starter_requirement");
        deck(null, "bash", "bash");
        // Ending the turn draws from the deck; without the option, the output would carry
        // need_starter_cards and nothing would be drawn.
        String out = run("key key.solvetix.end_turn", "tick");
        assertFalse(out.contains("need_starter_cards"), out);
        // Both bash entries are drawn, so the hand holds exactly 2.
        assertEquals(2, HandClientData.getHand().size());
    }

    @Test // CF-4
    void cf4_classRestrictionUnlockedTakesASilentCardIntoAnIroncladDeck() throws IOException {
        switchOn("unlock_class_restriction");
        starterDeck();
        String out = putIn("dagger_throw", 1);
        assertFalse(out.contains("card_class_mismatch"), out);
        assertEquals(1, inDeck("dagger_throw"));
    }

    @Test // CF-5: no starter cards or relic, any class, four copies
    void cf5_unlockAllFillsAnEmptyDeckWithFourSilentCards() throws IOException {
        switchOn("unlock_all");
        deck(null);
        String out = putIn("dagger_throw", 4);
        // "not active" would mean a page button was refused, and "message:" would mean any slot
        // refusal, such as a class, rarity, limit or starter message.
        assertFalse(out.contains("not active") || out.contains("message:"), out);
        assertEquals(4, inDeck("dagger_throw"));
    }
}
