// Stand-in for Minecraft 1.20.1 (StatusEffectInstance / MobEffectInstance): not the real game; only what the mod calls.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration; // ticks; -1 = infinite
    private int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this(type, duration, amplifier);
    }

    public int method_5578() { return amplifier; }
    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }

    // Vanilla upgrade rule: a higher amplifier replaces; same amplifier keeps the longer duration.
    boolean upgrade(class_1293 other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && longer(other.duration, duration)) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    private static boolean longer(int a, int b) {
        return b != -1 && (a == -1 || a > b);
    }

    // One tick; false once the effect has run out.
    boolean tickDown() {
        if (duration == -1) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }
}
