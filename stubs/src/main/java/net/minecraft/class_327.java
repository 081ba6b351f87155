// Stand-in for Minecraft 1.20.1 (Font / TextRenderer): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;
    // Not in the real Font (see A4): EventScreen reads it as the line height.
    public final int field_1811 = 9;

    class_327() {
    }

    public int method_27525(class_5348 text) {
        return width(textOf(text));
    }

    // Splits at spaces (or anywhere, for a word too long) and at newlines; no line is wider than maxWidth.
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        List<class_5481> lines = new ArrayList<>();
        for (String para : textOf(text).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            int w = 0;
            int lastSpace = -1;
            for (int i = 0; i < para.length(); i += Character.charCount(para.codePointAt(i))) {
                int cp = para.codePointAt(i);
                int cw = charWidth(cp);
                if (w + cw > maxWidth && line.length() > 0) {
                    if (cp == ' ') {
                        // break here and drop the space
                        lines.add(new Line(line.toString()));
                        line.setLength(0);
                        w = 0;
                        lastSpace = -1;
                        continue;
                    }
                    String rest = "";
                    if (lastSpace >= 0) {
                        rest = line.substring(lastSpace + 1);
                        line.setLength(lastSpace);
                    }
                    lines.add(new Line(line.toString()));
                    line.setLength(0);
                    w = width(rest);
                    lastSpace = -1;
                    if (w + cw > maxWidth && !rest.isEmpty()) {
                        lines.add(new Line(rest));
                        w = 0;
                    } else {
                        line.append(rest);
                    }
                }
                if (cp == ' ') lastSpace = line.length();
                line.appendCodePoint(cp);
                w += cw;
            }
            lines.add(new Line(line.toString()));
        }
        return lines;
    }

    // Fixed-width: 6 per character, 12 for wide (CJK, full-width) characters.
    static int width(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            w += charWidth(cp);
            i += Character.charCount(cp);
        }
        return w;
    }

    static int charWidth(int cp) {
        if (cp >= 0x1100 && (cp <= 0x115F || (cp >= 0x2E80 && cp <= 0xA4CF) || (cp >= 0xAC00 && cp <= 0xD7A3)
                || (cp >= 0xF900 && cp <= 0xFAFF) || (cp >= 0xFE30 && cp <= 0xFE4F) || (cp >= 0xFF00 && cp <= 0xFF60)
                || (cp >= 0xFFE0 && cp <= 0xFFE6) || cp >= 0x20000)) {
            return 12;
        }
        return 6;
    }

    static String textOf(class_5348 text) {
        if (text instanceof class_2561 c) return c.getString();
        return text == null ? "" : text.toString();
    }

    // One wrapped line.
    static final class Line implements class_5481 {
        final String text;

        Line(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
