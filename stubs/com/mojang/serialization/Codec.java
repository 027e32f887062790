// Stand-in for DataFixerUpper's Codec: here only decoding a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public interface Codec<A> {
    A parse(JsonObject json);
}
