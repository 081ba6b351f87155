/*
 * Holds client-side copies of status values in static fields, which the HUD reads each frame.
 * maxOrbSlots starts at StatusManager.INITIAL_ORB_SLOTS, and the HUD starts visible. Each setter
 * replaces the whole value.
 */
package net.solvetix.client;

import java.util.HashMap;
import java.util.Map;

import net.solvetix.StatusManager;

public class ClientStatusData {
    private static int focus = 0;
    private static int maxOrbSlots = StatusManager.INITIAL_ORB_SLOTS;
    private static Map<String, Integer> powers = new HashMap<>();
    private static int stars = 0;
    private static int ostyHealth = 0;
    private static int ostyMaxHealth = 0;
    private static boolean hudVisible = true;

    public static int getFocus() { return focus; }
    public static void setFocus(int f) { focus = f; }
    public static int getMaxOrbSlots() { return maxOrbSlots; }
    public static void setMaxOrbSlots(int s) { maxOrbSlots = s; }
    public static Map<String, Integer> getPowers() { return powers; }
    /**
     * The given map is stored as-is, and getPowers hands out that same instance. Changes made
     * through either reference show up in the HUD.
     */
    public static void setPowers(Map<String, Integer> p) { powers = p; }
    public static int getStars() { return stars; }
    public static void setStars(int s) { stars = s; }
    public static int getOstyHealth() { return ostyHealth; }
    public static void setOstyHealth(int h) { ostyHealth = h; }
    public static int getOstyMaxHealth() { return ostyMaxHealth; }
    public static void setOstyMaxHealth(int m) { ostyMaxHealth = m; }
    public static boolean isHudVisible() { return hudVisible; }
    /**
     * Flips the flag on each call. EnergyHud.render draws nothing while it is false.
     */
    public static void toggleHud() { hudVisible = !hudVisible; }
}
