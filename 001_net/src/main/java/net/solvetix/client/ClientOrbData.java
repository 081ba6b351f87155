/*
 * Holds the client's orb list as shared static state; setOrbs swaps the reference and getOrbs
 * returns that same list.
 */
package net.solvetix.client;

import java.util.ArrayList;
import java.util.List;

import net.solvetix.orb.OrbInstance;

public class ClientOrbData {
    private static List<OrbInstance> orbs = new ArrayList<>();

    public static List<OrbInstance> getOrbs() {
        return orbs;
    }

    public static void setOrbs(List<OrbInstance> newOrbs) {
        orbs = newOrbs;
    }
}
