// Stand-in for Minecraft 1.20.1 (MutableText / MutableComponent): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class class_5250 implements class_2561 {
    final String literal;  // null for translatable
    final String key;      // null for literal
    final Object[] args;
    final List<class_2561> siblings = new ArrayList<>();
    final List<class_124> formats = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        // A translatable gives its key with the arguments in brackets, not the translated text the
        // game shows.
        if (key == null) {
            sb.append(literal);
        } else {
            sb.append(key);
            if (args.length > 0) {
                StringJoiner j = new StringJoiner(", ", "[", "]");
                for (Object a : args) j.add(a instanceof class_2561 t ? t.getString() : String.valueOf(a));
                sb.append(j);
            }
        }
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args.clone());
        copy.siblings.addAll(siblings);
        copy.formats.addAll(formats);
        return copy;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_27692(class_124 formatting) {
        formats.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) formats.add(f);
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
