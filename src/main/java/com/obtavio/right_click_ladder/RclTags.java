package com.obtavio.right_click_ladder;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Data-driven tags used by the mod:
 * <ul>
 *   <li>{@link #LADDER_BLOCKS}: any block state considered a ladder-like “rung” block.</li>
 *   <li>{@link #LADDER_ITEMS}: any items that should behave like ladder placers.</li>
 * </ul>
 * Datapacks can extend/override both tags to support custom ladders/items.
 */
public final class RclTags {
    /**
     * These resolve from data as <modid>:ladder_blocks and <modid>:ladder_items. LADDER_ITEMS
     * alone lets an item be recognized but never supplies a block state.
     */
    private RclTags() {}

    /** Any block state you want to treat as a ladder device (e.g., custom ladder). */
    public static final TagKey<Block> LADDER_BLOCKS =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(RightClickLadder.MODID, "ladder_blocks"));

    /** Any item that should be considered “ladder-like” for placement logic. */
    public static final TagKey<Item> LADDER_ITEMS =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(RightClickLadder.MODID, "ladder_items"));
}
