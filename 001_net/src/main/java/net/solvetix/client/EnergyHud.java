/*
 * Draws the player's status HUD near the bottom-left. Energy comes from EnergyManager, orbs from
 * ClientOrbData, and everything else from ClientStatusData. The anchor is x = 10 and y = 30 above
 * graphics.method_51443(). Focus, orbs and energy stack upward from y in 20-pixel steps, and the
 * power grid starts at y + 20. A column at x + 60 holds block at y, strength at y - 20, dexterity
 * at y - 40, stars at y - 60 and the Osty line at y - 80. Nothing is drawn while mc.field_1724 is
 * null, while mc.field_1690.field_1842 is set, or while the HUD is toggled off.
 */
package net.solvetix.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.solvetix.EnergyManager;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbType;

public class EnergyHud {
    private static final class_2960 ENERGY_ICON = new class_2960("solvetix", "textures/item/colorless_energy.png");
    private static final class_2960 BLOCK_ICON = new class_2960("solvetix", "textures/item/block.png");
    private static final class_2960 FOCUS_ICON = new class_2960("solvetix", "textures/item/focus_power.png");
    private static final class_2960 STRENGTH_ICON = new class_2960("solvetix", "textures/item/strength_power.png");
    private static final class_2960 DEXTERITY_ICON = new class_2960("solvetix", "textures/item/dexterity_power.png");
    private static final class_2960 STAR_ICON = new class_2960("solvetix", "textures/item/star.png");

    private static final class_2960 LIGHTNING_ORB = new class_2960("solvetix", "textures/item/lightning_orb.png");
    private static final class_2960 FROST_ORB = new class_2960("solvetix", "textures/item/frost_orb.png");
    private static final class_2960 DARK_ORB = new class_2960("solvetix", "textures/item/dark_orb.png");
    private static final class_2960 GLASS_ORB = new class_2960("solvetix", "textures/item/glass_orb.png");
    private static final class_2960 PLASMA_ORB = new class_2960("solvetix", "textures/item/plasma_orb.png");

    public static void render(class_332 graphics, float partialTick) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842 || !ClientStatusData.isHudVisible()) return;

        // Energy is read through EnergyManager by the player's UUID, not from ClientStatusData
        // like the other values.
        int energy = EnergyManager.getEnergy(mc.field_1724.method_5667());
        int maxEnergy = EnergyManager.getMaxEnergy(mc.field_1724.method_5667());

        int x = 10;
        int y = graphics.method_51443() - 30;

        int focus = ClientStatusData.getFocus();
        // The test is non-zero rather than positive, so negative focus is shown too.
        if (focus != 0) {
            int focusX = x;
            int focusY = y - 40;
            RenderSystem.setShaderTexture(0, FOCUS_ICON);
            graphics.method_25290(FOCUS_ICON, focusX, focusY, 0, 0, 16, 16, 16, 16);
            String focusText = String.valueOf(focus);
            graphics.method_25303(mc.field_1772, focusText, focusX + 20, focusY + 4, 0xFFFF00);
        }

        renderOrbs(graphics, mc, x, y - 20);

        RenderSystem.setShaderTexture(0, ENERGY_ICON);
        graphics.method_25290(ENERGY_ICON, x, y, 0, 0, 16, 16, 16, 16);
        String energyText = energy + "/" + maxEnergy;
        graphics.method_25303(mc.field_1772, energyText, x + 20, y + 4, 0xFFFFFF);

        // BUFF 显示：使用注册表查找物品，层数用文本
        Map<String, Integer> powers = ClientStatusData.getPowers();
        // Keys such as "block", "strength" and "dexterity" are read again below for the side
        // column. A key of that kind that also matches an item appears in both places.
        if (!powers.isEmpty()) {
            int powerY = y + 20;
            int powerX = x;
            int count = 0;
            for (Map.Entry<String, Integer> entry : powers.entrySet()) {
                String powerId = entry.getKey();
                int level = entry.getValue();
                // Each power id is looked up as solvetix:<id>. Ids that resolve to
                // class_1802.field_8162 are skipped entirely and do not use up a grid slot.
                class_1792 item = class_7923.field_41178.method_10223(new class_2960("solvetix", powerId));
                if (item != class_1802.field_8162) {
                    class_1799 stack = new class_1799(item);
                    graphics.method_51445(stack, powerX, powerY);

                    // Levels below 1 get an icon with no number. Only this text is drawn with the
                    // 300 offset on the third axis; the calls on either side confine that offset
                    // to the text.
                    if (level >= 1) {
                        String levelText = String.valueOf(level);
                        graphics.method_51448().method_22903();
                        graphics.method_51448().method_46416(0, 0, 300);
                        graphics.method_51433(mc.field_1772, levelText, powerX + 2, powerY + 2, 0xFFFF00, true);
                        graphics.method_51448().method_22909();
                    }

                    // The grid holds five icons per row, 20 pixels apart. For example, seven drawn
                    // powers put five on row y + 20, from x to x + 80, and two on row y + 40.
                    powerX += 20;
                    count++;
                    if (count % 5 == 0) {
                        powerX = x;
                        powerY += 20;
                    }
                }
            }
        }

        // 格挡显示
        int blockValue = ClientStatusData.getPowers().getOrDefault("block", 0);
        // Block appears only when positive, while strength and dexterity below appear whenever
        // they are non-zero, including negative values.
        if (blockValue > 0) {
            int blockX = x + 60;
            int blockY = y;
            RenderSystem.setShaderTexture(0, BLOCK_ICON);
            graphics.method_25290(BLOCK_ICON, blockX, blockY, 0, 0, 16, 16, 16, 16);
            String blockText = String.valueOf(blockValue);
            graphics.method_25303(mc.field_1772, blockText, blockX + 20, blockY + 4, 0xADD8E6);
        }

        // 力量和敏捷
        Map<String, Integer> localPowers = ClientStatusData.getPowers();
        int strength = localPowers.getOrDefault("strength", 0);
        if (strength != 0) {
            int strX = x + 60;
            int strY = y - 20;
            RenderSystem.setShaderTexture(0, STRENGTH_ICON);
            graphics.method_25290(STRENGTH_ICON, strX, strY, 0, 0, 16, 16, 16, 16);
            graphics.method_25303(mc.field_1772, String.valueOf(strength), strX + 20, strY + 4, 0xFF5555);
        }
        int dexterity = localPowers.getOrDefault("dexterity", 0);
        if (dexterity != 0) {
            int dexX = x + 60;
            int dexY = y - 40;
            RenderSystem.setShaderTexture(0, DEXTERITY_ICON);
            graphics.method_25290(DEXTERITY_ICON, dexX, dexY, 0, 0, 16, 16, 16, 16);
            graphics.method_25303(mc.field_1772, String.valueOf(dexterity), dexX + 20, dexY + 4, 0x55FF55);
        }

        int stars = ClientStatusData.getStars();
        if (stars > 0) {
            int starX = x + 60;
            int starY = y - 60;
            RenderSystem.setShaderTexture(0, STAR_ICON);
            graphics.method_25290(STAR_ICON, starX, starY, 0, 0, 16, 16, 16, 16);
            graphics.method_25303(mc.field_1772, String.valueOf(stars), starX + 20, starY + 4, 0xFFE97F);
        }

        int ostyHealth = ClientStatusData.getOstyHealth();
        int ostyMax = ClientStatusData.getOstyMaxHealth();
        // The line is shown whenever the max is positive, even at 0 health. Its label is a literal
        // string, not a translation key.
        if (ostyMax > 0) {
            int ostyX = x + 60;
            int ostyY = y - 80;
            String ostyText = "奥斯提: " + ostyHealth + "/" + ostyMax;
            graphics.method_25303(mc.field_1772, ostyText, ostyX, ostyY + 4, 0x00FFFF);
        }
    }

    /**
     * One icon is drawn per orb, left to right and 20 pixels apart, with its value text 10 pixels
     * above the icon. The row length follows the orb list, not getMaxOrbSlots.
     */
    private static void renderOrbs(class_332 graphics, class_310 mc, int startX, int topY) {
        List<OrbInstance> orbs = ClientOrbData.getOrbs();
        int focus = ClientStatusData.getFocus();

        for (int i = 0; i < orbs.size(); i++) {
            OrbInstance orb = orbs.get(i);
            class_2960 icon = getOrbIcon(orb.getType());
            int orbX = startX + i * 20;
            int orbY = topY;

            RenderSystem.setShaderTexture(0, icon);
            graphics.method_25290(icon, orbX, orbY, 0, 0, 16, 16, 16, 16);

            String valueText = getOrbValueText(orb, focus);
            if (!valueText.isEmpty()) {
                graphics.method_25303(mc.field_1772, valueText, orbX, orbY - 10, 0xFFFFFF);
            }
        }
    }

    /**
     * Types without a case here fall back to ENERGY_ICON.
     */
    private static class_2960 getOrbIcon(OrbType type) {
        return switch (type) {
            case LIGHTNING -> LIGHTNING_ORB;
            case FROST -> FROST_ORB;
            case DARK -> DARK_ORB;
            case GLASS -> GLASS_ORB;
            case PLASMA -> PLASMA_ORB;
            default -> ENERGY_ICON;
        };
    }

    private static String getOrbValueText(OrbInstance orb, int focus) {
        // Focus adds to every type except PLASMA. For LIGHTNING with value 3 and focus 2 the text
        // is "5(10)"; for FROST with value 2 and focus 1 it is "3(6)". DARK and GLASS show only
        // value + focus. PLASMA returns an empty string, so renderOrbs draws no text for it.
        int passive = orb.getValue() + (orb.getType() == OrbType.PLASMA ? 0 : focus);
        return switch (orb.getType()) {
            case LIGHTNING -> passive + "(" + (8 + focus) + ")";
            case FROST -> passive + "(" + (5 + focus) + ")";
            case DARK -> String.valueOf(orb.getValue() + focus);
            case GLASS -> String.valueOf(orb.getValue() + focus);
            case PLASMA -> "";
            default -> "";
        };
    }
}
