// The stand-in host's example: not the real game. It does the host's part only: loads the mod through its entry
// points as Fabric (or, with the argument "forge", Forge) would, runs a server with one player beside the client,
// and takes that player's input, one command a line ("help" lists them).
package host;

import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.platform.forge.EventBuses;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

public class Example {
    private static final String HELP = "commands: give <item> [count] | select <0-8> | use | key <name> | press <key code> | mouse <left|right>"
            + " | shift <on|off> | cursor <x> <y> | spawn <type> [health] | mobs | hit <n> [amount] | attack <n> | kill <n> | tick [n]"
            + " | sleep | wake | respawn | effect <id> [ticks] [amplifier] | click <slot> [button] [pickup|quick_move|swap|throw]"
            + " | button <n> | close | loot <table> | craft <item>... | anvil <slot> | creative <tab> [n] | tooltip | inv | effects"
            + " | screenshot <file.png> | quit";
    private static boolean loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = class_310.method_1551();
    public final List<class_1309> mobs = new ArrayList<>(); // the level's living entities other than players, see mobs()
    public class_3222 player;
    private final StringBuilder out = new StringBuilder();
    private int seenMessages, seenClientMessages;
    private String seenScreen = "none", seenButtons = "", seenHealth = "", seenHand = "";
    private final Set<class_1297> seenItems = new HashSet<>();

    public static void main(String[] args) throws Exception {
        load(args.length > 0 && args[0].equals("forge"));
        Example game = new Example();
        System.out.print(game.run("help"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) System.out.print(game.run(line));
        game.server.stop();
    }

    /** Loads the mod once for this JVM, through the files the loaders read. */
    public static synchronized void load(boolean forge) throws Exception {
        if (loaded) return;
        loaded = true;
        System.setProperty("java.awt.headless", "true");
        ClassLoader loader = Example.class.getClassLoader();
        if (forge) {
            URL toml = loader.getResource("META-INF/mods.toml");
            // Only the first modId in mods.toml counts, found with a regex rather than a TOML
            // parser, so only classes annotated with that id are constructed even when the file
            // lists more mods; Forge loads every mod the file lists.
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(read(toml.openStream()));
            id.find();
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(p).toString();
                    if (!name.endsWith(".class")) continue;
                    Class<?> c = Class.forName(name.replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, loader);
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(id.group(1))) c.getConstructor().newInstance();
                }
            }
            // Only FMLClientSetupEvent is posted, and only on the bus the mod registered through
            // EventBuses; Forge also posts FMLCommonSetupEvent before it, which a mod loaded here
            // never receives.
            EventBuses.getModEventBus(id.group(1)).post(new FMLClientSetupEvent());
            return;
        }
        List<String> json = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) json.add(read(url.openStream()));
        // Every main entry point of every fabric.mod.json runs before any client one, as Fabric
        // does on a client, but the lists are read with regexes: only plain class-name strings
        // work, not Fabric's object entries or method references, and a "main" or "client" list
        // anywhere in the file is taken.
        for (String side : new String[]{"main", "client"}) {
            for (String text : json) {
                Matcher list = Pattern.compile("\"" + side + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(text);
                if (!list.find()) continue;
                Matcher entry = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
                while (entry.find()) {
                    Object instance = Class.forName(entry.group(1), true, loader).getConstructor().newInstance();
                    if (side.equals("main")) ((ModInitializer) instance).onInitialize();
                    else ((ClientModInitializer) instance).onInitializeClient();
                }
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public Example() {
        this("Player");
    }

    /** Starts a server (day) and one player at the origin looking along +Z; its client connects, then it joins. */
    public Example(String name) {
        server.start();
        player = new class_3222(level(), UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        client.field_1724 = new class_746(player);
        client.method_1507(null);
        server.join(player);
        report();
        out.setLength(0);
    }

    public class_3218 level() {
        return server.method_3738().iterator().next();
    }

    /** Does one command and returns what the player sees change, a line each. */
    public String run(String line) {
        out.setLength(0);
        String[] a = line.trim().split("\\s+");
        try {
            command(a);
        } catch (RuntimeException e) {
            if (!(e instanceof IllegalArgumentException || e instanceof IndexOutOfBoundsException)) throw e;
            say("bad command: " + line + " (" + e.getMessage() + ")");
        }
        report();
        return out.toString();
    }

    private void command(String[] a) {
        class_1661 inv = player.method_31548();
        switch (a[0]) {
            case "", "quit" -> { }
            case "help" -> say(HELP);
            case "give" -> {
                class_1792 item = item(a[1]);
                inv.method_7394(new class_1799(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
            }
            case "select" -> inv.field_7545 = slot(a[1], 9);
            case "use" -> {
                class_1799 held = player.method_6047();
                class_1271<class_1799> result = held.method_7909().method_7836(level(), player, class_1268.field_5808);
                if (result.value() != held) inv.method_5447(inv.field_7545, result.value());
                say("use: " + result.result());
            }
            case "key" -> {
                class_304 key = KeyMappingRegistry.MAPPINGS.stream().filter(k -> k.name().equals(a[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no key mapping " + a[1]));
                client.pressKey(key);
                client.tick();
            }
            case "press" -> {
                int code = Integer.parseInt(a[1]);
                if (!ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(client, code, 0, 1, 0).isInterrupted()) {
                    if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
                    else {
                        class_304 k = class_304.byCode(code);
                        if (k != null) client.pressKey(k);
                        class_304[] hotbar = client.field_1690.field_1852;
                        for (int i = 0; i < hotbar.length; i++) if (hotbar[i] == k) inv.field_7545 = i;
                    }
                }
                client.tick();
            }
            case "mouse" -> {
                int button = switch (a[1]) { case "left" -> 0; case "right" -> 1; default -> throw new IllegalArgumentException(a[1]); };
                GLFW.setMouseButton(button, true);
                client.tick();
                GLFW.setMouseButton(button, false);
                client.tick();
            }
            case "shift" -> class_437.setShift(a[1].equals("on"));
            case "cursor" -> { // in the GUI coordinates the HUD draws in
                class_1041 window = client.method_22683();
                client.field_1729.moveTo(Double.parseDouble(a[1]) * window.method_4480() / window.method_4486(),
                        Double.parseDouble(a[2]) * window.method_4507() / window.method_4502());
            }
            case "spawn" -> {
                class_1299<?> type = class_1299.byName(a[1]);
                if (type == null) throw new IllegalArgumentException("unknown entity type " + a[1]);
                if (!(type.method_5883(level()) instanceof class_1309 mob)) throw new IllegalArgumentException(a[1] + " is not a mob");
                mob.method_5808(0, 0, 3, 180f, 0f);
                if (a.length > 2) mob.method_6033(Float.parseFloat(a[2]));
                level().method_8649(mob);
                say("mob " + mobs().indexOf(mob) + ": " + a[1] + " " + mob.method_6032() + " hp");
            }
            case "mobs" -> {
                List<class_1309> list = mobs();
                for (int i = 0; i < list.size(); i++) {
                    class_1309 mob = list.get(i);
                    say("mob " + i + ": " + mob.typeName() + " " + (mob.method_5805() ? mob.method_6032() + " hp" : "dead"));
                }
            }
            case "hit" -> {
                class_1309 mob = mob(a[1]);
                player.method_5643(player.method_48923().method_48818(mob), a.length > 2 ? Float.parseFloat(a[2]) : 4f);
            }
            case "attack", "kill" -> {
                class_1309 mob = mob(a[1]);
                mob.field_6008 = 0;
                mob.method_5643(player.method_48923().method_48802(player), a[0].equals("kill") ? mob.method_6032() : 1f);
                say("mob " + a[1] + ": " + (mob.method_5805() ? mob.method_6032() + " hp" : "dead"));
            }
            // Server and client advance in lockstep, one server tick then one client tick per
            // step, with the client side refreshed through syncFrom between them; the game runs
            // each side on its own timer.
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    server.tick();
                    client.field_1724.syncFrom(player);
                    client.tick();
                }
            }
            case "sleep", "wake" -> {
                player.sleeping = a[0].equals("sleep");
                command(new String[]{"tick"});
            }
            case "respawn" -> {
                player = server.respawn(player);
                client.field_1724 = new class_746(player);
                seenClientMessages = 0;
            }
            case "effect" -> {
                class_1291 effect = class_7923.byKey(class_7924.field_41208).method_10223(new class_2960(a[1]));
                if (effect == null) throw new IllegalArgumentException("unknown effect " + a[1]);
                player.method_6092(new class_1293(effect, a.length > 2 ? Integer.parseInt(a[2]) : 600, a.length > 3 ? Integer.parseInt(a[3]) : 0));
            }
            case "click" -> {
                class_1713 type = a.length > 3 ? class_1713.valueOf(switch (a[3]) {
                    case "pickup" -> "field_7790"; case "quick_move" -> "field_7794"; case "swap" -> "field_7791"; case "throw" -> "field_7795";
                    default -> throw new IllegalArgumentException(a[3]);
                }) : class_1713.field_7790;
                player.field_7512.method_7593(Integer.parseInt(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 0, type, player);
                player.field_7512.method_7623();
            }
            case "button" -> {
                class_4185 b = screen().buttons().get(Integer.parseInt(a[1]));
                if (b.field_22763 && b.field_22764) b.press();
                else say("button " + a[1] + " is not active");
            }
            case "close" -> client.method_1507(null);
            case "loot" -> {
                for (class_1799 stack : server.lootTables.roll(new class_2960(a[1]), player.method_6051())) {
                    say("loot: " + stack);
                    inv.method_7394(stack);
                }
            }
            case "craft" -> {
                List<class_1799> grid = new ArrayList<>();
                for (int i = 1; i < a.length; i++) grid.add(new class_1799(item(a[i])));
                class_1799 result = server.method_3772().craft(grid, level())
                        .orElseThrow(() -> new IllegalArgumentException("no recipe matches"));
                say("crafted: " + result);
                inv.method_7394(result);
            }
            case "anvil" -> {
                // The mod's enchantments are all of the VANISHABLE category, which the stand-in lets onto any item.
                class_1799 held = player.method_6047(), book = inv.method_5438(slot(a[1], 36));
                class_2499 list = held.method_7948().method_10554("Enchantments", 10);
                if (!held.method_7985() || !held.method_7948().method_10573("Enchantments", 9)) held.method_7948().method_10566("Enchantments", list);
                // Each tag in the book's StoredEnchantments list is copied onto the end of the
                // held stack's Enchantments list; an anvil in the game would instead merge levels,
                // check compatibility and charge experience.
                for (class_2520 e : book.method_7948().method_10554("StoredEnchantments", 10)) list.add(e.method_10707());
                book.method_7934(1);
                say("anvil: " + held);
            }
            case "creative" -> {
                class_1761 tab = class_7923.byKey(class_7924.field_44688).method_10223(new class_2960(a[1].contains(":") ? a[1] : "solvetix:" + a[1]));
                if (tab == null) throw new IllegalArgumentException("unknown tab " + a[1]);
                List<class_1799> items = tab.items();
                if (a.length > 2) inv.method_7394(items.get(Integer.parseInt(a[2])).method_7972());
                else for (int i = 0; i < items.size(); i++) say("  " + i + ": " + items.get(i));
            }
            case "tooltip" -> class_437.tooltipOf(player.method_6047()).forEach(t -> say("  " + t.getString()));
            case "inv" -> {
                for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) say("slot " + i + ": " + inv.method_5438(i));
                if (player.field_7512 != player.inventoryMenu) {
                    for (int i = 0; i < player.field_7512.field_7761.size(); i++) {
                        class_1735 s = player.field_7512.field_7761.get(i);
                        if (s.method_7682() && s.method_7681()) say("menu " + i + ": " + s.method_7677());
                    }
                }
            }
            case "effects" -> player.method_6026().forEach(e -> say("effect " + class_7923.byKey(class_7924.field_41208).method_10221(e.method_5579())
                    + " amplifier " + e.method_5578() + ", " + e.method_5584() + " ticks"));
            case "screenshot" -> {
                try {
                    ImageIO.write(client.render(), "png", new File(a[1]));
                } catch (java.io.IOException e) {
                    throw new IllegalArgumentException(e.getMessage());
                }
                say("saved " + a[1]);
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private class_437 screen() {
        if (client.field_1755 == null) throw new IllegalArgumentException("no screen is open");
        return client.field_1755;
    }

    private static class_1792 item(String name) {
        class_2960 id = new class_2960(name.contains(":") ? name : "solvetix:" + name);
        class_1792 item = class_7923.field_41178.method_10223(id);
        if (item == class_1802.field_8162) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private class_1309 mob(String n) {
        return mobs().get(Integer.parseInt(n));
    }

    /** The level's living entities other than players, in the order they were added; a dead one keeps its number. */
    private List<class_1309> mobs() {
        for (class_1297 e : level().entities()) {
            if (e instanceof class_1309 mob && !(e instanceof class_1657) && !mobs.contains(mob)) mobs.add(mob);
        }
        return mobs;
    }

    private static int slot(String n, int size) {
        int slot = Integer.parseInt(n);
        if (slot < 0 || slot >= size) throw new IllegalArgumentException("slot out of range");
        return slot;
    }

    private void say(String line) {
        out.append(line).append('\n');
    }

    private int sayNew(List<class_2561> messages, int seen) {
        if (seen > messages.size()) seen = 0;
        for (; seen < messages.size(); seen++) say("message: " + messages.get(seen).getString());
        return seen;
    }

    /** What the player sees change: new messages, items on the ground, the screen and its buttons, health, the held item. */
    private void report() {
        client.field_1724.syncFrom(player);
        seenMessages = sayNew(player.messages, seenMessages);
        seenClientMessages = sayNew(client.field_1724.messages, seenClientMessages);
        mobs();
        for (class_1297 e : level().entities()) if (e instanceof class_1542 item && seenItems.add(item)) say("on the ground: " + item.stack());
        String screen = client.field_1755 == null ? "none" : client.field_1755.title().getString();
        StringBuilder buttons = new StringBuilder();
        List<class_4185> list = client.field_1755 == null ? List.of() : client.field_1755.buttons();
        for (int i = 0; i < list.size(); i++) buttons.append("  button ").append(i).append(": ").append(list.get(i).label().getString()).append('\n');
        if (!screen.equals(seenScreen)) say("screen: " + screen);
        if (!screen.equals(seenScreen) || !buttons.toString().equals(seenButtons)) out.append(buttons);
        seenButtons = buttons.toString();
        String health = player.method_6032() + "/" + player.method_6063() + (player.method_29504() ? " (dead)" : "");
        if (!health.equals(seenHealth)) say("health: " + health);
        String hand = String.valueOf(player.method_6047());
        if (!hand.equals(seenHand)) say("hand: " + hand);
        seenScreen = screen;
        seenHealth = health;
        seenHand = hand;
    }
}
