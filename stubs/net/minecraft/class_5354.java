// Stand-in for Minecraft's Angerable (class_5354): a mob that angers on its own terms.
package net.minecraft;

public interface class_5354 {
}
