/*
 * Holds the static registry of every choice, filled while the class initialises. Each public
 * constant is built directly or through the marker, tick or attribute helper. Every path goes
 * through register, which stores the choice in ALL under its id and rejects a repeated id. Lookups
 * go through get, all and ofSide, which read that one map. Iteration follows declaration order, so
 * the order of the constants below is the order callers see. The constants before the Cursed
 * divider pass positive = true and those after pass false, which is what ofSide filters on.
 */
package com.welvenor.wouldyouprefer.choice;

import com.welvenor.wouldyouprefer.WouldYouPrefer;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Every choice in the mod.
 *
 * <h2>Stackability</h2>
 * A stackable choice's power grows with the count; a non-stackable one is a toggle.
 */
public final class Choices {

    /**
     * This is declared above every constant because static initialisers run top to bottom and
     * register writes into it; below them it would still be null on the first register call. A
     * LinkedHashMap keeps declaration order for all() and ofSide().
     */
    private static final Map<class_2960, Choice> ALL = new LinkedHashMap<>();

    /**
     * EffectChoice always passes stackable = false to its superclass, so effect choices have no
     * stackable flag here. The trailing 0 is the amplifier given to every effect instance it
     * applies.
     */
    public static final Choice NIGHT_VISION = register(new EffectChoice(
        id("night_vision"), true, class_1802.field_8071, class_1294.field_5925, 0));

    /**
     * The method reference is wrapped in a TickChoice, which calls it with the count only while
     * the player is alive and not spectating.
     */
    public static final Choice WATER_BREATHING = tick("water_breathing", true, false,
        class_1802.field_8090, Behaviours::waterBreathing);

    public static final Choice ITEM_MAGNET = tick("item_magnet", true, false,
        class_1802.field_23256, Behaviours::itemMagnet);

    public static final Choice SLOW_REGENERATION = tick("slow_regeneration", true, false,
        class_1802.field_8597, Behaviours::slowRegeneration);

    /**
     * SWIFT_FEET and SLUGGISH change the same attribute, field_23719, by +0.15 and -0.12 with the
     * same operation, field_6330.
     */
    public static final Choice SWIFT_FEET = attribute("swift_feet", true, true,
        class_1802.field_8479, AttributeChoice.change(class_5134.field_23719, 0.15,
            class_1322.class_1323.field_6330));

    public static final Choice TOUGH_SKIN = attribute("tough_skin", true, true,
        class_1802.field_8255, AttributeChoice.change(class_5134.field_23724, 4.0,
            class_1322.class_1323.field_6328));

    public static final Choice FIRE_PROOF = register(new EffectChoice(
        id("fire_proof"), true, class_1802.field_8135, class_1294.field_5918, 0));

    /**
     * A marker is a bare Choice with no tick behaviour or attribute change attached here.
     */
    public static final Choice SAFE_LANDING = marker("safe_landing", true, false, class_1802.field_8153);

    public static final Choice QUICK_HANDS = marker("quick_hands", true, true, class_1802.field_8335);

    /**
     * LUCKY and UNLUCKY are mirror images: field_23726 changes by +3.0 and -3.0 with operation
     * field_6328, and both are stackable.
     */
    public static final Choice LUCKY = attribute("lucky", true, true,
        class_1802.field_8073, AttributeChoice.change(class_5134.field_23726, 3.0,
            class_1322.class_1323.field_6328));

    public static final Choice STEP_UP = marker("step_up", true, false, class_1802.field_8212);

    public static final Choice BOOKWORM = tick("bookworm", true, true,
        class_1802.field_8287, Behaviours::bookworm);

    public static final Choice WELL_FED = tick("well_fed", true, false,
        class_1802.field_8229, Behaviours::wellFed);

    public static final Choice GIFT_BOX = tick("gift_box", true, false,
        class_1802.field_8106, Behaviours::giftBox);

    public static final Choice SECOND_WIND = tick("second_wind", true, false,
        class_1802.field_8288, Behaviours::secondWind);

    public static final Choice IRON_GUT = tick("iron_gut", true, false,
        class_1802.field_20417, Behaviours::ironGut);

    public static final Choice SELF_REPAIR = tick("self_repair", true, false,
        class_1802.field_8782, Behaviours::selfRepair);

    public static final Choice DOLPHIN_SWIM = register(new EffectChoice(
        id("dolphin_swim"), true, class_1802.field_8207, class_1294.field_5900, 0));

    // --- Cursed ----------------------------------------------------------------------

    public static final Choice FASTER_HUNGER = tick("faster_hunger", false, false,
        class_1802.field_8511, Behaviours::fasterHunger);

    public static final Choice MONSTERS_HUNT_YOU = tick("monsters_hunt_you", false, false,
        class_1802.field_8470, Behaviours::monstersHuntYou);

    public static final Choice LIGHTNING_MAGNET = tick("lightning_magnet", false, false,
        class_1802.field_27051, Behaviours::lightningMagnet);

    /**
     * HeavyArmorChoice fixes its side (false), stackability (false) and icon in its own
     * constructor, so only the id is passed.
     */
    public static final Choice HEAVY_ARMOR = register(new HeavyArmorChoice(id("heavy_armor")));

    public static final Choice BUTTERFINGERS = tick("butterfingers", false, false,
        class_1802.field_8777, Behaviours::butterfingers);

    public static final Choice NAUSEA_SPELLS = tick("nausea_spells", false, false,
        class_1802.field_8711, Behaviours::nauseaSpells);

    /**
     * FRAGILE changes attribute field_23716 by -6.0 with operation field_6328.
     */
    public static final Choice FRAGILE = attribute("fragile", false, false,
        class_1802.field_8469, AttributeChoice.change(class_5134.field_23716, -6.0,
            class_1322.class_1323.field_6328));

    public static final Choice BAD_OMEN = register(new EffectChoice(
        id("bad_omen"), false, class_1802.field_8399, class_1294.field_16595, 0));

    public static final Choice UNLUCKY = attribute("unlucky", false, true,
        class_1802.field_8635, AttributeChoice.change(class_5134.field_23726, -3.0,
            class_1322.class_1323.field_6328));

    public static final Choice LEVITATION_SPELLS = tick("levitation_spells", false, false,
        class_1802.field_8815, Behaviours::levitationSpells);

    public static final Choice GLOWING = register(new EffectChoice(
        id("glowing"), false, class_1802.field_28410, class_1294.field_5912, 0));

    public static final Choice SUNBURN = tick("sunburn", false, false,
        class_1802.field_17525, Behaviours::sunburn);

    public static final Choice HICCUPS = tick("hiccups", false, false,
        class_1802.field_8323, Behaviours::hiccups);

    /**
     * WEAK_ARMS uses operation field_6331, the same one HeavyArmorChoice uses for its penalty.
     */
    public static final Choice WEAK_ARMS = attribute("weak_arms", false, false,
        class_1802.field_8091, AttributeChoice.change(class_5134.field_23721, -0.4,
            class_1322.class_1323.field_6331));

    public static final Choice GLASS_BONES = marker("glass_bones", false, false, class_1802.field_8606);

    public static final Choice DARKNESS_SPELLS = tick("darkness_spells", false, false,
        class_1802.field_37523, Behaviours::darknessSpells);

    public static final Choice SLUGGISH = attribute("sluggish", false, true,
        class_1802.field_8786, AttributeChoice.change(class_5134.field_23719, -0.12,
            class_1322.class_1323.field_6330));

    public static final Choice CLUMSY_MINER = marker("clumsy_miner", false, true, class_1802.field_8647);

    /**
     * The constructor is private because the class is only a holder of static state.
     */
    private Choices() {
    }

    /** Force class loading so the registry is complete before it's first queried. */
    public static void init() {
    }

    /**
     * Every choice id is made here through WouldYouPrefer.id, so all choices share one namespace;
     * get also relies on this to retry a lookup by path.
     */
    public static class_2960 id(String path) {
        return WouldYouPrefer.id(path);
    }

    /**
     * The type parameter returns the argument with its exact type, so constants can be registered
     * inline. On a duplicate, put has already replaced the earlier entry before the exception is
     * thrown. Because the throw happens during static initialisation, Java surfaces it as an
     * ExceptionInInitializerError on first use of the class.
     */
    private static <T extends Choice> T register(T choice) {
        if (ALL.put(choice.id(), choice) != null) {
            throw new IllegalStateException("Duplicate choice " + choice.id());
        }
        return choice;
    }

    private static Choice marker(String path, boolean positive, boolean stackable, class_1792 icon) {
        return register(new Choice(id(path), positive, stackable, icon));
    }

    private static Choice tick(String path, boolean positive, boolean stackable, class_1792 icon,
                               TickChoice.Behaviour behaviour) {
        return register(new TickChoice(id(path), positive, stackable, icon, behaviour));
    }

    private static Choice attribute(String path, boolean positive, boolean stackable, class_1792 icon,
                                    AttributeChoice.Change... changes) {
        return register(new AttributeChoice(id(path), positive, stackable, icon, changes));
    }

    /** Accepts either a bare id or a namespaced one. Null if nothing matches. */
    @Nullable
    public static Choice get(String id) {
        // When parsing yields null, get returns null right away and never tries the path fallback.
        class_2960 parsed = class_2960.method_12829(id);
        if (parsed == null) {
            return null;
        }
        // The exact parsed id is tried first.
        Choice choice = ALL.get(parsed);
        // On a miss, the lookup is retried with the parsed method_12832 part re-keyed through id.
        // Per the doc comment, this lets a bare id, or one under another namespace, still find a
        // choice registered under the mod's namespace.
        return choice != null ? choice : ALL.get(id(parsed.method_12832()));
    }

    /**
     * This is a read-only view over the live map values, not a snapshot.
     */
    public static Collection<Choice> all() {
        return Collections.unmodifiableCollection(ALL.values());
    }

    public static List<Choice> ofSide(boolean positive) {
        // Stream.toList gives a new unmodifiable list in declaration order. For example,
        // ofSide(true) starts with NIGHT_VISION, and ofSide(false) starts with FASTER_HUNGER.
        return ALL.values().stream().filter(c -> c.isPositive() == positive).toList();
    }
}
