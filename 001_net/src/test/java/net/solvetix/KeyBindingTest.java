package net.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.solvetix.client.HandClientData;
import org.junit.jupiter.api.Test;

/**
 * §18 key bindings KB-1…KB-6, pressed by key code. HUD checks read pixels of the rendered frame (854×480, GUI scale 2):
 * a five-card hand at scale 1 starts at GUI x 159, y 180; each card is a grey 16×16 placeholder (0x9A9A9A).
 * Every test leaves the client toggles as it found them (the client state is shared within this class).
 */
class KeyBindingTest extends GameTest {
    private static final int GREY = 0x9A9A9A;

    /** The frame's colour at GUI coordinates (x, y). */
    private int pixel(int x, int y) {
        BufferedImage frame = game.client.render();
        // The frame is twice the GUI size, so GUI (x, y) is read at pixel (2x, 2y). Alpha is
        // masked off.
        return frame.getRGB(x * 2, y * 2) & 0xFFFFFF;
    }

    /** A fresh player's opening hand of five: G once. */
    private void drawHand() {
        starterDeck();
        run("key key.solvetix.end_turn");
        // Reading the client mirror confirms the drawn hand has also reached the client.
        assertEquals(5, HandClientData.getHand().size());
    }

    @Test // KB-1
    void kb1_rHidesAndShowsTheHandHud() {
        drawHand();
        // (163, 184) lies inside the first card, which covers x 159–175 and y 180–196.
        assertEquals(GREY, pixel(163, 184)); // first card
        // 82 is the GLFW key code for R; 72, 74 and 75 are H, J and K, and 48–57 are the digits.
        run("press 82");
        assertTrue(pixel(163, 184) != GREY);
        run("press 82");
        assertEquals(GREY, pixel(163, 184));
    }

    @Test // KB-2
    void kb2_hRebindsTheHotbarKeysToEqualsAndBack() {
        String out = run("press 72");
        assertTrue(out.contains("msg.solvetix.selection_mode_on"), out);
        // In selection mode every hotbar key is bound to '=', so the digit keys no longer move the
        // hotbar.
        for (var key : game.client.field_1690.field_1852) assertEquals("key.keyboard.equal", key.method_1428());
        out = run("press 72");
        assertTrue(out.contains("msg.solvetix.selection_mode_off"), out);
        for (int i = 0; i < 9; i++) assertEquals("key.keyboard." + (i + 1), game.client.field_1690.field_1852[i].method_1428());
        // Leaving selection mode also clears any selected card.
        assertEquals(-1, HandClientData.getSelectedIndex());
    }

    @Test // KB-3
    void kb3_digitsSelectACardOnlyInSelectionMode() {
        drawHand();
        run("press 50");
        // Key 50 ('2') picks hotbar slot index 1.
        assertEquals(1, player.method_31548().field_7545); // outside selection mode '2' is the hotbar's
        run("press 49");
        assertEquals(-1, HandClientData.getSelectedIndex()); // and so is '1'
        assertEquals(0, player.method_31548().field_7545);
        run("press 72", "press 49");
        assertEquals(0, HandClientData.getSelectedIndex());
        // The selected card moves up from y 184 to 174.
        assertEquals(GREY, pixel(163, 174)); // the selected card is drawn 10 higher
        run("press 48", "press 57"); // '0' and '9' point past a hand of five: ignored
        assertEquals(0, HandClientData.getSelectedIndex());
        assertEquals(0, player.method_31548().field_7545); // in selection mode the digits leave the hotbar alone
        run("press 49"); // the same digit again deselects
        assertEquals(-1, HandClientData.getSelectedIndex());
        // Selection mode is turned off again so the next test starts outside it.
        run("press 72");
    }

    @Test // KB-4
    void kb4_jCyclesTheHandScale() {
        drawHand();
        List<Float> scales = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            run("press 74");
            scales.add(HandClientData.getScale());
            // At scale 3.0, (427 - 324) / 2 = 51, so x 70 falls on the first card. At 1.0 the row
            // starts at 159 and x 70 is background.
            if (i == 3) assertEquals(GREY, pixel(70, 200)); // at 3.0 the row is 324 wide, from x 51
        }
        // Five presses run the full cycle and end back at 1.0, leaving the scale as it was found.
        assertEquals(List.of(1.25f, 1.5f, 2.0f, 3.0f, 1.0f), scales);
        assertTrue(pixel(70, 200) != GREY);
    }

    @Test // KB-5
    void kb5_kHidesAndShowsTheEnergyHud() {
        // The energy HUD is drawn without a hand being dealt.
        assertEquals(GREY, pixel(15, 215)); // energy icon at (10, 210)
        run("press 75");
        assertTrue(pixel(15, 215) != GREY);
        run("press 75");
        assertEquals(GREY, pixel(15, 215));
    }

    @Test // KB-6
    void kb6_leftClickInSelectionModeShowsTheSelectedCardsTooltip() {
        drawHand();
        run("press 72", "press 49");
        int before = pixel(180, 160);
        run("mouse left");
        assertTrue(HandClientData.shouldShowSelectionTooltip());
        int after = pixel(180, 160); // inside the tooltip box drawn above the hand
        // A red channel below 0x30 means a dark pixel, which is taken as the tooltip box rather
        // than the grey card.
        assertTrue(after != before && (after >> 16) < 0x30, Integer.toHexString(after));
        // The second click closes the tooltip and H leaves selection mode. Without the tick, that
        // click would not count as a new press.
        run("tick", "mouse left", "press 72"); // a tick between clicks: each is a new press
    }
}
