/*
 * Extends a ladder column on the server when a player right-clicks it while holding a ladder item.
 * It walks up, or down when crouching, skips blocks already in the column, and places exactly one
 * ladder in the first free air, replaceable or water spot, then stops. The walk ends without
 * placing at lava, aquatic plants, solid blocks, world bounds, or a spot where the ladder could
 * not survive unless floaty placement is on. The constructor registers the server config and gives
 * one restore manager both to the break handler and to the event bus.
 */
package com.obtavio.right_click_ladder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@Mod(RightClickLadder.MODID)
public final class RightClickLadder {
    public static final String MODID = "right_click_ladder";
    /**
     * Caps how many blocks one click scans, so a column taller than 64 cannot be extended from its
     * far end.
     */
    private static final int MAX_RUN = 64;

    public RightClickLadder(ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, RclConfig.SERVER_SPEC);

        // One instance is shared by the break handler and the bus registration, so both work on
        // the same state.
        RclRestoreManager restoreManager = new RclRestoreManager();
        NeoForge.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.register(new RclBreakEvents(restoreManager));
        NeoForge.EVENT_BUS.register(restoreManager);
    }

    /**
     * LOWEST priority lets every other handler run first, so a cancellation from a claim handler
     * is already visible below.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock rcb) {
        // With claims respected, a click that another handler cancelled is left alone; otherwise
        // the cancellation is ignored.
        if (RclConfig.SERVER.respectClaims.get() && rcb.isCanceled()) {
            return;
        }

        Level level = rcb.getLevel();
        // Placement happens only on the logical server, which then syncs the blocks to clients.
        if (level.isClientSide()) {
            return;
        }

        ItemStack held = rcb.getItemStack();
        if (RclPlacement.isNotLadderItem(held)) {
            return;
        }

        // Fall back to the block below the clicked one if that is part of a ladder column.
        BlockPos pos = rcb.getPos();
        BlockState state = level.getBlockState(pos);
        if (!RclColumn.isColumnMember(state, level, pos)) {
            BlockPos below = pos.below();
            BlockState belowState = level.getBlockState(below);
            if (!RclColumn.isColumnMember(belowState, level, below)) {
                return;
            }
            pos = below;
            state = belowState;
        }

        // The column's own facing is used, with the player's direction handed over alongside it.
        Direction columnFacing = RclColumn.getColumnFacing(
                state,
                level,
                pos,
                rcb.getEntity().getDirection());
        boolean goUp = !rcb.getEntity().isCrouching();
        BlockPos.MutableBlockPos cursor = pos.mutable();
        boolean floaty = RclConfig.SERVER.floatyPlacement.get();
        // Floaty placement skips neighbour updates so unsupported ladders are not popped off.
        int setblockFlags = floaty ? 2 : 3;

        BlockState ladderPrototype = RclPlacement.ladderStateFromHeldItem(held);
        if (ladderPrototype == null) {
            return;
        }

        for (int i = 0; i < MAX_RUN; i++) {
            // The cursor moves before any check, so the clicked block itself is never a target;
            // clicking at y=10 going up first tests y=11.
            cursor.move(goUp ? Direction.UP : Direction.DOWN);
            if (!level.isInWorldBounds(cursor)) {
                break;
            }

            BlockState target = level.getBlockState(cursor);
            if (RclColumn.isColumnMember(target, level, cursor)) {
                // Existing rungs are passed over, so a click anywhere on the column fills the
                // first gap past its end.
                continue;
            }

            boolean waterHere = target.getFluidState().is(FluidTags.WATER);
            boolean lavaHere = target.getFluidState().is(FluidTags.LAVA);
            if (lavaHere || RclUtil.isAquaticPlant(target)) {
                break;
            }

            boolean placeable = target.isAir() || target.canBeReplaced() || waterHere;
            if (!placeable) {
                break;
            }

            // Water counts as placeable, and the ladder is then made waterlogged.
            BlockState ladder = RclUtil.setFacingIfPossible(ladderPrototype, columnFacing);
            if (waterHere) {
                ladder = RclUtil.setWaterloggedIfPossible(ladder, true);
            }
            // Floaty placement skips the survival check entirely.
            boolean canPlace = floaty || ladder.canSurvive(level, cursor);
            if (!canPlace) {
                break;
            }

            // A failed setBlock ends the walk without using up the item.
            if (!level.setBlock(cursor, ladder, setblockFlags)) {
                break;
            }

            SoundType soundType = ladder.getSoundType(level, cursor, rcb.getEntity());
            // A sound with volume 1.0 and pitch 1.0 plays at volume 1.0 and pitch 0.8.
            level.playSound(
                    null,
                    cursor,
                    soundType.getPlaceSound(),
                    SoundSource.BLOCKS,
                    (soundType.getVolume() + 1.0F) / 2.0F,
                    soundType.getPitch() * 0.8F);
            if (!rcb.getEntity().isCreative()) {
                held.shrink(1);
            }
            // Cancelling stops vanilla from also using the ladder on the clicked block.
            rcb.setCanceled(true);
            rcb.getEntity().swing(rcb.getHand(), true);
            return;
        }
    }

}
