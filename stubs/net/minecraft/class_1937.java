// Stand-in for Minecraft's World (class_1937): its entities, time, weather and random; space is empty above a fixed ground height and the sky is visible.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final int GROUND = 64;
    public final boolean field_9236;
    public final MinecraftServer server;
    public final List<class_1297> entities = new ArrayList<>();
    public long time;
    public boolean raining;
    public boolean thundering;
    private final class_5819 random = new class_5819();
    private final class_2874 dimension = new class_2874(true);
    public class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.field_9236 = isClient;
    }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.method_5829().intersects(box) && predicate.test(entity)).toList();
    }
    /**
     * Only compares the box's floor with GROUND, so no blocks or entities ever block it, unlike
     * Minecraft's collision check.
     */
    public boolean method_8587(class_1297 entity, class_238 box) { return box.minY() >= GROUND; }
    public boolean method_8649(class_1297 entity) { return entities.add(entity); }
    public long method_8510() { return time; }
    public boolean method_8530() { return time % 24000L < 12000L; }
    public boolean method_8419() { return raining; }
    public boolean method_8546() { return thundering; }
    public class_5819 method_8409() { return random; }
    public boolean method_8311(class_2338 pos) { return pos.method_10264() >= GROUND; }
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        return new class_2338(pos.method_10263(), GROUND, pos.method_10260());
    }
    public class_2874 method_8597() { return dimension; }
    /**
     * Plays nothing in this stub.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
    public void tick() {
        time++;
        new ArrayList<>(entities).forEach(class_1297::tick);
    }
}
