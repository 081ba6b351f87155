/*
 * Keeps a static, name-keyed table of card attributes and answers per-stack questions from it:
 * cost, type, rarity, color, and the exhaust, ethereal, innate, sly and X-cost flags. init fills
 * the table once. Every stack query turns the stack's item into an id string through the
 * class_7923.field_41178 lookup chain and uses that id as the key into the maps. Many queries then
 * apply overrides on top of the table: ModEnchantments checks, per-stack data such as Upgraded,
 * Sly, ExtraCost and SinuousEnergy, and hardcoded id lists. The register helpers all read the
 * shared currentRegisteringColor, so each card takes whichever color was assigned last before its
 * call. The list builders walk REGISTRATION_ORDER and resolve each id back to an item under the
 * "solvetix" namespace, so their output follows the order of init.
 */
package net.solvetix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.item.CardItem;

/**
 * Holds only static fields and static methods, so every caller shares the one registry that init
 * fills.
 */
public class CardData {

    /**
     * Stored per id in CARD_TYPES and returned by getCardType; getCardsByType matches it by
     * identity with ==.
     */
    public enum CardType {
        ATTACK,
        SKILL,
        POWER
    }

    /**
     * Rarities are only stored and compared by identity, so the declaration order of the constants
     * has no effect in this code.
     */
    public enum CardRarity {
        COMMON,
        UNCOMMON,
        RARE,
        ANCIENT,
        OLD_ERA
    }

    /**
     * Base cost per card id. getCost falls back to 1 for any id missing here. X-cost cards still
     * store a value, but getCost returns before it reads that value for them.
     */
    private static final Map<String, Integer> CARD_COSTS = new HashMap<>();
    /**
     * This and every other Boolean map only ever receive true. A missing key therefore means
     * false, which is why each reader uses getOrDefault(id, false).
     */
    private static final Map<String, Boolean> IS_X_COST = new HashMap<>();
    /**
     * Every register path writes this map, so hasCardData uses the presence of a key here as the
     * test for whether an id is a card.
     */
    private static final Map<String, CardType> CARD_TYPES = new HashMap<>();
    private static final Map<String, CardRarity> CARD_RARITIES = new HashMap<>();
    private static final Map<String, CardItem.ColorType> CARD_COLORS = new HashMap<>();
    private static final Map<String, Boolean> IS_EXHAUST = new HashMap<>();
    private static final Map<String, Boolean> IS_ETHEREAL = new HashMap<>();
    /**
     * backstab is the only id that init marks here. isInnate layers its enchantment and upgrade
     * cases on top of this map.
     */
    private static final Map<String, Boolean> IS_INNATE = new HashMap<>();
    /**
     * Filled by registerCardSly. isSly also honours a per-stack Sly flag, so a card can be sly
     * without an entry here.
     */
    private static final Map<String, Boolean> IS_SLY = new HashMap<>();
    /**
     * Holds ids in the order the register calls run and keeps duplicates. The list builders
     * iterate this list, so their output follows init order rather than HashMap order.
     */
    private static final List<String> REGISTRATION_ORDER = new ArrayList<>();

    /**
     * A shared cursor read by registerCard and registerCardX. init reassigns it before each group
     * of cards. Any registration made after init gets the last value set, NECROMANCER. Before init
     * runs it is DEFECT.
     */
    private static CardItem.ColorType currentRegisteringColor = CardItem.ColorType.DEFECT;

    /**
     * Until this runs, every lookup returns its fallback: cost 1, null type and rarity, COLORLESS
     * color, and false for all flags. A second call overwrites the map entries with the same
     * values but appends every id to REGISTRATION_ORDER again. After that, each list builder would
     * return every item twice.
     */
    public static void init() {
        // Defect
        currentRegisteringColor = CardItem.ColorType.DEFECT;

        registerCard("beam_cell", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("claw", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("cold_snap", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("compile_driver", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("focused_strike", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("go_for_the_eyes", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("strike_defect", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("void_card", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("refract", 3, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("scrape", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("sunder", 3, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("synthesis", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("tesla_coil", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("helix_drill", 0, CardType.ATTACK, CardRarity.RARE);
        registerCard("ice_lance", 3, CardType.ATTACK, CardRarity.RARE);
        registerCard("meteor_strike", 5, CardType.ATTACK, CardRarity.RARE);
        registerCard("shatter", 1, CardType.ATTACK, CardRarity.RARE);

        // Defect Skills & Powers
        registerCard("charge_battery", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("coolheaded", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("defend_defect", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("dualcast", 1, CardType.SKILL, CardRarity.COMMON);
        registerCardExhaust("hotfix", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("lightning_rod", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("overclock", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("turbo", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("zap", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("chaos", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("chill", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("compact", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("darkness", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("double_energy", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("energy_surge", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("fusion", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("glacier", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("glasswork", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("skim", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("synchronize", 1, CardType.SKILL, CardRarity.UNCOMMON);
        // The cost of 1 stored for an X card is never read by getCost, because the X-cost check
        // returns the caller's energy first.
        registerCardX("tempest", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("modded", 1, CardType.SKILL, CardRarity.RARE);
        registerCardX("multi_cast", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("shadow_shield", 2, CardType.SKILL, CardRarity.RARE);
        registerCardExhaust("supercritical", 0, CardType.SKILL, CardRarity.RARE);
        registerCardExhaust("voltaic", 3, CardType.SKILL, CardRarity.RARE);
        registerCard("quadcast", 1, CardType.SKILL, CardRarity.ANCIENT);
        registerCard("bulk_up", 2, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("capacitor", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("hailstorm", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("loop", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("smokestack", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("storm", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("subroutine", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("thunder", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("defragment", 1, CardType.POWER, CardRarity.RARE);
        registerCard("spinner", 1, CardType.POWER, CardRarity.RARE);
        registerCardExhaust("signal_boost", 1, CardType.POWER, CardRarity.RARE);
        registerCard("buffer", 2, CardType.POWER, CardRarity.RARE);
        registerCard("coolant", 1, CardType.POWER, CardRarity.RARE);
        registerCard("echo_form", 3, CardType.POWER, CardRarity.RARE);
        registerCard("machine_learning", 1, CardType.POWER, CardRarity.RARE);
        registerCard("trash_to_treasure", 1, CardType.POWER, CardRarity.RARE);
        registerCard("biased_cognition", 1, CardType.POWER, CardRarity.ANCIENT);
        registerCard("hello_world", 1, CardType.POWER, CardRarity.OLD_ERA);
        // Card type and color are independent. rebound is an ATTACK registered in the middle of
        // Defect powers and still takes the DEFECT color, because only the cursor decides color.
        registerCard("rebound", 1, CardType.ATTACK, CardRarity.OLD_ERA);
        registerCard("stack", 1, CardType.SKILL, CardRarity.OLD_ERA);
        registerCard("rip_and_tear", 1, CardType.ATTACK, CardRarity.OLD_ERA);

        // Colorless
        currentRegisteringColor = CardItem.ColorType.COLORLESS;
        // Takes COLORLESS from the cursor assignment just above. Until the next assignment, every
        // card registered afterwards is colorless too.
        registerCardExhaust("dramatic_entrance", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("equilibrium", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("huddle_up", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("impatience", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("panache", 0, CardType.POWER, CardRarity.UNCOMMON);
        registerCardExhaust("production", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("prowess", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCardExhaust("shockwave", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("ultimate_defend", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("ultimate_strike", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCardX("volley", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCardExhaust("mimic", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("rally", 2, CardType.SKILL, CardRarity.RARE);
        registerCard("rend", 2, CardType.ATTACK, CardRarity.RARE);
        registerCard("salvo", 1, CardType.ATTACK, CardRarity.RARE);
        registerCardExhaust("scrawl", 1, CardType.SKILL, CardRarity.RARE);

        // Ironclad
        currentRegisteringColor = CardItem.ColorType.IRONCLAD;
        registerCard("ashen_strike", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("barricade", 3, CardType.POWER, CardRarity.RARE);
        registerCard("bash", 2, CardType.ATTACK, CardRarity.COMMON);
        registerCard("battle_trance", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("blaze", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("blood_wall", 2, CardType.SKILL, CardRarity.COMMON);
        registerCard("bloodletting", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("bludgeon", 3, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("body_slam", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("break", 1, CardType.ATTACK, CardRarity.ANCIENT);
        registerCard("breakthrough", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("bully", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCardX("cascade", 0, CardType.SKILL, CardRarity.RARE);
        registerCard("cinder", 2, CardType.ATTACK, CardRarity.COMMON);
        registerCard("colossus", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("conflagration", 1, CardType.ATTACK, CardRarity.RARE);
        registerCard("corruption", 3, CardType.POWER, CardRarity.ANCIENT);
        registerCard("crimson_mantle", 1, CardType.POWER, CardRarity.RARE);
        registerCard("cruelty", 1, CardType.POWER, CardRarity.RARE);
        registerCard("dark_embrace", 2, CardType.POWER, CardRarity.RARE);
        registerCard("defend_ironclad", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("demon_form", 3, CardType.POWER, CardRarity.RARE);
        registerCard("dismantle", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("juggernaut", 2, CardType.POWER, CardRarity.RARE);
        registerCardExhaust("dominate", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("evil_eye", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("expect_a_fight", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("fiend_fire", 0, CardType.ATTACK, CardRarity.RARE);
        registerCard("forgotten_ritual", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("hellraiser", 2, CardType.POWER, CardRarity.RARE);
        registerCardExhaust("impervious", 2, CardType.SKILL, CardRarity.RARE);
        registerCard("inflame", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("iron_wave", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("pacts_end", 0, CardType.ATTACK, CardRarity.RARE);
        registerCardExhaust("molten_fist", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCardExhaust("not_yet", 2, CardType.SKILL, CardRarity.RARE);
        registerCardExhaust("offering", 0, CardType.SKILL, CardRarity.RARE);
        registerCard("one_two_punch", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("perfected_strike", 2, CardType.ATTACK, CardRarity.COMMON);
        registerCard("pillage", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("pommel_strike", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("pyre", 2, CardType.POWER, CardRarity.RARE);
        registerCard("rage", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("rampage", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("second_wind", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("setup_strike", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("shrug_it_off", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("stampede", 2, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("strike_ironclad", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("sword_boomerang", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("taunt", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("tear_asunder", 2, CardType.ATTACK, CardRarity.RARE);
        registerCard("thunderclap", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("tremble", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("unmovable", 2, CardType.POWER, CardRarity.RARE);
        registerCard("unrelenting", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("uppercut", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("vicious", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCardX("whirlwind", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("entrench", 2, CardType.SKILL, CardRarity.OLD_ERA);
        registerCard("dual_wield", 1, CardType.SKILL, CardRarity.OLD_ERA);
        registerCard("clash", 0, CardType.ATTACK, CardRarity.OLD_ERA);

        // Silent
        currentRegisteringColor = CardItem.ColorType.SILENT;
        registerCard("poisoned_stab", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("deadly_poison", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("snakebite", 2, CardType.SKILL, CardRarity.COMMON);
        registerCard("bouncing_flask", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("bubble_bubble", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("noxious_fumes", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("corrosive_wave", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("accelerant", 1, CardType.POWER, CardRarity.RARE);
        registerCard("outbreak", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("envenom", 2, CardType.POWER, CardRarity.RARE);
        // The Sly flag comes only from this registration; cost, type and rarity are stored exactly
        // as registerCard stores them.
        registerCardSly("haze", 3, CardType.SKILL, CardRarity.COMMON);
        registerCard("mirage", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("shiv", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("cloak_and_dagger", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("leading_strike", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCardExhaust("blade_dance", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("infinite_blades", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("storm_of_steel", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("up_my_sleeve", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("accuracy", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("fan_of_knives", 2, CardType.POWER, CardRarity.RARE);
        registerCard("knife_trap", 2, CardType.SKILL, CardRarity.RARE);
        registerCard("blade_of_ink", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("prepared", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("acrobatics", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("dagger_throw", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCardExhaust("calculated_gamble", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("backflip", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("tools_of_the_trade", 1, CardType.POWER, CardRarity.RARE);
        registerCardSly("tactician", 3, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardSly("untouchable", 2, CardType.SKILL, CardRarity.COMMON);
        registerCardSly("ricochet", 2, CardType.ATTACK, CardRarity.COMMON);
        registerCardSly("flick_flack", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("strike_silent", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("defend_silent", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("neutralize", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCard("survivor", 1, CardType.SKILL, CardRarity.COMMON);
        // Sets both exhaust and innate, and init uses this helper only for backstab.
        registerCardExhaustInnate("backstab", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("dash", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("leg_sweep", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("footwork", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("afterimage", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCardExhaust("adrenaline", 0, CardType.SKILL, CardRarity.RARE);
        registerCard("predator", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("master_planner", 2, CardType.POWER, CardRarity.RARE);
        registerCard("serpent_form", 3, CardType.POWER, CardRarity.RARE);
        registerCard("ghost_form", 3, CardType.POWER, CardRarity.ANCIENT);
        registerCard("tracking", 2, CardType.POWER, CardRarity.RARE);
        registerCard("suppress", 0, CardType.ATTACK, CardRarity.ANCIENT);
        registerCard("burst", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("flanking", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("strangle", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("blur", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("shadow_step", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("pounce", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("murder", 3, CardType.ATTACK, CardRarity.RARE);
        registerCard("caltrops", 1, CardType.POWER, CardRarity.OLD_ERA);
        registerCard("outmaneuver", 1, CardType.SKILL, CardRarity.OLD_ERA);
        registerCardExhaust("distraction", 1, CardType.SKILL, CardRarity.OLD_ERA);
        // Regent
        currentRegisteringColor = CardItem.ColorType.REGENT;
        registerCard("glow", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("radiation", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("stardust", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("crescent_spear", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("seven_stars", 1, CardType.ATTACK, CardRarity.RARE);
        registerCard("particle_wall", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("reflection", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("star_child", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("sealed_throne", 2, CardType.POWER, CardRarity.ANCIENT);
        registerCard("hidden_cache", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("the_smith", 1, CardType.SKILL, CardRarity.RARE);
        registerCard("convergence", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("tempered_blade", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("furnace", 1, CardType.POWER, CardRarity.COMMON);
        registerCard("conqueror", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("sovereign_blade", 2, CardType.ATTACK, CardRarity.COMMON);
        registerCard("gamma_burst", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("falling_star", 0, CardType.ATTACK, CardRarity.COMMON);
        registerCardExhaust("know_the_place", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("solar_strike", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("gather_radiance", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("wrought_in_war", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("cloak_of_stars", 0, CardType.SKILL, CardRarity.COMMON);
        registerCard("patter", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("alignment", 2, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("summon_forth", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("beat_into_shape", 1, CardType.ATTACK, CardRarity.RARE);
        registerCardExhaust("big_bang", 0, CardType.SKILL, CardRarity.RARE);
        registerCard("genesis", 2, CardType.POWER, CardRarity.RARE);
        registerCard("void_form", 3, CardType.POWER, CardRarity.RARE);
        registerCard("seeking_edge", 2, CardType.POWER, CardRarity.RARE);
        registerCard("blade_master", 2, CardType.POWER, CardRarity.RARE);
        registerCard("hammer_time", 2, CardType.POWER, CardRarity.RARE);
        registerCard("strike_regent", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("defend_regent", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("black_hole", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCardExhaust("bundle_of_joy", 2, CardType.SKILL, CardRarity.RARE);
        registerCard("cosmic_indifference", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("luminous", 2, CardType.SKILL, CardRarity.COMMON);
        registerCardX("heavenly_drill", 0, CardType.ATTACK, CardRarity.RARE);
        registerCard("hegemony", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("decisive_blow", 3, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("lunar_shot", 0, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("self_proclaimed", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("meteor_shower", 0, CardType.ATTACK, CardRarity.ANCIENT);
        registerCard("soliloquy", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("neutron_aegis", 1, CardType.POWER, CardRarity.RARE);
        registerCard("parry", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("prophecy", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardExhaust("royal_gamble", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("spectrum_shift", 2, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("loot", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("venerate", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("terraform", 1, CardType.SKILL, CardRarity.UNCOMMON);
        // Necrobinder
        currentRegisteringColor = CardItem.ColorType.NECROMANCER;
        // The stored 9 is only a starting value. getCost lowers it by 2 for each ethereal card the
        // player has played, when it is given a player UUID.
        registerCard("banshees_cry", 9, CardType.ATTACK, CardRarity.RARE);
        registerCard("blight_strike", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("bodyguard", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("bone_shards", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("borrowed_time", 0, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("bury", 4, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("calcify", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("countdown", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("death_march", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("deathbringer", 2, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("deaths_door", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("debilitate", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("defend_necrobinder", 1, CardType.SKILL, CardRarity.COMMON);
        // Ethereal cards are only registered in this group; isEthereal reads nothing but this map.
        registerCardEthereal("defile", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCardEthereal("demesne", 3, CardType.POWER, CardRarity.RARE);
        registerCard("devour_life", 1, CardType.POWER, CardRarity.RARE);
        // Combines the X-cost and exhaust flags. getCost returns the current energy for it, and
        // isExhaust reports true unless SOUL_POWER is present.
        registerCardXExhaust("dirge", 0, CardType.SKILL, CardRarity.RARE);
        registerCardExhaust("eidolon", 2, CardType.ATTACK, CardRarity.RARE);
        registerCard("end_of_days", 3, CardType.SKILL, CardRarity.RARE);
        registerCard("haunt", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("high_five", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("invoke", 1, CardType.SKILL, CardRarity.COMMON);
        registerCardExhaust("legion_of_bone", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCardEthereal("lethality", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("misery", 0, CardType.ATTACK, CardRarity.RARE);
        registerCard("necro_mastery", 2, CardType.POWER, CardRarity.RARE);
        registerCard("negative_pulse", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("neurosurge", 0, CardType.POWER, CardRarity.RARE);
        registerCard("no_escape", 1, CardType.SKILL, CardRarity.UNCOMMON);
        registerCard("oblivion", 0, CardType.SKILL, CardRarity.RARE);
        registerCard("pagestorm", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("parse", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("protector", 1, CardType.ATTACK, CardRarity.ANCIENT);
        registerCard("pull_from_below", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("putrefy", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("rattle", 1, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("reap", 3, CardType.ATTACK, CardRarity.COMMON);
        registerCard("reaper_form", 3, CardType.POWER, CardRarity.RARE);
        registerCard("reave", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("scourge", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("severance", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("shroud", 1, CardType.POWER, CardRarity.RARE);
        registerCard("sow", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("spirit_of_ash", 1, CardType.POWER, CardRarity.RARE);
        registerCard("squeeze", 3, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("strike_necrobinder", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCardExhaust("times_up", 2, CardType.ATTACK, CardRarity.UNCOMMON);
        registerCard("unleash", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("veilpiercer", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCardExhaust("wisp", 0, CardType.SKILL, CardRarity.COMMON);
        registerCardX("eradicate", 0, CardType.ATTACK, CardRarity.RARE);
        registerCard("fear", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCard("forbidden_grimoire", 1, CardType.POWER, CardRarity.ANCIENT);
        registerCard("friendship", 1, CardType.POWER, CardRarity.UNCOMMON);
        registerCard("grave_warden", 1, CardType.SKILL, CardRarity.COMMON);
        registerCard("hang", 1, CardType.ATTACK, CardRarity.COMMON);
        registerCardExhaust("soul", 0, CardType.SKILL, CardRarity.COMMON);
    }

    /**
     * Writes the base entries through registerCard first, then adds the innate flag on top.
     */
    public static void registerCardInnate(String name, int cost, CardType type, CardRarity rarity) {
        registerCard(name, cost, type, rarity);
        IS_INNATE.put(name, true);
    }

    /**
     * Delegates to registerCardExhaust, so the id ends up with the base entries plus both the
     * exhaust and innate flags.
     */
    public static void registerCardExhaustInnate(String name, int cost, CardType type, CardRarity rarity) {
        registerCardExhaust(name, cost, type, rarity);
        IS_INNATE.put(name, true);
    }

    public static boolean isInnate(class_1799 stack) {
        // This id is the same string passed to the register methods; the list builders resolve it
        // back as solvetix:id.
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        boolean registeredInnate = IS_INNATE.getOrDefault(id, false);
        
        // ROYAL_APPROVAL makes any stack innate, whether or not its id is registered or upgraded.
        // registeredInnate has already been computed but is not used on this path.
        if (class_1890.method_8225(ModEnchantments.ROYAL_APPROVAL.get(), stack) > 0) return true;

        // Cards that become innate only when upgraded. None of these ids is registered as innate,
        // so an unupgraded copy falls through to registeredInnate, which is false for each of
        // them.
        if (isUpgraded(stack)) {
            if (id.equals("machine_learning") || id.equals("trash_to_treasure")) {
                return true;
            }
            if (id.equals("infinite_blades")) {
                return true;
            }
            if (id.equals("afterimage")) {
                return true;
            }
            if (id.equals("sealed_throne")) {
                return true;
            }
            if (id.equals("big_bang")) {
                return true;
            }
            if (id.equals("hello_world")) {
                return true;
            }
        }
        // Covers unupgraded stacks and upgraded ones not listed above. For example, backstab
        // returns true either way, and an unknown id returns false.
        return registeredInnate;
    }

    /**
     * The card is sly if either its registered flag or the per-stack Sly boolean is set. Neither
     * source can clear the other, so nothing here turns a registered sly card off.
     */
    public static boolean isSly(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        boolean baseSly = IS_SLY.getOrDefault(id, false);
        // method_7985 is checked first, so method_7969 is only consulted when that check passes.
        if (stack.method_7985() && stack.method_7969().method_10577("Sly")) return true;
        return baseSly;
    }

    /**
     * Writes cost, type, rarity and the current cursor color. It never clears a flag, so
     * registering a name again keeps any flag set by an earlier registration while overwriting the
     * other four entries.
     */
    public static void registerCard(String name, int cost, CardType type, CardRarity rarity) {
        REGISTRATION_ORDER.add(name);
        CARD_COSTS.put(name, cost);
        CARD_TYPES.put(name, type);
        CARD_RARITIES.put(name, rarity);
        CARD_COLORS.put(name, currentRegisteringColor);
    }

    /**
     * Makes the same four writes as registerCard plus the X-cost flag. It spells the writes out
     * instead of calling registerCard, so any change to registerCard has to be repeated here.
     */
    public static void registerCardX(String name, int cost, CardType type, CardRarity rarity) {
        REGISTRATION_ORDER.add(name);
        IS_X_COST.put(name, true);
        CARD_COSTS.put(name, cost);
        CARD_TYPES.put(name, type);
        CARD_RARITIES.put(name, rarity);
        CARD_COLORS.put(name, currentRegisteringColor);
    }

    /**
     * Registers the base entries first, then sets the flag that isExhaust starts from.
     */
    public static void registerCardExhaust(String name, int cost, CardType type, CardRarity rarity) {
        registerCard(name, cost, type, rarity);
        IS_EXHAUST.put(name, true);
    }

    /**
     * Builds on registerCardX, so the id carries the X-cost flag and the exhaust flag together.
     */
    public static void registerCardXExhaust(String name, int cost, CardType type, CardRarity rarity) {
        registerCardX(name, cost, type, rarity);
        IS_EXHAUST.put(name, true);
    }

    /**
     * The registered sly flag is read by isSly alongside the per-stack Sly tag.
     */
    public static void registerCardSly(String name, int cost, CardType type, CardRarity rarity) {
        registerCard(name, cost, type, rarity);
        IS_SLY.put(name, true);
    }

    /**
     * The only flag source isEthereal consults, since no upgrade or enchantment changes ethereal
     * status.
     */
    public static void registerCardEthereal(String name, int cost, CardType type, CardRarity rarity) {
        registerCard(name, cost, type, rarity);
        IS_ETHEREAL.put(name, true);
    }

    /**
     * Chains through registerCardExhaust and then adds the ethereal flag, giving the id both
     * flags.
     */
    public static void registerCardEtherealExhaust(String name, int cost, CardType type, CardRarity rarity) {
        registerCardExhaust(name, cost, type, rarity);
        IS_ETHEREAL.put(name, true);
    }

    /**
     * Unlike the other flag queries, there is no upgrade, enchantment or per-stack override here.
     * The result is the registered flag alone, and unknown ids give false.
     */
    public static boolean isEthereal(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return IS_ETHEREAL.getOrDefault(id, false);
    }

    public static boolean isExhaust(class_1799 stack) {
        // SOUL_POWER takes precedence over everything below, so even a card registered as exhaust,
        // such as shiv, reports false.
        if (class_1890.method_8225(ModEnchantments.SOUL_POWER.get(), stack) > 0) {
            return false;
        }
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        boolean baseExhaust = IS_EXHAUST.getOrDefault(id, false);
        // Upgrading removes exhaust only for the listed ids. For example, an upgraded chill gives
        // false, while an upgraded shiv falls through and keeps its registered true.
        if (isUpgraded(stack)) {
            switch (id) {
                case "chill":
                case "fusion":
                case "voltaic":
                case "hotfix":
                case "synchronize":
                case "mimic":
                    return false; // Make it non-exhaust
                // Grouped separately but with the same effect as the cases above: an upgraded
                // know_the_place does not exhaust.
                case "know_the_place":
                    return false;
            }
        }
        return baseExhaust;
    }

    /**
     * Passes a null UUID, so the banshees_cry reduction never applies through this overload.
     */
    public static int getCost(class_1799 stack, int currentEnergy) {
        return getCost(stack, currentEnergy, null);
    }

    /**
     * The steps run in a fixed order: Sinuous override, X-cost, base cost, banshees_cry reduction,
     * upgrade reduction, ExtraCost, then EssenceSlumberDiscount. Each step works on the result of
     * the one before.
     */
    public static int getCost(class_1799 stack, int currentEnergy, UUID playerUuid) {
        // The override applies only when the SINUOUS check is positive and a SinuousEnergy value
        // is stored; it then returns that value verbatim, skipping every later adjustment. With
        // the enchantment but no stored key, the normal path runs.
        if (class_1890.method_8225(ModEnchantments.SINUOUS.get(), stack) > 0 && stack.method_7985() && stack.method_7969().method_10545("SinuousEnergy")) {
            return stack.method_7969().method_10550("SinuousEnergy");
        }
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        // X-cost cards cost whatever energy the caller passes in, and ExtraCost and the discounts
        // are never applied to them. For example, whirlwind with 3 energy costs 3.
        if (IS_X_COST.getOrDefault(id, false)) {
            return currentEnergy;
        }
        // Unregistered ids cost 1 by default rather than failing.
        int baseCost = CARD_COSTS.getOrDefault(id, 1);
        
        // Subtracts 2 per ethereal card played and floors the result at 0. With 3 played, 9
        // becomes 3; with 5 played, 9 - 10 is clamped to 0. This needs a non-null UUID.
        if (id.equals("banshees_cry") && playerUuid != null) {
            int etherealPlayed = StatusManager.getEtherealCardsPlayed(playerUuid);
            baseCost = Math.max(0, baseCost - etherealPlayed * 2);
        }
        
        // Upgrading lowers the cost by 1 for the listed ids only, floored at 0. For example, an
        // upgraded echo_form goes from 3 to 2. banshees_cry is not listed, so upgrading does not
        // change its cost.
        if (isUpgraded(stack)) {
            switch (id) {
                case "double_energy":
                case "dualcast":
                case "echo_form":
                case "quadcast":
                case "zap":
                case "signal_boost":
                case "subroutine":
                case "barricade":
                case "body_slam":
                case "corruption":
                case "dark_embrace":
                case "expect_a_fight":
                case "hellraiser":
                case "stampede":
                case "unmovable":
                case "mirage":
                case "tools_of_the_trade":
                case "master_planner":
                case "tracking":
                case "flanking":
                case "shadow_step":
                case "murder":
                case "seven_stars":
                case "sovereign_blade":
                case "alignment":
                case "blade_master":
                case "hammer_time":
                case "spectrum_shift":
                case "demesne":
                case "reaper_form":
                case "pagestorm":
                case "entrench":
                case "distraction":
                    baseCost = Math.max(0, baseCost - 1); // Make it one less
                    break;
            }
        }
        // Added after the upgrade reduction. Upgraded zap with ExtraCost 2 is therefore 1 - 1 + 2
        // = 2.
        if (stack.method_7985() && stack.method_7969().method_10545("ExtraCost")) {
            baseCost += stack.method_7969().method_10550("ExtraCost");
        }
        
        // Applied last and floored at 0. For example, a base of 1 plus ExtraCost 1 gives 2; a
        // discount of 3 then leaves 0, not -1.
        if (stack.method_7985() && stack.method_7969().method_10545("EssenceSlumberDiscount")) {
            baseCost = Math.max(0, baseCost - stack.method_7969().method_10550("EssenceSlumberDiscount"));
        }
        return baseCost;
    }

    /**
     * Returns a second cost from a fixed id table that is separate from the energy cost. It
     * ignores the registry, upgrades and stack data, and gives 0 for every id not listed.
     */
    public static int getStarCost(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        int starCost = 0;
        switch (id) {
            case "particle_wall":
            case "falling_star":
            case "meteor_shower":
                starCost = 2;
                break;
            case "reflection":
            case "gamma_burst":
                starCost = 3;
                break;
            case "seven_stars":
                starCost = 7;
                break;
            case "crescent_spear":
            case "cloak_of_stars":
                starCost = 1;
                break;
            case "royal_gamble":
            case "neutron_aegis":
                starCost = 5;
                break;
            case "the_smith":
                starCost = 4;
                break;
        }
        return starCost;
    }

    /**
     * Takes an item instead of a stack, so callers can ask without a stack in hand. It reads the
     * same flag that getCost checks.
     */
    public static boolean isXCost(class_1792 item) {
        String id = class_7923.field_41178.method_10221(item).method_12832();
        return IS_X_COST.getOrDefault(id, false);
    }

    /**
     * Returns null for unregistered ids. A switch over a null result throws NullPointerException,
     * so callers can use hasCardData as a guard.
     */
    public static CardType getCardType(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return CARD_TYPES.get(id);
    }

    /**
     * Like getCardType, it returns null for ids that were never registered.
     */
    public static CardRarity getCardRarity(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return CARD_RARITIES.get(id);
    }

    /**
     * Checks CARD_TYPES because every register path writes it. The answer is therefore false for
     * every id until init has run.
     */
    public static boolean hasCardData(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return CARD_TYPES.containsKey(id);
    }

    /**
     * Reads the flag written by setUpgraded. When method_7985 fails, the result is false without
     * touching method_7969, so stacks that lack that data count as not upgraded.
     */
    public static boolean isUpgraded(class_1799 stack) {
        return stack.method_7985() && stack.method_7969().method_10577("Upgraded");
    }

    /**
     * There is no retain map; the answer comes only from enchantments and this hardcoded id list.
     * snakebite and sovereign_blade always retain, and the other listed ids retain only when
     * upgraded.
     */
    public static boolean isRetain(class_1799 stack) {
        // Stability and Royal Approval always grant Retain
        if (class_1890.method_8225(ModEnchantments.STABILITY.get(), stack) > 0 ||
            class_1890.method_8225(ModEnchantments.ROYAL_APPROVAL.get(), stack) > 0) {
            return true;
        }
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        if (id.equals("scrawl") && isUpgraded(stack)) {
            return true;
        }
        if (id.equals("snakebite")) {
            return true;
        }
        if (id.equals("calculated_gamble") && isUpgraded(stack)) {
            return true;
        }
        if (id.equals("sovereign_blade")) {
            return true;
        }
        if (id.equals("soliloquy") && isUpgraded(stack)) {
            return true;
        }
        if (id.equals("royal_gamble") && isUpgraded(stack)) {
            return true;
        }
        return false;
    }

    /**
     * Writes through method_7948 instead of using the method_7985 guard the readers use. Passing
     * false stores a false value, which isUpgraded treats the same as no flag at all.
     */
    public static void setUpgraded(class_1799 stack, boolean upgraded) {
        stack.method_7948().method_10556("Upgraded", upgraded);
    }

    /**
     * Filters REGISTRATION_ORDER by rarity and resolves each id as solvetix:id. Ids that resolve
     * to class_1802.field_8162 are skipped, so names without a registered item are left out of the
     * list.
     */
    public static List<class_1792> getCardsByRarity(CardRarity rarity) {
        List<class_1792> cards = new ArrayList<>();
        for (String id : REGISTRATION_ORDER) {
            if (CARD_RARITIES.get(id) == rarity) {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960("solvetix", id));
                if (item != class_1802.field_8162) {
                    cards.add(item);
                }
            }
        }
        return cards;
    }

    /**
     * Works the same way as getCardsByRarity but matches on the color taken from the cursor when
     * the card was registered.
     */
    public static List<class_1792> getCardsByColor(CardItem.ColorType color) {
        List<class_1792> cards = new ArrayList<>();
        for (String id : REGISTRATION_ORDER) {
            if (CARD_COLORS.get(id) == color) {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960("solvetix", id));
                if (item != class_1802.field_8162) {
                    cards.add(item);
                }
            }
        }
        return cards;
    }

    public static CardItem.ColorType getColorType(class_1799 stack) {
        // A null stack, or one for which method_7960 is true, gets COLORLESS before any id is
        // derived, so no registry lookup happens for it.
        if (stack == null || stack.method_7960()) return CardItem.ColorType.COLORLESS;
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        CardItem.ColorType color = CARD_COLORS.get(id);
        // Unknown ids also come back COLORLESS, which cannot be told apart from a genuinely
        // colorless card such as mimic; hasCardData separates the two cases.
        return color != null ? color : CardItem.ColorType.COLORLESS;
    }

    /**
     * Matches on the id prefix only. For example, strike_ironclad is a strike but perfected_strike
     * and pommel_strike are not; ultimate_strike is added by name.
     */
    public static boolean isStrike(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return id.startsWith("strike_") || id.equals("ultimate_strike");
    }

    /**
     * Matches the prefix the same way isStrike does. For example, defend_regent matches and
     * ultimate_defend is added by name.
     */
    public static boolean isDefend(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return id.startsWith("defend_") || id.equals("ultimate_defend");
    }

    /**
     * Counts ultimate_strike and ultimate_defend as basic along with the prefixed strike and
     * defend cards, because it relies on the two checks above.
     */
    public static boolean isBasicCard(class_1799 stack) {
        return isStrike(stack) || isDefend(stack);
    }

    /**
     * Returns every registered id in registration order. Ids resolving to class_1802.field_8162
     * are skipped, and an id registered twice appears twice.
     */
    public static List<class_1792> getAllCards() {
        List<class_1792> cards = new ArrayList<>();
        for (String id : REGISTRATION_ORDER) {
            class_1792 item = class_7923.field_41178.method_10223(new class_2960("solvetix", id));
            if (item != class_1802.field_8162) {
                cards.add(item);
            }
        }
        return cards;
    }

    /**
     * Works like the other filters but matches on CARD_TYPES, so the result follows init order and
     * skips ids that resolve to field_8162.
     */
    public static List<class_1792> getCardsByType(CardType type) {
        List<class_1792> cards = new ArrayList<>();
        for (String id : REGISTRATION_ORDER) {
            if (CARD_TYPES.get(id) == type) {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960("solvetix", id));
                if (item != class_1802.field_8162) {
                    cards.add(item);
                }
            }
        }
        return cards;
    }
}
