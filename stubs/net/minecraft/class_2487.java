// Stand-in for Minecraft's NbtCompound (class_2487): a string-keyed map of NBT elements, kept in insertion order.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, where Minecraft's compound uses an unordered hash map.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();
    public class_2487() {}
    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public class_2520 method_10580(String key) { return entries.get(key); }
    public Set<String> getKeys() { return Collections.unmodifiableSet(entries.keySet()); }
    @Override public boolean equals(Object other) { return other instanceof class_2487 c && entries.equals(c.entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override
    public String toString() {
        return entries.entrySet().stream()
                .map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : class_2519.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
