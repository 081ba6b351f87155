/*
 * Keeps the client's copy of combat status that EnergyHud draws: focus, orb slot capacity and a
 * map from power id to stack count, plus the HUD visibility flag flipped by a key binding. Each
 * setter replaces its value wholesale, and getPowers returns the live map.
 */
package net.solvetix.client;

import java.util.HashMap;
import java.util.Map;

import net.solvetix.StatusManager;

public class ClientStatusData {
    private static int focus = 0;
    /**
     * Starts at StatusManager's initial orb slot count until setMaxOrbSlots replaces it.
     */
    private static int maxOrbSlots = StatusManager.INITIAL_ORB_SLOTS;
    private static Map<String, Integer> powers = new HashMap<>();
    private static boolean hudVisible = true;

    public static int getFocus() { return focus; }
    public static void setFocus(int f) { focus = f; }

    public static int getMaxOrbSlots() { return maxOrbSlots; }
    public static void setMaxOrbSlots(int s) { maxOrbSlots = s; }

    public static Map<String, Integer> getPowers() { return powers; }
    public static void setPowers(Map<String, Integer> p) { powers = p; }

    public static boolean isHudVisible() { return hudVisible; }
    public static void toggleHud() { hudVisible = !hudVisible; }
}
