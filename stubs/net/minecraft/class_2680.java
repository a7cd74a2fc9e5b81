// Stand-in for Minecraft's BlockState (class_2680): the world holds no blocks, so it carries nothing.
package net.minecraft;

public class class_2680 {
}
