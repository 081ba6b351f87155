// Stand-in for Minecraft 1.20.1 (RecipeManager): not the real game; only what the mod calls.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class class_1863 {
    private static final Pattern RECIPE_FILE = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");
    private final Map<String, class_1860<?>> recipes = new TreeMap<>();

    public Optional<? extends class_1860<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(recipes.get(id.toString()));
    }

    // host-only: reads every data/<ns>/recipes/*.json on the class loader's path (directories and jars)
    public void load() {
        recipes.clear();
        Map<String, String> files = new TreeMap<>();
        Set<Path> roots = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = class_1863.class.getClassLoader().getResources("data");
            while (urls.hasMoreElements()) {
                String u = urls.nextElement().toString();
                if (u.startsWith("jar:file:")) roots.add(Path.of(URI.create(u.substring(4, u.indexOf("!/")))));
                else if (u.startsWith("file:")) roots.add(Path.of(URI.create(u)).getParent());
            }
            for (Path root : roots) {
                if (Files.isDirectory(root.resolve("data"))) {
                    try (Stream<Path> walk = Files.walk(root.resolve("data"))) {
                        for (Path p : (Iterable<Path>) walk::iterator) {
                            Matcher m = RECIPE_FILE.matcher(root.relativize(p).toString().replace(File.separatorChar, '/'));
                            if (m.matches()) files.putIfAbsent(m.group(1) + ":" + m.group(2), Files.readString(p));
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (ZipFile zip = new ZipFile(root.toFile())) {
                        for (ZipEntry e : Collections.list(zip.entries())) {
                            Matcher m = RECIPE_FILE.matcher(e.getName());
                            if (m.matches()) files.putIfAbsent(m.group(1) + ":" + m.group(2),
                                    new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.forEach((id, text) -> {
            try {
                class_1860<?> r = parse(new class_2960(id), (Map<?, ?>) new Json(text).value());
                if (r != null) recipes.put(id, r);
            } catch (RuntimeException e) {
                System.err.println("Skipping recipe " + id + ": " + e);
            }
        });
    }

    // host-only: result of the first recipe matching a 3x3 grid (row by row)
    @SuppressWarnings("unchecked")
    public Optional<class_1799> craft(List<class_1799> grid, class_1937 level) {
        Grid inv = new Grid();
        for (int i = 0; i < Math.min(9, grid.size()); i++) inv.method_5447(i, grid.get(i));
        for (class_1860<?> r : recipes.values()) {
            class_1860<class_1263> recipe = (class_1860<class_1263>) r;
            // Recipes are tried in id order whatever their type, and craft receives a null
            // registry manager, where the game passes the world's.
            if (recipe.method_8113(3, 3) && recipe.method_8115(inv, level)) return Optional.of(recipe.method_8116(inv, null));
        }
        return Optional.empty();
    }

    private static class_1860<?> parse(class_2960 id, Map<?, ?> json) {
        String type = (String) json.get("type");
        if (type.indexOf(':') < 0) type = "minecraft:" + type;
        if (type.equals("minecraft:crafting_shaped") || type.equals("minecraft:crafting_shapeless"))
            return new JsonRecipe(json, type.endsWith("shaped"));
        // Types other than the two crafting ones load only when their serializer is a class_1866;
        // the game reads any registered recipe type.
        class_1865<?> serializer = class_7923.byKey(class_7924.field_41216).method_10223(new class_2960(type));
        if (serializer instanceof class_1866<?> special) {
            class_7710 category = switch (String.valueOf(json.get("category"))) {
                case "building" -> class_7710.field_40251;
                case "redstone" -> class_7710.field_40252;
                case "equipment" -> class_7710.field_40253;
                default -> class_7710.field_40254;
            };
            return special.read(id, category);
        }
        System.err.println("Unknown recipe type " + type + " for " + id);
        return null;
    }

    private static final class Grid extends class_1277 implements class_8566 {
        Grid() {
            super(9);
        }
    }

    // minecraft:crafting_shaped / crafting_shapeless; an ingredient is the list of items it accepts (tags accept nothing here)
    private static final class JsonRecipe implements class_1860<class_1263> {
        /**
         * One unregistered serializer is returned for both shaped and shapeless recipes, unlike
         * the game's two registered ones.
         */
        private static final class_1865<JsonRecipe> SERIALIZER = new class_1865<>() {};
        private final boolean shaped;
        private final List<List<class_1792>> ingredients = new ArrayList<>(); // shaped: row by row, null = empty cell
        private int width, height;
        private final class_1792 result;
        private final int count;

        JsonRecipe(Map<?, ?> json, boolean shaped) {
            this.shaped = shaped;
            if (shaped) {
                List<?> pattern = (List<?>) json.get("pattern");
                Map<?, ?> key = (Map<?, ?>) json.get("key");
                // Blank border rows and columns stay in the pattern here, while the game trims
                // them, so such a recipe needs that empty margin in the grid; shorter rows are
                // padded with spaces where the game rejects rows of unequal width.
                height = pattern.size();
                for (Object row : pattern) width = Math.max(width, ((String) row).length());
                for (Object row : pattern)
                    for (int x = 0; x < width; x++) {
                        char c = x < ((String) row).length() ? ((String) row).charAt(x) : ' ';
                        ingredients.add(c == ' ' ? null : ingredient(key.get(String.valueOf(c))));
                    }
            } else {
                // No check is made for an empty or over-long ingredient list, which the game
                // rejects for a shapeless recipe.
                for (Object o : (List<?>) json.get("ingredients")) ingredients.add(ingredient(o));
            }
            Map<?, ?> res = (Map<?, ?>) json.get("result");
            result = item((String) res.get("item"));
            count = res.get("count") instanceof Double d ? d.intValue() : 1;
        }

        private static class_1792 item(String name) {
            return class_7923.field_41178.method_10223(new class_2960(name));
        }

        private static List<class_1792> ingredient(Object o) {
            List<class_1792> items = new ArrayList<>();
            // An object holding neither item nor tag also yields an empty list, matching nothing,
            // instead of the error the game raises.
            if (o instanceof List<?> alternatives) for (Object a : alternatives) items.addAll(ingredient(a));
            else if (o instanceof Map<?, ?> m && m.get("item") instanceof String name) items.add(item(name));
            else if (!(o instanceof Map<?, ?>)) throw new IllegalArgumentException("bad ingredient " + o);
            return items;
        }

        private static boolean test(List<class_1792> ingredient, class_1799 stack) {
            return ingredient == null ? stack.method_7960() : !stack.method_7960() && ingredient.contains(stack.method_7909());
        }

        @Override
        public boolean method_8115(class_1263 inv, class_1937 world) {
            if (!shaped) {
                List<class_1799> stacks = new ArrayList<>();
                for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) stacks.add(inv.method_5438(i));
                return stacks.size() == ingredients.size() && assign(stacks, new boolean[stacks.size()], 0);
            }
            // The grid is taken as square from its slot count, while the game reads the crafting
            // inventory's own width and height.
            int n = (int) Math.round(Math.sqrt(inv.method_5439()));
            for (int dx = 0; dx <= n - width; dx++)
                for (int dy = 0; dy <= n - height; dy++)
                    for (int mirror = 0; mirror < 2; mirror++)
                        if (matchesAt(inv, n, dx, dy, mirror == 1)) return true;
            return false;
        }

        private boolean matchesAt(class_1263 inv, int n, int dx, int dy, boolean mirror) {
            for (int y = 0; y < n; y++)
                for (int x = 0; x < n; x++) {
                    int px = x - dx, py = y - dy;
                    boolean inside = px >= 0 && px < width && py >= 0 && py < height;
                    List<class_1792> ing = inside ? ingredients.get(py * width + (mirror ? width - 1 - px : px)) : null;
                    if (!test(ing, inv.method_5438(y * n + x))) return false;
                }
            return true;
        }

        private boolean assign(List<class_1799> stacks, boolean[] used, int i) {
            if (i == stacks.size()) return true;
            for (int j = 0; j < ingredients.size(); j++) {
                if (used[j] || !test(ingredients.get(j), stacks.get(i))) continue;
                used[j] = true;
                if (assign(stacks, used, i + 1)) return true;
                used[j] = false;
            }
            return false;
        }

        @Override
        public class_1799 method_8116(class_1263 inv, class_5455 registryManager) {
            return new class_1799(result, count);
        }

        @Override
        public boolean method_8113(int w, int h) {
            return shaped ? width <= w && height <= h : ingredients.size() <= w * h;
        }

        @Override
        public class_1865<?> method_8119() {
            return SERIALIZER;
        }
    }

    // Tiny JSON reader: objects → Map, arrays → List, numbers → Double, strings, booleans, null.
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                if (next('}')) return map;
                do {
                    skip();
                    String k = string();
                    if (!next(':')) throw error();
                    map.put(k, value());
                } while (next(','));
                if (!next('}')) throw error();
                return map;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                if (next(']')) return list;
                do list.add(value()); while (next(','));
                if (!next(']')) throw error();
                return list;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw error();
            return Double.valueOf(s.substring(start, i));
        }

        // skips blanks and consumes c if it comes next
        private boolean next(char c) {
            skip();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private String string() {
            if (s.charAt(i++) != '"') throw error();
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n' -> c = '\n';
                        case 't' -> c = '\t';
                        case 'r' -> c = '\r';
                        case 'b' -> c = '\b';
                        case 'f' -> c = '\f';
                        case 'u' -> {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        }
                        default -> { }
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + i);
        }
    }
}
