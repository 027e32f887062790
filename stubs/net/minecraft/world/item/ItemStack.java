// Stand-in for Minecraft's ItemStack: a count of one item, with an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        // Minecraft caps the amount at the count; here splitting 5 from 3 leaves -2.
        ItemStack part = new ItemStack(item, amount);
        part.tag = tag == null ? null : tag.copy();
        count -= amount;
        return part;
    }
}
