/*
 * Full-screen event dialog built from an EventOpenPacket: a background image stretched over the
 * screen, a description panel at the top right, and one button per option along the bottom. In the
 * choice phase each option gets a letter and can be picked by click or by that key, which sends
 * its index. In the result phase every button sends a continue and closes the screen only if the
 * packet allowed it. updateData swaps in new text and options on the same screen, and the screen
 * closes itself on any tick where method_29504 is true for the player.
 */
package net.solvetix.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.solvetix.network.EventChoicePacket;
import net.solvetix.network.EventOpenPacket;

public class EventScreen extends class_437 {
    private final class_2960 background;
    private String description;
    private List<String> options;
    private boolean resultPhase;
    private boolean closeAfterContinue = true;

    public EventScreen(EventOpenPacket packet) {
        super(class_2561.method_43471("gui.solvetix.event"));
        this.background = new class_2960(packet.getBackground());
        this.description = packet.getDescription();
        // The options are copied into a new list, so the screen holds its own list rather than the
        // packet's.
        this.options = new ArrayList<>(packet.getOptions());
        this.resultPhase = packet.isResultPhase();
        this.closeAfterContinue = packet.shouldCloseAfterContinue();
    }

    /**
     * Keeps the background from the constructor; only the text, options and phase flags are
     * replaced, and the buttons are rebuilt to match.
     */
    public void updateData(EventOpenPacket packet) {
        this.description = packet.getDescription();
        this.options = new ArrayList<>(packet.getOptions());
        this.resultPhase = packet.isResultPhase();
        this.closeAfterContinue = packet.shouldCloseAfterContinue();
        rebuildButtons();
    }

    @Override
    protected void method_25426() {
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Old widgets are cleared first so repeated rebuilds don't stack buttons. Buttons are laid
        // out upward from the bottom: 3 options give totalH = 3*20 + 2*6 = 72, so the first starts
        // 86 above the bottom edge.
        this.method_37067();
        int btnW = Math.min(320, this.field_22789 - 40);
        int btnH = 20;
        int gap = 6;
        int count = this.options.size();
        int totalH = count * btnH + (count - 1) * gap;
        int startY = this.field_22790 - totalH - 14;
        int x = (this.field_22789 - btnW) / 2;
        for (int i = 0; i < count; i++) {
            // Result-phase labels are shown unchanged; choice labels get [A], [B] and so on from
            // the index, matching the letter keys handled in method_25404.
            String label = this.resultPhase
                ? this.options.get(i)
                : "[" + (char) ('A' + i) + "] " + this.options.get(i);
            // The index is copied into a final local because the lambda needs an effectively final
            // value.
            final int index = i;
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(label),
                    b -> onOptionClick(index)
            ).method_46434(x, startY + i * (btnH + gap), btnW, btnH).method_46431());
        }
    }

    private void onOptionClick(int index) {
        if (this.resultPhase) {
            EventChoicePacket.sendContinue();
            if (this.closeAfterContinue) closeScreen();
        } else {
            EventChoicePacket.sendChoice(index);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // ESC 不关闭事件界面
        if (keyCode == 256) return true;
        if (!this.resultPhase) {
            // Letter keys map to options only in the choice phase: key code 'A' selects index 0
            // and 'C' selects 2. Codes outside the option range fall through to the superclass.
            int index = keyCode - 'A';
            if (index >= 0 && index < this.options.size()) {
                onOptionClick(index);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        class_310 mc = this.field_22787;
        if (mc != null && mc.field_1724 != null && mc.field_1724.method_29504()) {
            closeScreen();
        }
    }

    private void closeScreen() {
        if (this.field_22787 != null) this.field_22787.method_1507(null);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics);
        graphics.method_25293(this.background, 0, 0, this.field_22789, this.field_22790, 0.0F, 0.0F, this.field_22789, this.field_22790, this.field_22789, this.field_22790);

        int panelW = Math.min(340, this.field_22789 - 24);
        int panelX = this.field_22789 - panelW - 12;
        int panelY = 12;
        // The description is wrapped to the panel width minus 16; the panel is as tall as the
        // wrapped lines plus 10, and never shorter than 24.
        List<class_5481> lines = this.field_22793.method_1728(
                class_2561.method_43470(this.description), panelW - 16);
        int lineHeight = this.field_22793.field_1811 + 2;
        int panelH = Math.max(24, lines.size() * lineHeight + 10);
        graphics.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xB0101010);

        int textY = panelY + 5;
        for (class_5481 line : lines) {
            graphics.method_35720(this.field_22793, line, panelX + 8, textY, 0xFFFFFF);
            textY += lineHeight;
        }

        // The superclass render runs last so the buttons are drawn over the background and the
        // description panel.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25421() {
        return true;
    }
}
