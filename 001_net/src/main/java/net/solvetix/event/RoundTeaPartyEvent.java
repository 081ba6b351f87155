/*
 * A two-option event with a possible second result page. Option 0 poisons the player and then
 * heals them to full. Option 1 costs 11 health and gives a relic from COMMON to OLD_ERA rarity. It
 * also flags a second stage, and the next onContinue shows that follow-up text once.
 */
package net.solvetix.event;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.solvetix.relic.RelicRarity;

public class RoundTeaPartyEvent extends SlayEvent {
    /**
     * Set only by option 1 and cleared by the first continue after it, so the follow-up text
     * appears once.
     */
    private boolean secondStage;

    public RoundTeaPartyEvent(class_3222 player) { super(player); }

    public String getEventId() { return "round_tea_party"; }
    public String getBackgroundPath() { return "solvetix:textures/event/round_tea_party.png"; }

    public void init() {
        setDescription(
                "你找到了一份送给\"加拉洛特爵士\"的请柬，邀请他参加一次茶会，于是你决定代他前去。\n" +
                "走进其貌不扬的圆形大厅时，你发现这里有一大群指挥官、将军、军阀和商人们，正在……喝着茶？\n" +
                "一个头戴金冠的巨人骑士开口说道：\n" +
                "\"汝来茶会竟敢迟到？！\"");
        setOptions(
                "喝杯好茶：获得中毒4的buff持续5秒，但是会恢复所有生命。",
                "挑事斗殴：失去11点生命，获得一件随机遗物。");
    }

    public void onChoice(int index) {
        if (index == 0) {
            // 100 and 3 are the duration and amplifier that the option text describes as 5 seconds
            // at level 4.
            player.method_6092(new class_1293(class_1294.field_5899, 100, 3));
            // The heal runs after the poison is applied and sets health to the max the player has
            // at that moment.
            player.method_6033(player.method_6063());
            enterResultPhase(
                    "你抓起一个茶杯，一口喝了下去。\n" +
                    "茶水像开水一样滚烫但你忍着没有改变表情，众人都被你如此不顾自身安危的行为给震惊了。\n" +
                    "\"之前的话，我们绝无意冒犯，加拉洛特爵士。请接受我们最诚挚的道歉。\"\n" +
                    "你享用了一些茶水和烤面饼，完全没有注意到自己已经喝下了毒药。");
        } else {
            EventHelpers.hurtPlayer(player, 11.0f);
            EventHelpers.giveRandomRelicToInventory(player, RelicRarity.COMMON, RelicRarity.OLD_ERA, 1);
            secondStage = true;
            enterResultPhase(
                    "你跳到桌上，一脚踹上了军阀骑士的面门！\n" +
                    "骑士令人毛骨悚然地惨叫了一声，就这么倒了下去。\n" +
                    "*所有人都倒吸了一口凉气*", false);
        }
        refreshData();
    }

    @Override
    public void onContinue() {
        if (secondStage) {
            // Clearing the flag first means a later continue adds nothing more here.
            secondStage = false;
            enterResultPhase(
                    "众人震惊地望着一位常客的尸体……然后居然响起了如雷的掌声！？\n" +
                    "\"我们早就头疼该怎么处理掉外高尔爵士了，你干得好啊！\"\n" +
                    "他们倒掉了你的毒茶，你们整晚讨论着战术与秘密。真是次开心的茶会啊。");
            // Resends data so the client shows the second page instead of closing.
            refreshData();
        }
    }
}
