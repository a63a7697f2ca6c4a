// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.WATERLOGGED;

import java.util.Map;

import net.minecraft.core.Direction;

/** A trapdoor, with a horizontal facing. */
public class TrapDoorBlock extends Block {
    public TrapDoorBlock() {
        super(false, false, null, Map.of(HORIZONTAL_FACING, Direction.NORTH, WATERLOGGED, false));
    }
}
