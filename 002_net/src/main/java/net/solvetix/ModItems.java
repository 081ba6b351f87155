/*
 * Declares every item of the mod in one Architectury deferred register under the "solvetix"
 * namespace: one deck item and 61 card items, each made by a supplier lambda. Loading the class
 * builds no items. The objects are created once register() runs, and after that the public
 * RegistrySupplier fields are how ModTabs and other code reach those instances.
 */
package net.solvetix;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1792;
import net.minecraft.class_7924;
import net.solvetix.item.CardDeckItem;
import net.solvetix.item.CardItem;

/**
 * Every member is static, so all the suppliers are queued on the shared register as soon as the
 * class is first touched.
 */
public class ModItems {
    /**
     * The shared register that every entry below is added to. Its type parameter fixes the entries
     * as class_1792 objects, and the string sets the namespace, so an entry named zap ends up as
     * solvetix:zap.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("solvetix", class_7924.field_41197);

    /**
     * The deck is the only entry with a different settings chain: method_7889(1) is applied here
     * and to no card. Its class is CardDeckItem rather than CardItem, and ModTabs uses this
     * supplier both as the main tab's icon and as that tab's sole entry.
     */
    public static final RegistrySupplier<class_1792> CARD_DECK = ITEMS.register("card_deck", () -> new CardDeckItem(new class_1792.class_1793().method_7889(1)));

    /**
     * Each card from here down to ZAP gets a fresh settings object with no calls on it and a plain
     * CardItem, so cards differ only by their registry name. The entries run in alphabetical
     * order, the same order ModTabs lists them in its defect tab.
     */
    public static final RegistrySupplier<class_1792> BEAM_CELL = ITEMS.register("beam_cell", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> BIASED_COGNITION = ITEMS.register("biased_cognition", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> BUFFER = ITEMS.register("buffer", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> CAPACITOR = ITEMS.register("capacitor", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> CHARGE_BATTERY = ITEMS.register("charge_battery", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> CHILL = ITEMS.register("chill", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> CLAW = ITEMS.register("claw", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> COLD_SNAP = ITEMS.register("cold_snap", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> COMPACT = ITEMS.register("compact", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> COMPILE_DRIVER = ITEMS.register("compile_driver", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> COOLANT = ITEMS.register("coolant", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> COOLHEADED = ITEMS.register("coolheaded", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> DARKNESS = ITEMS.register("darkness", () -> new CardItem(new class_1792.class_1793()));
    /**
     * The path string, not the field name, is the registry id, so DEFEND_DEFECT is stored as
     * solvetix:defend_defect. Each path must be unique within this register, since two entries
     * with the same path would collide when registered.
     */
    public static final RegistrySupplier<class_1792> DEFEND_DEFECT = ITEMS.register("defend_defect", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> DEFRAGMENT = ITEMS.register("defragment", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> DOUBLE_ENERGY = ITEMS.register("double_energy", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> DUALCAST = ITEMS.register("dualcast", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> ECHO_FORM = ITEMS.register("echo_form", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> FUSION = ITEMS.register("fusion", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> GLACIER = ITEMS.register("glacier", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> GLASSWORK = ITEMS.register("glasswork", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> HAILSTORM = ITEMS.register("hailstorm", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> ICE_LANCE = ITEMS.register("ice_lance", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> LIGHTNING_ROD = ITEMS.register("lightning_rod", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> METEOR_STRIKE = ITEMS.register("meteor_strike", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> MODDED = ITEMS.register("modded", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> MULTI_CAST = ITEMS.register("multi_cast", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> OVERCLOCK = ITEMS.register("overclock", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> QUADCAST = ITEMS.register("quadcast", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> REFRACT = ITEMS.register("refract", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SHADOW_SHIELD = ITEMS.register("shadow_shield", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SHATTER = ITEMS.register("shatter", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SKIM = ITEMS.register("skim", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SPINNER = ITEMS.register("spinner", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> STORM = ITEMS.register("storm", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> STRIKE_DEFECT = ITEMS.register("strike_defect", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SUNDER = ITEMS.register("sunder", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SUPERCRITICAL = ITEMS.register("supercritical", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SYNTHESIS = ITEMS.register("synthesis", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> TEMPEST = ITEMS.register("tempest", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> TESLA_COIL = ITEMS.register("tesla_coil", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> VOLTAIC = ITEMS.register("voltaic", () -> new CardItem(new class_1792.class_1793()));
    /**
     * ZAP ends the first alphabetical run of 43 cards. Its supplier is also the defect tab's icon,
     * so renaming or removing it means changing ModTabs too.
     */
    public static final RegistrySupplier<class_1792> ZAP = ITEMS.register("zap", () -> new CardItem(new class_1792.class_1793()));

    /**
     * A second alphabetical run of 18 cards starts here, added the same way. ModTabs keeps the
     * same split, and a card added to either run must also be listed there to appear in that tab.
     */
    public static final RegistrySupplier<class_1792> BULK_UP = ITEMS.register("bulk_up", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> CHAOS = ITEMS.register("chaos", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> ENERGY_SURGE = ITEMS.register("energy_surge", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> FOCUSED_STRIKE = ITEMS.register("focused_strike", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> GO_FOR_THE_EYES = ITEMS.register("go_for_the_eyes", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> HELIX_DRILL = ITEMS.register("helix_drill", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> HOTFIX = ITEMS.register("hotfix", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> LOOP = ITEMS.register("loop", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> MACHINE_LEARNING = ITEMS.register("machine_learning", () -> new CardItem(new class_1792.class_1793()));
    /**
     * NULL is a legal field name because Java keywords are lowercase, and the path null is just a
     * string, so this entry works like every other card.
     */
    public static final RegistrySupplier<class_1792> NULL = ITEMS.register("null", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SCRAPE = ITEMS.register("scrape", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SIGNAL_BOOST = ITEMS.register("signal_boost", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SMOKESTACK = ITEMS.register("smokestack", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SUBROUTINE = ITEMS.register("subroutine", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> SYNCHRONIZE = ITEMS.register("synchronize", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> THUNDER = ITEMS.register("thunder", () -> new CardItem(new class_1792.class_1793()));
    public static final RegistrySupplier<class_1792> TRASH_TO_TREASURE = ITEMS.register("trash_to_treasure", () -> new CardItem(new class_1792.class_1793()));
    /**
     * TURBO is the last card: 43 plus 18 gives the 61 entries that ModTabs lists one by one.
     */
    public static final RegistrySupplier<class_1792> TURBO = ITEMS.register("turbo", () -> new CardItem(new class_1792.class_1793()));

    /**
     * Hands every queued entry to the game registry. Until this runs, the suppliers above hold
     * nothing usable, so it must be called during mod setup before any code calls get() on them,
     * such as the tab builders in ModTabs.
     */
    public static void register() {
        ITEMS.register();
    }
}
