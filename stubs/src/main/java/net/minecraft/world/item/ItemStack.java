// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

/** A count of one item. */
public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0; }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean is(TagKey<Item> tag) { return tag.contains(item); }

    /**
     * The game's isEmpty is also true for the air item; this stub checks only the count.
     */
    public void shrink(int amount) { count -= amount; }
}
