// Stand-in for Minecraft's LootParams: the level a loot table is rolled in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public record LootParams(ServerLevel level) {

    public static class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            return this;
        }

        public Builder m_287239_(float luck) {
            return this;
        }

        public LootParams m_287235_(LootContextParamSet paramSet) {
            // Parameters and luck are dropped and the set is not checked, whereas Minecraft throws
            // when a required parameter is missing.
            return new LootParams(level);
        }
    }
}
