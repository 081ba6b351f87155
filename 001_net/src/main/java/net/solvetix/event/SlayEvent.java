package net.solvetix.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_3222;

/**
 * 事件基类。
 * <p>
 * 开发者只需继承此类，实现 {@link #getEventId()}、{@link #getBackgroundPath()}、
 * {@link #init()}、{@link #onChoice(int)} 四个方法即可新增一个事件。
 * <p>
 * 事件分为两个阶段：
 * <ul>
 *   <li>{@link Phase#CHOICE CHOICE} —— 展示事件描述和选项</li>
 *   <li>{@link Phase#RESULT RESULT} —— 展示结果描述，玩家点击"继续"后关闭</li>
 * </ul>
 */
public abstract class SlayEvent {

    /**
     * Owner of the event; refreshData sends the state to this player.
     */
    protected final class_3222 player;

    // ==================== 状态 ====================

    public enum Phase {
        CHOICE,  // 展示描述与选项
        RESULT   // 展示结果描述，仅一个"继续"按钮
    }
    
    /**
     * Starts in CHOICE; only enterResultPhase changes it, and nothing here moves it back.
     */
    private Phase phase = Phase.CHOICE;
    private String description = "";
    private final List<String> options = new ArrayList<>();
    /**
     * Defaults to true, so an event that never passes false closes after continue.
     */
    private boolean closeAfterContinue = true;

    protected SlayEvent(class_3222 player) {
        this.player = player;
    }

    // ==================== 开发者必须实现的方法 ====================

    /**
     * 事件 ID，推荐蛇形命名，例如："slippery_bridge"。
     */
    public abstract String getEventId();

    /**
     * 背景图片资源路径。
     * 示例："solvetix:textures/event/example_event.png"
     */
    public abstract String getBackgroundPath();

    /**
     * 事件是否能被触发；有条件限制时重写此方法即可。
     * @return true 表示可以触发，false 表示不能。
     */
    protected boolean canTrigger() { return true; }

    /**
     * 设定事件描述与选项；只需调用 {@link #setOptions(String...)} 和 {@link #setDescription(String)}。
     */
    public abstract void init();

    /**
     * 当玩家做出选择时调用。
     * @param optionIndex 选项索引（对应 {@link #setOptions(String...)} 传入的顺序）
     */
    public abstract void onChoice(int optionIndex);

    // ==================== 状态字段只读 ====================

    /** 玩家点击"继续"时调用，默认不做任何事。*/
    public void onContinue() {}

    /** RESULT 阶段点击"继续"后是否结束事件。*/
    public final boolean isFinished() {
        // Holds whatever the last enterResultPhase set and ignores the phase, so it also reads
        // true during CHOICE.
        return closeAfterContinue;
    }

    /** 当前阶段 */
    public final Phase getPhase() {
        return phase;
    }

    /** 当前事件描述文本 */
    public final String getDescription() {
        return description;
    }

    /** 当前选项列表（CHOICE 阶段的选项，或 RESULT 阶段的 ["继续"]） */
    public final List<String> getOptions() {
        // Returns the backing list itself, so changes made by a caller show up on the next
        // refresh.
        return options;
    }

    // ==================== 辅助方法 ====================

    /** 设置事件描述文本。 */
    protected final void setDescription(String description) {
        this.description = description;
    }

    /**
     * 设置当前阶段的选项。
     * @param options 选项文本
     */
    protected final void setOptions(String... options) {
        // Clearing first makes repeated calls replace the options instead of appending to them.
        this.options.clear();
        this.options.addAll(Arrays.asList(options));
    }

    /**
     * 进入结果阶段，结果显示完毕后事件即结束。
     *
     * @param resultDescription 显示给玩家的最新描述。
     */
    protected final void enterResultPhase(String resultDescription) {
        enterResultPhase(resultDescription, true);
    }

    /**
     * 进入结果阶段，并可选事件继续
     *
     * @param resultDescription 显示给玩家的新描述
     * @param closeEvent true 则结束事件，false 则不结束
     */
    protected final void enterResultPhase(String resultDescription, boolean closeEvent) {
        // Description and options are both replaced, so CHOICE-phase option indexes no longer
        // apply.
        this.phase = Phase.RESULT;
        this.description = resultDescription;
        this.options.clear();
        this.options.add("继续");
        this.closeAfterContinue = closeEvent;
    }

    /**
     * 把当前事件数据发送给客户端。
     */
    protected final void refreshData() {
        // Nothing reaches the client until this runs; every onChoice above calls it last.
        EventManager.sendEventData(player, this);
    }
}
