// Stand-in for Minecraft's Player: 36 inventory slots, the first of them held in the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    public final ItemStack[] inventory = new ItemStack[36];
    private final Abilities abilities = new Abilities();

    public Player(Level level, Vec3 position) {
        super(level, position);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return inventory[0];
    }

    public float m_36336_() {
        return 0;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_36356_(ItemStack stack) {
        // Fills only empty slots and never tops up matching stacks, whereas Minecraft's inventory
        // merges into stacks of the same item first.
        for (int slot = 0; slot < inventory.length && stack.getCount() > 0; slot++) {
            if (inventory[slot] == null || inventory[slot].getCount() <= 0) {
                inventory[slot] = stack.split(Math.min(stack.getCount(), stack.getItem().getMaxStackSize()));
            }
        }
        return stack.getCount() <= 0;
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        level().drops.add(stack);
    }
}
