// Stand-in for Minecraft's LootDataManager: the server's loot tables by id.
package net.minecraft.world.level.storage.loot;

import java.util.Collection;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables;

    public LootDataManager(Map<ResourceLocation, LootTable> tables) {
        this.tables = tables;
    }

    public Collection<ResourceLocation> m_278706_(LootDataType type) {
        // The type is ignored, so every table id comes back; Minecraft filters by type.
        return tables.keySet();
    }

    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
