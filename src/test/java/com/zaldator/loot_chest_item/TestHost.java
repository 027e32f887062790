package com.zaldator.loot_chest_item;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Does the host's part for the tests. The mod keeps its settings in static fields, so it starts
 * once a JVM, and the build gives each test class a JVM of its own.
 */
final class TestHost {
    static final RegisterColorHandlersEvent.Item itemColors = new RegisterColorHandlersEvent.Item();

    /**
     * Writes the given config files (name, content, name, content...) into the config folder of
     * a new game folder, then loads the mod as a client.
     */
    static Path start(String... namesAndContents) throws Exception {
        System.setProperty("gameDir", Files.createTempDirectory(Path.of("target"), "game").toString());
        Path config = FMLPaths.CONFIGDIR.get();
        for (int i = 0; i < namesAndContents.length; i += 2) {
            Files.writeString(config.resolve(namesAndContents[i]), namesAndContents[i + 1]);
        }
        FMLJavaModLoadingContext.load(LootChestItemMod.class).post(itemColors);
        return config;
    }

    static MinecraftServer startServer(Map<ResourceLocation, LootTable> lootTables) throws Exception {
        MinecraftServer server = new MinecraftServer(lootTables);
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        return server;
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.m_135820_(id);
    }
}
