/*
 * Client screen for RelicMenu that draws its whole panel from filled rectangles, with no texture,
 * and adds one button beside it. The constructor takes the panel size from RelicMenu. method_25426
 * places the button from the panel's left and top after the superclass setup. method_2389 paints
 * the backgrounds, thirteen relic slot frames, 27 inventory frames, 9 hotbar frames and two
 * labels. It reads every slot position from RelicMenu, so the frames line up with the menu's real
 * slots.
 */
package net.solvetix.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.solvetix.inventory.RelicMenu;
import net.solvetix.network.ModNetworking;

public class RelicScreen extends class_465<RelicMenu> {

    public RelicScreen(RelicMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // Panel size comes from RelicMenu, so the frames drawn below and the menu's slot
        // coordinates share one layout.
        this.field_2792 = RelicMenu.PANEL_WIDTH;
        this.field_2779 = RelicMenu.PANEL_HEIGHT;
        this.field_25267 = 8;
        this.field_25268 = 3;
        // A y of -1000 puts this label well outside the panel; method_2389 draws the
        // "container.inventory" text itself.
        this.field_25270 = -1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // 右侧打开卡牌按钮
        int btnX = this.field_2776 + this.field_2792 + 5;
        int btnY = this.field_2800 + 20;
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("item.solvetix.card_deck"),
            button -> ModNetworking.sendOpenCardDeck()
        ).method_46434(btnX, btnY, 80, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the background goes first, then the panel and slots, and the hover
        // tooltip last so it stays on top.
        this.method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // Centres the panel on screen; for example, a 400 px screen and a 176 px panel give x =
        // 112.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // 主面板背景
        graphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xF0101010);
        // 面板边框
        graphics.method_25294(x + 1, y + 1, x + this.field_2792 - 1, y + this.field_2779 - 1, 0xE0202020);

        // 初始遗物区域背景（突出显示）
        graphics.method_25294(x + 70, y + 8, x + 106, y + 44, 0x30FFD700);

        // 普通遗物区域背景
        graphics.method_25294(x + 28, y + 42, x + 148, y + 90, 0x30303030);

        // 绘制初始遗物槽（金色边框）
        int starterSlotX = x + RelicMenu.getRelicSlotX(0);
        int starterSlotY = y + RelicMenu.getRelicSlotY(0);
        // Slot 0 is the starter relic and is the only frame given gold top and left edges.
        drawSlotBox(graphics, starterSlotX, starterSlotY, 0xFFFFD700);

        // 绘制普通遗物槽
        for (int i = 1; i <= 12; i++) {
            int slotX = x + RelicMenu.getRelicSlotX(i);
            int slotY = y + RelicMenu.getRelicSlotY(i);
            drawSlotBox(graphics, slotX, slotY, 0xFFC6C6C6);
        }

        // 绘制玩家背包区域
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The 18 px step matches drawSlotBox's 18 px frame, so neighbouring frames touch
                // without gaps.
                int slotX = x + RelicMenu.INV_X + col * 18;
                int slotY = y + RelicMenu.INV_Y + row * 18;
                drawSlotBox(graphics, slotX, slotY, 0xFFC6C6C6);
            }
        }

        // 绘制快捷栏
        for (int col = 0; col < 9; col++) {
            int slotX = x + RelicMenu.INV_X + col * 18;
            int slotY = y + RelicMenu.HOTBAR_Y;
            drawSlotBox(graphics, slotX, slotY, 0xFFC6C6C6);
        }

        // 标签
        class_2561 relicLabel = class_2561.method_43471("gui.solvetix.relic_starter");
        // Centres the label over the 18 px starter slot; a 40 px label starts 9 - 20 = 11 px left
        // of the slot.
        int relicLabelX = x + RelicMenu.getRelicSlotX(0) + 9 - this.field_22793.method_27525(relicLabel) / 2;
        graphics.method_27535(this.field_22793, relicLabel, relicLabelX, y + 13, 0xFFD700);
        graphics.method_27535(this.field_22793, class_2561.method_43471("container.inventory"), x + RelicMenu.INV_X, y + RelicMenu.INV_Y - 10, 0x404040);
    }

    /**
     * Draws an 18 by 18 bevelled frame: a grey fill, a darker 16 by 16 interior, borderColor on
     * top and left, and dark grey on bottom and right. The right edge is drawn last, so the
     * top-right pixel ends dark. The left edge comes after the bottom, so the bottom-left pixel
     * takes borderColor.
     */
    private void drawSlotBox(class_332 guiGraphics, int slotX, int slotY, int borderColor) {
        guiGraphics.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFF8B8B8B);
        guiGraphics.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF6E6E6E);
        guiGraphics.method_25294(slotX, slotY, slotX + 18, slotY + 1, borderColor);
        guiGraphics.method_25294(slotX, slotY + 17, slotX + 18, slotY + 18, 0xFF2E2E2E);
        guiGraphics.method_25294(slotX, slotY, slotX + 1, slotY + 18, borderColor);
        guiGraphics.method_25294(slotX + 17, slotY, slotX + 18, slotY + 18, 0xFF2E2E2E);
    }
}
