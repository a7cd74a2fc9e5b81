// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a map-shaped Codec for a record from its field codecs and getters.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;
    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> codec = builder.apply(new Instance<>()).codec;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                return codec.encode(input, ops, new LinkedHashMap<>()).map(ops::createMap);
            }
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) { return ops.getMap(input).flatMap(map -> codec.decode(ops, map)); }
        };
    }
    private <T> DataResult<Map<String, T>> encodeField(O input, DynamicOps<T> ops, Map<String, T> into) {
        return codec.encode(getter.apply(input), ops, into);
    }
    private static <O> RecordCodecBuilder<O, O> combine(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> into) {
                DataResult<Map<String, T>> acc = DataResult.success(into);
                // Stops at the first failing field, where DataFixerUpper encodes every field and
                // joins all their error messages.
                for (RecordCodecBuilder<O, ?> field : fields) acc = acc.flatMap(map -> field.encodeField(input, ops, map));
                return acc;
            }
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                DataResult<List<Object>> acc = DataResult.success(new ArrayList<>());
                // Decoding also stops at the first field error, where DataFixerUpper reports the
                // errors of all fields together.
                for (RecordCodecBuilder<O, ?> field : fields) acc = acc.flatMap(values -> field.codec.decode(ops, input).map(v -> add(values, v)));
                return acc.map(constructor);
            }
        });
    }
    private static List<Object> add(List<Object> values, Object value) {
        values.add(value);
        return values;
    }
    public static final class Instance<O> {
        private Instance() {}
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) { return new P2<>(List.of(f1, f2)); }
        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(List.of(f1, f2, f3, f4));
        }
    }
    public static final class P2<O, F1, F2> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private P2(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return combine(fields, v -> function.apply((F1) v.get(0), (F2) v.get(1)));
        }
    }
    public static final class P4<O, F1, F2, F3, F4> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private P4(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return combine(fields, v -> function.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2), (F4) v.get(3)));
        }
    }
}
