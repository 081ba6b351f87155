/*
 * A client-to-server packet carrying one int. The int is either a page number for the open
 * CardDeckMenu or one of two negative codes that reopen the relic screen or the card deck screen.
 * encode and the buffer constructor write and read that single int, and register installs a
 * receiver that decodes it and runs apply.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.solvetix.inventory.CardDeckMenu;
import net.solvetix.item.CardDeckItem;

public class CardDeckPacket {
    public static final class_2960 ID = new class_2960("solvetix", "card_deck");
    
    /** 非页码的操作：打开遗物界面 / 重新打开卡组界面 */
    public static final int OPEN_RELIC_MENU = -1;
    public static final int OPEN_CARD_DECK = -2;

    private final int page;

    public CardDeckPacket(int page) {
        this.page = page;
    }
    
    public CardDeckPacket(class_2540 buf) {
        this.page = buf.readInt();
    }
    
    public void encode(class_2540 buf) {
        buf.writeInt(page);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        // The work is queued rather than run in the receiver, and it acts only when the context
        // player is a class_3222.
        packetContext.queue(() -> {
            if (packetContext.getPlayer() instanceof class_3222 player) {
                if (page == OPEN_RELIC_MENU) {
                    CardDeckItem.openRelicMenu(player, CardDeckItem.getActiveDeck(player));
                } else if (page == OPEN_CARD_DECK) {
                    // Reopens the active deck in MODE_STARTER.
                    CardDeckItem.openCardDeckMenu(player, CardDeckItem.getActiveDeck(player), CardDeckItem.MODE_STARTER);
                } else if (player.field_7512 instanceof CardDeckMenu menu) {
                    menu.setPage(page);
                }
            }
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, ID, (buf, context) -> {
            new CardDeckPacket(buf).apply(() -> context);
        });
    }
}
