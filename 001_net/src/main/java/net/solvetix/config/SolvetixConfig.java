package net.solvetix.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import net.solvetix.CommonClass;

/**
 * solvetix 模组的统一配置系统
 * 配置文件位于 config/solvetix.properties
 */
public class SolvetixConfig {

    /**
     * Resolved against the process working directory (user.dir), so the file's location follows
     * where the game is launched from.
     */
    private static final File CONFIG_FILE = new File(System.getProperty("user.dir"), "config/solvetix.properties");
    /**
     * A shared static store. load() adds to it without clearing, so keys removed from the file
     * survive a second load.
     */
    private static final Properties PROPS = new Properties();

    /**
     * 初始化并加载配置文件（不存在时自动生成默认配置）
     */
    public static void load() {
        // Any failure, including a failed default write, is only logged. Missing keys then fall
        // back to false in the getters.
        try {
            File parentDir = CONFIG_FILE.getParentFile();
            if (parentDir != null) parentDir.mkdirs();
            // An existing file is never rewritten, so options added later are absent from old
            // files and read as false.
            if (!CONFIG_FILE.exists()) {
                writeDefaultConfig();
            }
            // Read through a UTF-8 reader because the default file holds Chinese comments.
            // Properties.load on a raw stream would decode it as ISO-8859-1.
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(CONFIG_FILE), StandardCharsets.UTF_8)) {
                PROPS.load(reader);
            }
        } catch (Exception e) {
            CommonClass.LOGGER.warn("无法加载 solvetix 配置文件，将使用默认值", e);
        }
    }

    /**
     * 写入带中文注释的默认配置文件
     */
    private static void writeDefaultConfig() throws Exception {
        String defaultContent =
            "# ============ Slay the Spire / 杀戮尖塔模组配置 ============\n" +
            "# 修改后需重启游戏生效 / Changes take effect after restarting the game.\n" +
            "# 每个选项均可设为 true 或 false / Set each option to true or false.\n" +
            "#\n" +
            "# unlock_all: 一键解除所有限制（解锁下列全部三项）\n" +
            "#              Unlock all restrictions at once (enables all three options below).\n" +
            "unlock_all=false\n" +
            "#\n" +
            "# unlock_card_limit: 解禁“同一种卡牌最多只能放 3 张”的限制\n" +
            "#                     Unlock the limit of 3 copies of the same card in the deck.\n" +
            "unlock_card_limit=false\n" +
            "#\n" +
            "# unlock_starter_requirement: 解禁\"必须放满 10 个初始卡牌槽位并放置初始遗物才能打开卡牌界面\"的限制\n" +
            "#                              Unlock the requirement of filling all 10 starter card slots and placing the starter relic to open the card interface.\n" +
            "unlock_starter_requirement=false\n" +
            "#\n" +
            "# unlock_class_restriction: 解禁“只能放置与初始遗物对应职业的卡牌”的限制\n" +
            "#                            Unlock the restriction that only cards matching the starter relic's class can be placed.\n" +
            "unlock_class_restriction=false\n";
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(CONFIG_FILE), StandardCharsets.UTF_8)) {
            writer.write(defaultContent);
        }
    }

    private static boolean getBool(String key, boolean def) {
        String value = PROPS.getProperty(key);
        if (value == null) return def;
        // Only a case-insensitive "true" after trimming counts. "yes", "1" or any other text reads
        // as false, not def.
        return Boolean.parseBoolean(value.trim());
    }

    /** 是否解禁“同一种卡牌最多只能放 3 张”的限制 */
    public static boolean isCardLimitUnlocked() {
        // unlock_all=true wins even when the specific key is false.
        return getBool("unlock_all", false) || getBool("unlock_card_limit", false);
    }

    /** 是否解禁“必须放满 10 个初始卡牌槽位并放置初始遗物才能打开卡牌界面”的限制 */
    public static boolean isStarterRequirementUnlocked() {
        return getBool("unlock_all", false) || getBool("unlock_starter_requirement", false);
    }

    /** 是否解禁“只能放置与初始遗物对应职业的卡牌”的限制 */
    public static boolean isClassRestrictionUnlocked() {
        return getBool("unlock_all", false) || getBool("unlock_class_restriction", false);
    }
}
