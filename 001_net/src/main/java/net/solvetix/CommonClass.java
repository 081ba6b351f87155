/*
 * Wires the mod into the server: init registers content, loads config and networking, then hooks
 * lifecycle, per-player tick, join, respawn and death events to the manager classes. The running
 * server is held in a static field between the starting and stopping events, and both getServer
 * and the tick hook read it. Each class_3222 player tick drives the energy, hand, status, orb and
 * relic managers. It also runs the shared calamity step at most once per 20 ticks and uses a UUID
 * set to detect waking up. Death events route kills to relic and dummy handlers and report dead
 * players to EventManager.
 */
package net.solvetix;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1646;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.solvetix.config.SolvetixConfig;
import net.solvetix.effect.ModEffects;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.event.BattlewornDummyEvent;
import net.solvetix.event.EventManager;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbManager;
import net.solvetix.potion.ModPotions;
import net.solvetix.relic.ModRelics;
import net.solvetix.relic.RelicManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonClass {
    public static final String MOD_ID = "solvetix";
    public static final String MOD_NAME = "Slay the Spire";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /** 运行中的服务器实例 */
    private static MinecraftServer server;
    /** 上次执行灾难 tick 的服务器 tick，每秒只执行一次（不随在线玩家数重复） */
    private static int lastCalamityTick = -1;

    /**
     * 当前正在睡觉的玩家集合。
     * 每 tick 检测玩家是否不再睡觉（即起床），触发起床相关的遗物效果。
     */
    private static final Set<UUID> sleepingPlayers = new HashSet<>();

    /** 获取运行中的服务器（未运行时返回 null） */
    public static MinecraftServer getServer() {
        return server;
    }

    /** 初始配方 ID，玩家进入服务器时解锁。 */
    private static final String[] STARTER_RECIPE_IDS = {
            "strike_ironclad", "strike_silent", "strike_defect", "strike_necrobinder",
            "strike_regent",
            "defend_ironclad", "defend_silent", "defend_defect", "defend_necrobinder",
            "defend_regent",
            "burning_blood", "cracked_core", "ring_of_the_snake",
            "divine_right", "bound_phylactery"
    };

    /** 为玩家解锁初始配方。 */
    private static void unlockStarterRecipes(class_3222 player) {
        List<class_1860<?>> recipes = new ArrayList<>();
        for (String id : STARTER_RECIPE_IDS) {
            // Recipes are looked up by id in the solvetix namespace through the player's server.
            // An id with no matching recipe is skipped by ifPresent instead of failing, and the
            // recipes that are found are unlocked together in the single call below.
            player.method_5682().method_3772().method_8130(new class_2960("solvetix", id))
                    .ifPresent(recipes::add);
        }
        player.method_7254(recipes);
    }


    public static void init() {
        LOGGER.info("Initializing {} common...", CommonClass.MOD_NAME);
        // 服务器生命周期
        LifecycleEvent.SERVER_STARTING.register(startingServer -> {
            server = startingServer;
            // Clearing the marker on each start stops a value left from an earlier server in the
            // same process from matching the new server's tick and skipping a calamity step.
            lastCalamityTick = -1;
        });
        LifecycleEvent.SERVER_STOPPING.register(stoppingServer -> {
            server = null;
        });

        // 注册内容
        ModRelics.register();
        ModItems.register();
        ModPotions.register();
        ModRecipes.register();
        ModEffects.register();
        ModMenuTypes.register();
        ModTabs.register();
        ModEnchantments.register();
        CardData.init();
        SolvetixConfig.load();
        ModNetworking.init();
        DamageHandler.init();
        ModLootTables.init();

        // 玩家 tick
        TickEvent.PLAYER_POST.register(player -> {
            if (player instanceof class_3222 sp) {
                EnergyManager.tick(sp);
                HandManager.tick(sp);
                StatusManager.tick(sp);
                OrbManager.tick(sp);
                // 遗物 tick 效果
                RelicManager.tick(sp);
                // 灾难 tick：每秒（20 tick）调用一次
                if (server.method_3780() % 20 == 0 && server.method_3780() != lastCalamityTick) {
                    // This check runs inside each player's tick. On a multiple of 20, the first
                    // player ticked records the tick and the rest skip it; for example, at tick 40
                    // the second player sees 40 already stored. When no player is online,
                    // tickCalamity is not reached at all.
                    lastCalamityTick = server.method_3780();
                    StatusManager.tickCalamity(server);
                }

                // 检测玩家是否从睡眠变为醒来（白天），触发起床遗物效果
                if (sp.method_6113()) {
                    // An entry stays in the set while the player sleeps. On the first tick they
                    // are awake again, remove returns true once, so the wake-up relic fires at
                    // most once per sleep and only if the daytime check passes. Waking at night
                    // still removes the entry.
                    sleepingPlayers.add(sp.method_5667());
                } else if (sleepingPlayers.remove(sp.method_5667())) {
                    if (sp.method_37908().method_8530()) {
                        ModRelics.onPlayerWakeUp(sp);
                    }
                }

                BattlewornDummyEvent.onServerTick(sp);
            }
        });

        // 进服解锁配方、同步状态和手牌 + 遗物初始化
        PlayerEvent.PLAYER_JOIN.register(player -> {
            if (player instanceof class_3222 sp) {
                unlockStarterRecipes(sp);
                StatusManager.syncAll(sp);
                HandManager.syncHand(sp);
                RelicManager.initEquipped(sp); // 初始化装备遗物
            }
        });

        // 死亡重生后重新同步状态和手牌，并恢复失去的最大生命
        PlayerEvent.PLAYER_RESPAWN.register((player, conqueredEnd) -> {
            if (player instanceof class_3222 sp) {
                StatusManager.syncAll(sp);
                HandManager.syncHand(sp);
                EventManager.restoreLostMaxHp(sp);
            }
        });

        // The kill relic compares a squared distance with 64, which matches the 8-block radius
        // noted below. Each branch runs independently, and returning pass lets the death go ahead.
        EntityEvent.LIVING_DEATH.register((entity, source) -> {
            var sourceEntity = source.method_5529();
            if (sourceEntity instanceof class_3222 player) {
                // 击杀触发遗物效果 — 攻击者必须在被击杀者 8 格内
                if (player.method_5858(entity) <= 64) {
                    RelicManager.onKill(player);
                }
                // Maw Bank 击杀处理
                ModRelics.onMawBankKill(player, entity);
                // 村民死亡交给 BattlewornDummyEvent 处理
                if (entity instanceof class_1646) {
                    BattlewornDummyEvent.onDummyKilled(player, entity);
                }
            }

            // 被杀死的玩家
            if (entity instanceof class_3222 deadPlayer) {
                // A dead player is reported whatever killed them, including deaths with no
                // attacking player.
                EventManager.onPlayerDeath(deadPlayer.method_5667());
            }

            return EventResult.pass();
        });

    }
}
