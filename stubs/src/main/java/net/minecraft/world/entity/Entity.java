// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Something in a level, at a block position. */
public class Entity {
    private final Level level;
    private final BlockPos pos;

    public Entity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos.immutable();
    }

    public Level level() { return level; }

    public BlockPos blockPosition() { return pos; }
}
