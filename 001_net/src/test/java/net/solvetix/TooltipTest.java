/*
 * Checks the name and tooltip lines the held item shows. tooltip(shift) sets the shift state
 * through a run command and builds the list with class_437.tooltipOf; lines() reduces it to plain
 * strings, and json() serialises a line so its colour and style can be matched. The lines are
 * translation keys with any arguments in brackets, so the assertions compare keys, not translated
 * text. enchant() applies a book through the anvil command, changing the held item between reads.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.solvetix.enchantment.ModEnchantments;
import org.junit.jupiter.api.Test;

/** §16 item names and tooltips, as the "tooltip" command shows them for the held item. */
class TooltipTest extends GameTest {
    private List<class_2561> tooltip(String shift) {
        // Shift is set before the list is built, because the hint and the detail lines depend on
        // it; each call rebuilds the list.
        run("shift " + shift);
        return class_437.tooltipOf(player.method_6047());
    }

    private List<String> lines(String shift) {
        return tooltip(shift).stream().map(class_2561::getString).toList();
    }

    private static String json(class_2561 text) {
        // JSON shows colour, italics and extra parts, which the plain strings from getString leave
        // out.
        return class_2561.class_2562.method_10867(text);
    }

    /** Puts an enchanted book into slot 1 and applies it to the held item in an anvil. */
    private void enchant(class_1887 enchantment, int level) {
        class_1799 book = new class_1799(class_1802.field_8598);
        class_1772.method_7807(book, new class_1889(enchantment, level));
        // The book goes into slot 1, the slot the anvil command is told to take from.
        player.method_31548().method_5447(1, book);
        run("anvil 1");
    }

    @Test
    void tt1_cardNameIsColouredByRarityAndMarkedWhenUpgraded() { // TT-1
        run("give bash");
        // A common card's name is white.
        assertTrue(json(tooltip("off").get(0)).contains("\"translate\":\"item.solvetix.bash\",\"color\":\"white\""));
        player.method_6047().method_7948().method_10556("Upgraded", true);
        class_2561 name = tooltip("off").get(0);
        assertEquals("item.solvetix.bash+", name.getString());
        // Upgraded appends a green + as an extra part after the name key.
        assertTrue(json(name).contains("\"extra\":[{\"text\":\"+\",\"color\":\"green\"}]"), json(name));
        // No glint before the prismatic enchantment is applied; afterwards there is one.
        assertFalse(player.method_6047().method_7909().method_7886(player.method_6047()));
        enchant(ModEnchantments.PRISMATIC.get(), 1);
        assertTrue(player.method_6047().method_7909().method_7886(player.method_6047())); // glint
        // offering is given into slot 1 and selected, and its name must be gold.
        run("give offering", "select 1");
        assertTrue(json(tooltip("off").get(0)).contains("\"color\":\"gold\""));
    }

    @Test
    void tt2_cardTooltipListsEnchantmentsAndTheShiftHint() { // TT-2
        run("give strike_ironclad");
        // Without shift, only the name and the press-shift hint, the hint in gray italics.
        assertEquals(List.of("item.solvetix.strike_ironclad", "card.solvetix.press_shift"), lines("off"));
        assertTrue(json(tooltip("off").get(1)).contains("\"color\":\"gray\",\"italic\":true"));
        enchant(ModEnchantments.SHARP.get(), 2);
        enchant(ModEnchantments.SINUOUS.get(), 1);
        player.method_6047().method_7948().method_10569("SinuousEnergy", 2);
        // Enchantment lines sit between the name and the hint: sharp with its level as argument,
        // then sinuous, then the SinuousEnergy value of 2.
        assertEquals(List.of("item.solvetix.strike_ironclad", "enchantment.solvetix.sharp.desc[2]", "enchantment.solvetix.sinuous.desc",
                "enchantment.solvetix.sinuous.energy[2]", "card.solvetix.press_shift"), lines("off"));
        assertFalse(lines("on").contains("card.solvetix.press_shift"));
    }

    @Test
    void tt3_shiftAddsTheCardDetailsAndBookDescriptions() { // TT-3
        run("give strike_ironclad");
        // With shift the hint is replaced by cost, type and rarity, then class, a blank line and a
        // fixed placeholder description.
        assertEquals(List.of("item.solvetix.strike_ironclad", "⚡ 1  card.solvetix.type.attack  card.solvetix.rarity.common",
                "card.solvetix.class.ironclad", "", "暂无说明"), lines("on"));
        run("give whirlwind", "select 1");
        // An X-cost card shows X where the energy number would be.
        assertTrue(lines("on").get(1).startsWith("⚡ X  card.solvetix.type.attack"), lines("on").toString());
        class_1799 book = new class_1799(class_1802.field_8598);
        class_1772.method_7807(book, new class_1889(ModEnchantments.SHARP.get(), 3));
        player.method_31548().method_5447(2, book);
        run("select 2");
        // A sharp 3 book shows its description only while shift is held.
        assertTrue(lines("on").contains("enchantment.solvetix.sharp.desc[3]"), lines("on").toString());
        assertFalse(lines("off").contains("enchantment.solvetix.sharp.desc[3]"));
    }

    @Test
    void tt4_relicNameAndTooltipShowItsRarity() { // TT-4
        run("give anchor");
        List<class_2561> lines = tooltip("off");
        // A relic shows name, description and rarity keys; anchor's name is white and its
        // description gray.
        assertEquals(List.of("relic.solvetix.anchor", "relic.solvetix.anchor.desc", "relic.solvetix.rarity.common"),
                lines.stream().map(class_2561::getString).toList());
        assertTrue(json(lines.get(0)).contains("\"color\":\"white\""));
        assertTrue(json(lines.get(1)).contains("\"color\":\"gray\""));
        run("give burning_blood", "select 1");
        // A starter relic's name is gold, and its third line is the starter rarity key.
        assertTrue(json(tooltip("off").get(0)).contains("\"translate\":\"relic.solvetix.burning_blood\",\"color\":\"gold\""));
        assertEquals("relic.solvetix.rarity.starter", lines("off").get(2));
    }

    @Test
    void tt5_potionTooltipShowsRarityAndDescriptionWithShift() { // TT-5
        run("give block_potion");
        // Without shift, a potion shows its name and the press-shift hint; with shift, the hint
        // becomes its rarity and description.
        assertEquals(List.of("item.solvetix.block_potion", "item.solvetix.potion_press_shift"), lines("off"));
        assertTrue(json(tooltip("off").get(0)).contains("\"color\":\"white\""));
        assertEquals(List.of("item.solvetix.block_potion", "potion.solvetix.rarity.common", "item.solvetix.block_potion.desc"),
                lines("on"));
    }
}
