/*
 * Draws a column listing the player's owned choices in the left margin of the two inventory-style
 * screens, each row showing an optional item icon, a label and a count. A listener added after
 * each screen is built registers a per-screen post-render hook for those screens only, and that
 * hook captures the screen's container width. Each frame, render reads the owned map from
 * WouldYouPreferLedgerStore and sizes rows to the screen height. It then draws them using
 * ChoicePairWidget's palette and fill helpers, and shows the full name of the hovered row as a
 * tooltip.
 */
package com.welvenor.wouldyouprefer.client.gui;

import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_5481;

/**
 * HUD beside the inventory listing the player's collected choices.
 * Each row shows the item icon and a label, scaled down only when
 * a long name needs more room.
 */
@Environment(EnvType.CLIENT)
public final class ChoiceListOverlay {

    private static final int ROW_H = 18;
    /**
     * Panel width is capped at MAX_W; if the margin leaves less than MIN_W, nothing is drawn at
     * all.
     */
    private static final int MAX_W = 150;
    private static final int MIN_W = 60;

    private static final float TEXT_SCALE = 0.75f;

    private ChoiceListOverlay() {}

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            // Only draw on the panels that share the vanilla inventory layout.
            int containerWidth;
            if (screen instanceof class_490) {
                // The container width is subtracted from the screen width to find the free margin
                // beside the panel.
                containerWidth = 176;
            } else if (screen instanceof class_481) {
                containerWidth = 195;
            } else {
                return;
            }
            // The hook is registered on this screen instance only, so it runs only while that
            // screen lives.
            ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, delta) ->
                    render(s, context, mouseX, mouseY, containerWidth));
        });
    }

    private static void render(class_437 screen, class_332 context, int mouseX, int mouseY, int containerWidth) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }
        // Nothing is drawn while the recipe book is open.
        if (screen instanceof class_490 inventory && inventory.method_2659().method_2605()) {
            return;
        }
        Map<Choice, Integer> owned = WouldYouPreferLedgerStore.owned(client.field_1724);
        if (owned.isEmpty()) {
            return;
        }

        // Half the margin minus 8: a 480-wide screen with containerWidth 176 gives (480-176)/2-8 =
        // 144, under MAX_W; a 300-wide screen gives 54 and the overlay is skipped.
        int width = Math.min(MAX_W, (screen.field_22789 - containerWidth) / 2 - 8);
        if (width < MIN_W) {
            return;
        }
        class_327 font = client.field_1772;
        List<Map.Entry<Choice, Integer>> rows = new ArrayList<>(owned.entrySet());
        // Rows shrink to fit the height but stay 10 to 18 tall: 5 rows on a 240-high screen give
        // min(18, 232/5) = 18, while 30 rows give 7, raised to 10, so the list can run off screen.
        int rowH = Math.max(10, Math.min(ROW_H, (screen.field_22790 - 8) / rows.size()));
        int x = 4;
        // Centres the block vertically, but never above 4; with 5 rows of 18 on a 240-high screen,
        // y = (240-90)/2 = 75.
        int y = Math.max(4, (screen.field_22790 - rows.size() * rowH) / 2);
        Choice hovered = null;

        context.method_51448().method_22903();
        // The z offset of 300 lifts the rows above the screen's own widgets; the pop after the
        // loop undoes it.
        context.method_51448().method_46416(0f, 0f, 300f);
        for (Map.Entry<Choice, Integer> row : rows) {
            Choice choice = row.getKey();
            boolean positive = choice.isPositive();
            int bg = positive ? 0xE6213D2A : 0xE63E1E24;
            int accent = positive ? ChoicePairWidget.UP_ACCENT : ChoicePairWidget.DOWN_ACCENT;
            int text = positive ? ChoicePairWidget.UP_TEXT : ChoicePairWidget.DOWN_TEXT;
            // The last pixel row of each row is excluded, so the 1px gap between rows belongs to
            // no row.
            boolean over = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + rowH - 1;
            if (over) {
                hovered = choice;
            }

            ChoicePairWidget.fillRounded(context, x - 1, y - 1, width + 2, rowH + 1, 0xFF0B0B0C);
            context.method_25294(x, y, x + width, y + rowH - 1, over ? ChoicePairWidget.lighten(bg, 0.12f) : bg);
            context.method_25294(x, y, x + 2, y + rowH - 1, accent);

            int textX = x + 5;
            // The 16px item icon is drawn only when the row is at least 16 tall; otherwise the
            // label starts at x+5.
            if (rowH >= 16) {
                context.method_51427(ChoiceIcons.get(choice), x + 4, y + (rowH - 1 - 16) / 2);
                textX = x + 23;
            }
            String count = row.getValue() > 1 ? "x" + row.getValue() : "";
            int countW = count.isEmpty() ? 0 : font.method_1727(count) + 4;
            // Width left for the label between its start and the right-aligned count, minus a 3px
            // margin.
            int room = x + width - 3 - countW - textX;

            class_2561 full = class_2561.method_43471(choice.translationKey());
            float scale = TEXT_SCALE;
            List<class_5481> lines = List.of(class_2477.method_10517().method_30934(full));
            if (font.method_27525(full) * TEXT_SCALE > room) {
                // Keep the normal size when it fits; otherwise shrink on taller rows
                // and allow a second line there.
                scale = rowH >= 16 ? 0.60f : TEXT_SCALE;
                int maxLines = rowH >= 16 ? 2 : 1;
                // The wrap width is divided by scale because the lines are drawn scaled: 104px of
                // room at 0.60 allows 173 unscaled pixels.
                lines = font.method_1728(full, (int) (room / scale));
                if (lines.size() > maxLines) {
                    // The raw string is cut to fit maxLines full lines minus the ellipsis, then
                    // rewrapped; word breaks can still spill, so the list is trimmed to maxLines.
                    String cut = font.method_27523(full.getString(), (int) (room / scale) * maxLines - font.method_1727("..."));
                    lines = font.method_1728(class_2561.method_43470(cut + "..."), (int) (room / scale));
                    lines = lines.subList(0, Math.min(maxLines, lines.size()));
                }
            }
            float lineH = 9f * scale;
            // Centres the text block: two lines at 0.60 on an 18-tall row give y + (17-10.8)/2 +
            // 0.5 = y + 3.6.
            float textY = y + (rowH - 1 - lines.size() * lineH) / 2f + 0.5f;
            for (int li = 0; li < lines.size(); li++) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(textX, textY + li * lineH, 0f);
                context.method_51448().method_22905(scale, scale, 1f);
                context.method_51430(font, lines.get(li), 0, 0, text, true);
                context.method_51448().method_22909();
            }

            if (!count.isEmpty()) {
                // The count is right-aligned 2px from the edge and centred for 8px-high glyphs.
                context.method_51433(font, count, x + width - 2 - font.method_1727(count), y + (rowH - 1 - 8) / 2, 0xFFFFC94F, true);
            }
            y += rowH;
        }
        context.method_51448().method_22909();
        if (hovered != null) {
            // The tooltip is drawn after the loop and pop, using the full label even when the row
            // was truncated.
            context.method_51438(font, class_2561.method_43471(hovered.translationKey()), mouseX, mouseY);
        }
    }
}
