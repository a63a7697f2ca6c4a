// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The properties that ladders and trapdoors have. */
public final class BlockStateProperties {
    /**
     * Takes UP and DOWN too, unlike the game's.
     */
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", Direction.class);
    public static final BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged");

    private BlockStateProperties() {}
}
