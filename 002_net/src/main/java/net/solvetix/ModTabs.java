/*
 * Sets up two creative tabs in their own deferred register under the "solvetix" namespace. One
 * shows only the deck item; the other lists every card in the order ModItems declares them.
 * CreativeTabRegistry builds each tab from a builder that sets a translatable title, an icon
 * supplier and an entries callback. All item lookups go through ModItems suppliers inside lambdas,
 * so the items must be registered before a tab builds its icon or contents.
 */
package net.solvetix;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

public class ModTabs {
    /**
     * This register is separate from the item register and uses its own registry key, so its
     * register() call is needed in addition to ModItems.register().
     */
    public static final DeferredRegister<class_1761> TABS =
            DeferredRegister.create("solvetix", class_7924.field_44688);

    /**
     * The builder lambda runs only when TABS.register() fires. The title is a translatable text
     * keyed by itemGroup.solvetix.main_tab, so that key needs a matching language entry to read as
     * a name.
     */
    public static final RegistrySupplier<class_1761> MAIN_TAB =
            TABS.register("main_tab", () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.main_tab"))
                    .method_47320(() -> new class_1799(ModItems.CARD_DECK.get()))
                    .method_47317((params, output) -> {
                        output.method_45421(ModItems.CARD_DECK.get());
                    })
            ));

    /**
     * The defect tab uses ZAP as its icon and lists all 61 cards. It leaves out the deck, which
     * appears only in the main tab.
     */
    public static final RegistrySupplier<class_1761> DEFECT_TAB =
            TABS.register("defect_tab", () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.defect_tab"))
                    .method_47320(() -> new class_1799(ModItems.ZAP.get()))
                    .method_47317((params, output) -> {
                        output.method_45421(ModItems.BEAM_CELL.get());
                        output.method_45421(ModItems.BIASED_COGNITION.get());
                        output.method_45421(ModItems.BUFFER.get());
                        output.method_45421(ModItems.CAPACITOR.get());
                        output.method_45421(ModItems.CHARGE_BATTERY.get());
                        output.method_45421(ModItems.CHILL.get());
                        output.method_45421(ModItems.CLAW.get());
                        output.method_45421(ModItems.COLD_SNAP.get());
                        output.method_45421(ModItems.COMPACT.get());
                        output.method_45421(ModItems.COMPILE_DRIVER.get());
                        output.method_45421(ModItems.COOLANT.get());
                        output.method_45421(ModItems.COOLHEADED.get());
                        output.method_45421(ModItems.DARKNESS.get());
                        output.method_45421(ModItems.DEFEND_DEFECT.get());
                        output.method_45421(ModItems.DEFRAGMENT.get());
                        output.method_45421(ModItems.DOUBLE_ENERGY.get());
                        output.method_45421(ModItems.DUALCAST.get());
                        output.method_45421(ModItems.ECHO_FORM.get());
                        output.method_45421(ModItems.FUSION.get());
                        output.method_45421(ModItems.GLACIER.get());
                        output.method_45421(ModItems.GLASSWORK.get());
                        output.method_45421(ModItems.HAILSTORM.get());
                        output.method_45421(ModItems.ICE_LANCE.get());
                        output.method_45421(ModItems.LIGHTNING_ROD.get());
                        output.method_45421(ModItems.METEOR_STRIKE.get());
                        output.method_45421(ModItems.MODDED.get());
                        output.method_45421(ModItems.MULTI_CAST.get());
                        output.method_45421(ModItems.OVERCLOCK.get());
                        output.method_45421(ModItems.QUADCAST.get());
                        output.method_45421(ModItems.REFRACT.get());
                        output.method_45421(ModItems.SHADOW_SHIELD.get());
                        output.method_45421(ModItems.SHATTER.get());
                        output.method_45421(ModItems.SKIM.get());
                        output.method_45421(ModItems.SPINNER.get());
                        output.method_45421(ModItems.STORM.get());
                        output.method_45421(ModItems.STRIKE_DEFECT.get());
                        output.method_45421(ModItems.SUNDER.get());
                        output.method_45421(ModItems.SUPERCRITICAL.get());
                        output.method_45421(ModItems.SYNTHESIS.get());
                        output.method_45421(ModItems.TEMPEST.get());
                        output.method_45421(ModItems.TESLA_COIL.get());
                        output.method_45421(ModItems.VOLTAIC.get());
                        output.method_45421(ModItems.ZAP.get());

                        // This second run of 18 mirrors the second block in ModItems; together
                        // with the 43 above, it covers every CardItem entry declared there.
                        output.method_45421(ModItems.BULK_UP.get());
                        output.method_45421(ModItems.CHAOS.get());
                        output.method_45421(ModItems.ENERGY_SURGE.get());
                        output.method_45421(ModItems.FOCUSED_STRIKE.get());
                        output.method_45421(ModItems.GO_FOR_THE_EYES.get());
                        output.method_45421(ModItems.HELIX_DRILL.get());
                        output.method_45421(ModItems.HOTFIX.get());
                        output.method_45421(ModItems.LOOP.get());
                        output.method_45421(ModItems.MACHINE_LEARNING.get());
                        output.method_45421(ModItems.NULL.get());
                        output.method_45421(ModItems.SCRAPE.get());
                        output.method_45421(ModItems.SIGNAL_BOOST.get());
                        output.method_45421(ModItems.SMOKESTACK.get());
                        output.method_45421(ModItems.SUBROUTINE.get());
                        output.method_45421(ModItems.SYNCHRONIZE.get());
                        output.method_45421(ModItems.THUNDER.get());
                        output.method_45421(ModItems.TRASH_TO_TREASURE.get());
                        output.method_45421(ModItems.TURBO.get());
                    })
            ));

    /**
     * Registers both tabs. Their icon and entry lambdas call get() on ModItems suppliers, so
     * ModItems.register() must have run before either tab is shown.
     */
    public static void register() {
        TABS.register();
    }
}
