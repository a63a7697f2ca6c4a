/*
 * Arms one-time restores of ladder rungs whose backing support was broken, and reverts them a tick
 * later if the column still has an anchor. handleSupportChangeAt either collapses an anchorless
 * column or records the rung's block id, facing and water state. onEntityJoinLevel cancels
 * matching ladder drops near a record while it is live, and onServerTick then places the recorded
 * block back or discards the record. All three share one per-level map, and each record is removed
 * on its first expired tick.
 */
package com.obtavio.right_click_ladder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class RclRestoreManager {
    /**
     * Keyed first by Level identity, then by rung position; arming the same position again
     * replaces the earlier record.
     */
    private final Map<Level, Map<BlockPos, ProtectedRung>> protectedRungs = new IdentityHashMap<>();

    public void handleSupportChangeAt(Level level, BlockPos rungPos, Direction columnFacing, boolean debug) {
        // Without any other anchor in the column, collapse it instead of arming a restore
        List<BlockPos> column = RclColumn.collectContiguousColumn(level, rungPos, true);
        // The rung's own position is excluded, so only other rungs in the span can count as
        // anchors.
        boolean hasAnchor = RclColumn.hasAnyAnchorIn(level, column, rungPos);

        if (!hasAnchor) {
            // Any failure during the collapse is swallowed, and no restore is armed in that case
            // either.
            try { RclColumn.handleWholeColumnIfNoAnchors(level, rungPos, true, debug); } catch (Throwable ignored) {}
            return;
        }

        // Snapshot BEFORE fall (even if already air - this is harmless)
        BlockState s = level.getBlockState(rungPos);
        boolean wasWaterlogged = s.getFluidState().is(FluidTags.WATER);
        // If the rung is already air here, the stored id resolves back to AIR, and onServerTick
        // drops the record without placing anything.
        Identifier blockId = RclRegistries.idOf(s.getBlock());

        // Defer one tick so drops/mob pickup have time to fire first
        ProtectedRung protectedRung = new ProtectedRung(rungPos.immutable(), columnFacing, blockId, wasWaterlogged, level.getGameTime() + 1);
        // restoreTick is the current game time plus one: a record armed at 100 is live at 100 and
        // expired from 101 on.
        protectedRungs
                .computeIfAbsent(level, ignored -> new HashMap<>())
                .put(protectedRung.pos(), protectedRung);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        Entity entity = event.getEntity();
        if (!(entity instanceof ItemEntity itemEntity)) {
            return;
        }

        Level level = event.getLevel();
        ItemStack stack = itemEntity.getItem();

        // Only intercept actual ladder-like items
        if (RclPlacement.isNotLadderItem(stack)) {
            return;
        }

        Map<BlockPos, ProtectedRung> map = this.protectedRungs.get(level);
        if (map == null || map.isEmpty()) {
            return;
        }

        for (ProtectedRung protectedRung : map.values()) {
            if (protectedRung.isExpired(level)) {
                continue;
            }

            if (!RclUtil.sameBlockId(protectedRung.blockId(), stack)) {
                continue;
            }

            BlockPos itemPosition = itemEntity.blockPosition();
            // Within two blocks of the protected rung
            if (itemPosition.closerThan(protectedRung.pos(), 2.0D)) {
                // closerThan requires a squared distance below 4, so an item one block beside the
                // rung (1) is cancelled while one two blocks away (4) still spawns; cancelling
                // keeps the drop out of the world.
                event.setCanceled(true);
                return;
            }
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        if (this.protectedRungs.isEmpty()) {
            return;
        }

        // Copies the outer entries, because emptied level maps are removed from protectedRungs
        // inside this loop.
        List<Map.Entry<Level, Map<BlockPos, ProtectedRung>>> worlds = new ArrayList<>(this.protectedRungs.entrySet());

        for (Map.Entry<Level, Map<BlockPos, ProtectedRung>> entry : worlds) {
            Level level = entry.getKey();
            Map<BlockPos, ProtectedRung> map = entry.getValue();
            if (map == null || map.isEmpty()) {
                continue;
            }

            Iterator<ProtectedRung> iterator = map.values().iterator();
            while (iterator.hasNext()) {
                ProtectedRung protectedRung = iterator.next();
                if (!protectedRung.isExpired(level)) {
                    continue;
                }

                BlockState currentState = level.getBlockState(protectedRung.pos());
                // A solid block now in the spot ends the record; air and replaceable blocks such
                // as water may be overwritten.
                if (!currentState.isAir() && !currentState.canBeReplaced()) {
                    iterator.remove();
                    continue;
                }

                if (currentState.getFluidState().is(FluidTags.LAVA)) {
                    iterator.remove();
                    continue;
                }

                // Aquatic plants also end the record, even when the replaceable test above lets
                // them through.
                if (RclUtil.isAquaticPlant(currentState)) {
                    iterator.remove();
                    continue;
                }

                List<BlockPos> column = RclColumn.collectContiguousColumn(level, protectedRung.pos(), false);
                // The column is gathered without the rung's spot, so the contiguous rungs above
                // and below must hold a surviving anchor.
                boolean hasAnchor = RclColumn.hasAnyAnchorIn(level, column, null);
                if (!hasAnchor) {
                    iterator.remove();
                    continue;
                }

                Block block = RclRegistries.blockFromId(protectedRung.blockId());
                if (block == Blocks.AIR) {
                    iterator.remove();
                    continue;
                }

                // Build exact original state: block + facing (+waterlogged if needed)
                BlockState restoreState = block.defaultBlockState();
                restoreState = RclUtil.setFacingIfPossible(restoreState, protectedRung.facing());
                if (protectedRung.waterlogged()) {
                    restoreState = RclUtil.setWaterloggedIfPossible(restoreState, true);
                }
                
                // Flag 3 notifies neighbours and sends the change to clients.
                level.setBlock(protectedRung.pos(), restoreState, 3);
                iterator.remove();
            }

            if (map.isEmpty()) {
                this.protectedRungs.remove(level);
            }
        }
    }

    private record ProtectedRung(
            BlockPos pos,
            Direction facing,
            Identifier blockId,      // look up block by id if needed
            boolean waterlogged,     // remember old fluid
            long restoreTick
    ) {
        boolean isExpired(Level level) {
            return level.getGameTime() >= this.restoreTick;
        }
    }

}
