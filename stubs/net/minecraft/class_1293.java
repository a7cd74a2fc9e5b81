// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect with a duration that counts down (-1 is infinite).
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }
    /**
     * showIcon is dropped here, while the game's instance keeps it.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }
    public class_1291 getEffectType() { return type; }
    public int getAmplifier() { return amplifier; }
    public boolean method_48559() { return duration == -1; }
    public boolean method_5591() { return ambient; }
    public boolean method_5581() { return showParticles; }
    /**
     * This only counts down, while the game's instance also applies the effect as it ticks.
     */
    boolean tick() { return method_48559() || --duration > 0; }
}
