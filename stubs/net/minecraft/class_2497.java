// Stand-in for Minecraft's NbtInt (class_2497): an NBT tag holding one int.
package net.minecraft;

public final class class_2497 implements class_2520 {
    private final int value;
    private class_2497(int value) { this.value = value; }
    public static class_2497 of(int value) { return new class_2497(value); }
    public int intValue() { return value; }
    @Override public boolean equals(Object other) { return other instanceof class_2497 i && value == i.value; }
    @Override public int hashCode() { return Integer.hashCode(value); }
    @Override public String toString() { return Integer.toString(value); }
}
