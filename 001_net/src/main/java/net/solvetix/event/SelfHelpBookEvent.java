/*
 * Four-option book event: indices 0 to 2 each give a level 2 enchanted book (SWIFT, NIMBLE, SHARP
 * in label order), and index 3 leaves with nothing. init fills the labels in the order the switch
 * expects, and onChoice grants the reward, moves to the result phase and sends the state to the
 * client.
 */
package net.solvetix.event;

import net.minecraft.class_3222;
import net.solvetix.enchantment.ModEnchantments;

public class SelfHelpBookEvent extends SlayEvent {

    public SelfHelpBookEvent(class_3222 player) { super(player); }

    @Override public String getEventId() { return "self_help_book"; }
    @Override public String getBackgroundPath() { return "solvetix:textures/event/self_help_book.png"; }

    @Override
    public void init() {
        setDescription("地上有一本书：\n《征服高塔的3种最佳方法》\n这本书上血迹斑斑，所以你觉得它非常可疑。\n你要读它吗？");
        // Label order fixes the index onChoice receives, so reordering these strings without the
        // switch cases would hand out the wrong book.
        setOptions("读完整本书：获得一本迅速II附魔书",
                "随便读个一段：获得一本伶俐II附魔书",
                "读下封底：获得一本锐利II附魔书",
                "离开：不想读这本书");
    }

    @Override
    public void onChoice(int index) {
        switch (index) {
            case 0:
                EventHelpers.giveToPlayer(player, EventHelpers.createEnchantedBook(ModEnchantments.SWIFT.get(), 2));
                enterResultPhase("真是本引人入胜的书啊！有几句良言至今深刻在你的脑海之中：\n\"避战大怪。\"\n\"见牌就抓。\"\n\"懦夫才防。\"\n你的手上沾满了血。");
                break;
            case 1:
                EventHelpers.giveToPlayer(player, EventHelpers.createEnchantedBook(ModEnchantments.NIMBLE.get(), 2));
                enterResultPhase("你随便翻到一页：\n\"防御入门：别被打中！\"\n你读完了这一段，意外地相当给你启发。你决定在作战时用上其中的一些要点。");
                break;
            case 2:
                EventHelpers.giveToPlayer(player, EventHelpers.createEnchantedBook(ModEnchantments.SHARP.get(), 2));
                enterResultPhase("你将书反过来，读了封底上的摘要：\n\"书评家和邪教徒们一致认同，尖尖的锋利武器是施加伤害的最佳途径！\"\n" +
                                "封底还有一张售价标签，原价格被划掉了，改成了一个低得多的价格。");
                break;
            // Index 3 and any out-of-range index land here, giving no item but still ending the
            // event.
            default: enterResultPhase("你本来就不怎么喜欢书籍，更何况是上面血迹斑斑的那种。"); break;
        }
        refreshData();
    }
}
