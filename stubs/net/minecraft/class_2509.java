// Stand-in for Minecraft's NbtOps (class_2509): DynamicOps over NBT elements.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();
    private class_2509() {}
    @Override public class_2520 createString(String value) { return class_2519.of(value); }
    @Override public class_2520 createInt(int value) { return class_2497.of(value); }
    @Override
    public class_2520 createMap(Map<String, class_2520> map) {
        class_2487 compound = new class_2487();
        map.forEach(compound::method_10566);
        return compound;
    }
    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.asString()) : DataResult.error("Not a string: " + input);
    }
    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        // Only int tags count as numbers here; Minecraft's NbtOps accepts every numeric tag type.
        return input instanceof class_2497 i ? DataResult.success(i.intValue()) : DataResult.error("Not a number: " + input);
    }
    @Override
    public DataResult<Map<String, class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 compound)) return DataResult.error("Not a map: " + input);
        Map<String, class_2520> map = new LinkedHashMap<>();
        compound.getKeys().forEach(key -> map.put(key, compound.method_10580(key)));
        return DataResult.success(map);
    }
}
