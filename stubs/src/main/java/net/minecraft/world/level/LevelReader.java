// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Reads the block states of a level. */
public interface LevelReader {
    BlockState getBlockState(BlockPos pos);
}
