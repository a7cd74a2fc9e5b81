// Stand-in for Minecraft's SoundEvent (class_3414): its id (no sound is played).
package net.minecraft;

public record class_3414(String id) {
}
