// Stand-in for the game's start: the host's part for the mod, as a client with its own server, printing what a player sees.
package net.minecraft.client.main;

import com.zaldator.loot_chest_item.LootChestItemMod;
import com.zaldator.loot_chest_item.ModCreativeTabs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {

    /** Arguments: the game folder, then each of the server's loot tables as id=item[*count],item... */
    public static void main(String[] args) throws Exception {
        // The game folder is the first plain argument and every later argument is a loot table;
        // Minecraft's client reads its folder from a --gameDir option and takes no loot tables.
        System.setProperty("gameDir", args[0]);
        RegisterColorHandlersEvent.Item itemColors = new RegisterColorHandlersEvent.Item();
        FMLJavaModLoadingContext.load(LootChestItemMod.class).post(itemColors);

        Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();
        for (String table : Arrays.copyOfRange(args, 1, args.length)) {
            String[] idAndItems = table.split("=", 2);
            List<ItemStack> stacks = new ArrayList<>();
            for (String entry : idAndItems[1].split(",")) {
                String[] itemAndCount = entry.split("\\*");
                ResourceLocation itemId = ResourceLocation.m_135820_(itemAndCount[0]);
                if (ForgeRegistries.ITEMS.getValue(itemId) == null) {
                    ForgeRegistries.ITEMS.register(itemId, new Item(new Item.Properties()));
                }
                int count = itemAndCount.length > 1 ? Integer.parseInt(itemAndCount[1]) : 1;
                stacks.add(new ItemStack(ForgeRegistries.ITEMS.getValue(itemId), count));
            }
            ResourceLocation id = ResourceLocation.m_135820_(idAndItems[0]);
            lootTables.put(id, new LootTable(id, stacks));
        }
        MinecraftServer server = new MinecraftServer(lootTables);
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));

        System.out.println("Creative tab: " + ModCreativeTabs.LOOT_CHEST_TAB.get().getDisplayName().getString());
        List<ItemStack> chests = ModCreativeTabs.LOOT_CHEST_TAB.get().getDisplayItems();
        for (ItemStack chest : chests) {
            List<Component> tooltip = new ArrayList<>();
            chest.getItem().m_7373_(chest, new Level(true), tooltip, null);
            System.out.printf("  %s, tint %06X, tooltip %s%n", name(chest), itemColors.getColor(chest, 0),
                    tooltip.stream().map(Component::getString).toList());
        }
        for (ItemStack chest : chests) {
            ServerPlayer player = new ServerPlayer(new ServerLevel(server), new Vec3(0, 64, 0));
            player.inventory[0] = chest;
            String name = name(chest);
            Object result = chest.getItem().m_7203_(player.level(), player, InteractionHand.MAIN_HAND).result();
            System.out.printf("Use %s: %s, inventory %s, dropped %s, count after %d%n", name, result,
                    describe(Arrays.asList(player.inventory).subList(1, 36)), describe(player.level().drops), chest.getCount());
        }
    }

    private static String name(ItemStack stack) {
        return stack.getItem().m_7626_(stack).getString();
    }

    private static List<String> describe(List<ItemStack> stacks) {
        return stacks.stream().filter(stack -> stack != null && stack.getCount() > 0)
                .map(stack -> stack.getCount() + " " + name(stack)).toList();
    }
}
