/*
 * Checks the crafting recipes. Joining awards the fifteen starter recipes, and each starter recipe
 * crafts its item from the vanilla ingredients listed in its JSON. The card-upgrade recipe merges
 * two identical cards that are not yet upgraded. Recipes are looked up by id in the server's
 * recipe manager, and crafting runs through the "craft" command or the manager's craft call.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

class RecipeTest extends GameTest {
    /**
     * Ten strike and defend cards for five classes, plus five starting relics; each id needs both
     * an awarded recipe and a JSON file under data/solvetix/recipes.
     */
    private static final List<String> STARTERS = List.of("strike_ironclad", "strike_silent", "strike_defect", "strike_necrobinder",
            "strike_regent", "defend_ironclad", "defend_silent", "defend_defect", "defend_necrobinder", "defend_regent",
            "burning_blood", "cracked_core", "ring_of_the_snake", "divine_right", "bound_phylactery");

    /**
     * A missing recipe fails the test with its id as the message instead of an empty Optional.
     */
    private class_1860<?> recipe(String id) {
        return game.server.method_3772().method_8130(new class_2960("solvetix", id)).orElseThrow(() -> new AssertionError(id));
    }

    @Test // RC-1, SU-5
    void rc1_joinAwardsTheFifteenStarterRecipes() {
        List<class_1860<?>> starters = new ArrayList<>();
        for (String id : STARTERS) starters.add(recipe(id));
        // The count returned is the number of recipes newly awarded: 0 for the starters shows join
        // already gave them, and 1 for card_upgrade shows the count is not always zero.
        assertEquals(0, player.method_7254(starters)); // all known already: awarding them again adds none
        assertEquals(1, player.method_7254(List.of(recipe("card_upgrade"))));
    }

    @Test // RC-1: each starter recipe crafts its own item from vanilla ingredients
    void rc1_eachStarterRecipeCraftsItsItem() throws IOException {
        for (String id : STARTERS) {
            // The recipe JSON is read from the test classpath, and a regex collects every
            // minecraft: item id in file order to form the craft grid.
            String json = new String(getClass().getResourceAsStream("/data/solvetix/recipes/" + id + ".json").readAllBytes(), StandardCharsets.UTF_8);
            List<String> items = Pattern.compile("\"item\"\\s*:\\s*\"(minecraft:[^\"]+)\"").matcher(json).results().map(m -> m.group(1)).toList();
            String out = run("craft " + String.join(" ", items));
            // The trailing newline keeps the check from matching a longer id that starts with this
            // one.
            assertTrue(out.contains("crafted: 1 " + id + "\n"), id + ": " + out);
        }
    }

    @Test // RC-2
    void rc2_twoStrikesCraftOneUpgradedStrike() {
        String out = run("craft strike_ironclad strike_ironclad");
        assertTrue(out.contains("crafted: 1 strike_ironclad{Upgraded:1b}"), out);
        // The crafted card lands in inventory slot 0 and carries the upgraded flag.
        assertTrue(CardData.isUpgraded(player.method_31548().method_5438(0)));
    }

    @Test // RC-2 refusals: one or three cards, different cards, a non-card, an upgraded card
    void rc2_noUpgradeFromOtherGrids() {
        for (String grid : List.of("strike_ironclad", "bash bash bash", "strike_ironclad defend_ironclad", "bash minecraft:paper"))
            assertTrue(run("craft " + grid).contains("no recipe matches"), grid);
        // An upgraded card is built directly, so the refusal is checked through the manager's
        // craft call rather than the command.
        class_1799 upgraded = stack("bash");
        CardData.setUpgraded(upgraded, true);
        assertTrue(game.server.method_3772().craft(List.of(upgraded, stack("bash")), game.level()).isEmpty());
    }
}
