// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays.
package net.minecraft;

/**
 * Only these ten sounds exist here, unlike Minecraft's SoundEvents, which holds every sound in the
 * game.
 */
public final class class_3417 {
    public static final class_3414 field_14561 = new class_3414("ui.toast.challenge_complete");
    public static final class_3414 field_14709 = new class_3414("entity.player.levelup");
    public static final class_3414 field_14931 = new class_3414("item.totem.use");
    public static final class_3414 field_15000 = new class_3414("entity.shulker.shoot");
    public static final class_3414 field_15015 = new class_3414("ui.button.click");
    public static final class_3414 field_15148 = new class_3414("entity.item.pickup");
    public static final class_3414 field_15197 = new class_3414("block.chest.open");
    public static final class_3414 field_15235 = new class_3414("entity.player.burp");
    public static final class_3414 field_17481 = new class_3414("item.book.page_turn");
    public static final class_3414 field_38060 = new class_3414("block.sculk_shrieker.shriek");
}
