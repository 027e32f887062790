// Stand-in for Minecraft's server: its loot tables, and Forge's global loot modifiers read from the mods' data files.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    public final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    private final LootDataManager lootData;

    /**
     * Loot tables come straight from the caller, and global loot modifiers are read from the
     * classpath once at construction, whereas the real server loads both from data packs on each
     * reload.
     */
    public MinecraftServer(Map<ResourceLocation, LootTable> lootTables) throws IOException {
        lootData = new LootDataManager(lootTables);
        ClassLoader loader = MinecraftServer.class.getClassLoader();
        for (URL list : Collections.list(loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
            for (JsonElement entry : read(list).getAsJsonArray("entries")) {
                ResourceLocation id = ResourceLocation.m_135820_(entry.getAsString());
                JsonObject json = read(loader.getResource("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json"));
                ResourceLocation type = ResourceLocation.m_135820_(json.get("type").getAsString());
                lootModifiers.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type).parse(json));
            }
        }
    }

    private static JsonObject read(URL file) throws IOException {
        try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public LootDataManager m_278653_() {
        return lootData;
    }
}
