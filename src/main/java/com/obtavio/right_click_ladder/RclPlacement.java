package com.obtavio.right_click_ladder;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Helpers for determining whether an item is a ladder-like item and extracting the
 * {@link BlockState} to place for ladder/trapdoor “rungs”.
 * <p>
 * Recognition rules:
 * <ul>
 *   <li>Items whose block is a {@link LadderBlock}, or whose default state is tagged with {@link RclTags#LADDER_BLOCKS}</li>
 *   <li>Items tagged with {@link RclTags#LADDER_ITEMS}</li>
 * </ul>
 */
public final class RclPlacement {
    private RclPlacement() {}

    /** Returns true if the stack is a ladder-like item (ladder block or our configured tags). */
    public static boolean isLadderItem(ItemStack stack) {
        // Null and empty stacks are never ladder items.
        if (stack == null || stack.isEmpty()) return false;
        if (stack.getItem() instanceof BlockItem bi) {
            if (bi.getBlock() instanceof LadderBlock) return true;
            BlockState s = bi.getBlock().defaultBlockState();
            if (s.is(RclTags.LADDER_BLOCKS)) return true;
        }
        // Items tagged LADDER_ITEMS count even if they place no ladder block.
        // ladderStateFromHeldItem returns null for those.
        return stack.is(RclTags.LADDER_ITEMS);
    }

    /** Inverse convenience for readability at call sites. */
    public static boolean isNotLadderItem(ItemStack stack) { return !isLadderItem(stack); }

    /**
     * Extract the {@link BlockState} to use for the rung preview/restoration from a ladder-like item.
     * Returns {@code null} if the item cannot be interpreted as a ladder-like block.
     */
    public static BlockState ladderStateFromHeldItem(ItemStack stack) {
        // stack must be non-null. Only the default state is returned, and its facing is not set
        // here.
        if (stack.getItem() instanceof BlockItem bi) {
            BlockState state = bi.getBlock().defaultBlockState();
            // Accept LadderBlock class or any block that’s in our tag
            if (bi.getBlock() instanceof LadderBlock || state.is(RclTags.LADDER_BLOCKS)) {
                return state;
            }
        }
        return null;
    }
}
