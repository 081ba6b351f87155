/*
 * Declares two menu types, card_deck and relic, in a deferred register under the "solvetix"
 * namespace. Their factories run only once register() is called.
 */
package net.solvetix;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_3917;
import net.minecraft.class_7699;
import net.minecraft.class_7924;
import net.solvetix.inventory.CardDeckMenu;
import net.solvetix.inventory.RelicMenu;

public class ModMenuTypes {

    public static final DeferredRegister<class_3917<?>> MENU_TYPES = DeferredRegister
            .create("solvetix", class_7924.field_41207);

    public static final RegistrySupplier<class_3917<CardDeckMenu>> CARD_DECK = MENU_TYPES.register(
            "card_deck",
            () -> new class_3917<>(CardDeckMenu::new, class_7699.method_45397())
    );

    public static final RegistrySupplier<class_3917<RelicMenu>> RELIC = MENU_TYPES.register(
            "relic",
            () -> new class_3917<>(RelicMenu::new, class_7699.method_45397())
    );

    /**
     * Until this runs, the CARD_DECK and RELIC suppliers have nothing registered behind them.
     */
    public static void register() {
        MENU_TYPES.register();
    }
}
