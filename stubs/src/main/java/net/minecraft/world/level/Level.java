// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** A server level: block states by position (air where none is set), the entities in it, and its game time. */
public class Level implements LevelAccessor {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public boolean isClientSide() { return false; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isInWorldBounds(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }

    /** Sets a state; with flag 1 a ladder whose wall was {@code pos} and that can no longer survive pops off. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) return false;
        blocks.put(pos.immutable(), state);
        if ((flags & 1) != 0) {
            for (Direction d : Direction.Plane.HORIZONTAL) {
                BlockPos side = pos.relative(d);
                BlockState s = getBlockState(side);
                if (s.getBlock() instanceof LadderBlock
                        && s.getValue(BlockStateProperties.HORIZONTAL_FACING) == d && !s.canSurvive(this, side)) {
                    destroyBlock(side, true);
                }
            }
        }
        return true;
    }

    /** Removes a block, leaving its water behind, and drops one of its item. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) addFreshEntity(new ItemEntity(this, pos, new ItemStack(state.getBlock().asItem(), 1)));
        Block left = state.getFluidState().is(FluidTags.WATER) ? Blocks.WATER : Blocks.AIR;
        return setBlock(pos, left.defaultBlockState(), 3);
    }

    /** Adds an entity unless a listener cancels its {@link EntityJoinLevelEvent}. */
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        return entities.add(entity);
    }

    public List<Entity> getEntities() { return entities; }

    /** Sounds have no effect in the stand-in. */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public long getGameTime() { return gameTime; }

    /** Advances the game time by one tick. */
    public void tickTime() { gameTime++; }
}
