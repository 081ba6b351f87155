/*
 * An event that offers up to three relic swaps, each trading a relic the player has for one they
 * lack. init draws the offers once and builds option text from them. onChoice then carries out the
 * swap at the chosen index in the player's deck. The event only triggers for players holding at
 * least four relics.
 */
package net.solvetix.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;
import net.solvetix.relic.Relic;

public class RelicTraderEvent extends SlayEvent {
    /**
     * Pairs the relic the player gives up with the one they receive; each offer is fixed at init.
     */
    private static class Trade {
        final Relic give;
        final Relic get;
        Trade(Relic give, Relic get) {
            this.give = give;
            this.get = get;
        }
    }

    /**
     * Indexed by option position, so there must be at least as many labels as possible trades.
     */
    private static final String[] LABELS = {"拿下面这件", "拿中间这件", "拿上面这件"};
    private static final String[] RESULTS = {"不错的选择！", "成交！", "祝你好运！"};

    private final List<Trade> trades = new ArrayList<>();

    public RelicTraderEvent(class_3222 player) { super(player); }

    public String getEventId() { return "relic_trader"; }
    public String getBackgroundPath() { return "solvetix:textures/event/relic_trader.png"; }

    protected boolean canTrigger() {
        return EventHelpers.getRelicCount(player) >= 4;
    }

    public void init() {
        // The tradable relics are copied so drawing from the pool leaves the helper's list
        // untouched.
        List<Relic> pool = new ArrayList<>(EventHelpers.getTradableRelics(player));
        // With five tradable relics there are three offers; with two there are only two.
        int tradeCount = Math.min(3, pool.size());
        trades.clear();
        for (int i = 0; i < tradeCount && !pool.isEmpty(); i++) {
            // Removing the drawn relic means no relic is offered for trade twice.
            Relic give = pool.remove(player.method_6051().method_43048(pool.size()));
            Relic get = EventHelpers.getRandomUnownedRelic(player);
            // When no unowned relic comes back, that offer is skipped, so fewer than tradeCount
            // options can appear.
            if (get != null) trades.add(new Trade(give, get));
        }

        setDescription(
                "你走过一个拐角，一个黑影突然矗立在前方。他转过身来，正对着你。\n" +
                "\"欢迎！想做点什么买卖？\"\n" +
                "他开口询问，同时猛地掀开斗篷，露出一大堆可疑货物。");

        // Option count follows the actual trades, so LABELS and RESULTS indexes stay below 3.
        String[] options = new String[trades.size()];
        for (int i = 0; i < trades.size(); i++) {
            Trade t = trades.get(i);
            options[i] = LABELS[i] + "：用《" + t.give.getDisplayName().getString()
                    + "》交换《" + t.get.getDisplayName().getString() + "》";
        }
        setOptions(options);
    }

    public void onChoice(int index) {
        // An out-of-range index changes nothing and stays in the choice phase, only resending
        // data.
        if (index >= 0 && index < trades.size()) {
            Trade t = trades.get(index);
            // The given relic is removed before the new one is added.
            EventHelpers.removeRelicFromDeck(player, t.give.getRelicId());
            EventHelpers.addRelicToDeck(player, t.get.getRelicId());
            enterResultPhase(RESULTS[index]);
            refreshData();
        } else {
            refreshData();
        }
    }
}
