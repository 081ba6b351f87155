/*
 * Checks the mod's HUD by rendering the client frame after game commands and comparing GUI regions
 * with reference drawings or single pixel colours. Each test builds a deck through the GameTest
 * helpers, drives turns, plays, potions and keys, then calls game.client.render() for a
 * BufferedImage. The GUI is read at scale 2, so rgb and drawn double every GUI coordinate. drawn
 * paints the expected output on a fresh empty frame and requires the real frame to match it pixel
 * by pixel for one colour.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.class_1041;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.solvetix.client.HandClientData;
import org.junit.jupiter.api.Test;

/** §15 HUDs, drawn by client.render() into a 427x240 GUI (scale 2). The energy row is at y = 240 - 30. */
class HudTest extends GameTest {
    /**
     * The colour the tests expect wherever the HUD draws nothing, e.g. with F1 on or an empty
     * hand.
     */
    static final int BACKGROUND = 0x5A6E82;
    private static final class_2960 ICON = new class_2960("solvetix", "icon");

    /** The colour at a GUI point. */
    static int rgb(BufferedImage image, int x, int y) {
        // Scale 2 maps GUI (12, 212) to image pixel (24, 424); the mask drops alpha so only RGB is
        // compared.
        return image.getRGB(x * 2, y * 2) & 0xFFFFFF;
    }

    /** Whether, in the GUI rectangle, the frame has exactly the pixels of colour rgb that `expected` draws on an empty frame. */
    static boolean drawn(BufferedImage frame, Consumer<class_332> expected, int rgb, int x, int y, int w, int h) throws Exception {
        // The frame constructor and its image accessor are not public, so reflection builds a
        // second empty frame from the same window to draw the reference into.
        var make = class_332.class.getDeclaredConstructor(class_1041.class);
        var image = class_332.class.getDeclaredMethod("image");
        make.setAccessible(true);
        image.setAccessible(true);
        class_332 g = make.newInstance(class_310.method_1551().method_22683());
        expected.accept(g);
        BufferedImage ref = (BufferedImage) image.invoke(g);
        boolean any = false;
        // The bounds are clamped to the reference image, so a rectangle reaching past the screen
        // edge is cut off rather than read out of range.
        for (int i = x * 2; i < Math.min((x + w) * 2, ref.getWidth()); i++) {
            for (int j = y * 2; j < Math.min((y + h) * 2, ref.getHeight()); j++) {
                // A pixel passes only when both images agree on whether it has colour rgb, so both
                // a missing pixel and an extra one fail.
                boolean a = (ref.getRGB(i, j) & 0xFFFFFF) == rgb;
                if (a != ((frame.getRGB(i, j) & 0xFFFFFF) == rgb)) return false;
                any |= a;
            }
        }
        // The result is false when the expected drawing puts no pixel of that colour in the
        // rectangle, so an empty expectation never passes.
        return any;
    }

    private boolean text(BufferedImage frame, String text, int x, int y, int rgb) throws Exception {
        // The 60 by 10 GUI box starts at the text origin and is checked only for the text colour.
        return drawn(frame, g -> g.method_25303(game.client.field_1772, text, x, y, rgb), rgb, x, y, 60, 10);
    }

    @Test
    void hu1_energyCounterDrawsTheEnergyTheServerHolds() throws Exception { // HU-1
        deck4("burning_blood", "ironclad");
        run("spawn zombie", "key key.solvetix.end_turn");
        // After end turn the counter at GUI (30, 214) shows energy over maximum, starting full at
        // 3/3.
        assertTrue(text(game.client.render(), "3/3", 30, 214, 0xFFFFFF));
        play("strike_ironclad");
        assertEquals(2, EnergyManager.getEnergy(player.method_5667()));
        BufferedImage frame = game.client.render();
        assertTrue(text(frame, "2/3", 30, 214, 0xFFFFFF));
        assertFalse(text(frame, "3/3", 30, 214, 0xFFFFFF));
        assertEquals(0x9A9A9A, rgb(frame, 12, 212)); // energy icon (a placeholder: no art is shipped)
        game.client.field_1690.field_1842 = true; // F1 hides the HUD
        BufferedImage hidden = game.client.render();
        game.client.field_1690.field_1842 = false;
        // With the HUD hidden, the icon point shows only the background.
        assertEquals(BACKGROUND, rgb(hidden, 12, 212));
        assertFalse(text(hidden, "2/3", 30, 214, 0xFFFFFF));
    }

    @Test
    void hu2_statusIconsShowBlockStrengthAndOsty() throws Exception { // HU-2
        deck4("bound_phylactery", "necrobinder");
        run("key key.solvetix.end_turn"); // turn start: the phylactery summons Osty (1/1)
        play("defend_necrobinder");
        run("give flex_potion", "select 1", "use");
        BufferedImage frame = game.client.render();
        // The status icon is the 16 by 16 texture at (70, 210), matched by its grey pixels.
        assertTrue(drawn(frame, g -> g.method_25290(ICON, 70, 210, 0, 0, 16, 16, 16, 16), 0x9A9A9A, 70, 210, 16, 16));
        assertTrue(text(frame, "5", 90, 214, 0xADD8E6)); // block
        assertTrue(text(frame, "5", 90, 194, 0xFF5555)); // strength
        assertTrue(text(frame, "奥斯提: 1/1", 70, 134, 0x00FFFF));
        assertEquals(BACKGROUND, rgb(frame, 72, 152)); // no stars
    }

    @Test
    void hu3_orbRowShowsEachOrbWithItsValues() throws Exception { // HU-3
        deck4("cracked_core", "defect");
        run("key key.solvetix.end_turn");
        assertEquals(BACKGROUND, rgb(game.client.render(), 12, 192));
        play("defend_defect"); // the first card starts the battle: the cracked core channels lightning
        BufferedImage frame = game.client.render();
        assertEquals(0x9A9A9A, rgb(frame, 12, 192));
        assertEquals(BACKGROUND, rgb(frame, 32, 192)); // one orb only
        assertTrue(text(frame, "3(8)", 10, 180, 0xFFFFFF));
    }

    @Test
    void hu4_handRowDrawsTheCardsCentred() throws Exception { // HU-4
        starterDeck();
        // GUI (161, 183) lies inside the first card slot, so background there means no card row is
        // drawn.
        assertEquals(BACKGROUND, rgb(game.client.render(), 161, 183)); // empty hand: nothing
        run("key key.solvetix.end_turn");
        List<class_1799> hand = HandClientData.getHand();
        assertEquals(5, hand.size());
        Consumer<class_332> cards = g -> {
            // Cards start at x = 161 with a 22-pixel pitch, so the fifth card sits at 159 + 88 + 2
            // = 249.
            for (int i = 0; i < 5; i++) g.method_51427(hand.get(i), 159 + i * 22 + 2, 182);
        };
        BufferedImage frame = game.client.render();
        assertTrue(drawn(frame, cards, 0x9A9A9A, 150, 170, 130, 40));
        assertTrue(drawn(frame, cards, 0x202020, 150, 170, 130, 40)); // each card's letter
        run("key key.solvetix.toggle_visibility");
        assertEquals(BACKGROUND, rgb(game.client.render(), 161, 183));
        run("key key.solvetix.toggle_visibility");
    }

    @Test
    void hu5_selectedCardTooltipListsItsLines() throws Exception { // HU-5 (selection tooltip, KB-6)
        starterDeck();
        run("key key.solvetix.end_turn", "key key.solvetix.toggle_selection_mode", "press 50");
        BufferedImage plain = game.client.render();
        run("mouse left");
        BufferedImage frame = game.client.render();
        run("mouse left", "key key.solvetix.toggle_selection_mode");
        String id = HandClientData.getHand().get(1).toString().substring(2);
        List<class_2561> lines = List.of(class_2561.method_43470("item.solvetix." + id),
                class_2561.method_43470("⚡ 1  card.solvetix.type." + (id.startsWith("strike") ? "attack" : "skill")
                        + "  card.solvetix.rarity.common"),
                class_2561.method_43470("card.solvetix.class.ironclad"), class_2561.method_43470(""),
                class_2561.method_43470("暂无说明"));
        // The selection tooltip is anchored 10 pixels right of the second card's slot start, at
        // 159 + 22 + 10 = 191.
        Consumer<class_332> tooltip = g -> g.method_51434(game.client.field_1772, lines, 159 + 22 + 10, 170);
        assertTrue(drawn(frame, tooltip, 0xFFFFFF, 0, 100, 427, 112)); // above the energy text
        assertFalse(drawn(plain, tooltip, 0xFFFFFF, 0, 100, 427, 112));
        run("cursor 185 185"); // over the second card
        // (185, 185) falls inside the second card, which spans x 183 to 204.
        assertFalse(drawn(game.client.render(), tooltip, 0xFFFFFF, 0, 100, 427, 112)); // hovering draws it only with Shift
        run("shift on");
        BufferedImage hovered = game.client.render();
        // Shift and the cursor are reset so that later renders in the same game draw no hover
        // tooltip.
        run("shift off", "cursor 0 0");
        Consumer<class_332> atCursor = g -> g.method_51434(game.client.field_1772, lines, 185, 185);
        assertTrue(drawn(hovered, atCursor, 0xFFFFFF, 150, 0, 277, 240)); // right of the energy text
    }
}
