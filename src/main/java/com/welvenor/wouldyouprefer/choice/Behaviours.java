/*
 * Per-tick effect functions for choices, each given the player and how many times the choice is
 * held. Most gate themselves on the player's tick count modulo a period, or on a random one-in-N
 * roll, so calling them every tick yields periodic or occasional effects. One static map holds
 * per-player cooldown state across calls.
 */
package com.welvenor.wouldyouprefer.choice;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5354;
import net.minecraft.class_5819;

final class Behaviours {
    private Behaviours() {
    }

    static void waterBreathing(class_3222 player, int count) {
        // Air is topped up to the maximum whenever it drops below it.
        if (player.method_5669() < player.method_5748()) {
            player.method_5855(player.method_5748());
        }
    }

    static void itemMagnet(class_3222 player, int count) {
        // Runs on even ticks only, which halves how often the entity search runs.
        if (player.field_6012 % 2 != 0) {
            return;
        }

        double range = 6.0;
        class_243 target = player.method_19538().method_1031(0.0, player.method_17682() * 0.5, 0.0);
        // Searches the player's box grown by the range on every side and skips items that cannot
        // be picked up yet; the distance check below trims the box's corners back to a sphere.
        List<class_1542> items = player.method_51469().method_8390(class_1542.class, player.method_5829().method_1014(range),
                item -> item.method_5805() && !item.method_6977());
        for (class_1542 item : items) {
            class_243 pull = target.method_1020(item.method_19538());
            double distance = pull.method_1033();
            // Items within half a block are left to ordinary pickup rather than pulled further.
            if (distance < 0.5 || distance > range) {
                continue;
            }

            class_243 direction = pull.method_1029();
            // Lift resting items a little so they can get over small obstacles
            if (item.method_18798().method_37268() < 0.0001 && distance > 1.0) {
                class_243 hop = new class_243(direction.field_1352 * 0.25, 0.75, direction.field_1350 * 0.25);
                // The hop happens only if the lifted box has room, so items are not moved into
                // blocks.
                if (player.method_51469().method_8587(item, item.method_5829().method_997(hop))) {
                    item.method_33574(item.method_19538().method_1019(hop));
                }
            }

            // Pull speed grows with distance: at 4 blocks it is 0.12 + 0.2 = 0.32 per tick, with a
            // cap of 0.45; the flag set after it marks the new velocity to be sent to clients.
            item.method_18799(direction.method_1021(Math.min(0.45, 0.12 + distance * 0.05)));
            item.field_6037 = true;
        }
    }

    static void slowRegeneration(class_3222 player, int count) {
        // Heals one health point every 100 ticks, and only while below maximum.
        if (player.field_6012 % 100 == 0 && player.method_6032() < player.method_6063()) {
            player.method_6025(1.0F);
        }
    }

    static void fasterHunger(class_3222 player, int count) {
        // Exhaustion builds by 0.01 each tick, which is 0.2 a second.
        player.method_7322(0.01F);
    }

    static void monstersHuntYou(class_3222 player, int count) {
        // Every 40 ticks, outside creative mode, hostile mobs within 24 blocks that have no target
        // and can target the player are set on it; mobs of the class_5354 kind are excluded.
        if (player.field_6012 % 40 != 0 || player.method_7337()) {
            return;
        }
        player.method_51469().method_8390(class_1588.class, player.method_5829().method_1014(24.0),
                        mob -> mob.method_5805() && !(mob instanceof class_5354)
                                && mob.method_5968() == null && mob.method_18395(player))
                .forEach(mob -> mob.method_5980(player));
    }

    static void lightningMagnet(class_3222 player, int count) {
        class_3218 world = player.method_51469();
        if (!world.method_8546()) {
            return;
        }
        class_5819 random = world.method_8409();
        // While it thunders, each tick has a 1 in 400 chance, and only when the player's block can
        // see the sky.
        if (random.method_43048(400) == 0 && world.method_8311(player.method_24515())) {
            // A roll of 0 to 6 minus 3 puts the strike within 3 blocks on each axis, at the top
            // surface of that column.
            int x = player.method_31477() + random.method_43048(7) - 3;
            int z = player.method_31479() + random.method_43048(7) - 3;
            class_2338 pos = world.method_8598(class_2902.class_2903.field_13197, new class_2338(x, 0, z));
            class_1538 lightning = class_1299.field_6112.method_5883(world);
            if (lightning != null) {
                lightning.method_24203(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
                world.method_8649(lightning);
            }
        }
    }

    static void bookworm(class_3222 player, int count) {
        // Fires every 2400 ticks, skipping tick 0, and the experience given scales with count.
        if (player.field_6012 % 2400 == 0 && player.field_6012 > 0) {
            player.method_7316(count);
            player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14709, class_3419.field_15248, 0.5F, 1.4F);
        }
    }

    static void wellFed(class_3222 player, int count) {
        class_1702 hunger = player.method_7344();
        // Keeps the food level at a floor of 6.
        if (hunger.method_7586() < 6) {
            hunger.method_7580(6);
        }
    }

    private record Gift(class_1792 item, int amount, int weight) {
    }

    /**
     * The weights add up to 64, so each gift's odds are its weight over 64; the last entry comes
     * up 1 time in 64.
     */
    private static final List<Gift> GIFTS = List.of(
            new Gift(class_1802.field_8229, 4, 10),
            new Gift(class_1802.field_8810, 16, 10),
            new Gift(class_1802.field_8107, 8, 8),
            new Gift(class_1802.field_8176, 3, 8),
            new Gift(class_1802.field_8620, 3, 8),
            new Gift(class_1802.field_8695, 2, 5),
            new Gift(class_1802.field_8687, 2, 5),
            new Gift(class_1802.field_8287, 3, 4),
            new Gift(class_1802.field_8634, 1, 3),
            new Gift(class_1802.field_8463, 1, 2),
            new Gift(class_1802.field_8477, 1, 1)
    );

    static void giftBox(class_3222 player, int count) {
        // Fires every 6000 ticks and skips tick 0, so no gift arrives at the start.
        if (player.field_6012 % 6000 != 0 || player.field_6012 == 0) {
            return;
        }
        int total = GIFTS.stream().mapToInt(Gift::weight).sum();
        int roll = player.method_6051().method_43048(total);
        // Weighted pick over GIFTS
        for (Gift gift : GIFTS) {
            roll -= gift.weight();
            if (roll < 0) {
                class_1799 stack = new class_1799(gift.item(), gift.amount());
                class_2561 name = stack.method_7954();
                // A stack that does not fit in the inventory is dropped at the player instead.
                if (!player.method_7270(stack)) {
                    player.method_7328(stack, false);
                }
                player.method_7353(class_2561.method_43469("message.wouldyouprefer.gift", name).method_27692(class_124.field_1065), true);
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_15197, class_3419.field_15248, 0.8F, 0.8F);
                return;
            }
        }
    }

    /**
     * Holds the last trigger time per player id in world ticks; entries are never removed, so the
     * cooldown carries over past death and reconnects.
     */
    private static final Map<UUID, Long> SECOND_WIND_USED = new ConcurrentHashMap<>();

    static void secondWind(class_3222 player, int count) {
        if (player.method_6032() > 6.0F) {
            return;
        }
        long now = player.method_51469().method_8510();
        Long last = SECOND_WIND_USED.get(player.method_5667());
        // Uses a 6000-tick cooldown; if world time is now earlier than the stored time, the check
        // fails and the effect fires again.
        if (last != null && now >= last && now - last < 6000L) {
            return;
        }
        SECOND_WIND_USED.put(player.method_5667(), now);
        // Refills health to the maximum and adds a 200-tick effect at amplifier 1.
        player.method_6033(player.method_6063());
        player.method_6092(new class_1293(class_1294.field_5898, 200, 1));
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14931, class_3419.field_15248, 0.6F, 1.3F);
        player.method_7353(class_2561.method_43471("message.wouldyouprefer.second_wind").method_27692(class_124.field_1060), true);
    }

    static void ironGut(class_3222 player, int count) {
        // Clears the three listed effects every 5 ticks.
        if (player.field_6012 % 5 != 0) {
            return;
        }
        player.method_6016(class_1294.field_5903);
        player.method_6016(class_1294.field_5899);
        player.method_6016(class_1294.field_5916);
    }

    static void selfRepair(class_3222 player, int count) {
        if (player.field_6012 % 40 != 0) {
            return;
        }
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            // Every 40 ticks, each damaged item in any equipment slot loses one point of damage.
            if (!stack.method_7960() && stack.method_7986()) {
                stack.method_7974(stack.method_7919() - 1);
            }
        }
    }

    static void butterfingers(class_3222 player, int count) {
        // Has a 1 in 900 chance per tick outside creative mode; the whole stack in the selected
        // hotbar slot is removed and dropped.
        if (player.method_7337() || player.method_6051().method_43048(900) != 0) {
            return;
        }
        class_1799 held = player.method_6047();
        if (!held.method_7960()) {
            player.method_7329(player.method_31548().method_5441(player.method_31548().field_7545), false, true);
            player.method_51469().method_8396(null, player.method_24515(), class_3417.field_15148, class_3419.field_15248, 1.0F, 1.2F);
        }
    }

    static void sunburn(class_3222 player, int count) {
        if (player.field_6012 % 20 != 0 || player.method_7337()) {
            return;
        }
        class_3218 world = player.method_51469();
        // Needs daytime, no rain and a dimension flag to hold together.
        boolean sunny = world.method_8530() && !world.method_8419() && world.method_8597().comp_642();
        // The player check must also be false, the block at eye level must see the sky and the
        // head slot must be empty; the player then burns for 3 seconds.
        if (sunny && !player.method_5721() && world.method_8311(class_2338.method_49637(player.method_23317(), player.method_23320(), player.method_23321()))
                && player.method_6118(class_1304.field_6169).method_7960()) {
            player.method_5639(3);
        }
    }

    static void hiccups(class_3222 player, int count) {
        // Has a 1 in 300 chance per tick and needs the player on the ground; the upward push of
        // 0.42 is flagged so clients see it.
        if (player.method_6051().method_43048(300) != 0 || !player.method_24828()) {
            return;
        }
        player.method_5762(0.0, 0.42, 0.0);
        player.field_6037 = true;
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_15235, class_3419.field_15248, 0.7F, 1.8F);
    }

    static void nauseaSpells(class_3222 player, int count) {
        // Has a 1 in 3600 chance per tick to add a 200-tick effect with hidden particles and a
        // visible icon.
        if (player.method_6051().method_43048(3600) == 0) {
            player.method_6092(new class_1293(class_1294.field_5916, 200, 0, false, false, true));
        }
    }

    static void levitationSpells(class_3222 player, int count) {
        // Has a 1 in 3000 chance per tick outside creative mode and lasts only 60 ticks.
        if (player.method_7337() || player.method_6051().method_43048(3000) != 0) {
            return;
        }
        player.method_6092(new class_1293(class_1294.field_5902, 60, 0, false, false, true));
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_15000, class_3419.field_15248, 0.6F, 1.2F);
    }

    static void darknessSpells(class_3222 player, int count) {
        // Has a 1 in 3600 chance per tick and lasts 160 ticks.
        if (player.method_6051().method_43048(3600) != 0) {
            return;
        }
        player.method_6092(new class_1293(class_1294.field_38092, 160, 0, false, false, true));
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_38060, class_3419.field_15248, 0.5F, 1.0F);
    }
}
