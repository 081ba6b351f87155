/*
 * Registers the mod's creative tabs under the "solvetix" namespace through one Architectury
 * deferred register. Each tab gets a translated title, an icon stack built on demand, and a
 * callback that fills the tab. Card tabs share acceptCardsByColor. The relic tab orders ModRelics
 * entries by rarity and resolves each one to an item by id. The potion and enchantment tabs walk
 * their own registers. These lambdas call .get() on other mod suppliers, so those entries have to
 * exist by the time the game asks a tab for its icon or contents.
 */
package net.solvetix;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1889;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.item.CardItem;
import net.solvetix.potion.ModPotions;
import net.solvetix.relic.ModRelics;
import net.solvetix.relic.Relic;

public class ModTabs {

    /**
     * Entries added with TABS.register(name, supplier) are only queued here; they reach the game
     * when the no-argument register() below runs.
     */
    public static final DeferredRegister<class_1761> TABS =
            DeferredRegister.create("solvetix", class_7924.field_44688);

    // 主物品栏
    public static final RegistrySupplier<class_1761> MAIN_TAB = TABS.register(
            "main_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.main_tab"))
                    .method_47320(() -> new class_1799(ModItems.CARD_DECK.get()))
                    .method_47317((params, output) -> {
                        // The main tab is a fixed list of exactly two items, in this order: the
                        // card deck first, then DEADLY_EVENTS.
                        output.method_45421(ModItems.CARD_DECK.get());
                        output.method_45421(ModItems.DEADLY_EVENTS.get());
                    })
            )
    );

    // 辅助方法：从卡牌注册表中按颜色获取所有卡牌物品，并按稀有度升序排序
    private static void acceptCardsByColor(class_1761.class_7704 output, CardItem.ColorType color) {
        // The list from CardData.getCardsByColor is sorted in place, so it must be a mutable list
        // or sort throws UnsupportedOperationException.
        List<class_1792> cards = CardData.getCardsByColor(color);
        cards.sort(Comparator.comparingInt(item -> {
            // The rarity is read from a fresh one-item stack, because getCardRarity takes a stack
            // and not an item. A null rarity maps to Integer.MAX_VALUE, which puts unrated cards
            // last. For example, rarity ordinals 2, null and 0 sort to 0, 2, null. List.sort is
            // stable, so cards of equal rarity keep their order from getCardsByColor.
            CardData.CardRarity rarity = CardData.getCardRarity(new class_1799(item));
            return rarity != null ? rarity.ordinal() : Integer.MAX_VALUE;
        }));
        // Cards are added in sorted order, so the tab shows the lowest rarity ordinal first.
        for (class_1792 card : cards) {
            output.method_45421(card);
        }
    }

    // 缺陷物品栏
    public static final RegistrySupplier<class_1761> DEFECT_TAB = TABS.register(
            "defect_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.defect_tab"))
                    .method_47320(() -> new class_1799(ModItems.ZAP.get()))
                    .method_47317((params, output) -> acceptCardsByColor(output, CardItem.ColorType.DEFECT))
            )
    );

    // 中立物品栏
    public static final RegistrySupplier<class_1761> COLORLESS_TAB = TABS.register(
            "colorless_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.colorless_tab"))
                    .method_47320(() -> new class_1799(ModItems.DRAMATIC_ENTRANCE.get()))
                    .method_47317((params, output) -> acceptCardsByColor(output, CardItem.ColorType.COLORLESS))
            )
    );

    // 铁甲战士物品栏
    public static final RegistrySupplier<class_1761> IRONCLAD_TAB = TABS.register(
            "ironclad_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.ironclad_tab"))
                    .method_47320(() -> new class_1799(ModItems.STRIKE_IRONCLAD.get()))
                    .method_47317((params, output) -> acceptCardsByColor(output, CardItem.ColorType.IRONCLAD))
            )
    );

    // 静默猎手物品栏
    public static final RegistrySupplier<class_1761> SILENT_TAB = TABS.register(
            "silent_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.silent_tab"))
                    .method_47320(() -> new class_1799(ModItems.SURVIVOR.get()))
                    .method_47317((params, output) -> acceptCardsByColor(output, CardItem.ColorType.SILENT))
            )
    );

    // 储君物品栏
    public static final RegistrySupplier<class_1761> REGENT_TAB = TABS.register(
            "regent_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.regent_tab"))
                    .method_47320(() -> new class_1799(ModItems.STRIKE_REGENT.get()))
                    .method_47317((params, output) -> acceptCardsByColor(output, CardItem.ColorType.REGENT))
            )
    );

    // 死灵术士物品栏
    public static final RegistrySupplier<class_1761> NECROMANCER_TAB = TABS.register(
            "necromancer_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.necromancer_tab"))
                    .method_47320(() -> new class_1799(ModItems.STRIKE_NECROBINDER.get()))
                    .method_47317((params, output) -> acceptCardsByColor(output, CardItem.ColorType.NECROMANCER))
            )
    );

    // 遗物物品栏
    public static final RegistrySupplier<class_1761> RELIC_TAB = TABS.register(
            "relic_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.relic_tab"))
                    .method_47320(() -> new class_1799(ModItems.BURNING_BLOOD.get()))
                    .method_47317((params, output) -> {
                        // 获取所有遗物，并按稀有度升序排序
                        List<Relic> relics = new ArrayList<>(ModRelics.getRelics().values());
                        // The map's values are first copied into an ArrayList, because a values
                        // view cannot be sorted. Unlike the card helper, this comparator has no
                        // null guard, so a relic whose getRarity() returns null throws here.
                        relics.sort(Comparator.comparingInt(r -> r.getRarity().ordinal()));
                        for (Relic relic : relics) {
                            // The relic id is resolved in the item registry as solvetix:<id>.
                            // Results equal to class_1802.field_8162 are left out, so a relic with
                            // no matching item simply does not appear.
                            class_1792 item = class_7923.field_41178.method_10223(new class_2960("solvetix", relic.getId()));
                            if (item != class_1802.field_8162) {
                                output.method_45421(item);
                            }
                        }
                    })
            )
    );

    // 药水物品栏
    public static final RegistrySupplier<class_1761> POTION_TAB = TABS.register(
            "potion_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.potion_tab"))
                    .method_47320(() -> new class_1799(ModPotions.EXPLOSIVE_AMPOULE.get()))
                    .method_47317((params, output) -> {
                        // Entries appear in the iteration order of ModPotions.POTIONS. Each
                        // supplier's get() result is added directly.
                        ModPotions.POTIONS.forEach(potionSupplier -> {
                            output.method_45421(potionSupplier.get());
                        });
                    })
            )
    );

    // 附魔物品栏
    public static final RegistrySupplier<class_1761> ENCHANTMENT_TAB = TABS.register(
            "enchantment_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .method_47321(class_2561.method_43471("itemGroup.solvetix.enchantment_tab"))
                    .method_47320(() -> {
                        // A new icon stack is built on each call, with ModEnchantments.SHARP
                        // attached at level 3 through class_1772.method_7807.
                        class_1799 book = new class_1799(class_1802.field_8598);
                        class_1772.method_7807(book,
                                new class_1889(ModEnchantments.SHARP.get(), 3));
                        return book;
                    })
                    .method_47317((params, output) -> {
                        // Each registered enchantment gets its own stack at level
                        // enchantment.method_8183(). These go through method_45420, which takes a
                        // stack, rather than method_45421, which takes an item, because the
                        // enchantment data lives on the stack.
                        ModEnchantments.ENCHANTMENTS.forEach(enchantmentSupplier -> {
                            var enchantment = enchantmentSupplier.get();
                            class_1799 book = new class_1799(class_1802.field_8598);
                            class_1772.method_7807(book,
                                    new class_1889(enchantment, enchantment.method_8183()));
                            output.method_45420(book);
                        });
                    })
            )
    );

    /**
     * Every RegistrySupplier field above resolves only after this call.
     */
    public static void register() {
        TABS.register();
    }
}
