// Stand-in for Minecraft's NbtString (class_2519): an NBT tag holding one string.
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;
    private class_2519(String value) { this.value = value; }
    public static class_2519 of(String value) { return new class_2519(value); }
    public String asString() { return value; }
    @Override public boolean equals(Object other) { return other instanceof class_2519 s && value.equals(s.value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return quote(value); }
    /**
     * Always double-quotes; Minecraft single-quotes text that holds a double quote.
     */
    static String quote(String text) { return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
