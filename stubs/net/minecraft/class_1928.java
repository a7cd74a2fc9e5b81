// Stand-in for Minecraft's GameRules (class_1928): int rules registered by key, each world's rules made from the registered types.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> TYPES = new LinkedHashMap<>();
    private final Map<class_4313<?>, Object> rules = new LinkedHashMap<>();
    public class_1928() { TYPES.forEach((key, type) -> rules.put(key, type.factory.get())); }
    public static <T> class_4313<T> register(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        // A repeated name and category silently replaces the type here, where Minecraft throws on
        // a duplicate registration.
        TYPES.put(key, type);
        return key;
    }
    public static Set<class_4313<?>> keys() { return TYPES.keySet(); }
    @SuppressWarnings("unchecked")
    public <T> T get(class_4313<T> key) { return (T) rules.get(key); }
    public int method_8356(class_4313<class_4312> key) { return get(key).get(); }
    public record class_4313<T>(String name, class_5198 category) {
    }
    public static final class class_4314<T> {
        private final Supplier<T> factory;
        public class_4314(Supplier<T> factory) { this.factory = factory; }
    }
    public static class class_4312 {
        public final int minimum;
        private final BiConsumer<MinecraftServer, class_4312> changedCallback;
        private int value;
        public class_4312(int value, int minimum, BiConsumer<MinecraftServer, class_4312> changedCallback) {
            this.value = value;
            this.minimum = minimum;
            this.changedCallback = changedCallback;
        }
        public int get() { return value; }
        public void set(int value, MinecraftServer server) {
            this.value = value;
            changedCallback.accept(server, this);
        }
    }
    public enum class_5198 {
        field_24100
    }
}
