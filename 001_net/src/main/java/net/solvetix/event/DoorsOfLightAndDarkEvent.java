/*
 * Runs a two-door event whose onChoice either grants one random card from the full non-starter
 * pool or upgrades up to two cards, then shows matching result text and calls refreshData.
 */
package net.solvetix.event;

import net.minecraft.class_3222;

public class DoorsOfLightAndDarkEvent extends SlayEvent {

    public DoorsOfLightAndDarkEvent(class_3222 player) {
        super(player);
    }

    @Override
    public String getEventId() {
        return "doors_of_light_and_dark";
    }

    @Override
    public String getBackgroundPath() {
        return "solvetix:textures/event/doors_of_light_and_dark.png";
    }

    @Override
    public void init() {
        setDescription("""
一道门扉突然凭空出现了…
你步入其中，见到了两道散发着微光的门，以及一位衣着得体的看门人。
"终于有访客了！请，请！选一扇门，任何一扇都可以！"
我们还在尖塔里吗？这地方为何竟如此洁净？""");
        setOptions("暗之门：随机获得一张牌",
                   "光之门：将卡牌包里随机两张未升级的牌升级");
    }

    @Override
    public void onChoice(int index) {
        if (index == 0) {
            EventHelpers.giveRandomCard(player, null);
            enterResultPhase("""
步入黑暗之中…
所见之处空无一物。
但这反而帮你集中了思绪…你摒弃了那些多余的杂念。
你回到了暗港。
怎么个事儿? 哈…?""");
        } else {
            // If fewer than two unupgraded cards remain, only those are upgraded and the shortfall
            // is ignored.
            EventHelpers.upgradeRandomCards(player, 2);
            enterResultPhase("""
步入光明之中…
好刺眼的光！！但这股光流转而强化了你。
你回到了暗港。
怎么个事儿? 哈…?""");
        }
        refreshData();
    }
}
