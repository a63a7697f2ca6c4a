/*
 * Finds a block state's direction and waterlogged properties by value type and name instead of
 * fixed property constants, so facing and water can be read and written on ladders, trapdoors and
 * tagged custom blocks alike. Writes go through safeSet, which returns the state unchanged when a
 * value is rejected. The item and plant checks feed the drop-suppression and restore decisions.
 */
package com.obtavio.right_click_ladder;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.KelpPlantBlock;
import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public final class RclUtil {
    private RclUtil() {}

    /** Fetch the direction property on a state, preferring one with a horizontal value (ladders/trapdoors). */
    public static Property<Direction> dirProp(BlockState state) {
        // Holds the first direction property seen, as a fallback when none holds a horizontal
        // value; stays null if the state has no direction property.
        Property<Direction> any = null;
        for (Property<?> p : state.getProperties()) {
            if (p.getValueClass() == Direction.class) {
                @SuppressWarnings("unchecked")
                Property<Direction> dp = (Property<Direction>) p;
                Direction val;
                try {
                    val = state.getValue(dp);
                } catch (Exception ignored) {
                    continue;
                }
                // The preference follows the current value, so on a default state the chosen
                // property depends on its default values.
                if (val.getAxis().isHorizontal()) return dp; // prefer horizontal
                if (any == null) any = dp;
            }
        }
        return any;
    }

    /** Fetch the WATERLOGGED property (if present). */
    @SuppressWarnings("unchecked")
    public static Property<Boolean> waterloggedProp(BlockState state) {
        for (Property<?> p : state.getProperties()) {
            // Matched by name and type, so any boolean property called waterlogged qualifies.
            if (p instanceof BooleanProperty && "waterlogged".equals(p.getName())) {
                return (Property<Boolean>) p;
            }
        }
        return null;
    }

    /** Read the FACING value if present (useful for trapdoor alignment checks). */
    public static Direction getFacingIfPresent(BlockState state) {
        Property<Direction> p = dirProp(state);
        if (p == null) return null;
        try {
            return state.getValue(p);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * setValue throws when the property is absent or the value is not allowed, for example UP on a
     * horizontal-only facing; the input state is then returned.
     */
    public static <T extends Comparable<T>> BlockState safeSet(BlockState state, Property<T> prop, T value) {
        try {
            return state.setValue(prop, value);
        } catch (Exception ignored) {
            return state;
        }
    }

    public static boolean isAquaticPlant(BlockState s) {
        Block b = s.getBlock();
        return (b instanceof KelpBlock) ||
                (b instanceof KelpPlantBlock) ||
                (b instanceof SeagrassBlock) ||
                (b instanceof TallSeagrassBlock);
    }

    public static boolean sameBlockId(Identifier id, ItemStack stack) {
        if (id == null || stack == null || stack.isEmpty()) {
            return false;
        }

        // Only block items can match, so an item that is ladder-like solely through the item tag
        // never equals a recorded block id.
        if (stack.getItem() instanceof BlockItem blockItem) {
            return id.equals(RclRegistries.idOf(blockItem.getBlock()));
        }

        return false;
    }

    public static BlockState setFacingIfPossible(BlockState state, Direction dir) {
        Property<Direction> p = dirProp(state);
        return (p != null) ? safeSet(state, p, dir) : state;
    }

    public static BlockState setWaterloggedIfPossible(BlockState state, boolean wet) {
        Property<Boolean> p = waterloggedProp(state);
        return (p != null) ? safeSet(state, p, wet) : state;
    }

}
