/*
 * Runs the client screen where the player picks one of two card pairs and sends that pick to the
 * server. Layout constants describe a fixed virtual canvas; method_25426 computes a scale and
 * origin that centre it in the window, mouse input is divided by the same scale, and rendering
 * pushes that scale so hit-testing and drawing share one coordinate space. Selection state flows
 * from card clicks or number keys through select and applySelection, which keep both cards and the
 * confirm button in step. onConfirm sends the pick once and closes the screen, while an optional
 * deadline drives the fuse bar and the countdown in the button label.
 */
package com.welvenor.wouldyouprefer.client.gui;

import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.network.WouldYouPreferNetwork;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_156;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * The reveal screen. Renders the two pairs scaled to fit any window size, plays
 * an open sound, and sends the server the choice the player selected: a single
 * click (or the 1/2 keys) selects a card, and double-clicking the selected card
 * (or Enter / Space) confirms it to the server.
 */
@Environment(EnvType.CLIENT)
public class ChoicesScreen extends class_437 {
	/** Virtual geometry, in GUI pixels. */
	private static final int CARD_W = ChoicePairWidget.WIDTH;
	/**
	 * Vertical constants chain downwards: each Y is derived from the one above plus its height and
	 * padding, so changing CARD_H moves the fuse, button and hint together and grows CONTENT_H.
	 */
	private static final int CARD_H = ChoicePairWidget.HEIGHT;
	private static final int CARD_GAP = 36;
	private static final int CONTENT_W = CARD_W * 2 + CARD_GAP;
	private static final int TITLE_H = 18;
	private static final int CARDS_Y = 38;
	private static final int FUSE_Y = CARDS_Y + CARD_H + 9;
	private static final int FUSE_H = 5;
	private static final int BUTTON_Y = FUSE_Y + FUSE_H + 6;
	private static final int BUTTON_W = 140;
	private static final int BUTTON_H = 20;
	private static final int HINT_Y = BUTTON_Y + BUTTON_H + 5;
	private static final int CONTENT_H = HINT_Y + 7;
	private static final int MARGIN = 4;
	/**
	 * Upper bound on the time between two clicks on the same card that still counts as a
	 * double-click, in the same clock units as class_156.method_658.
	 */
	private static final long DOUBLE_CLICK_MS = 350;

	/**
	 * Length of each eased entrance animation; intro maps this span onto progress from 0 to 1.
	 */
	private static final long INTRO_MS = 450;

	/**
	 * Selection codes: NONE until the player chooses, then LEFT or RIGHT; lastClickSide uses the
	 * same codes.
	 */
	private static final int NONE = -1;
	private static final int LEFT = 0;
	private static final int RIGHT = 1;

	private final Choice firstPositive;
	private final Choice firstNegative;
	private final Choice secondPositive;
	private final Choice secondNegative;

	/**
	 * Both deadline fields are -1 when no deadline was given; code that reads them checks for a
	 * negative value first, so the sentinel never reaches a division.
	 */
	private final long deadlineDurationMs;
	private final long deadlineAt;
	/**
	 * Start time for the intro animations, captured when the screen object is created.
	 */
	private final long openedAt = class_156.method_658();

	private class_4185 confirmButton;
	private ChoicePairWidget leftCard;
	private ChoicePairWidget rightCard;

	private int selection = NONE;
	/**
	 * Set by the first successful onConfirm so later calls from keys, clicks or the button cannot
	 * send a second pick.
	 */
	private boolean confirmed;

	private boolean openSoundPlayed;
	private long lastClickTime;
	private int lastClickSide = NONE;

	// Content is drawn in virtual GUI pixels, scaled so it always fits the
	// window.
	private float uiScale = 1.0F;
	/**
	 * Layout results written by method_25426 and read by every render helper, so those helpers
	 * depend on that method having run.
	 */
	private int virtualWidth;
	private int originX;
	private int originY;
	/**
	 * True only while the scaled pass of method_25394 runs; method_25420 reads it to pick what to
	 * draw.
	 */
	private boolean drawingScaled;

	public ChoicesScreen(Choice firstPositive, Choice firstNegative, Choice secondPositive, Choice secondNegative, int deadlineTicks) {
		super(class_2561.method_43471("gui.wouldyouprefer.title"));

		this.firstPositive = firstPositive;
		this.firstNegative = firstNegative;
		this.secondPositive = secondPositive;
		this.secondNegative = secondNegative;

		// Ticks become clock units at 50 per tick, so 200 ticks gives 10000; zero or negative
		// ticks mean no deadline.
		this.deadlineDurationMs = deadlineTicks > 0 ? deadlineTicks * 50L : -1L;
		this.deadlineAt = deadlineTicks > 0 ? class_156.method_658() + this.deadlineDurationMs : -1L;
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		// Fit both axes so the whole layout is always visible.
		float fitY = (this.field_22790 - MARGIN * 2.0F) / (CONTENT_H + MARGIN * 2);
		float fitX = (this.field_22789 - MARGIN * 2.0F) / CONTENT_W;
		// Taking the smaller fit keeps both axes visible; the clamp means the layout is only ever
		// shrunk, never enlarged past 1, and never below a quarter size.
		this.uiScale = class_3532.method_15363(Math.min(fitY, fitX), 0.25F, 1.0F);
		// Virtual dimensions are the window size divided by the scale, so at scale 0.5 a 400-wide
		// window offers 800 virtual pixels for centring.
		this.virtualWidth = Math.round(this.field_22789 / this.uiScale);
		int virtualHeight = Math.round(this.field_22790 / this.uiScale);
		this.originX = (this.virtualWidth - CONTENT_W) / 2;
		// Centres the content vertically but never places it above MARGIN when the window is too
		// short.
		this.originY = Math.max(MARGIN, (virtualHeight - CONTENT_H - MARGIN * 2) / 2);

		this.leftCard = addCard(this.originX, true);
		this.rightCard = addCard(this.originX + CARD_W + CARD_GAP, false);

		int centerX = this.virtualWidth / 2;

		// The button must exist before applySelection runs, because that method sets its active
		// state and label.
		this.confirmButton = method_37063(new ConfirmButton(centerX - BUTTON_W / 2, this.originY + BUTTON_Y, BUTTON_W, BUTTON_H));
		applySelection();

		// The flag keeps the open sound to the first layout pass of this instance even if
		// method_25426 runs again.
		if (!this.openSoundPlayed) {
			this.openSoundPlayed = true;
			class_310.method_1551().method_1483().method_4873(class_1109.method_4757(class_3417.field_14561, 1.0F, 1.0F));
		}
	}

	private ChoicePairWidget addCard(int x, boolean left) {
		// Both cards sit on the same row; the flag picks the first or second positive and negative
		// pair and is passed on to the widget and its click callback.
		return method_37063(new ChoicePairWidget(x, this.originY + CARDS_Y, left ? this.firstPositive : this.secondPositive,
				left ? this.firstNegative : this.secondNegative, button -> onCardPressed(left), this.field_22793, left));
	}

	private void onCardPressed(boolean left) {
		int side = left ? LEFT : RIGHT;

		// A quick second click on the already-selected card locks it in.
		long now = class_156.method_658();
		// All three checks are needed: the same card as the previous click, that card already
		// selected before this click, and a short enough interval. A first click on an unselected
		// card only selects it, even if it follows quickly.
		boolean doubleClick = side == this.lastClickSide && this.selection == side && now - this.lastClickTime < DOUBLE_CLICK_MS;

		// Recorded before select so the next click compares against this one, whether or not it
		// confirmed.
		this.lastClickSide = side;
		this.lastClickTime = now;

		select(side);

		if (doubleClick) {
			onConfirm();
		}
	}

	private void select(int side) {
		this.selection = side;

		applySelection();
	}

	/**
	 * Exactly one card is selected and the other dimmed once a choice exists; with NONE neither
	 * is, and the confirm button stays inactive.
	 */
	private void applySelection() {
		this.leftCard.setSelected(this.selection == LEFT);
		this.leftCard.setDimmed(this.selection == RIGHT);

		this.rightCard.setSelected(this.selection == RIGHT);
		this.rightCard.setDimmed(this.selection == LEFT);

		this.confirmButton.field_22763 = this.selection != NONE;

		updateConfirmLabel();
	}

	/**
	 * Locks the current selection and confirms it to the server. Safe to call
	 * repeatedly; only the first call sends the pick.
	 */
	private void onConfirm() {
		// Without a selection there is nothing to send, and after a confirm the guard stops
		// duplicate packets.
		if (this.selection == NONE || this.confirmed) {
			return;
		}

		this.confirmed = true;

		class_2540 data = PacketByteBufs.create();
		// The payload is a single boolean: true for the left pair, false for the right.
		data.method_52964(this.selection == LEFT);

		ClientPlayNetworking.send(WouldYouPreferNetwork.PICK, data);

		// Closes the screen right after sending, so no further input reaches it.
		method_25419();
	}

	private int secondsLeft() {
		if (this.deadlineAt < 0) {
			return -1;
		}

		// Rounds up so the display reaches 0 only when time is out: 1001 remaining shows 2, 1000
		// shows 1, and anything at or past the deadline shows 0.
		long remaining = this.deadlineAt - class_156.method_658();

		return (int) Math.max(0, (remaining + 999) / 1000);
	}

	private void updateConfirmLabel() {
		int seconds = secondsLeft();
		class_2561 label;

		if (this.selection == NONE) {
			// Without a deadline secondsLeft returns -1, so the plain keys without the timer
			// argument are used.
			label = seconds >= 0 ? class_2561.method_43469("gui.wouldyouprefer.pick_card.timer", seconds) : class_2561.method_43471("gui.wouldyouprefer.pick_card");
		} else {
			label = seconds >= 0 ? class_2561.method_43469("gui.wouldyouprefer.confirm.timer", seconds) : class_2561.method_43471("gui.wouldyouprefer.confirm");
		}

		this.confirmButton.method_25355(label);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		switch (keyCode) {
			// Enter and Space confirm only when something is selected; otherwise they fall through
			// to the default key handling.
			case GLFW.GLFW_KEY_ENTER:
			case GLFW.GLFW_KEY_KP_ENTER:
			case GLFW.GLFW_KEY_SPACE:
				if (this.selection != NONE) {
					// Plays the button's own press sound so confirming by key sounds the same as
					// clicking it.
					this.confirmButton.method_25354(class_310.method_1551().method_1483());
					onConfirm();
					return true;
				}

				break;
			case GLFW.GLFW_KEY_1:
			case GLFW.GLFW_KEY_LEFT:
			case GLFW.GLFW_KEY_KP_1:
				// Number and arrow keys always consume the event, even when the side is already
				// selected.
				selectWithSound(LEFT);
				return true;
			case GLFW.GLFW_KEY_2:
			case GLFW.GLFW_KEY_RIGHT:
			case GLFW.GLFW_KEY_KP_2:
				selectWithSound(RIGHT);
				return true;
		}

		return super.method_25404(keyCode, scanCode, modifiers);
	}

	private void selectWithSound(int side) {
		// The sound plays only when the selection actually changes, so repeated presses of the
		// same key stay silent.
		if (this.selection != side) {
			class_310.method_1551().method_1483().method_4873(class_1109.method_4758(class_3417.field_17481, 1.0F));
		}

		select(side);
	}

	/**
	 * The whole UI is drawn in a scaled virtual space, so screen-space mouse
	 * events must be divided down to virtual coordinates before dispatch.
	 */
	private double toVirtual(double screenCoord) {
		return screenCoord / this.uiScale;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		return super.method_25402(toVirtual(mouseX), toVirtual(mouseY), button);
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		return super.method_25406(toVirtual(mouseX), toVirtual(mouseY), button);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		// Drag deltas are scaled like positions so movement stays consistent in virtual space; the
		// scroll amounts in method_25401 are not positions and pass through unchanged.
		return super.method_25403(toVirtual(mouseX), toVirtual(mouseY), button, deltaX / this.uiScale, deltaY / this.uiScale);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return super.method_25401(toVirtual(mouseX), toVirtual(mouseY), horizontalAmount, verticalAmount);
	}

	@Override
	public void method_16014(double mouseX, double mouseY) {
		super.method_16014(toVirtual(mouseX), toVirtual(mouseY));
	}

	/** Eased 0 → 1 reveal progress for an entrance beginning {@code delayMs} after opening. */
	private float intro(long delayMs) {
		// Progress is clamped to 0 before the delay ends and to 1 after INTRO_MS, so callers can
		// pass any delay.
		float t = class_3532.method_15363((class_156.method_658() - this.openedAt - delayMs) / (float) INTRO_MS, 0.0F, 1.0F);
		float inv = 1.0F - t;

		// Ease-out cubic: t = 0.5 gives 1 - 0.125 = 0.875, so motion is fast at first and settles
		// gently.
		return 1.0F - inv * inv * inv;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Refreshed every frame so the countdown in the label ticks down while the screen is open.
		updateConfirmLabel();

		// Animate the cards into place before the children measure their slide.
		this.leftCard.setSlideOffset((1.0F - intro(0)) * 40.0F);
		// The right card starts 90 later than the left, so the two cards slide in one after the
		// other from 40 pixels away.
		this.rightCard.setSlideOffset((1.0F - intro(90)) * 40.0F);

		// Screen background, drawn once in unscaled screen space.
		super.method_25420(context, mouseX, mouseY, delta);

		// Darken the top and bottom thirds of the window.
		context.method_25296(0, 0, this.field_22789, this.field_22790 / 3, 0x90000000, 0);
		// Two gradients fade from translucent black at the window edges to clear towards the
		// middle third.
		context.method_25296(0, this.field_22790 * 2 / 3, this.field_22789, this.field_22790, 0, 0x90000000);

		// Everything below is laid out in scaled, virtual coordinates.
		context.method_51448().method_22903();
		// Everything between this push and the pop at the end of the method is drawn in virtual
		// pixels.
		context.method_51448().method_22905(this.uiScale, this.uiScale, 1.0F);

		this.drawingScaled = true;
		// Mouse coordinates are converted so hover checks match the scaled widgets; the flag is
		// cleared afterwards so the next unscaled background call draws the real background.
		super.method_25394(context, (int) toVirtual(mouseX), (int) toVirtual(mouseY), delta);
		this.drawingScaled = false;

		// Decorations that belong to the scaled content area.
		renderOrMedallion(context);
		renderHint(context);
		// Drawn after the widgets and before the pop, so these decorations sit in the same scaled
		// space as the cards.
		renderWatermark(context);

		context.method_51448().method_22909();
	}

	/**
	 * While the scaled content is being drawn, the background pass draws the
	 * title and fuse instead; the screen background itself is drawn unscaled in
	 * the render method.
	 */
	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		if (!this.drawingScaled) {
			super.method_25420(context, mouseX, mouseY, delta);
		} else {
			renderTitle(context);
			renderFuse(context);
		}
	}

	private void renderTitle(class_332 context) {
		float t = intro(0);
		// Alpha is kept at 4 or more, so even at progress 0 the text colour keeps a non-zero alpha
		// byte.
		int alpha = Math.max(4, (int) (t * 255));
		int centerX = this.virtualWidth / 2;

		class_2561 title = class_2561.method_43471("gui.wouldyouprefer.title");

		context.method_51448().method_22903();
		// The title drops in from 8 pixels above its resting place as the intro progresses.
		context.method_51448().method_46416(centerX, this.originY + (1.0F - t) * -8.0F, 0.0F);

		int tw = this.field_22793.method_27525(title);
		// The title is shown up to twice its size but shrunk so its width fits within the content
		// width less 8; the max guards against a zero width.
		float titleScale = Math.min(2.0F, (CONTENT_W - 8.0F) / Math.max(1, tw));
		context.method_51448().method_22905(titleScale, titleScale, 1.0F);

		// A darker copy offset by one pixel is drawn first, so the main copy drawn next lies over
		// it as a shadow.
		context.method_51439(this.field_22793, title, -tw / 2 + 1, 1, alpha << 24 | 0x3A2600, false);
		context.method_51439(this.field_22793, title, -tw / 2, 0, alpha << 24 | 0xFFC93C, false);

		context.method_51448().method_22909();

		class_2561 subtitle = class_2561.method_43471("gui.wouldyouprefer.subtitle");

		context.method_51448().method_22903();
		context.method_51448().method_46416(centerX, this.originY + TITLE_H + 4, 0.0F);
		context.method_51448().method_22905(0.75F, 0.75F, 1.0F);

		int sw = this.field_22793.method_27525(subtitle);
		// The subtitle is shrunk further only when it is wider than the content width plus 100 at
		// the base text scale.
		float subFit = Math.min(1.0F, (CONTENT_W + 100.0F) / Math.max(1, sw));
		context.method_51448().method_22905(subFit, subFit, 1.0F);
		context.method_51439(this.field_22793, subtitle, -sw / 2, 0, alpha << 24 | 0xC8CBD6, true);

		context.method_51448().method_22909();
	}

	private void renderOrMedallion(class_332 context) {
		float t = intro(150);

		// Nothing is drawn until this animation's delay has passed and progress rises above 0.
		if (t <= 0.0F) {
			return;
		}

		// The centre lies in the middle of the gap between the two cards, at the cards'
		// mid-height.
		int cx = this.originX + CARD_W + CARD_GAP / 2;
		int cy = this.originY + CARDS_Y + CARD_H / 2;

		// A sine pulse varies the size by 6 percent either way, repeating about every 1885 clock
		// units.
		float pulse = 1.0F + 0.06F * class_3532.method_15374(class_156.method_658() / 300.0F);

		context.method_51448().method_22903();
		context.method_51448().method_46416(cx, cy, 200.0F);
		context.method_51448().method_22905(t * pulse, t * pulse, 1.0F);

		// Concentric fills of radius 13, 12 and 10 leave a one-pixel outline and a two-pixel ring
		// around a dark centre.
		fillCircle(context, 0, 0, 13, ChoicePairWidget.OUTLINE);
		fillCircle(context, 0, 0, 12, ChoicePairWidget.GOLD);
		fillCircle(context, 0, 0, 10, 0xFF1B1D27);

		class_2561 or = class_2561.method_43471("gui.wouldyouprefer.or");
		int w = this.field_22793.method_27525(or);
		// The label is shrunk to at most 17 pixels wide so it stays inside the inner circle.
		float fit = Math.min(1.0F, 17.0F / Math.max(1, w));

		context.method_51448().method_22905(fit, fit, 1.0F);
		context.method_51439(this.field_22793, or, -w / 2, -4, ChoicePairWidget.GOLD, false);

		context.method_51448().method_22909();
	}

	private static void fillCircle(class_332 context, int cx, int cy, int r, int color) {
		for (int dy = -r; dy <= r; dy++) {
			// Each row's half width comes from the circle equation; the extra 0.25 rounds edge
			// rows outward, so radius 2 gives half widths 1, 2, 2, 2, 1.
			int half = (int) Math.round(Math.sqrt(r * r - dy * dy + 0.25));
			context.method_25294(cx - half, cy + dy, cx + half, cy + dy + 1, color);
		}
	}

	private void renderFuse(class_332 context) {
		int x = this.originX + 10;
		int w = CONTENT_W - 20;
		int y = this.originY + FUSE_Y;

		ChoicePairWidget.fillRounded(context, x - 1, y - 1, w + 2, FUSE_H + 2, ChoicePairWidget.OUTLINE);
		context.method_25294(x, y, x + w, y + FUSE_H, 0xFF23252F);

		// With no deadline the bar shows only a thin static line, which avoids dividing by the -1
		// duration.
		if (this.deadlineAt < 0) {
			context.method_25294(x, y + 2, x + w, y + 3, 0x80FFC93C);
			return;
		}

		long now = class_156.method_658();
		// The fraction of time left scales the fill: with 5000 left of 10000, half of the bar is
		// filled.
		float fraction = class_3532.method_15363(Math.max(0L, this.deadlineAt - now) / (float) this.deadlineDurationMs, 0.0F, 1.0F);
		int filled = Math.round(w * fraction);

		int start;
		int end;

		// The colour pair changes as time runs out: one pair above half, another above a fifth,
		// then a pair that alternates every 200 clock units.
		if (fraction > 0.5F) {
			start = 0xFF2FBF66;
			end = 0xFF7BE495;
		} else if (fraction > 0.2F) {
			start = 0xFFE0A21A;
			end = 0xFFFFD35C;
		} else {
			boolean blink = (now / 200) % 2 == 0;

			start = blink ? 0xFFC2242C : 0xFFE5484D;
			end = blink ? 0xFFFF6B6F : 0xFFFF9A9C;
		}

		if (filled > 0) {
			context.method_25296(x, y, x + filled, y + FUSE_H, end, start);
			context.method_25294(x, y, x + filled, y + 1, 0x50FFFFFF);

			int sx = x + filled;
			// The spark at the burning end cycles through three offsets, 0 to 2, stepping every 60
			// clock units.
			int flicker = (int) ((now / 60) % 3);

			context.method_25294(sx - 1, y - 1, sx + 2, y + FUSE_H + 1, 0xFFFFF3B0);
			context.method_25294(sx, y - 2 - flicker, sx + 1, y - 1, 0xFFFFD35C);
			context.method_25294(sx + 1 + flicker / 2, y - 1 - flicker, sx + 2 + flicker / 2, y - flicker, 0xC0FF8C42);
		}
	}

	private void renderHint(class_332 context) {
		// In each group every part but the last is a key drawn as a cap; the last part is the
		// description text.
		class_2561[][] parts = {
				{class_2561.method_43470("1"), class_2561.method_43470("2"), class_2561.method_43471("gui.wouldyouprefer.hint.pick")},
				{class_2561.method_43471("gui.wouldyouprefer.key.enter"), class_2561.method_43471("gui.wouldyouprefer.hint.confirm")},
				{class_2561.method_43471("gui.wouldyouprefer.key.double_click"), class_2561.method_43471("gui.wouldyouprefer.hint.lock")},
		};

		float scale = 0.75F;
		int capPad = 3;
		int gap = 3;
		int groupGap = 12;

		int total = 0;

		for (class_2561[] group : parts) {
			for (int i = 0; i < group.length; i++) {
				class_2561 part = group[i];
				boolean key = i < group.length - 1;

				// This measuring pass must add widths, padding and gaps exactly as the drawing
				// loop below advances its cursor, or the row will not be centred.
				total += this.field_22793.method_27525(part) + (key ? capPad * 2 : 0) + gap;
			}

			total += groupGap;
		}

		// The last group's trailing gap and group gap are never followed by anything, so they are
		// removed from the width.
		total -= groupGap + gap;

		context.method_51448().method_22903();
		// The centring offset uses the scaled width because the text is drawn after scaling by
		// 0.75.
		context.method_51448().method_46416(this.virtualWidth / 2.0F - total * scale / 2.0F, this.originY + HINT_Y, 0.0F);
		context.method_51448().method_22905(scale, scale, 1.0F);

		int cursor = 0;

		for (class_2561[] group : parts) {
			for (int i = 0; i < group.length; i++) {
				class_2561 part = group[i];
				boolean key = i < group.length - 1;
				int tw = this.field_22793.method_27525(part);

				if (key) {
					// A small keyboard cap around the key glyph.
					ChoicePairWidget.fillRounded(context, cursor, -2, tw + capPad * 2, 12, 0xFF3A3D4A);
					context.method_25294(cursor + 1, -1, cursor + tw + capPad * 2 - 1, 8, 0xFF2A2C36);
					context.method_51439(this.field_22793, part, cursor + capPad, 0, 0xFFE9E3D5, false);
					cursor += tw + capPad * 2 + gap;
				} else {
					context.method_51439(this.field_22793, part, cursor, 0, 0xFF8E93A6, false);
					cursor += tw + gap;
				}
			}

			cursor += groupGap;
		}

		context.method_51448().method_22909();
	}

	private void renderWatermark(class_332 context) {
		class_2561 mark = class_2561.method_43471("gui.wouldyouprefer.watermark");
		float scale = 0.5F;
		int w = this.field_22793.method_27525(mark);

		context.method_51448().method_22903();
		// Centred on the virtual width at a fixed offset below the content origin, at half text
		// size.
		context.method_51448().method_46416(this.virtualWidth / 2.0F - w * scale / 2.0F, this.originY + 233, 0.0F);
		context.method_51448().method_22905(scale, scale, 1.0F);
		context.method_51439(this.field_22793, mark, 0, 0, 0x88FFFFFF, false);
		context.method_51448().method_22909();
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	public boolean method_25422() {
		// Only players in creative mode may dismiss the prompt with Esc.
		return this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.method_31549().field_7477;
	}

	private class ConfirmButton extends class_4185 {
		ConfirmButton(int x, int y, int width, int height) {
			// Clicking the button runs the same onConfirm as keys and double-clicks, so its guard
			// covers every path.
			super(x, y, width, height, class_2561.method_43471("gui.wouldyouprefer.confirm"), button -> onConfirm(), supplier -> supplier.get());
		}

		@Override
		public void method_25354(class_1144 soundManager) {
			soundManager.method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
		}

		@Override
		protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
			int x = method_46426();
			int y = method_46427();
			int w = method_25368();
			int h = method_25364();
			// Hover highlighting only applies while the button is active.
			boolean hovered = this.field_22763 && method_25367();

			// The pick button is the primary call to action: a warm gradient
			// while active, a muted slate while disabled.
			ChoicePairWidget.fillRounded(context, x, y, w, h, ChoicePairWidget.OUTLINE);

			if (!this.field_22763) {
				ChoicePairWidget.fillRounded(context, x + 1, y + 1, w - 2, h - 2, 0xFF3A3D4A);
				context.method_25294(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF2A2C36);
			} else {
				int top = hovered ? 0xFFFFE89A : 0xFFFFD35C;
				int bottom = hovered ? 0xFFF0B429 : 0xFFD9971A;

				ChoicePairWidget.fillRounded(context, x + 1, y + 1, w - 2, h - 2, 0xFF7A5200);
				context.method_25296(x + 2, y + 2, x + w - 2, y + h - 2, top, bottom);
				context.method_25294(x + 2, y + 2, x + w - 2, y + 3, 0x70FFFFFF);
			}

			int color = this.field_22763 ? 0xFF2B1D00 : 0xFF8A8D99;
			class_2561 message = method_25369();
			int tw = ChoicesScreen.this.field_22793.method_27525(message);

			// Text is centred using its measured width and an assumed text height of 8.
			context.method_51439(ChoicesScreen.this.field_22793, message, x + (w - tw) / 2, y + (h - 8) / 2, color, false);
		}
	}
}
