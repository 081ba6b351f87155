/*
 * When used, the item opens a 54-slot container whose contents are stored in the held stack's own
 * tag as a list named Inventory. Use is refused with a translated message while EnergyManager
 * reports the player in combat. The container writes itself back through saveToNbt on every
 * change, and loadFromNbt fills it as the menu is created, so load and save run interleaved on the
 * same tag. On each save, the Exhausted, PowerUsed and Etherealized flags and any display tag are
 * carried over from the previous entry that had the same slot and id.
 */
package net.solvetix.item;

import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.solvetix.EnergyManager;

public class CardDeckItem extends class_1792 {
    public CardDeckItem(class_1792.class_1793 properties) {
        super(properties);
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The container saves into this exact object, and method_5443 compares the current hand's
        // stack against it by identity.
        class_1799 itemStack = player.method_5998(hand);
        
        // The menu only opens when level.field_9236 is false and the player is a class_3222; in
        // every other case the method goes straight to the result at the end.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            // Check if player is in combat - cannot open inventory during combat
            if (EnergyManager.isInCombat(serverPlayer.method_5667())) {
                serverPlayer.method_7353(
                        class_2561.method_43471("msg.solvetix.cannot_open_in_combat").method_27692(class_124.field_1061),
                        true
                );
                // Returns early, so no menu is created while the player is in combat.
                return class_1271.method_22431(itemStack);
            }
            
            // Open 54-slot inventory GUI
            MenuRegistry.openMenu(serverPlayer, new class_3908() {
                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("item.solvetix.card_deck");
                }
                
                @Override
                public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
                    class_1277 container = new class_1277(54) {
                        @Override
                        public void method_5431() {
                            // The parent runs first, then the full contents are rewritten into the
                            // held stack, so each change is stored at once rather than when the
                            // menu closes.
                            super.method_5431();
                            saveToNbt(itemStack, this);
                        }
                        
                        @Override
                        public int method_5444() {
                            return 1;
                        }
                        
                        @Override
                        public boolean method_5437(int slot, class_1799 itemToPlace) {
                            // Do not allow placing card deck into itself.
                            return !(itemToPlace.method_7909() instanceof CardDeckItem);
                        }

                        @Override
                        public boolean method_5443(class_1657 player) {
                            // The menu stays open only while this deck is still held
                            return player.method_5998(hand) == itemStack;
                        }
                    };
                    // The container is filled before the menu is built, so the first view already
                    // shows the stored cards.
                    loadFromNbt(itemStack, container);
                    return class_1707.method_19247(containerId, inventory, container);
                }
            });
        }
        
        return class_1271.method_29237(itemStack, level.method_8608());
    }

    /**
     * Rebuilds the Inventory list from the container, one entry per non-empty slot holding a byte
     * Slot plus the stack's data, then swaps it in for the old list.
     */
    private void saveToNbt(class_1799 stack, class_1277 container) {
        // Writing uses method_7948 here, while loadFromNbt uses method_7969 and handles a null
        // result.
        class_2487 tag = stack.method_7948();

        // Read old Inventory to preserve exhausted tags
        class_2499 oldInventory = tag.method_10573("Inventory", 9) ? tag.method_10554("Inventory", 10) : new class_2499();
        class_2499 inventory = new class_2499();

        for (int i = 0; i < container.method_5439(); i++) {
            class_1799 itemInSlot = container.method_5438(i);
            // Empty slots get no entry, so the list length is the number of occupied slots, not
            // 54.
            if (!itemInSlot.method_7960()) {
                class_2487 itemTag = new class_2487();
                // Slot indices run from 0 to 53 and fit in a byte; loadFromNbt reads them back
                // with & 255.
                itemTag.method_10567("Slot", (byte) i);
                itemInSlot.method_7953(itemTag);

                // Copy exhausted tag from old inventory if it existed
                // We need to find the old entry of this same card at this slot
                for (int j = 0; j < oldInventory.size(); j++) {
                    class_2487 oldTag = oldInventory.method_10602(j);
                    // A match needs both the same slot and the same id. A card that stays in slot
                    // 3 keeps its Exhausted flag, while a different card moved into slot 3 starts
                    // without it.
                    if (oldTag.method_10571("Slot") == (byte) i && oldTag.method_10558("id").equals(itemTag.method_10558("id"))) {
                        // Found the old item at this slot - preserve special tags
                        if (oldTag.method_10577("Exhausted")) {
                            itemTag.method_10556("Exhausted", true);
                        }
                        if (oldTag.method_10577("PowerUsed")) {
                            itemTag.method_10556("PowerUsed", true);
                        }
                        if (oldTag.method_10577("Etherealized")) {
                            itemTag.method_10556("Etherealized", true);
                        }
                        // Also preserve display name if it exists
                        if (oldTag.method_10545("display")) {
                            itemTag.method_10566("display", oldTag.method_10562("display"));
                        }
                        // The first match wins; later old entries with the same slot are never
                        // checked.
                        break;
                    }
                }

                inventory.add(itemTag);
            }
        }

        // The whole list is overwritten, so entries for slots that are now empty are gone.
        tag.method_10566("Inventory", inventory);
    }
    
    /**
     * Places each stored entry into its slot and skips entries whose slot is 54 or higher. A
     * missing tag or list leaves the container empty.
     */
    private void loadFromNbt(class_1799 stack, class_1277 container) {
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10573("Inventory", 9)) {
            // The loop walks this list object, fetched before any save. Each save puts a new list
            // into the tag but leaves this one untouched, so every original entry is still
            // visited.
            class_2499 inventory = tag.method_10554("Inventory", 10);
            for (int i = 0; i < inventory.size(); i++) {
                class_2487 itemTag = inventory.method_10602(i);
                // & 255 turns the signed byte into a value from 0 to 255, so a stored slot never
                // becomes a negative index.
                int slot = itemTag.method_10571("Slot") & 255;
                if (slot < container.method_5439()) {
                    container.method_5447(slot, class_1799.method_7915(itemTag));
                }
            }
            // Each setItem saved a partial list; put back the full one with its flags
            tag.method_10566("Inventory", inventory);
        }
    }
}
