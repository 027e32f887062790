// Stand-in for DataFixerUpper's RecordCodecBuilder: one field read from a JSON object, and the codec built on it.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> field;

    public RecordCodecBuilder(Function<JsonObject, F> field) {
        this.field = field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
        return json -> constructor.apply(field.apply(json));
    }

    public static class Instance<O> {
    }
}
