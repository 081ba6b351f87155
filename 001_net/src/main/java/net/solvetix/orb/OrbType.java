/*
 * Fixed orb kinds, each with a lowercase id and two base numbers, passive then evoke.
 */
package net.solvetix.orb;

public enum OrbType {
    LIGHTNING("lightning", 3, 8),
    FROST("frost", 2, 5),
    /**
     * DARK and GLASS have an evoke base of 0; OrbManager computes their evoke damage from the
     * instance value instead.
     */
    DARK("dark", 6, 0),
    GLASS("glass", 4, 0),
    PLASMA("plasma", 1, 2);

    private final String id;
    private final int basePassive;
    private final int baseEvoke;

    OrbType(String id, int basePassive, int baseEvoke) {
        this.id = id;
        this.basePassive = basePassive;
        this.baseEvoke = baseEvoke;
    }

    public String getId() { return id; }
    public int getBasePassive() { return basePassive; }
    public int getBaseEvoke() { return baseEvoke; }
}
