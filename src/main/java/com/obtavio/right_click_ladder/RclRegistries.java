package com.obtavio.right_click_ladder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Utility mapping helpers between Block instances and their registry IDs.
 * Handles modded blocks gracefully and returns {@link Blocks#AIR} when unknown.
 */
public final class RclRegistries {
    private RclRegistries() {}

    /** Resolve a block to its registry id (never null). */
    public static Identifier idOf(Block block) {
        // Restores store this id and resolve it later with blockFromId.
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    /** Resolve a block by id, falling back to {@link Blocks#AIR} if unknown/missing. */
    public static Block blockFromId(Identifier id) {
        // Callers treat AIR as an unknown block, so a removed or renamed block cancels its
        // restore.
        return BuiltInRegistries.BLOCK.getOptional(id).orElse(Blocks.AIR);
    }
}
