package com.welvenor.wouldyouprefer.client.gui;

import com.welvenor.wouldyouprefer.choice.Choice;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_5481;

/** One of the two mutually-exclusive choice cards shown on the selection screen. */
@Environment(EnvType.CLIENT)
public class ChoicePairWidget extends class_4185 {

    public static final int WIDTH = 132;
    public static final int HEIGHT = 140;

    private static final int HEADER_H = 14; // header band height
    private static final int PANEL_X = 5; // detail panels inset from the card edge
    private static final int PANEL_W = 122;
    private static final int PANEL_H = 50;
    private static final int TOP_PANEL_Y = 18;
    private static final int BOTTOM_PANEL_Y = 86;
    private static final int ICON_BOX = 20; // framed pixel-icon plate size
    private static final int TEXT_X = 28; // x of the wrap box, right of the icon plate + margin
    /**
     * Wrap width at scale 1. Smaller scales wrap at TEXT_W / s, so 0.6 wraps at 150 units yet
     * covers the same pixels.
     */
    private static final int TEXT_W = 90; // wrap width for the largest description scale
    private static final int LINE_H = 9;
    /**
     * Tried largest first. If none fits, the last one is kept anyway.
     */
    private static final float[] TEXT_SCALES = {1.0f, 0.8f, 0.6f};

    // Pixel-panel palette.
    static final int OUTLINE = 0xFF07080C;
    static final int CARD_BG = 0xF0161821;
    static final int GOLD = 0xFFFFC93C;
    private static final int BLUE = 0xFF3FA9F5; // left card accent
    private static final int ORANGE = 0xFFFF8C42; // right card accent

    // Positive and negative panels use separate dark backgrounds and bright accents.
    private static final int UP_BG = 0x6620A050;
    static final int UP_ACCENT = 0xFF3BD16F;
    static final int UP_TEXT = 0xFFE3FFEA;
    private static final int DOWN_BG = 0x66A02030;
    static final int DOWN_ACCENT = 0xFFE5484D;
    static final int DOWN_TEXT = 0xFFFFE3E3;

    private final boolean left;
    private final class_327 textRenderer;
    private final class_2561 header;
    private final class_2561 keyLabel;
    private final class_2561 butLabel;
    private final class_1799 positiveIcon;
    private final class_1799 negativeIcon;
    private final Wrapped positive;
    private final Wrapped negative;

    private boolean selected;
    private boolean dimmed;
    private float slideOffset;
    private float hover; // 0..1, eased by frame time while rendering
    /**
     * Set at construction so the first frame's dt is near zero.
     */
    private long lastFrame = class_156.method_658();

    public ChoicePairWidget(int x, int y, Choice positiveChoice, Choice negativeChoice,
            class_4185.class_4241 pressAction, class_327 textRenderer, boolean left) {
        // The visible message is empty. Narration instead joins the option label with both choice
        // names.
        super(x, y, WIDTH, HEIGHT, class_2561.method_43473(), pressAction, supplier -> class_2561.method_43473()
                .method_10852(class_2561.method_43469("gui.wouldyouprefer.option", left ? 1 : 2))
                .method_27693(": ")
                .method_10852(class_2561.method_43471(positiveChoice.translationKey()))
                .method_27693(" / ")
                .method_10852(class_2561.method_43471(negativeChoice.translationKey())));
        this.textRenderer = textRenderer;
        this.left = left;
        this.header = class_2561.method_43469("gui.wouldyouprefer.option", left ? 1 : 2);
        this.keyLabel = class_2561.method_43470(left ? "1" : "2");
        this.butLabel = class_2561.method_43471("gui.wouldyouprefer.but");
        this.positiveIcon = ChoiceIcons.get(positiveChoice);
        this.negativeIcon = ChoiceIcons.get(negativeChoice);
        this.positive = Wrapped.fit(textRenderer, class_2561.method_43471(positiveChoice.translationKey()));
        this.negative = Wrapped.fit(textRenderer, class_2561.method_43471(negativeChoice.translationKey()));
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void setSlideOffset(float slideOffset) {
        this.slideOffset = slideOffset;
    }

    @Override
    public void method_25354(class_1144 soundManager) {
        // Replaces the default press sound.
        soundManager.method_4873(class_1109.method_4758(class_3417.field_17481, 1.0f));
    }

    protected void method_48579(class_332 context, final int mouseX, final int mouseY, final float delta) {
        long now = class_156.method_658();
        // Capped at 0.1 s so a long gap between frames cannot jump the animation.
        float dt = Math.min(0.1f, (now - lastFrame) / 1000.0f);
        lastFrame = now;

        // Eased lift: rises on hover, and a selected card floats above its peers.
        boolean highlighted = (method_49606() || method_25370()) && !dimmed;
        // Changes at 8 per second, so a full hover transition takes 0.125 s. Dimmed cards never
        // highlight.
        hover = class_3532.method_15363(hover + (highlighted ? dt : -dt) * 8.0f, 0.0f, 1.0f);

        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        int h = method_25364();

        int accent = selected ? GOLD : (left ? BLUE : ORANGE);
        float lift = selected ? 3.0f : hover * 2.0f;
        context.method_51448().method_22903();
        // Everything up to the final pop moves with the slide and the lift. A positive lift moves
        // the card up.
        context.method_51448().method_46416(0.0f, slideOffset - lift, 0.0f);

        // Pulsing amber glow around the selected card; a faint glow on hover.
        float glow = selected ? 1.0f : hover * 0.7f;
        if (glow > 0.01f) {
            // Oscillates between 0.5 and 1.0.
            float pulse = selected ? 0.75f + 0.25f * class_3532.method_15374(now / 180.0f) : 1.0f;
            for (int i = 3; i >= 1; i--) {
                // Integer 80/i gives 26, 40 and 80 for rings 3, 2 and 1. Outer rings are fainter,
                // and alpha never exceeds 80.
                int alpha = (int) (glow * pulse * (80 / i));
                // Outermost ring first, so inner rings stack over it.
                fillRounded(context, x - i, y - i, w + 2 * i, h + 2 * i, (alpha << 24) | (accent & 0xFFFFFF));
            }
        }

        // Flat box: a full-bleed accent border, then the dark body (thicker border when selected).
        fillRounded(context, x, y, w, h, OUTLINE);
        // Order matters: each fill covers the previous one and leaves a border. Inset 3 leaves a
        // 2px accent edge when selected, 1px otherwise.
        fillRounded(context, x + 1, y + 1, w - 2, h - 2, accent);
        int inset = selected ? 3 : 2;
        fillRounded(context, x + inset, y + inset, w - 2 * inset, h - 2 * inset, CARD_BG);

        // Header band: a flat, opaque gradient with the option label.
        context.method_25296(x + inset, y + inset, x + w - inset, y + HEADER_H + 1,
                lighten(accent, 0.25f), darken(accent, 0.15f));
        context.method_51439(textRenderer, header, x + 7, y + 5, 0xFF101218, false);

        int keyW = textRenderer.method_27525(keyLabel);
        // The badge is right-aligned 9px from the edge. The check badge reuses keyX to take the
        // same spot.
        int keyX = x + w - 9 - keyW;
        if (!selected) {
            // A recessed pixel key badge: dark plate with an accent-coloured numeral.
            context.method_25294(keyX - 3, y + 3, keyX + keyW + 3, y + HEADER_H, 0xFF101218);
            context.method_51439(textRenderer, keyLabel, keyX, y + 5, accent, false);
        }

        // Detail panels: a flat green (+) and red (-) panel, each led by an icon pedestal.
        drawPanel(context, x + PANEL_X, y + TOP_PANEL_Y, UP_BG, UP_ACCENT, positiveIcon, positive, UP_TEXT, "+");
        // "-----BUT-----" detail divider between the two readings.
        drawDivider(context, x, y + TOP_PANEL_Y + PANEL_H, w);
        drawPanel(context, x + PANEL_X, y + BOTTOM_PANEL_Y, DOWN_BG, DOWN_ACCENT, negativeIcon, negative, DOWN_TEXT, "-");

        // Checkmark badge on the numeral position for the selected card.
        if (selected) {
            drawCheck(context, keyX + keyW / 2, y + 1);
        }

        if (dimmed) {
            // Drawn at z 400 so the shade covers the whole card.
            fillRounded(context, x, y, w, h, 400, 0xA0000000);
        }
        context.method_51448().method_22909();
    }

    /** A flat valence panel: background, left accent bar, framed icon with its sign, and text. */
    private void drawPanel(class_332 context, int px, int py, int bg, int accentColor,
            class_1799 icon, Wrapped text, int textColor, String sign) {
        context.method_25294(px, py, px + PANEL_W, py + PANEL_H, bg);
        context.method_25294(px, py, px + 2, py + PANEL_H, accentColor);
        int boxX = px + 5;
        // The plate starts 12 below the panel top.
        int boxY = py + LINE_H + 6 - 3;
        context.method_25294(boxX - 1, boxY - 1, boxX + ICON_BOX + 1, boxY + ICON_BOX + 1, OUTLINE);
        context.method_25294(boxX, boxY, boxX + ICON_BOX, boxY + ICON_BOX, 0xFF22252F);
        // The item is drawn at its native 16x16 inside the frame.
        context.method_51427(icon, boxX + 2, boxY + 2);
        int signW = textRenderer.method_1727(sign);
        context.method_51433(textRenderer, sign, boxX + (ICON_BOX - signW) / 2, boxY + ICON_BOX + 3, accentColor, true);
        // Centre is px + 28 + 45: the middle of the wrap box.
        text.draw(context, textRenderer, px + TEXT_X + TEXT_W / 2.0f, py, textColor);
    }

    /** Draws {@code -----BUT-----} across the card at the panel seam. */
    private void drawDivider(class_332 context, int x, int y, int w) {
        int mid = y + 9;
        float scale = 0.75f;
        // Measured at the drawn 0.75 scale. The pill adds 5px padding on each side.
        int labelW = (int) (textRenderer.method_27525(butLabel) * scale);
        int pillW = labelW + 10;
        int pillX = x + (w - pillW) / 2;
        // Hairlines stop 3px short of the pill on each side.
        context.method_25294(x + 10, mid, pillX - 3, mid + 1, 0x60FFFFFF);
        context.method_25294(pillX + pillW + 3, mid, x + w - 10, mid + 1, 0x60FFFFFF);
        context.method_25294(pillX, mid - 5, pillX + pillW, mid + 6, OUTLINE);
        context.method_25294(pillX + 1, mid - 4, pillX + pillW - 1, mid + 5, 0xFFE9E3D5);
        context.method_51448().method_22903();
        context.method_51448().method_46416(pillX + 5, mid - 2.5f, 0.0f);
        context.method_51448().method_22905(scale, scale, 1.0f);
        context.method_51439(textRenderer, butLabel, 0, 0, 0xFF101218, false);
        context.method_51448().method_22909();
    }

    /** Flat badge: {@code cx} is the badge's centre and {@code cy} roughly its top edge. */
    private void drawCheck(class_332 context, int cx, int cy) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0f, 0.0f, 350.0f);
        // A 15x15 outline, then a 13x13 gold face one pixel inside it.
        fillRounded(context, cx - 7, cy - 1, 15, 15, OUTLINE);
        fillRounded(context, cx - 6, cy, 13, 13, GOLD);
        // 1x2 pixel steps: a short stroke down, then a longer stroke up to the right.
        int[][] pts = {{-3, 6}, {-2, 7}, {-1, 8}, {0, 7}, {1, 6}, {2, 5}, {3, 4}, {4, 3}};
        for (int[] p : pts) {
            context.method_25294(cx + p[0], cy + p[1], cx + p[0] + 1, cy + p[1] + 2, 0xFF101218);
        }
        context.method_51448().method_22909();
    }

    /** Shaves the four corners of a rectangle by one pixel for a chunky, flat look. */
    static void fillRounded(class_332 context, int x, int y, int w, int h, int color) {
        fillRounded(context, x, y, w, h, 0, color);
    }

    static void fillRounded(class_332 context, int x, int y, int w, int h, int z, int color) {
        // Too small to shave corners, so it is filled plainly.
        if (w <= 2 || h <= 2) {
            context.method_51737(x, y, x + w, y + h, z, color);
            return;
        }
        // Top and bottom rows are one pixel shorter at each end, and the middle spans full width.
        // This leaves each corner pixel empty.
        context.method_51737(x + 1, y, x + w - 1, y + 1, z, color);
        context.method_51737(x, y + 1, x + w, y + h - 1, z, color);
        context.method_51737(x + 1, y + h - 1, x + w - 1, y + h, z, color);
    }

    static int lighten(int argb, float amount) {
        int a = argb >>> 24;
        int r = ((argb >> 16) & 0xFF);
        int g = ((argb >> 8) & 0xFF);
        int b = (argb & 0xFF);
        // Moves each channel toward 255 and keeps alpha. A channel of 128 at 0.25 becomes 128 + 31
        // = 159.
        r += (int) ((255 - r) * amount);
        g += (int) ((255 - g) * amount);
        b += (int) ((255 - b) * amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    static int darken(int argb, float amount) {
        int a = argb >>> 24;
        // Scales each channel toward 0 and keeps alpha. A channel of 200 at 0.15 becomes 170.
        int r = (int) (((argb >> 16) & 0xFF) * (1.0f - amount));
        int g = (int) (((argb >> 8) & 0xFF) * (1.0f - amount));
        int b = (int) ((argb & 0xFF) * (1.0f - amount));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Descriptions are centred; the first scale that fits keeps short text large. */
    private record Wrapped(List<class_5481> lines, float scale) {
        static Wrapped fit(class_327 textRenderer, class_2561 text) {
            List<class_5481> lines = List.of();
            float scale = 1.0f;
            for (float s : TEXT_SCALES) {
                scale = s;
                lines = textRenderer.method_1728(text, (int) (TEXT_W / s));
                // The limit is 44. At scale 1 four lines fit (36) and five do not (45). At 0.8 and
                // 0.6 the limits are 6 and 8 lines.
                if (lines.size() * LINE_H * s <= PANEL_H - 6) {
                    break;
                }
            }
            return new Wrapped(lines, scale);
        }

        void draw(class_332 context, class_327 textRenderer, float centerX, int panelY, int color) {
            // Caps drawn lines at 46 / (9 * scale): 5 at scale 1 and 8 at 0.6. Lines past that are
            // dropped.
            int maxLines = Math.max(1, (int) ((PANEL_H - 4) / (LINE_H * scale)));
            int count = Math.min(lines.size(), maxLines);
            float total = count * LINE_H * scale;
            float startY = panelY + (PANEL_H - total) / 2 + scale;
            context.method_51448().method_22903();
            context.method_51448().method_46416(centerX, startY, 0.0f);
            context.method_51448().method_22905(scale, scale, 1.0f);
            for (int i = 0; i < count; i++) {
                // Y is in unscaled units because the scale is already applied.
                context.method_35719(textRenderer, lines.get(i), 0, i * LINE_H, color);
            }
            context.method_51448().method_22909();
        }
    }
}
