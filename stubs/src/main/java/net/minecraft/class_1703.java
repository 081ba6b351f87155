// Stand-in for Minecraft 1.20.1 (AbstractContainerMenu / ScreenHandler): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    private static final class_1799 EMPTY = class_1799.field_8037;
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final List<class_3915> dataSlots = new ArrayList<>();
    private class_1799 carried = EMPTY;
    public final class_3917<?> type; // host-only
    public final int syncId;         // host-only
    public class_1703 clientCopy;    // host-only: the client's menu, filled by method_7623

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public static void method_17359(class_1263 inventory, int expected) {
        if (inventory.method_5439() < expected)
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expected);
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    protected class_3915 method_17362(class_3915 data) {
        dataSlots.add(data);
        return data;
    }

    public class_1799 method_34255() {
        return carried;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int index);

    // Copies every slot stack, data slot and the carried stack into the client copy.
    public void method_7623() {
        // Copies everything straight into a local menu object on each call; the game compares with
        // the last sent state and sends only changed slots, properties and cursor to the client as
        // packets.
        class_1703 c = clientCopy;
        if (c == null) return;
        for (int i = 0; i < Math.min(field_7761.size(), c.field_7761.size()); i++) {
            class_1735 cs = c.field_7761.get(i);
            cs.field_7871.method_5447(cs.index, field_7761.get(i).method_7677().method_7972());
        }
        for (int i = 0; i < Math.min(dataSlots.size(), c.dataSlots.size()); i++)
            c.dataSlots.get(i).method_17404(dataSlots.get(i).method_17407());
        c.carried = carried.method_7972();
    }

    // Vanilla-like clicked(): pickup, quick move, hotbar swap and throw.
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        // Drag (quick craft), clone and pick-up-all clicks do nothing here, unlike the game, which
        // handles them.
        class_1661 inv = player.method_31548();
        // Dropping outside the window happens only for pickup clicks here; the game also drops on
        // a shift-click outside the window.
        if (clickType == class_1713.field_7790 && slotId == -999) { // outside the window: drop the carried stack
            if (carried.method_7960()) return;
            if (button == 0) {
                player.method_7328(carried, true);
                carried = EMPTY;
            } else {
                player.method_7328(split(carried, 1), true);
            }
            return;
        }
        if (slotId < 0 || slotId >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotId);
        class_1799 s = slot.method_7677();
        if (clickType == class_1713.field_7790 && (button == 0 || button == 1)) {
            if (s.method_7960()) {
                if (!carried.method_7960()) carried = insert(slot, carried, button == 0 ? carried.method_7947() : 1);
            } else if (carried.method_7960()) {
                carried = split(s, button == 0 ? s.method_7947() : (s.method_7947() + 1) / 2);
                slot.method_7673(s.method_7960() ? EMPTY : s);
            } else if (slot.method_7680(carried)) {
                if (class_1799.method_31577(s, carried)) {
                    carried = insert(slot, carried, button == 0 ? carried.method_7947() : 1);
                } else if (carried.method_7947() <= slot.limit(carried)) {
                    slot.method_7673(carried);
                    carried = s;
                }
            } else if (class_1799.method_31577(s, carried)) { // slot refuses it: take from the slot onto the cursor
                int n = Math.min(s.method_7947(), carried.method_7914() - carried.method_7947());
                if (n > 0) {
                    carried.method_7939(carried.method_7947() + n);
                    s.method_7934(n);
                    slot.method_7673(s.method_7960() ? EMPTY : s);
                }
            }
            slot.method_7668();
        } else if (clickType == class_1713.field_7794) {
            class_1799 moved = method_7601(player, slotId);
            while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909())
                moved = method_7601(player, slotId);
        } else if (clickType == class_1713.field_7791) {
            if (button < 0 || button >= inv.method_5439()) return;
            class_1799 h = inv.method_5438(button);
            if (h.method_7960() && s.method_7960()) return;
            if (h.method_7960()) {
                inv.method_5447(button, s);
                slot.method_7673(EMPTY);
            } else if (slot.method_7680(h)) {
                int max = slot.limit(h);
                if (h.method_7947() > max) {
                    slot.method_7673(split(h, max));
                    if (!s.method_7960()) {
                        inv.method_7394(s);
                        if (!s.method_7960()) player.method_7328(s, true);
                    }
                } else {
                    inv.method_5447(button, s);
                    slot.method_7673(h);
                }
            }
        } else if (clickType == class_1713.field_7795) {
            if (!carried.method_7960() || s.method_7960()) return;
            class_1799 thrown = split(s, button == 0 ? 1 : s.method_7947());
            slot.method_7673(s.method_7960() ? EMPTY : s);
            player.method_7328(thrown, true);
        }
    }

    // Vanilla moveItemStackTo: merge into matching stacks first, then the first empty slot that accepts it.
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        int step = fromLast ? -1 : 1;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? end - 1 : start; !stack.method_7960() && i >= start && i < end; i += step) {
                class_1735 slot = field_7761.get(i);
                class_1799 s = slot.method_7677();
                if (s.method_7960() || !class_1799.method_31577(stack, s)) continue;
                int n = Math.min(stack.method_7947(), slot.limit(stack) - s.method_7947());
                if (n > 0) {
                    stack.method_7934(n);
                    s.method_7939(s.method_7947() + n);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? end - 1 : start; i >= start && i < end; i += step) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7681() || !slot.method_7680(stack)) continue;
                slot.method_7673(split(stack, slot.limit(stack)));
                moved = true;
                break;
            }
        }
        return moved;
    }

    // Closing: the carried stack goes back into the player's inventory (or is dropped).
    public void method_7595(class_1657 player) {
        if (!(player instanceof class_3222) || carried.method_7960()) return;
        class_1799 s = carried;
        carried = EMPTY;
        // A dead player still gets the stack back here, and only into an empty main slot; the game
        // drops it when the player is dead or disconnected, and otherwise merges it into matching
        // stacks first.
        player.method_31548().method_7394(s);
        if (!s.method_7960()) player.method_7328(s, false);
    }

    // Puts up to count of stack into the slot; returns what is left (EMPTY when all went in).
    private static class_1799 insert(class_1735 slot, class_1799 stack, int count) {
        if (!slot.method_7680(stack)) return stack;
        class_1799 s = slot.method_7677();
        int n = Math.min(Math.min(count, stack.method_7947()), slot.limit(stack) - (s.method_7960() ? 0 : s.method_7947()));
        if (n <= 0) return stack;
        if (s.method_7960()) {
            slot.method_7673(split(stack, n));
        } else if (class_1799.method_31577(s, stack)) {
            stack.method_7934(n);
            s.method_7939(s.method_7947() + n);
            slot.method_7673(s);
        }
        return stack.method_7960() ? EMPTY : stack;
    }

    private static class_1799 split(class_1799 stack, int n) {
        n = Math.min(n, stack.method_7947());
        class_1799 part = stack.method_7972();
        part.method_7939(n);
        stack.method_7934(n);
        return part;
    }
}
