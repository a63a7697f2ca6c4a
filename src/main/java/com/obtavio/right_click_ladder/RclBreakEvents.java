package com.obtavio.right_click_ladder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Handles post-break behavior:
 * <p>
 * <b>onRungBroken</b>:
 * <ul>
 *   <li>For broken ladders/trapdoors, re-evaluate the resulting contiguous column.</li>
 *   <li>Delete only the spans that are not connected to an anchor (supported ladder or
 *       aligned wall-trapdoor); if no anchor remains, the whole column collapses.</li>
 * </ul>
 * <b>onSupportBroken</b>:
 * <ul>
 *   <li>If a support that was directly behind a rung is removed, arm a one-time
 *       "restore" for that rung to reinstate what it was before (block/state/waterlogging),
 *       and prune unsupported spans of the column.</li>
 * </ul>
 */
public final class RclBreakEvents {

    /**
     * Restores armed here only take effect through this manager's tick and entity-join handlers.
     */
    private final RclRestoreManager restoreManager;

    public RclBreakEvents(RclRestoreManager restoreManager) {
        this.restoreManager = restoreManager;
    }

    /** When a ladder/trapdoor itself is broken, remove the spans left without an anchor. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRungBroken(BreakBlockEvent event) {
        // Runs at LOWEST priority so other listeners decide first. A canceled break leaves the
        // world unchanged, so nothing is pruned.
        if (event.isCanceled()) return;
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) return;

        BlockState brokenState = event.getState();
        BlockPos at = event.getPos();
        // Only rung breaks matter. The state is the one being broken, checked before it leaves the
        // world.
        if (!RclColumn.isColumnMember(brokenState, level, at)) return;

        boolean debug = RclConfig.SERVER.debugLog.get();
        if (RclConfig.SERVER.collapseFloatySpans.get()) {
            // false excludes the broken position, so the column splits into separate spans above
            // and below it.
            List<BlockPos> column = RclColumn.collectContiguousColumn(level, at, false);
            RclColumn.pruneUnsupportedSpans(level, column, debug);
        } else if (RclConfig.SERVER.collapseOnlyIfNoAnchorAnywhere.get()) {
            RclColumn.handleWholeColumnIfNoAnchors(level, at, false, debug);
        }
    }

    /** When a support block adjacent to a rung is broken, arm restore and clean the column. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onSupportBroken(BreakBlockEvent event) {
        if (event.isCanceled()) return;
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) return;

        final BlockPos supportPos = event.getPos();
        final boolean debug = RclConfig.SERVER.debugLog.get();

        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos rungPos = supportPos.relative(d);
            BlockState rungState = level.getBlockState(rungPos);
            if (!RclColumn.isColumnMember(rungState, level, rungPos)) continue;

            // d points from the support to the rung, and it is used as the facing when the rung
            // has none of its own.
            Direction columnFacing = RclColumn.getColumnFacing(rungState, level, rungPos, d);
            BlockPos back = rungPos.relative(columnFacing.getOpposite());
            // A neighbouring rung counts only if its back lands exactly on the broken support. A
            // rung merely beside the support is ignored.
            if (!back.equals(supportPos)) continue;

            // Arm one-time restore to what the rung was before (ladder/trapdoor + facing + waterlog).
            restoreManager.handleSupportChangeAt(level, rungPos, columnFacing, debug);

            // Then prune the unsupported spans of this contiguous column.
            List<BlockPos> column = RclColumn.collectContiguousColumn(level, rungPos, true);
            RclColumn.pruneUnsupportedSpans(level, column, debug);
        }
    }
}
