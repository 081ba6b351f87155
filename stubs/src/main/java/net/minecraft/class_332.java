// Stand-in for Minecraft 1.20.1 (GuiGraphics / DrawContext): not the real game; only what the mod calls.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.List;

// Draws plainly with Java2D into an image of the window size; GUI coordinates are scaled by the GUI scale,
// then by the pose stack. Textures and items are blank placeholders (no art is shipped).
public class class_332 {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 9);

    private final BufferedImage image;
    private final Graphics2D g;
    private final AffineTransform base;
    private final int scaledWidth;
    private final int scaledHeight;
    private final class_4587 pose = new class_4587();

    class_332(class_1041 window) {
        this.image = new BufferedImage(window.method_4480(), window.method_4507(), BufferedImage.TYPE_INT_RGB);
        this.g = image.createGraphics();
        g.setColor(new Color(0x5A6E82)); // the world behind the GUI: a plain blue-grey
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        this.base = AffineTransform.getScaleInstance(window.guiScale, window.guiScale);
        this.scaledWidth = window.method_4486();
        this.scaledHeight = window.method_4502();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(FONT);
    }

    BufferedImage image() {
        g.dispose();
        return image;
    }

    public class_4587 method_51448() {
        return pose;
    }

    public int method_51421() {
        return scaledWidth;
    }

    public int method_51443() {
        return scaledHeight;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        apply();
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        placeholder(x, y, w, h);
    }

    public void method_25293(class_2960 texture, int x, int y, int w, int h, float u, float v, int regionW, int regionH, int texW, int texH) {
        placeholder(x, y, w, h);
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        return text(text, x, y, color, true);
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return text(class_327.textOf(text), x, y, color, true);
    }

    public int method_35720(class_327 font, class_5481 text, int x, int y, int color) {
        return text(text.toString(), x, y, color, true);
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        return text(text, x, y, color, shadow);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        item(stack, x, y);
    }

    public void method_51445(class_1799 stack, int x, int y) {
        item(stack, x, y);
    }

    // Count overlay at the bottom right of the 16x16 item, when the count is not 1.
    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        int count = stack.method_7953(new class_2487()).method_10571("Count");
        if (count == 1) return;
        String s = String.valueOf(count);
        pose.method_22903();
        pose.method_46416(0, 0, 200);
        text(s, x + 19 - 2 - class_327.width(s), y + 6 + 3, 0xFFFFFF, true);
        pose.method_22909();
    }

    // A box with the lines: the first line, a gap, then the rest; kept inside the screen.
    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        if (lines.isEmpty()) return;
        int w = 0;
        for (class_2561 line : lines) w = Math.max(w, font.method_27525(line));
        int h = 8 + (lines.size() - 1) * 10 + (lines.size() > 1 ? 2 : 0);
        int tx = x + 12;
        int ty = y - 12;
        if (tx + w > scaledWidth) tx = Math.max(4, x - 16 - w);
        if (ty + h + 6 > scaledHeight) ty = scaledHeight - h - 6;
        if (ty < 4) ty = 4;
        method_25294(tx - 3, ty - 3, tx + w + 3, ty + h + 3, 0xF0100010);
        apply();
        g.setStroke(new BasicStroke(1f));
        g.setColor(new Color(0x505000FF, true));
        g.drawRect(tx - 3, ty - 3, w + 5, h + 5);
        int ly = ty;
        for (int i = 0; i < lines.size(); i++) {
            text(class_327.textOf(lines.get(i)), tx, ly, 0xFFFFFF, true);
            ly += i == 0 ? 12 : 10;
        }
    }

    private void apply() {
        AffineTransform t = new AffineTransform(base);
        t.concatenate(pose.current());
        g.setTransform(t);
    }

    private void placeholder(int x, int y, int w, int h) {
        method_25294(x, y, x + w, y + h, 0xFF9A9A9A);
        apply();
        g.setColor(new Color(0xFF5A5A5A, true));
        g.drawRect(x, y, w - 1, h - 1);
    }

    // 16x16 placeholder with the first letter of the item's path.
    private void item(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        placeholder(x, y, 16, 16);
        String id = stack.method_7953(new class_2487()).method_10558("id");
        String path = id.substring(id.indexOf(':') + 1);
        if (!path.isEmpty()) text(path.substring(0, 1).toUpperCase(), x + 5, y + 4, 0x202020, false);
    }

    // Real rule: a colour with (almost) no alpha is drawn opaque. Shadow is the colour at 1/4 brightness, offset by 1.
    private int text(String s, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) drawString(s, x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
        drawString(s, x, y, color);
        return x + class_327.width(s) + (shadow ? 1 : 0);
    }

    // Each character in its fixed-width cell, so the drawing matches class_327's measure.
    private void drawString(String s, int x, int y, int argb) {
        apply();
        g.setColor(new Color(argb, true));
        int cx = x;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            int cw = class_327.charWidth(cp);
            String ch = new String(Character.toChars(cp));
            float gw = (float) g.getFontMetrics().getStringBounds(ch, g).getWidth();
            g.drawString(ch, cx + (cw - gw) / 2f, y + 7);
            cx += cw;
            i += Character.charCount(cp);
        }
    }
}
