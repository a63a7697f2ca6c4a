// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block with its property values; a value. */
public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    public Block getBlock() { return block; }

    public boolean is(TagKey<Block> tag) { return tag.contains(block); }

    public Collection<Property<?>> getProperties() { return values.keySet(); }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        return property.getValueClass().cast(require(property));
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        require(property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, Map.copyOf(changed));
    }

    private Comparable<?> require(Property<?> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return value;
    }

    /**
     * This stub ignores position and side and asks only the block; Minecraft checks the shape of
     * the given face.
     */
    public boolean isFaceSturdy(LevelReader level, BlockPos pos, Direction side) { return block.isSturdy(); }

    public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }

    public boolean isAir() { return block == Blocks.AIR; }

    public boolean canBeReplaced() { return block.isReplaceable(); }

    /** Water where the state is waterlogged, else the block's own fluid. */
    public FluidState getFluidState() {
        return Boolean.TRUE.equals(values.get(BlockStateProperties.WATERLOGGED))
                ? new FluidState(FluidTags.WATER) : block.getFluidState();
    }

    /**
     * This stub gives every block the ladder sound; Minecraft returns each block's own sound type.
     */
    public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) { return SoundType.LADDER; }
}
