// Stand-in for Forge's RegisterColorHandlersEvent: posted on the mod bus of a client to collect item colours.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {

    public static class Item extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.item.Item, ItemColor> colors = new HashMap<>();

        public void register(ItemColor color, net.minecraft.world.item.Item... items) {
            for (net.minecraft.world.item.Item item : items) {
                colors.put(item, color);
            }
        }

        /**
         * Forge's event has no such lookup; there, colours go into Minecraft's item colour table.
         */
        public int getColor(ItemStack stack, int tintIndex) {
            ItemColor color = colors.get(stack.getItem());
            return color == null ? -1 : color.getColor(stack, tintIndex);
        }
    }
}
