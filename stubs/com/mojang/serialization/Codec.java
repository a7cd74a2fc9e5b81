// Stand-in for DataFixerUpper's Codec: encodes a value to, and parses it from, any format given by a DynamicOps.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) { return DataResult.success(ops.createString(input)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
    };
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) { return DataResult.success(ops.createInt(input)); }
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
    };
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
                DataResult<Map<String, T>> acc = DataResult.success(new LinkedHashMap<>());
                for (Map.Entry<K, V> e : input.entrySet()) {
                    // Each encoded key is read back with getStringValue, so a key codec whose
                    // output is not a string fails the whole map, where DataFixerUpper keeps keys
                    // as T.
                    acc = acc.flatMap(m -> keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue)
                            .flatMap(k -> elementCodec.encodeStart(ops, e.getValue()).map(v -> put(m, k, v))));
                }
                return acc.map(ops::createMap);
            }
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> {
                    DataResult<Map<K, V>> acc = DataResult.success(new LinkedHashMap<>());
                    for (Map.Entry<String, T> e : map.entrySet()) {
                        acc = acc.flatMap(m -> keyCodec.parse(ops, ops.createString(e.getKey()))
                                .flatMap(k -> elementCodec.parse(ops, e.getValue()).map(v -> put(m, k, v))));
                    }
                    return acc;
                });
            }
        };
    }
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> into) {
                return encodeStart(ops, input).map(v -> put(into, name, v));
            }
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.error("No key " + name + " in " + input) : parse(ops, value);
            }
        };
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> into) {
                return input.isPresent() ? encodeStart(ops, input.get()).map(v -> put(into, name, v)) : DataResult.success(into);
            }
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                // A value that is present but fails to parse gives a successful empty Optional
                // here, so the error is lost, where DataFixerUpper reports it.
                return DataResult.success(value == null ? Optional.empty() : parse(ops, value).result());
            }
        };
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> optional = optionalFieldOf(name);
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> into) {
                return optional.encode(Objects.equals(input, defaultValue) ? Optional.empty() : Optional.ofNullable(input), ops, into);
            }
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                return optional.decode(ops, input).map(o -> o.orElse(defaultValue));
            }
        };
    }
    private static <K, V> Map<K, V> put(Map<K, V> map, K key, V value) {
        map.put(key, value);
        return map;
    }
}
