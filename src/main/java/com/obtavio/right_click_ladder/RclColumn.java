package com.obtavio.right_click_ladder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Handles “column” logic for ladders and wall-trapdoors:
 * - identifying column members (ladders from our tags + any ladder block, plus aligned wall trapdoors),
 * - collecting contiguous spans,
 * - pruning unsupported spans,
 * - collapsing entire columns when no anchors remain.
 */
public final class RclColumn {

    private RclColumn() {}

    /**
     * Check if a block state represents a recognized ladder (via tag or block type).
     */
    public static boolean isRecognizedLadderBlock(BlockState state) {
        // Accept any ladder block OR custom ladder via our Tag
        return state.getBlock() instanceof LadderBlock || state.is(RclTags.LADDER_BLOCKS);
    }

    /**
     * Check if a position is a column member (ladder or aligned wall-trapdoor).
     */
    public static boolean isColumnMember(BlockState state, LevelReader level, BlockPos pos) {
        // Ladders count whether or not they are supported. Trapdoors count only with a horizontal
        // facing and a sturdy back.
        return isRecognizedLadderBlock(state) || isAlignedWallTrapdoor(state, level, pos);
    }

    /**
     * Check if a wall-trapdoor is properly aligned against a sturdy adjacent wall.
     */
    public static boolean isAlignedWallTrapdoor(BlockState state, LevelReader level, BlockPos pos) {
        if (!(state.getBlock() instanceof TrapDoorBlock)) return false;
        Direction facing = RclUtil.getFacingIfPresent(state);
        if (facing == null || !facing.getAxis().isHorizontal()) return false;
        // The back block's face that points toward the trapdoor must be sturdy.
        BlockPos back = pos.relative(facing.getOpposite());
        return level.getBlockState(back).isFaceSturdy(level, back, facing);
    }

    /**
     * Collect the contiguous column containing {@code start} (optionally including {@code start}).
     */
    public static List<BlockPos> collectContiguousColumn(LevelReader level, BlockPos start, boolean includeStart) {
        List<BlockPos> out = new ArrayList<>();

        // start is added first, and only if it is itself a member. With includeStart false it is
        // skipped even if still present, which splits the column there.
        if (includeStart && isColumnMember(level.getBlockState(start), level, start)) {
            out.add(start.immutable());
        }

        // Upwards
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos().set(start);
        // Each direction scans at most 128 blocks, so the list holds at most 257 positions. Taller
        // columns are cut off beyond that.
        for (int i = 0; i < 128; i++) {
            m.move(Direction.UP);
            // Stops at the first non-member, so any gap ends the column.
            if (!isColumnMember(level.getBlockState(m), level, m)) break;
            out.add(m.immutable());
        }

        // Downwards
        m.set(start);
        for (int i = 0; i < 128; i++) {
            m.move(Direction.DOWN);
            if (!isColumnMember(level.getBlockState(m), level, m)) break;
            out.add(m.immutable());
        }

        return out;
    }

    /**
     * Check if the column has any valid, anchored “anchor” (ladder or aligned wall-trapdoor).
     */
    public static boolean hasAnyAnchorIn(LevelReader level, List<BlockPos> column, BlockPos exclude) {
        for (BlockPos p : column) {
            // exclude keeps the rung being broken or losing support from vouching for its own
            // column.
            if (exclude != null && p.equals(exclude)) continue;
            BlockState s = level.getBlockState(p);

            if ((s.getBlock() instanceof LadderBlock) || s.is(RclTags.LADDER_BLOCKS)) {
                // A ladder that cannot survive is a member but not an anchor, so floating ladders
                // never hold a column up.
                if (s.canSurvive(level, p)) return true;   // ladder must have back support
                continue;
            }
            if (isAlignedWallTrapdoor(s, level, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remove any unsupported spans from the column, preserving those reachable from anchors.
     */
    public static void pruneUnsupportedSpans(Level level, List<BlockPos> column, boolean debug) {
        if (column.isEmpty()) return;

        Set<BlockPos> anchors = new HashSet<>();
        for (BlockPos p : column) {
            BlockState s = level.getBlockState(p);
            if ((s.getBlock() instanceof LadderBlock) || s.is(RclTags.LADDER_BLOCKS)) {
                // Anchor rules must match hasAnyAnchorIn, or the two collapse modes disagree about
                // the same column.
                if (s.canSurvive(level, p)) anchors.add(p);
                continue;
            }
            if (isAlignedWallTrapdoor(s, level, p)) {
                anchors.add(p);
            }
        }

        // With no anchors at all, every listed position is destroyed.
        if (anchors.isEmpty()) {
            collapseEntireColumn(level, column, debug);
            return;
        }

        Set<BlockPos> reachable = new HashSet<>(anchors);
        Deque<BlockPos> queue = new ArrayDeque<>(anchors);

        // Floods up and down from every anchor through listed positions only, so an unlisted
        // position cuts the chain. Example: rungs at y=61..63 and y=65..66, y=64 broken, only y=61
        // anchored; then 65 and 66 are removed.
        while (!queue.isEmpty()) {
            BlockPos cur = queue.removeFirst();
            for (Direction d : new Direction[]{Direction.UP, Direction.DOWN}) {
                BlockPos n = cur.relative(d);
                // add returns false for visited positions, so each position is queued at most
                // once.
                if (column.contains(n) && reachable.add(n)) {
                    queue.add(n);
                }
            }
        }

        for (BlockPos p : column) {
            if (!reachable.contains(p)) {
                removeWithDrops(level, p, level.getBlockState(p), debug);
            }
        }
    }

    /**
     * Collapse the whole column when *no* anchors remain anywhere (the origin itself is not counted).
     */
    public static void handleWholeColumnIfNoAnchors(Level level, BlockPos origin, boolean originExists, boolean debug) {
        List<BlockPos> column = collectContiguousColumn(level, origin, originExists);
        // origin is never counted as an anchor, even when originExists puts it in the list. In
        // that case it is destroyed with the rest.
        boolean hasAnchor = hasAnyAnchorIn(level, column, origin);
        if (!hasAnchor) {
            if (debug) System.out.println("[RCL] zero anchors remain — collapsing entire column from " + origin);
            collapseEntireColumn(level, column, debug);
        } else if (debug) {
            System.out.println("[RCL] anchor(s) remain — no full collapse at " + origin);
        }
    }

    private static void collapseEntireColumn(Level level, List<BlockPos> column, boolean debug) {
        for (BlockPos p : column) {
            removeWithDrops(level, p, level.getBlockState(p), debug);
        }
    }

    private static void removeWithDrops(Level level, BlockPos pos, BlockState state, boolean debug) {
        // Air is skipped so no break or log happens for an empty position.
        if (state.isAir()) return;
        // true spawns the block's drops as a normal break would.
        level.destroyBlock(pos, true);
        if (debug) System.out.println("[RCL] destroyed unsupported rung at " + pos);
    }

    /**
     * Determine the column “facing” used for restores.
     * Priority:
     *  1) If the rung is a real ladder/trapdoor and has a valid horizontal FACING, use that.
     *  2) Else, prefer the side with a sturdy block behind it.
     *  3) Else, fall back to the given fallback direction if horizontal, or NORTH as a last resort.
     */
    public static Direction getColumnFacing(BlockState state, LevelReader level, BlockPos pos, Direction playerFacingFallback) {
        if (isRecognizedLadderBlock(state)) {
            Direction f = RclUtil.getFacingIfPresent(state);
            if (f != null && f.getAxis().isHorizontal()) return f;
        } else if (state.getBlock() instanceof TrapDoorBlock) {
            Direction f = RclUtil.getFacingIfPresent(state);
            if (f != null && f.getAxis().isHorizontal()) return f;
        }
        // Without a usable facing, takes the first horizontal side whose back block shows a sturdy
        // face toward pos.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos back = pos.relative(d.getOpposite());
            if (level.getBlockState(back).isFaceSturdy(level, back, d)) return d;
        }
        // A vertical fallback becomes NORTH, so callers always get a horizontal direction.
        return playerFacingFallback.getAxis().isHorizontal() ? playerFacingFallback : Direction.NORTH;
    }
}
