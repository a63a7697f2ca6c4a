// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A kind of block: full and sturdy or not, replaceable or not, the fluid it holds, its properties' defaults. */
public class Block {
    private final boolean sturdy;
    private final boolean replaceable;
    private final FluidState fluid;
    private final BlockState defaultState;
    private final BlockItem item = new BlockItem(this);

    public Block(boolean sturdy, boolean replaceable, TagKey<FluidState> fluid, Map<Property<?>, Comparable<?>> defaults) {
        this.sturdy = sturdy;
        this.replaceable = replaceable;
        this.fluid = new FluidState(fluid);
        this.defaultState = new BlockState(this, Map.copyOf(defaults));
    }

    public BlockState defaultBlockState() { return defaultState; }

    public BlockItem asItem() { return item; }

    /**
     * One flag covers all faces, where the game checks each face's shape.
     */
    public boolean isSturdy() { return sturdy; }

    public boolean isReplaceable() { return replaceable; }

    public FluidState getFluidState() { return fluid; }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
}
