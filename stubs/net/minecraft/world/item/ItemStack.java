// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Reading the item of an empty stack gives null here, where the game gives air.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    public int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /** The item, or null once the stack is empty. */
    public Item m_41720_() { return count > 0 ? item : null; }
    public void m_41774_(int amount) { count -= amount; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
}
