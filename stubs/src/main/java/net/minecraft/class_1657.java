// Stand-in for Minecraft 1.20.1 (PlayerEntity / Player): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class class_1657 extends class_1309 {
    protected final class_1661 inventory = new class_1661(this);
    public final class_1703 inventoryMenu = new class_1703(null, 0) { // host-only: the player's own inventory menu
        @Override public boolean method_7597(class_1657 player) { return true; }
        @Override public class_1799 method_7601(class_1657 player, int index) { return class_1799.field_8037; }
    };
    public class_1703 field_7512 = inventoryMenu; // the open menu; the inventory menu while nothing is open
    public final List<class_2561> messages = new ArrayList<>(); // host-only: every method_7353 message
    private final Set<class_1860<?>> unlockedRecipes = new LinkedHashSet<>();

    protected class_1657(class_1937 world) {
        super(world, 0.6f, 1.8f, 20.0);
        this.eyeHeight = 1.62f;
    }

    public class_1661 method_31548() { return inventory; }

    @Override
    public class_1799 method_6047() { return inventory.method_5438(inventory.field_7545); }

    @Override
    public class_1799 method_6079() { return inventory.method_5438(class_1661.OFF_HAND_SLOT); }

    public int method_7254(Collection<class_1860<?>> recipes) {
        int added = 0;
        for (class_1860<?> r : recipes) if (unlockedRecipes.add(r)) added++;
        return added;
    }

    // Drops the stack as an item entity at the player's feet.
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, x, y + eyeHeight - 0.3, z, stack);
        world.method_8649(item);
        return item;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        // actionBar is ignored; chat and action-bar messages both land in messages.
        messages.add(message);
    }

    @Override
    protected void onDied() {
        // players stay in the world, dead, until the server respawns them
    }
}
