/*
 * Container screen for a card deck menu with three pages: a starter page 0 and card pages 1 and 2,
 * all drawn with filled rectangles. The current page lives in the menu; the screen only reads it,
 * and its buttons request a change through ModNetworking. Each tick the screen re-applies the page
 * to the menu's slots when it differs from the last one applied, then refreshes the buttons and
 * the lock label. The card-interface button stays inactive until isCardInterfaceLocked reports the
 * starter requirement met.
 */
package net.solvetix.client.gui;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.solvetix.CardData;
import net.solvetix.config.SolvetixConfig;
import net.solvetix.inventory.CardDeckMenu;
import net.solvetix.item.CardDeckItem;
import net.solvetix.network.ModNetworking;

public class CardDeckScreen extends class_465<CardDeckMenu> {
    private class_4185 cardInterfaceButton;
    private class_4185 relicButton;
    private class_4185 prevPageButton;
    private class_4185 nextPageButton;
    /**
     * -1 matches no page, so the first tick always applies the current page to the slots.
     */
    private int lastSyncedPage = -1;

    public CardDeckScreen(CardDeckMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = CardDeckMenu.PANEL_WIDTH;
        this.field_2779 = CardDeckMenu.PANEL_HEIGHT;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The four buttons share one column at field_2776 + field_2792 + 5; each is 80x20, and
        // they sit 26 apart starting at field_2800 + 20.
        int bx = field_2776 + field_2792 + 5;
        // The empty label is filled in by updateButtons. The click handler checks the lock again
        // before requesting page 1.
        cardInterfaceButton = method_37063(class_4185.method_46430(class_2561.method_43473(), b -> {
            if (!isCardInterfaceLocked()) ModNetworking.sendCardDeckPage(1);
        }).method_46434(bx, field_2800 + 20, 80, 20).method_46431());
        relicButton = method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.solvetix.relic_slots"),
            b -> ModNetworking.sendOpenRelicMenu()
        ).method_46434(bx, field_2800 + 46, 80, 20).method_46431());
        // Previous does nothing on page 0 and next does nothing on page 2, keeping requests within
        // 0..2; the page shown changes only once the menu's current page does.
        prevPageButton = method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.solvetix.card_deck.page_prev"), b -> {
                int page = field_2797.getCurrentPage();
                if (page > 0) ModNetworking.sendCardDeckPage(page - 1);
            }
        ).method_46434(bx, field_2800 + 72, 80, 20).method_46431());
        nextPageButton = method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.solvetix.card_deck.page_next"), b -> {
                int page = field_2797.getCurrentPage();
                if (page < 2) ModNetworking.sendCardDeckPage(page + 1);
            }
        ).method_46434(bx, field_2800 + 98, 80, 20).method_46431());
        // Must run after all four buttons are assigned, because it writes to each of them.
        updateButtons();
    }

    /**
     * The config flag unlocks everything. Otherwise the interface is locked while relic slot 0 is
     * empty, or while the first DEFAULT_COUNT card slots hold fewer than four strikes or fewer
     * than four defends. Empty slots are skipped and a strike is never also counted as a defend,
     * so 5 strikes and 3 defends stay locked.
     */
    private boolean isCardInterfaceLocked() {
        if (SolvetixConfig.isStarterRequirementUnlocked()) return false;
        if (field_2797.getRelicContainer().method_5438(0).method_7960()) return true;
        class_1263 cards = field_2797.getCardContainer();
        int strikes = 0;
        int defends = 0;
        for (int i = 0; i < CardDeckItem.DEFAULT_COUNT; i++) {
            class_1799 s = cards.method_5438(i);
            if (s.method_7960()) continue;
            if (CardData.isStrike(s)) strikes++;
            else if (CardData.isDefend(s)) defends++;
        }
        return strikes < 4 || defends < 4;
    }

    private void updateButtons() {
        int page = field_2797.getCurrentPage();
        boolean locked = isCardInterfaceLocked();
        // field_22764 is true only for the card-interface button on page 0 and only for the other
        // three buttons on pages 1 and 2. field_22763 follows the lock for the first button and
        // the page bounds for the paging buttons.
        cardInterfaceButton.field_22764 = page == 0;
        cardInterfaceButton.field_22763 = !locked;
        // The label is rebuilt on every call, so it switches between the locked and unlocked text
        // as soon as the deck contents change.
        cardInterfaceButton.method_25355(
            class_2561.method_43471("gui.solvetix.card_deck.card_interface").method_10852(
                locked
                    ? class_2561.method_43471("gui.solvetix.card_deck.locked")
                    : class_2561.method_43471("gui.solvetix.card_deck.unlocked")
            )
        );
        boolean inCardPage = page != 0;
        relicButton.field_22764 = inCardPage;
        prevPageButton.field_22764 = inCardPage;
        nextPageButton.field_22764 = inCardPage;
        prevPageButton.field_22763 = page > 0;
        nextPageButton.field_22763 = page < 2;
    }

    @Override
    public void method_37432() {
        super.method_37432();
        int p = field_2797.getCurrentPage();
        // Slots are remapped only when the page changes. The button refresh runs every tick,
        // because the lock depends on slot contents that can change at any moment.
        if (p != lastSyncedPage) {
            field_2797.applyPageToSlots(p);
            lastSyncedPage = p;
        }
        updateButtons();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: method_25420 first, then the superclass render, then method_2380 last so
        // it lands on top.
        method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // The panel origin is recomputed here by centring field_2792 x field_2779 within
        // field_22789 x field_22790.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        int page = field_2797.getCurrentPage();
        // Two fills make a 1-unit dark frame around a lighter body. Slot boxes are drawn only for
        // card slots active on this page, and the gold-framed starter relic box only on page 0.
        graphics.method_25294(x, y, x + field_2792, y + field_2779, 0xF0101010);
        graphics.method_25294(x + 1, y + 1, x + field_2792 - 1, y + field_2779 - 1, 0xE0202020);
        drawSectionBackground(graphics, x, y, page);
        for (int i = 0; i < CardDeckItem.DECK_SIZE; i++) {
            if (CardDeckMenu.isCardSlotActive(i, page)) {
                drawSlotBox(graphics, x + CardDeckMenu.getCardSlotX(i), y + CardDeckMenu.getCardSlotY(i));
            }
        }
        if (page == 0) drawSlotBox(graphics, x + CardDeckMenu.STARTER_RELIC_X, y + CardDeckMenu.STARTER_RELIC_Y, 0xFFFFD700);
        // The player inventory is 3 rows of 9 at an 18-unit pitch, and the hotbar row uses its own
        // HOTBAR_Y.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlotBox(graphics, x + CardDeckMenu.INV_X + col * 18, y + CardDeckMenu.INV_Y + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            drawSlotBox(graphics, x + CardDeckMenu.INV_X + col * 18, y + CardDeckMenu.HOTBAR_Y);
        }
    }

    private void drawSlotBox(class_332 graphics, int sx, int sy) {
        drawSlotBox(graphics, sx, sy, 0xFFC6C6C6);
    }

    /**
     * Draws an 18x18 box: a light outer fill and darker inner square, borderColor on the top and
     * left edges, and dark shading on the bottom and right edges. The three-argument overload
     * passes the same light colour as the border.
     */
    private void drawSlotBox(class_332 graphics, int sx, int sy, int borderColor) {
        graphics.method_25294(sx, sy, sx + 18, sy + 18, 0xFFC6C6C6);
        graphics.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);
        graphics.method_25294(sx, sy, sx + 18, sy + 1, borderColor);
        graphics.method_25294(sx, sy + 17, sx + 18, sy + 18, 0xFF555555);
        graphics.method_25294(sx, sy, sx + 1, sy + 18, borderColor);
        graphics.method_25294(sx + 17, sy, sx + 18, sy + 18, 0xFF555555);
    }

    private void drawSectionBackground(class_332 graphics, int x, int y, int page) {
        if (page == 0) {
            graphics.method_25294(x + 4, y + 8, x + 102, y + 56, 0x40FF8C00);
            drawLabel(graphics, "gui.solvetix.card_deck.slot_default", x + 8, y + 9, 0xFFD2691E);
            graphics.method_25294(x + 184, y + 8, x + 224, y + 38, 0x30FFD700);
            class_2561 relicLabel = class_2561.method_43471("gui.solvetix.relic_starter");
            // Centres the label over the 18-wide relic slot: the slot's x plus 9, minus half the
            // text width.
            int labelX = x + CardDeckMenu.STARTER_RELIC_X + 9 - field_22793.method_27525(relicLabel) / 2;
            graphics.method_27535(field_22793, relicLabel, labelX, y + 9, 0xFFD700);
            String note = class_2561.method_43471("gui.solvetix.card_deck.starter_note").getString();
            int ny = y + 64;
            // The note may span several lines separated by newline characters; each is drawn 10
            // units below the previous, starting 64 below the panel top.
            for (String line : note.split("\n")) {
                graphics.method_27535(field_22793, class_2561.method_43470(line), x + 8, ny, 0xFFE8D8A0);
                ny += 10;
            }
        } else if (page == 1) {
            graphics.method_25294(x + 184, y + 8, x + 224, y + 38, 0x4012C49A);
            class_2561 ancientLabel = class_2561.method_43471("gui.solvetix.card_deck.slot_ancient");
            // Page-1 labels are centred on x + 188 + 9, the middle of an 18-wide column starting
            // at 188.
            int labelX = x + 188 + 9 - field_22793.method_27525(ancientLabel) / 2;
            graphics.method_27535(field_22793, ancientLabel, labelX, y + 9, 0xFF12C49A);
            graphics.method_25294(x + 184, y + 38, x + 224, y + 68, 0x4066CC66);
            class_2561 oldEraLabel = class_2561.method_43471("gui.solvetix.card_deck.slot_old_era");
            int oldLabelX = x + 188 + 9 - field_22793.method_27525(oldEraLabel) / 2;
            graphics.method_27535(field_22793, oldEraLabel, oldLabelX, y + 39, 0xFF40E040);
            graphics.method_25294(x + 4, y + 48, x + 120, y + 96, 0x40DAA520);
            drawLabel(graphics, "gui.solvetix.card_deck.slot_rare", x + 8, y + 49, 0xFFDAA520);
            graphics.method_25294(x + 4, y + 88, x + 120, y + 156, 0x406A8FE8);
            drawLabel(graphics, "gui.solvetix.card_deck.slot_uncommon", x + 8, y + 89, 0xFF6A8FE8);
        } else {
            graphics.method_25294(x + 4, y + 8, x + 156, y + 74, 0x40B0B0B0);
            drawLabel(graphics, "gui.solvetix.card_deck.slot_common", x + 8, y + 9, 0xFFB0B0B0);
            graphics.method_25294(x + 4, y + 84, x + 224, y + 152, 0x4066CC66);
            drawLabel(graphics, "gui.solvetix.card_deck.slot_other", x + 8, y + 85, 0xFF66CC66);
        }
    }

    private void drawLabel(class_332 graphics, String key, int lx, int ly, int color) {
        graphics.method_27535(field_22793, class_2561.method_43471(key), lx, ly, color);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // Page 0 has its own title; other pages pass "n/2" as the argument, so page 1 shows 1/2.
        if (field_2797.getCurrentPage() == 0) {
            graphics.method_27535(field_22793, class_2561.method_43471("gui.solvetix.card_deck.starter_page"), 8, 7, 0xFFFFFF);
        } else {
            graphics.method_27535(field_22793,
                class_2561.method_43469("gui.solvetix.card_deck.page", field_2797.getCurrentPage() + "/2"),
                8, 7, 0xFFFFFF
            );
        }
        // The inventory label is placed at a fixed (32, 156) rather than at field_25270.
        graphics.method_27535(field_22793, class_2561.method_43471("container.inventory"), 32, 156, 0x404040);
    }
}
