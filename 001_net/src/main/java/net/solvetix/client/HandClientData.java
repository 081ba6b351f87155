/*
 * Stores client-side hand and display state shared by the input handler and the HUD: the card
 * stacks, visibility, selection mode and its chosen index, the tooltip toggle, and the render
 * scale. Turning selection mode on saves every hotbar key and rebinds it to "=", which frees the
 * digit keys for picking cards. Turning it off clears the selection and restores the saved keys.
 */
package net.solvetix.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class HandClientData {
    private static List<class_1799> hand = new ArrayList<>();
    private static boolean visible = true;
    private static boolean selectionMode = false;
    private static boolean showTooltipInSelection = false;

    /**
     * -1 means no selection; any other value is an index into hand.
     */
    private static int selectedIndex = -1;

    private static float scale = 1.0F;
    /**
     * cycleScale steps through these in order and wraps around; scale always equals
     * SCALES[scaleIndex].
     */
    private static final float[] SCALES = {1.0F, 1.25F, 1.5F, 2.0F, 3.0F};
    private static int scaleIndex = 0;

    /**
     * One slot per saved hotbar key; each slot stays null until selection mode is first enabled.
     */
    private static final class_3675.class_306[] ORIGINAL_HOTBAR_KEYS = new class_3675.class_306[10];

    public static void setHand(List<class_1799> newHand) {
        hand = newHand;
        // Drops a selection that the new hand is too short to hold; for example, index 4 with a
        // 3-card hand becomes -1.
        if (selectedIndex >= hand.size()) selectedIndex = -1;
    }

    public static List<class_1799> getHand() {
        return hand;
    }

    public static boolean isVisible() {
        return visible;
    }

    public static void toggleVisibility() {
        visible = !visible;
    }

    public static boolean isSelectionMode() {
        return selectionMode;
    }

    public static void toggleSelectionTooltip() {
        showTooltipInSelection = !showTooltipInSelection;
    }

    public static boolean shouldShowSelectionTooltip() {
        return showTooltipInSelection;
    }




    public static void toggleSelectionMode() {
        selectionMode = !selectionMode;
        if (!selectionMode) {
            selectedIndex = -1;
            restoreHotbarKeys();
        } else {
            saveAndDisableHotbarKeys();
        }
    }

    private static void saveAndDisableHotbarKeys() {
        class_310 mc = class_310.method_1551();
        class_3675.class_306 equalKey = class_3675.class_307.field_1668.method_1447( 61);
        // 保存原快捷栏按键，并全部改绑到 "=" 键，使数字键可用于选牌
        for (int i = 0; i < mc.field_1690.field_1852.length; i++) {
            ORIGINAL_HOTBAR_KEYS[i] = class_3675.method_15981(mc.field_1690.field_1852[i].method_1428());
            mc.field_1690.field_1852[i].method_1422(equalKey);
        }
        // Refreshes the key-binding lookup so the changed bindings take effect.
        class_304.method_1426();
    }

    private static void restoreHotbarKeys() {
        class_310 mc = class_310.method_1551();
        for (int i = 0; i < mc.field_1690.field_1852.length; i++) {
            // Restores only the slots that were saved, and guards against a hotbar array longer
            // than ten.
            if (i < ORIGINAL_HOTBAR_KEYS.length && ORIGINAL_HOTBAR_KEYS[i] != null) {
                mc.field_1690.field_1852[i].method_1422(ORIGINAL_HOTBAR_KEYS[i]);
            }
        }
        class_304.method_1426();
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int index) {
        // Picking the already-selected index deselects it, so pressing 2 twice gives 1 and then
        // -1. An index at or past the hand size leaves the selection unchanged.
        if (selectedIndex == index) {
            selectedIndex = -1;
        } else if (index < hand.size()) {
            selectedIndex = index;
        }
    }

    public static float getScale() {
        return scale;
    }

    public static void cycleScale() {
        // Wraps with modulo; for example, index 4 (3.0) goes back to 0 (1.0).
        scaleIndex = (scaleIndex + 1) % SCALES.length;
        scale = SCALES[scaleIndex];
    }
}
