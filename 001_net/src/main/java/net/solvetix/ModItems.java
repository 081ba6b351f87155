/*
 * Declares the mod's complete item set as static fields, each a RegistrySupplier obtained by
 * queuing a factory lambda on one Architectury DeferredRegister under the "solvetix" namespace.
 * Loading the class runs every field initializer in order, so all entries are queued before any
 * method here executes. Calling register() then hands the queue to the platform, which runs each
 * lambda to build its item. Cards are CardItem instances tagged with a CardItem.ColorType. Relics
 * are RelicItem instances built through registerRelic from data fetched out of ModRelics by the
 * same id. Two further items use their own classes.
 */
package net.solvetix;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1792;
import net.minecraft.class_7924;
import net.solvetix.item.CardDeckItem;
import net.solvetix.item.CardItem;
import net.solvetix.item.DeadlyEventsItem;
import net.solvetix.relic.ModRelics;
import net.solvetix.relic.RelicItem;

/**
 * Holds only static state and is not instantiated here. The first access to any member, typically
 * the call to register(), triggers class initialization, which evaluates every field initializer
 * top to bottom before that member runs. That ordering guarantees each ITEMS.register(...) call
 * below has already been made when ITEMS.register() is invoked. If any field initializer throws,
 * the JVM marks the class as failed: the first access sees ExceptionInInitializerError and later
 * accesses see NoClassDefFoundError, so one bad entry blocks all of them.
 */
public class ModItems {

	// DeferredRegister: handles registration for us
	public static final DeferredRegister<class_1792> ITEMS =
			DeferredRegister.create("solvetix", class_7924.field_41197);

	// Card Deck item
	public static final RegistrySupplier<class_1792> CARD_DECK = ITEMS.register("card_deck",
			() -> new CardDeckItem(new class_1792.class_1793().method_7889(1))
	);
	// Deadly Events item
	public static final RegistrySupplier<class_1792> DEADLY_EVENTS = ITEMS.register("deadly_events",
			() -> new DeadlyEventsItem(new class_1792.class_1793().method_7889(1))
	);

	// ===== DEFECT CARDS =====
	public static final RegistrySupplier<class_1792> BEAM_CELL = ITEMS.register("beam_cell",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Each card pairs a fresh class_1792.class_1793 builder, with no calls chained onto it, with
	 * the ColorType constant of its group. Within this file that constant is the only grouping the
	 * code records; the section comments are layout only. Moving a declaration between sections
	 * changes nothing, while editing the constant changes the card's group.
	 */
	public static final RegistrySupplier<class_1792> BIASED_COGNITION = ITEMS.register("biased_cognition",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Each lambda creates its own builder, so no settings object is shared between cards. Chaining
	 * a call onto one card's builder affects that card alone.
	 */
	public static final RegistrySupplier<class_1792> BUFFER = ITEMS.register("buffer",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Ids must be valid identifier paths, which Minecraft limits to lowercase letters, digits,
	 * underscore, hyphen, dot and slash. The ids here use lowercase letters with underscores
	 * between words, as in "charge_battery"; an uppercase letter or a space would be rejected when
	 * the identifier is built.
	 */
	public static final RegistrySupplier<class_1792> CAPACITOR = ITEMS.register("capacitor",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * The field name is only a Java-side handle; the game knows this item solely as
	 * "solvetix:capacitor". Renaming the field is a source-only change, while changing the string
	 * produces a different registry entry under a new identifier.
	 */
	public static final RegistrySupplier<class_1792> CHARGE_BATTERY = ITEMS.register("charge_battery",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * The supplier is typed with class_1792 rather than CardItem. Code that needs
	 * CardItem-specific members must cast the result of get(), because the declared type gives no
	 * compile-time guarantee that the entry is a card.
	 */
	public static final RegistrySupplier<class_1792> CHILL = ITEMS.register("chill",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Ids must be unique across the whole register, not just within one section. The game's item
	 * registry holds one entry per identifier, so two entries sharing an id would clash when the
	 * platform registers them.
	 */
	public static final RegistrySupplier<class_1792> CLAW = ITEMS.register("claw",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Exceptions thrown by a CardItem constructor do not surface while ModItems loads, because the
	 * lambda is deferred. They appear later, when the platform runs this supplier during
	 * registration, and the stack trace then points into the lambda rather than the field
	 * initializer.
	 */
	public static final RegistrySupplier<class_1792> COLD_SNAP = ITEMS.register("cold_snap",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * The DEFECT group holds sixty-five entries, counting the first one declared directly under
	 * the section comment.
	 */
	public static final RegistrySupplier<class_1792> COMPACT = ITEMS.register("compact",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Adding a card takes one more field of this shape with a new unique id and its group's
	 * ColorType. Nothing else in this file has to change, because ITEMS.register() processes every
	 * entry queued during class initialization, wherever in the class it was declared.
	 */
	public static final RegistrySupplier<class_1792> COMPILE_DRIVER = ITEMS.register("compile_driver",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Removing a field breaks compilation of any code that names it, and its id is no longer
	 * registered at the next start. The Java reference and the registry entry disappear together.
	 */
	public static final RegistrySupplier<class_1792> COOLANT = ITEMS.register("coolant",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> COOLHEADED = ITEMS.register("coolheaded",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> DARKNESS = ITEMS.register("darkness",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Card names shared by several groups get a group suffix in the id, so "defend_defect" here
	 * and "defend_ironclad", "defend_silent", "defend_regent" and "defend_necrobinder" further
	 * down stay distinct identifiers. Without the suffix they would collide in the single
	 * register.
	 */
	public static final RegistrySupplier<class_1792> DEFEND_DEFECT = ITEMS.register("defend_defect",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> DEFRAGMENT = ITEMS.register("defragment",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * When the platform runs this supplier it builds one CardItem for "solvetix:double_energy".
	 * After that, get() returns the instance the registry stored; it does not call the lambda
	 * again.
	 */
	public static final RegistrySupplier<class_1792> DOUBLE_ENERGY = ITEMS.register("double_energy",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> DUALCAST = ITEMS.register("dualcast",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> ECHO_FORM = ITEMS.register("echo_form",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> FUSION = ITEMS.register("fusion",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> GLACIER = ITEMS.register("glacier",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> GLASSWORK = ITEMS.register("glasswork",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> HAILSTORM = ITEMS.register("hailstorm",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> ICE_LANCE = ITEMS.register("ice_lance",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> LIGHTNING_ROD = ITEMS.register("lightning_rod",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> METEOR_STRIKE = ITEMS.register("meteor_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> MODDED = ITEMS.register("modded",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> MULTI_CAST = ITEMS.register("multi_cast",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> OVERCLOCK = ITEMS.register("overclock",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> QUADCAST = ITEMS.register("quadcast",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> REFRACT = ITEMS.register("refract",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SHADOW_SHIELD = ITEMS.register("shadow_shield",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SHATTER = ITEMS.register("shatter",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SKIM = ITEMS.register("skim",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SPINNER = ITEMS.register("spinner",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> STORM = ITEMS.register("storm",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Paired with "defend_defect" by the same suffix rule: "strike_defect" keeps this entry apart
	 * from the other groups' strike cards.
	 */
	public static final RegistrySupplier<class_1792> STRIKE_DEFECT = ITEMS.register("strike_defect",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SUNDER = ITEMS.register("sunder",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SUPERCRITICAL = ITEMS.register("supercritical",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SYNTHESIS = ITEMS.register("synthesis",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> TEMPEST = ITEMS.register("tempest",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> TESLA_COIL = ITEMS.register("tesla_coil",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> VOLTAIC = ITEMS.register("voltaic",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> ZAP = ITEMS.register("zap",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * This and the entries that follow still pass DEFECT, so they belong to the same group as
	 * everything above, even though they come after the run of names in alphabetical order. Order
	 * within the group has no effect in this file.
	 */
	public static final RegistrySupplier<class_1792> BULK_UP = ITEMS.register("bulk_up",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> CHAOS = ITEMS.register("chaos",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> ENERGY_SURGE = ITEMS.register("energy_surge",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> FOCUSED_STRIKE = ITEMS.register("focused_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> GO_FOR_THE_EYES = ITEMS.register("go_for_the_eyes",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> HELIX_DRILL = ITEMS.register("helix_drill",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> HOTFIX = ITEMS.register("hotfix",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> LOOP = ITEMS.register("loop",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> MACHINE_LEARNING = ITEMS.register("machine_learning",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> VOID_CARD = ITEMS.register("void_card",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SCRAPE = ITEMS.register("scrape",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SIGNAL_BOOST = ITEMS.register("signal_boost",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SMOKESTACK = ITEMS.register("smokestack",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SUBROUTINE = ITEMS.register("subroutine",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> SYNCHRONIZE = ITEMS.register("synchronize",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> THUNDER = ITEMS.register("thunder",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> TRASH_TO_TREASURE = ITEMS.register("trash_to_treasure",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> TURBO = ITEMS.register("turbo",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> HELLO_WORLD = ITEMS.register("hello_world",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> REBOUND = ITEMS.register("rebound",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	public static final RegistrySupplier<class_1792> STACK = ITEMS.register("stack",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));
	/**
	 * Last DEFECT entry; the next declaration starts the COLORLESS group with the same constructor
	 * and a different constant.
	 */
	public static final RegistrySupplier<class_1792> RIP_AND_TEAR = ITEMS.register("rip_and_tear",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.DEFECT));

	// ===== COLORLESS CARDS =====
	public static final RegistrySupplier<class_1792> DRAMATIC_ENTRANCE = ITEMS.register("dramatic_entrance",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	/**
	 * The COLORLESS group has sixteen entries, built with the same CardItem class as the character
	 * groups; only the COLORLESS constant sets them apart here.
	 */
	public static final RegistrySupplier<class_1792> EQUILIBRIUM = ITEMS.register("equilibrium",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> HUDDLE_UP = ITEMS.register("huddle_up",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> IMPATIENCE = ITEMS.register("impatience",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> MIMIC = ITEMS.register("mimic",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> PANACHE = ITEMS.register("panache",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> PRODUCTION = ITEMS.register("production",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> PROWESS = ITEMS.register("prowess",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> RALLY = ITEMS.register("rally",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> REND = ITEMS.register("rend",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> SALVO = ITEMS.register("salvo",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> SCRAWL = ITEMS.register("scrawl",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> SHOCKWAVE = ITEMS.register("shockwave",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> ULTIMATE_DEFEND = ITEMS.register("ultimate_defend",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	public static final RegistrySupplier<class_1792> ULTIMATE_STRIKE = ITEMS.register("ultimate_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));
	/**
	 * Last COLORLESS entry. Its identifier resolves to "solvetix:volley".
	 */
	public static final RegistrySupplier<class_1792> VOLLEY = ITEMS.register("volley",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.COLORLESS));

	// ===== IRONCLAD CARDS =====
	public static final RegistrySupplier<class_1792> ASHEN_STRIKE = ITEMS.register("ashen_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	/**
	 * The IRONCLAD group has sixty-two entries, counting the first one under the section comment.
	 */
	public static final RegistrySupplier<class_1792> BARRICADE = ITEMS.register("barricade",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BASH = ITEMS.register("bash",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BATTLE_TRANCE = ITEMS.register("battle_trance",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BLAZE = ITEMS.register("blaze",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BLOOD_WALL = ITEMS.register("blood_wall",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BLOODLETTING = ITEMS.register("bloodletting",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BLUDGEON = ITEMS.register("bludgeon",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BODY_SLAM = ITEMS.register("body_slam",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BREAK = ITEMS.register("break",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BREAKTHROUGH = ITEMS.register("breakthrough",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> BULLY = ITEMS.register("bully",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> CASCADE = ITEMS.register("cascade",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> CINDER = ITEMS.register("cinder",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> COLOSSUS = ITEMS.register("colossus",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> CONFLAGRATION = ITEMS.register("conflagration",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> CORRUPTION = ITEMS.register("corruption",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> CRIMSON_MANTLE = ITEMS.register("crimson_mantle",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> CRUELTY = ITEMS.register("cruelty",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> DARK_EMBRACE = ITEMS.register("dark_embrace",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	/**
	 * Uses the same group-suffix rule as the other defend cards, so this identifier is
	 * "solvetix:defend_ironclad".
	 */
	public static final RegistrySupplier<class_1792> DEFEND_IRONCLAD = ITEMS.register("defend_ironclad",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> DEMON_FORM = ITEMS.register("demon_form",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> DISMANTLE = ITEMS.register("dismantle",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> DOMINATE = ITEMS.register("dominate",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> JUGGERNAUT = ITEMS.register("juggernaut",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> EVIL_EYE = ITEMS.register("evil_eye",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> EXPECT_A_FIGHT = ITEMS.register("expect_a_fight",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> FIEND_FIRE = ITEMS.register("fiend_fire",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> FORGOTTEN_RITUAL = ITEMS.register("forgotten_ritual",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> HELLRAISER = ITEMS.register("hellraiser",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> IMPERVIOUS = ITEMS.register("impervious",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> INFLAME = ITEMS.register("inflame",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> IRON_WAVE = ITEMS.register("iron_wave",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> PACTS_END = ITEMS.register("pacts_end",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> MOLTEN_FIST = ITEMS.register("molten_fist",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> NOT_YET = ITEMS.register("not_yet",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> OFFERING = ITEMS.register("offering",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> ONE_TWO_PUNCH = ITEMS.register("one_two_punch",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> PERFECTED_STRIKE = ITEMS.register("perfected_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> PILLAGE = ITEMS.register("pillage",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> POMMEL_STRIKE = ITEMS.register("pommel_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> PYRE = ITEMS.register("pyre",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> RAGE = ITEMS.register("rage",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> RAMPAGE = ITEMS.register("rampage",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> SECOND_WIND = ITEMS.register("second_wind",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> SETUP_STRIKE = ITEMS.register("setup_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> SHRUG_IT_OFF = ITEMS.register("shrug_it_off",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> STAMPEDE = ITEMS.register("stampede",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	/**
	 * The strike card for this group, kept unique by the "_ironclad" suffix.
	 */
	public static final RegistrySupplier<class_1792> STRIKE_IRONCLAD = ITEMS.register("strike_ironclad",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> SWORD_BOOMERANG = ITEMS.register("sword_boomerang",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> TAUNT = ITEMS.register("taunt",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> TEAR_ASUNDER = ITEMS.register("tear_asunder",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> THUNDERCLAP = ITEMS.register("thunderclap",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> TREMBLE = ITEMS.register("tremble",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> UNMOVABLE = ITEMS.register("unmovable",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> UNRELENTING = ITEMS.register("unrelenting",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> UPPERCUT = ITEMS.register("uppercut",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> VICIOUS = ITEMS.register("vicious",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> WHIRLWIND = ITEMS.register("whirlwind",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> ENTRENCH = ITEMS.register("entrench",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	public static final RegistrySupplier<class_1792> DUAL_WIELD = ITEMS.register("dual_wield",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));
	/**
	 * Last IRONCLAD entry. Like every card, it has no settings chained onto its builder, unlike
	 * the deck, the events item and the relics.
	 */
	public static final RegistrySupplier<class_1792> CLASH = ITEMS.register("clash",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.IRONCLAD));

	// ===== SILENT CARDS =====
	public static final RegistrySupplier<class_1792> POISONED_STAB = ITEMS.register("poisoned_stab",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	/**
	 * The SILENT group has fifty-nine entries, counting "poisoned_stab" declared under the section
	 * comment.
	 */
	public static final RegistrySupplier<class_1792> DEADLY_POISON = ITEMS.register("deadly_poison",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> SNAKEBITE = ITEMS.register("snakebite",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BOUNCING_FLASK = ITEMS.register("bouncing_flask",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BUBBLE_BUBBLE = ITEMS.register("bubble_bubble",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> NOXIOUS_FUMES = ITEMS.register("noxious_fumes",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> CORROSIVE_WAVE = ITEMS.register("corrosive_wave",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> ACCELERANT = ITEMS.register("accelerant",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> OUTBREAK = ITEMS.register("outbreak",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> ENVENOM = ITEMS.register("envenom",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> HAZE = ITEMS.register("haze",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> MIRAGE = ITEMS.register("mirage",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> SHIV = ITEMS.register("shiv",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> CLOAK_AND_DAGGER = ITEMS.register("cloak_and_dagger",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> LEADING_STRIKE = ITEMS.register("leading_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BLADE_DANCE = ITEMS.register("blade_dance",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> INFINITE_BLADES = ITEMS.register("infinite_blades",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> STORM_OF_STEEL = ITEMS.register("storm_of_steel",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> UP_MY_SLEEVE = ITEMS.register("up_my_sleeve",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> ACCURACY = ITEMS.register("accuracy",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> FAN_OF_KNIVES = ITEMS.register("fan_of_knives",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> KNIFE_TRAP = ITEMS.register("knife_trap",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BLADE_OF_INK = ITEMS.register("blade_of_ink",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> PREPARED = ITEMS.register("prepared",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> ACROBATICS = ITEMS.register("acrobatics",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> DAGGER_THROW = ITEMS.register("dagger_throw",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> CALCULATED_GAMBLE = ITEMS.register("calculated_gamble",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BACKFLIP = ITEMS.register("backflip",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> TOOLS_OF_THE_TRADE = ITEMS.register("tools_of_the_trade",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> TACTICIAN = ITEMS.register("tactician",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> UNTOUCHABLE = ITEMS.register("untouchable",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> RICOCHET = ITEMS.register("ricochet",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> FLICK_FLACK = ITEMS.register("flick_flack",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	/**
	 * Strike and defend cards sit next to each other in this group, but their ids still carry the
	 * "_silent" suffix that keeps them apart from the other groups' copies.
	 */
	public static final RegistrySupplier<class_1792> STRIKE_SILENT = ITEMS.register("strike_silent",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> DEFEND_SILENT = ITEMS.register("defend_silent",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> NEUTRALIZE = ITEMS.register("neutralize",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> SURVIVOR = ITEMS.register("survivor",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BACKSTAB = ITEMS.register("backstab",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> DASH = ITEMS.register("dash",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> LEG_SWEEP = ITEMS.register("leg_sweep",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> FOOTWORK = ITEMS.register("footwork",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> AFTERIMAGE = ITEMS.register("afterimage",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> ADRENALINE = ITEMS.register("adrenaline",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> PREDATOR = ITEMS.register("predator",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> MASTER_PLANNER = ITEMS.register("master_planner",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> SERPENT_FORM = ITEMS.register("serpent_form",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> GHOST_FORM = ITEMS.register("ghost_form",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> TRACKING = ITEMS.register("tracking",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> SUPPRESS = ITEMS.register("suppress",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BURST = ITEMS.register("burst",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> FLANKING = ITEMS.register("flanking",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> STRANGLE = ITEMS.register("strangle",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> BLUR = ITEMS.register("blur",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> SHADOW_STEP = ITEMS.register("shadow_step",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> POUNCE = ITEMS.register("pounce",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> MURDER = ITEMS.register("murder",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> CALTROPS = ITEMS.register("caltrops",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	public static final RegistrySupplier<class_1792> OUTMANEUVER = ITEMS.register("outmaneuver",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));
	/**
	 * Last SILENT entry before the REGENT group begins.
	 */
	public static final RegistrySupplier<class_1792> DISTRACTION = ITEMS.register("distraction",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.SILENT));

	// ===== REGENT CARDS =====
	public static final RegistrySupplier<class_1792> GLOW = ITEMS.register("glow",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));
	/**
	 * The REGENT group has fifty-four entries. The blank lines between later declarations are
	 * layout only, and the field initializers run in the same top-to-bottom order regardless of
	 * spacing.
	 */
	public static final RegistrySupplier<class_1792> RADIATION = ITEMS.register("radiation",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));
	public static final RegistrySupplier<class_1792> STARDUST = ITEMS.register("stardust",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));
	public static final RegistrySupplier<class_1792> CRESCENT_SPEAR = ITEMS.register("crescent_spear",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));
	public static final RegistrySupplier<class_1792> SEVEN_STARS = ITEMS.register("seven_stars",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));
	public static final RegistrySupplier<class_1792> PARTICLE_WALL = ITEMS.register("particle_wall",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> REFLECTION = ITEMS.register("reflection",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> STAR_CHILD = ITEMS.register("star_child",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> SEALED_THRONE = ITEMS.register("sealed_throne",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> HIDDEN_CACHE = ITEMS.register("hidden_cache",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> THE_SMITH = ITEMS.register("the_smith",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> CONVERGENCE = ITEMS.register("convergence",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> TEMPERED_BLADE = ITEMS.register("tempered_blade",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> FURNACE = ITEMS.register("furnace",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> CONQUEROR = ITEMS.register("conqueror",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> SOVEREIGN_BLADE = ITEMS.register("sovereign_blade",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> GAMMA_BURST = ITEMS.register("gamma_burst",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> FALLING_STAR = ITEMS.register("falling_star",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> KNOW_THE_PLACE = ITEMS.register("know_the_place",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> SOLAR_STRIKE = ITEMS.register("solar_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> GATHER_RADIANCE = ITEMS.register("gather_radiance",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> WROUGHT_IN_WAR = ITEMS.register("wrought_in_war",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> CLOAK_OF_STARS = ITEMS.register("cloak_of_stars",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> PATTER = ITEMS.register("patter",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> ALIGNMENT = ITEMS.register("alignment",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> SUMMON_FORTH = ITEMS.register("summon_forth",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> BEAT_INTO_SHAPE = ITEMS.register("beat_into_shape",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> BIG_BANG = ITEMS.register("big_bang",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> GENESIS = ITEMS.register("genesis",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> VOID_FORM = ITEMS.register("void_form",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> SEEKING_EDGE = ITEMS.register("seeking_edge",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> BLADE_MASTER = ITEMS.register("blade_master",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> HAMMER_TIME = ITEMS.register("hammer_time",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	/**
	 * The REGENT strike and defend cards follow the same suffix rule, giving
	 * "solvetix:strike_regent" and "solvetix:defend_regent".
	 */
	public static final RegistrySupplier<class_1792> STRIKE_REGENT = ITEMS.register("strike_regent",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> DEFEND_REGENT = ITEMS.register("defend_regent",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> BLACK_HOLE = ITEMS.register("black_hole",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> BUNDLE_OF_JOY = ITEMS.register("bundle_of_joy",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> COSMIC_INDIFFERENCE = ITEMS.register("cosmic_indifference",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> LUMINOUS = ITEMS.register("luminous",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> HEAVENLY_DRILL = ITEMS.register("heavenly_drill",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> HEGEMONY = ITEMS.register("hegemony",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> DECISIVE_BLOW = ITEMS.register("decisive_blow",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> LUNAR_SHOT = ITEMS.register("lunar_shot",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> SELF_PROCLAIMED = ITEMS.register("self_proclaimed",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> METEOR_SHOWER = ITEMS.register("meteor_shower",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	/**
	 * The deeper indentation of the lambda has no effect; the entry is queued exactly like its
	 * neighbours.
	 */
	public static final RegistrySupplier<class_1792> SOLILOQUY = ITEMS.register("soliloquy",
					() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> NEUTRON_AEGIS = ITEMS.register("neutron_aegis",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> PARRY = ITEMS.register("parry",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> PROPHECY = ITEMS.register("prophecy",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> ROYAL_GAMBLE = ITEMS.register("royal_gamble",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> SPECTRUM_SHIFT = ITEMS.register("spectrum_shift",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	public static final RegistrySupplier<class_1792> LOOT = ITEMS.register("loot",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));


	public static final RegistrySupplier<class_1792> VENERATE = ITEMS.register("venerate",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));

	/**
	 * Last REGENT entry. The next group uses the NECROMANCER constant.
	 */
	public static final RegistrySupplier<class_1792> TERRAFORM = ITEMS.register("terraform",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.REGENT));


	// ===== NECROMANCER CARDS =====
	public static final RegistrySupplier<class_1792> BANSHEES_CRY = ITEMS.register("banshees_cry",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	/**
	 * The NECROMANCER group has fifty-seven entries, counting "banshees_cry" declared under the
	 * section comment.
	 */
	public static final RegistrySupplier<class_1792> BLIGHT_STRIKE = ITEMS.register("blight_strike",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> BODYGUARD = ITEMS.register("bodyguard",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> BONE_SHARDS = ITEMS.register("bone_shards",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> BORROWED_TIME = ITEMS.register("borrowed_time",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> BURY = ITEMS.register("bury",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> CALCIFY = ITEMS.register("calcify",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> COUNTDOWN = ITEMS.register("countdown",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DEATH_MARCH = ITEMS.register("death_march",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DEATHBRINGER = ITEMS.register("deathbringer",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DEATHS_DOOR = ITEMS.register("deaths_door",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DEBILITATE = ITEMS.register("debilitate",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	/**
	 * The id suffix and the ColorType constant are independent values. This id ends in
	 * "necrobinder" while the group constant is NECROMANCER, and nothing in this file ties one to
	 * the other, so changing either leaves the other as it is.
	 */
	public static final RegistrySupplier<class_1792> DEFEND_NECROBINDER = ITEMS.register("defend_necrobinder",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DEFILE = ITEMS.register("defile",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DEMESNE = ITEMS.register("demesne",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DEVOUR_LIFE = ITEMS.register("devour_life",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> DIRGE = ITEMS.register("dirge",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> EIDOLON = ITEMS.register("eidolon",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> END_OF_DAYS = ITEMS.register("end_of_days",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> HAUNT = ITEMS.register("haunt",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> HIGH_FIVE = ITEMS.register("high_five",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> INVOKE = ITEMS.register("invoke",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> LEGION_OF_BONE = ITEMS.register("legion_of_bone",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> LETHALITY = ITEMS.register("lethality",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> MISERY = ITEMS.register("misery",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> NECRO_MASTERY = ITEMS.register("necro_mastery",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> NEGATIVE_PULSE = ITEMS.register("negative_pulse",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> NEUROSURGE = ITEMS.register("neurosurge",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> NO_ESCAPE = ITEMS.register("no_escape",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> OBLIVION = ITEMS.register("oblivion",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> PAGESTORM = ITEMS.register("pagestorm",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> PARSE = ITEMS.register("parse",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> PROTECTOR = ITEMS.register("protector",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> PULL_FROM_BELOW = ITEMS.register("pull_from_below",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> PUTREFY = ITEMS.register("putrefy",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> RATTLE = ITEMS.register("rattle",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> REAP = ITEMS.register("reap",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> REAPER_FORM = ITEMS.register("reaper_form",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> REAVE = ITEMS.register("reave",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> SCOURGE = ITEMS.register("scourge",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> SEVERANCE = ITEMS.register("severance",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> SHROUD = ITEMS.register("shroud",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> SOW = ITEMS.register("sow",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> SPIRIT_OF_ASH = ITEMS.register("spirit_of_ash",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> SQUEEZE = ITEMS.register("squeeze",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	/**
	 * Strike card for this group, with the same "necrobinder" suffix as the defend card above.
	 */
	public static final RegistrySupplier<class_1792> STRIKE_NECROBINDER = ITEMS.register("strike_necrobinder",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> TIMES_UP = ITEMS.register("times_up",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> UNLEASH = ITEMS.register("unleash",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> VEILPIERCER = ITEMS.register("veilpiercer",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> WISP = ITEMS.register("wisp",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> ERADICATE = ITEMS.register("eradicate",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> FEAR = ITEMS.register("fear",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> FORBIDDEN_GRIMOIRE = ITEMS.register("forbidden_grimoire",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> FRIENDSHIP = ITEMS.register("friendship",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> GRAVE_WARDEN = ITEMS.register("grave_warden",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	public static final RegistrySupplier<class_1792> HANG = ITEMS.register("hang",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));
	/**
	 * Last card entry. Across the six groups, three hundred and thirteen CardItem suppliers are
	 * queued before the relics.
	 */
	public static final RegistrySupplier<class_1792> SOUL = ITEMS.register("soul",
			() -> new CardItem(new class_1792.class_1793(), CardItem.ColorType.NECROMANCER));

	/**
	 * Relics go through registerRelic, so each declaration supplies only the id; settings, item
	 * class and relic data are all chosen by that helper. There are one hundred and five relic
	 * fields, with no section comment of their own. Together with the cards and the two standalone
	 * items, four hundred and twenty entries are queued.
	 */
	public static final RegistrySupplier<class_1792> AKABEKO = registerRelic("akabeko");
	/**
	 * The id does double duty. It is the registry path, so this entry becomes "solvetix:anchor",
	 * and it is also the key registerRelic looks up in ModRelics.getRelics(). The two uses must
	 * name the same relic.
	 */
	public static final RegistrySupplier<class_1792> ANCHOR = registerRelic("anchor");
	/**
	 * Calling a private static method from a field initializer is legal even though the method is
	 * declared further down. What matters is that ITEMS, which the helper reads, was assigned
	 * earlier in the textual order.
	 */
	public static final RegistrySupplier<class_1792> ARCANE_SCROLL = registerRelic("arcane_scroll");
	public static final RegistrySupplier<class_1792> BAG_OF_PREPARATION = registerRelic("bag_of_preparation");
	public static final RegistrySupplier<class_1792> BLOOD_VIAL = registerRelic("blood_vial");
	public static final RegistrySupplier<class_1792> BAG_OF_MARBLES = registerRelic("bag_of_marbles");
	public static final RegistrySupplier<class_1792> BIG_MUSHROOM = registerRelic("big_mushroom");
	public static final RegistrySupplier<class_1792> BLACK_BLOOD = registerRelic("black_blood");
	public static final RegistrySupplier<class_1792> BOUND_PHYLACTERY = registerRelic("bound_phylactery");
	public static final RegistrySupplier<class_1792> BREAD = registerRelic("bread");
	public static final RegistrySupplier<class_1792> BRILLIANT_SCARF = registerRelic("brilliant_scarf");
	public static final RegistrySupplier<class_1792> BRONZE_SCALES = registerRelic("bronze_scales");
	public static final RegistrySupplier<class_1792> BURNING_BLOOD = registerRelic("burning_blood");
	public static final RegistrySupplier<class_1792> CANDELABRA = registerRelic("candelabra");
	public static final RegistrySupplier<class_1792> CAPTAINS_WHEEL = registerRelic("captains_wheel");
	public static final RegistrySupplier<class_1792> CENTENNIAL_PUZZLE = registerRelic("centennial_puzzle");
	public static final RegistrySupplier<class_1792> CHANDELIER = registerRelic("chandelier");
	/**
	 * The lookup key is passed exactly as written, so "charons_ashes" must appear in ModRelics
	 * under that same spelling for this relic to receive its data.
	 */
	public static final RegistrySupplier<class_1792> CHARONS_ASHES = registerRelic("charons_ashes");
	public static final RegistrySupplier<class_1792> CHEMICAL_X = registerRelic("chemical_x");
	public static final RegistrySupplier<class_1792> CRACKED_CORE = registerRelic("cracked_core");
	public static final RegistrySupplier<class_1792> DATA_DISK = registerRelic("data_disk");
	public static final RegistrySupplier<class_1792> DAUGHTER_OF_THE_WIND = registerRelic("daughter_of_the_wind");
	public static final RegistrySupplier<class_1792> DIVINE_DESTINY = registerRelic("divine_destiny");
	public static final RegistrySupplier<class_1792> DIVINE_RIGHT = registerRelic("divine_right");
	public static final RegistrySupplier<class_1792> DUSTY_TOME = registerRelic("dusty_tome");
	public static final RegistrySupplier<class_1792> EMOTION_CHIP = registerRelic("emotion_chip");
	public static final RegistrySupplier<class_1792> FENCING_MANUAL = registerRelic("fencing_manual");
	public static final RegistrySupplier<class_1792> FESTIVE_POPPER = registerRelic("festive_popper");
	public static final RegistrySupplier<class_1792> FORGOTTEN_SOUL = registerRelic("forgotten_soul");
	public static final RegistrySupplier<class_1792> GALACTIC_DUST = registerRelic("galactic_dust");
	public static final RegistrySupplier<class_1792> GLASS_EYE = registerRelic("glass_eye");
	public static final RegistrySupplier<class_1792> GOLD_PLATED_CABLES = registerRelic("gold_plated_cables");
	public static final RegistrySupplier<class_1792> GORGET = registerRelic("gorget");
	public static final RegistrySupplier<class_1792> GREMLIN_HORN = registerRelic("gremlin_horn");
	public static final RegistrySupplier<class_1792> HAPPY_FLOWER = registerRelic("happy_flower");
	public static final RegistrySupplier<class_1792> HELICAL_DART = registerRelic("helical_dart");
	public static final RegistrySupplier<class_1792> HORN_CLEAT = registerRelic("horn_cleat");
	public static final RegistrySupplier<class_1792> ICE_CREAM = registerRelic("ice_cream");
	public static final RegistrySupplier<class_1792> INFUSED_CORE = registerRelic("infused_core");
	public static final RegistrySupplier<class_1792> IRON_CLUB = registerRelic("iron_club");
	public static final RegistrySupplier<class_1792> IVORY_TILE = registerRelic("ivory_tile");
	public static final RegistrySupplier<class_1792> JOSS_PAPER = registerRelic("joss_paper");
	/**
	 * A relic that needs settings other than the helper's method_7889(1) builder cannot use
	 * registerRelic. It would need its own ITEMS.register call with its own lambda, like the deck
	 * entry near the top.
	 */
	public static final RegistrySupplier<class_1792> KUSARIGAMA = registerRelic("kusarigama");
	public static final RegistrySupplier<class_1792> LANTERN = registerRelic("lantern");
	public static final RegistrySupplier<class_1792> LARGE_CAPSULE = registerRelic("large_capsule");
	public static final RegistrySupplier<class_1792> LEES_WAFFLE = registerRelic("lees_waffle");
	public static final RegistrySupplier<class_1792> LETTER_OPENER = registerRelic("letter_opener");
	public static final RegistrySupplier<class_1792> LIZARD_TAIL = registerRelic("lizard_tail");
	public static final RegistrySupplier<class_1792> LOOMING_FRUIT = registerRelic("looming_fruit");
	public static final RegistrySupplier<class_1792> LOST_WISP = registerRelic("lost_wisp");
	public static final RegistrySupplier<class_1792> LUNAR_PASTRY = registerRelic("lunar_pastry");
	public static final RegistrySupplier<class_1792> MERCURY_HOURGLASS = registerRelic("mercury_hourglass");
	public static final RegistrySupplier<class_1792> METRONOME = registerRelic("metronome");
	public static final RegistrySupplier<class_1792> MINI_REGENT = registerRelic("mini_regent");
	public static final RegistrySupplier<class_1792> MINIATURE_CANNON = registerRelic("miniature_cannon");
	public static final RegistrySupplier<class_1792> NINJA_SCROLL = registerRelic("ninja_scroll");
	public static final RegistrySupplier<class_1792> NUNCHAKU = registerRelic("nunchaku");
	public static final RegistrySupplier<class_1792> NUTRITIOUS_OYSTER = registerRelic("nutritious_oyster");
	public static final RegistrySupplier<class_1792> ODDLY_SMOOTH_STONE = registerRelic("oddly_smooth_stone");
	public static final RegistrySupplier<class_1792> ORANGE_DOUGH = registerRelic("orange_dough");
	public static final RegistrySupplier<class_1792> ORNAMENTAL_FAN = registerRelic("ornamental_fan");
	public static final RegistrySupplier<class_1792> PAELS_BLOOD = registerRelic("paels_blood");
	public static final RegistrySupplier<class_1792> PAELS_TEARS = registerRelic("paels_tears");
	public static final RegistrySupplier<class_1792> PAPER_KRANE = registerRelic("paper_krane");
	public static final RegistrySupplier<class_1792> PAPER_PHROG = registerRelic("paper_phrog");
	public static final RegistrySupplier<class_1792> PEAR = registerRelic("pear");
	public static final RegistrySupplier<class_1792> PEN_NIB = registerRelic("pen_nib");
	public static final RegistrySupplier<class_1792> PENDULUM = registerRelic("pendulum");
	public static final RegistrySupplier<class_1792> PERMAFROST = registerRelic("permafrost");
	public static final RegistrySupplier<class_1792> PHYLACTERY_UNBOUND = registerRelic("phylactery_unbound");
	public static final RegistrySupplier<class_1792> POLLINOUS_CORE = registerRelic("pollinous_core");
	public static final RegistrySupplier<class_1792> RAINBOW_RING = registerRelic("rainbow_ring");
	/**
	 * Each relic line produces its own lambda capturing its own id, so "red_mask" and "red_skull"
	 * fetch separate entries from ModRelics even though both go through one shared method.
	 */
	public static final RegistrySupplier<class_1792> RED_MASK = registerRelic("red_mask");
	public static final RegistrySupplier<class_1792> RED_SKULL = registerRelic("red_skull");
	public static final RegistrySupplier<class_1792> RING_OF_THE_DRAKE = registerRelic("ring_of_the_drake");
	public static final RegistrySupplier<class_1792> RING_OF_THE_SNAKE = registerRelic("ring_of_the_snake");
	public static final RegistrySupplier<class_1792> RINGING_TRIANGLE = registerRelic("ringing_triangle");
	public static final RegistrySupplier<class_1792> RUINED_HELMET = registerRelic("ruined_helmet");
	public static final RegistrySupplier<class_1792> RUNIC_CAPACITOR = registerRelic("runic_capacitor");
	public static final RegistrySupplier<class_1792> SAI = registerRelic("sai");
	public static final RegistrySupplier<class_1792> SCREAMING_FLAGON = registerRelic("screaming_flagon");
	public static final RegistrySupplier<class_1792> SHURIKEN = registerRelic("shuriken");
	public static final RegistrySupplier<class_1792> SMALL_CAPSULE = registerRelic("small_capsule");
	public static final RegistrySupplier<class_1792> SNECKO_SKULL = registerRelic("snecko_skull");
	public static final RegistrySupplier<class_1792> SPARKLING_ROUGE = registerRelic("sparkling_rouge");
	public static final RegistrySupplier<class_1792> SPIKED_GAUNTLETS = registerRelic("spiked_gauntlets");
	public static final RegistrySupplier<class_1792> STRAWBERRY = registerRelic("strawberry");
	/**
	 * The same uniqueness rule as for cards applies across the whole register. A relic id equal to
	 * a card id would collide, because both kinds of entry live in the single ITEMS register under
	 * one namespace.
	 */
	public static final RegistrySupplier<class_1792> STRIKE_DUMMY = registerRelic("strike_dummy");
	public static final RegistrySupplier<class_1792> SWORD_OF_JADE = registerRelic("sword_of_jade");
	public static final RegistrySupplier<class_1792> SYMBIOTIC_VIRUS = registerRelic("symbiotic_virus");
	public static final RegistrySupplier<class_1792> THROWING_AXE = registerRelic("throwing_axe");
	public static final RegistrySupplier<class_1792> TINGSHA = registerRelic("tingsha");
	public static final RegistrySupplier<class_1792> TOUGH_BANDAGES = registerRelic("tough_bandages");
	public static final RegistrySupplier<class_1792> TUNING_FORK = registerRelic("tuning_fork");
	public static final RegistrySupplier<class_1792> TWISTED_FUNNEL = registerRelic("twisted_funnel");
	public static final RegistrySupplier<class_1792> UNCEASING_TOP = registerRelic("unceasing_top");
	public static final RegistrySupplier<class_1792> VAJRA = registerRelic("vajra");
	public static final RegistrySupplier<class_1792> VAMBRACE = registerRelic("vambrace");
	public static final RegistrySupplier<class_1792> VELVET_CHOKER = registerRelic("velvet_choker");
	public static final RegistrySupplier<class_1792> VERY_HOT_COCOA = registerRelic("very_hot_cocoa");
	public static final RegistrySupplier<class_1792> THE_BOOT = registerRelic("the_boot");
	public static final RegistrySupplier<class_1792> DREAM_CATCHER = registerRelic("dream_catcher");
	public static final RegistrySupplier<class_1792> DARKSTONE_PERIAPT = registerRelic("darkstone_periapt");
	public static final RegistrySupplier<class_1792> MAW_BANK = registerRelic("maw_bank");
	/**
	 * Last relic declaration. All fields are initialized once this line runs, so by the time a
	 * caller reaches register() the queue is complete.
	 */
	public static final RegistrySupplier<class_1792> HAND_DRILL = registerRelic("hand_drill");


	/**
	 * Queues one RelicItem under the given id and returns its supplier. The ModRelics lookup sits
	 * inside the lambda, so getRelics() is called once per relic when the platform runs the
	 * supplier, not while this class initializes. ModRelics must therefore hold the entry by
	 * registration time, not by class-load time. Each call captures its own id, and each lambda
	 * builds a fresh builder with method_7889(1) before passing it and the looked-up relic to the
	 * RelicItem constructor.
	 */
	private static RegistrySupplier<class_1792> registerRelic(String id) {
		return ITEMS.register(id, () -> new RelicItem(new class_1792.class_1793().method_7889(1),
				ModRelics.getRelics().get(id)));
	}

	/**
	 * Entry point for the mod's setup code. Reaching this method forces class initialization
	 * first, so every card, relic and standalone entry is already queued when the body runs.
	 * Without this call the platform never processes the register, and none of the four hundred
	 * and twenty suppliers ever resolves to an item.
	 */
	public static void register() {
		// Hands the whole register to the platform, which creates each item by running its lambda
		// when the game's item registry is populated. Any exception from a card, relic or
		// standalone constructor surfaces at that later point.
		ITEMS.register();
	}
}
