// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event;

public final class EventResult {
    private static final EventResult PASS = new EventResult(false, null);
    private static final EventResult FALSE = new EventResult(true, false);
    private static final EventResult TRUE = new EventResult(true, true);
    private final boolean interrupted;
    private final Boolean value;

    private EventResult(boolean interrupted, Boolean value) {
        this.interrupted = interrupted;
        this.value = value;
    }

    public static EventResult pass() { return PASS; }
    /**
     * Architectury also has interruptDefault() and interrupt(Boolean); this stub has neither.
     */
    public static EventResult interruptFalse() { return FALSE; }
    public static EventResult interruptTrue() { return TRUE; }

    /** Whether a listener stopped the event (the host then skips what it would have done). */
    public boolean isInterrupted() { return interrupted; }
    public Boolean value() { return value; }
}
