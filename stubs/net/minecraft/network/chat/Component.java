// Stand-in for Minecraft's Component: a translatable text, read from the loaded language files.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String key, Object[] args, ChatFormatting style) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0], null);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args, null);
    }

    /**
     * Returns a copy that carries only this style, whereas Minecraft's mutable component changes
     * itself and merges the format into its existing style.
     */
    public Component m_130940_(ChatFormatting style) {
        return new Component(key, args, style);
    }

    public String getString() {
        Object[] texts = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), texts);
    }
}
