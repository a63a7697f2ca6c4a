/*
 * Drives the mod through events on NeoForge's bus. Each test builds a column of south-facing
 * ladders at x 0, z 0, with stone walls one block north of it. It then posts right-click, break
 * and tick events and checks the blocks, the held stack count and the drops. The mod is built once
 * for the class. Before each test the config is rewritten and a fresh Level and survival Player
 * are made. Drops pile up in the level's entity list, so each count is a running total.
 */
package com.obtavio.right_click_ladder;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.WATERLOGGED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's jobs, played through NeoForge's event bus on the stand-in host; the column stands at x 0, z 0. */
class RightClickLadderTest {
    /**
     * Faces south, so canSurvive looks one block north, at wall(y), for its support.
     */
    private static final BlockState LADDER = Blocks.LADDER.defaultBlockState().setValue(HORIZONTAL_FACING, Direction.SOUTH);

    @TempDir
    static Path configDir;
    private static ModContainer container;
    private Level level;
    private Player player;

    @BeforeAll
    static void loadMod() {
        container = new ModContainer(RightClickLadder.MODID, configDir);
        // Built once, so every test shares this mod instance. Per-test state comes only from the
        // rewritten config, the new Level and the new Player.
        new RightClickLadder(container);
    }

    @BeforeEach
    void newWorld() throws IOException {
        // Overwrites the whole file, so settings written by an earlier test do not carry over.
        settings("");
        level = new Level();
        // Made after the level, because the player keeps the level it is given.
        player = player(false);
    }

    @Test
    void rightClickExtendsColumnUpAndCrouchingDown() {
        rungs(0, 0);
        walls(0);
        // Only y 0 has a wall, so the new rung at y 1 goes where no wall is.
        assertTrue(click(at(0)));
        assertEquals(LADDER, level.getBlockState(at(1)));
        // A survival click spends one of the 16 ladders: 16 - 1 = 15.
        assertEquals(15, held());

        // Crouching reverses the direction: the rung goes below the bottom, at y -1.
        player.setShiftKeyDown(true);
        assertTrue(click(at(0)));
        assertEquals(LADDER, level.getBlockState(at(-1)));
        assertEquals(14, held());
    }

    @Test
    void clickAboveTopCountsAsColumnAndCreativeUsesNoItem() {
        player = player(true);
        rungs(0, 0);
        // y 1 is the air just above the only rung, yet the click still places there.
        assertTrue(click(at(1)));
        assertEquals(LADDER, level.getBlockState(at(1)));
        assertEquals(16, held());
    }

    @Test
    void placementStopsAtLavaPlantsSolidBlocksWorldHeightAnd64Rungs() {
        rungs(0, 0);
        for (Block blocker : List.of(Blocks.LAVA, Blocks.SEAGRASS, Blocks.STONE)) {
            level.setBlock(at(1), blocker.defaultBlockState(), 2);
            assertFalse(click(at(0)), blocker.toString());
            assertEquals(blocker, level.getBlockState(at(1)).getBlock());
        }
        // y 319 is the highest row isInWorldBounds allows (y < 320), so nothing can go above it.
        rungs(319, 319);
        assertFalse(click(at(319)));
        // This overwrites the stone left at y 1. The column now spans y 0 to 64, which is 65
        // rungs.
        rungs(1, 64);
        assertFalse(click(at(0)));
        assertTrue(level.getBlockState(at(65)).isAir());
        assertEquals(16, held());
    }

    @Test
    void placementInWaterOnTrapdoorsAndWithoutFloatyOrLadderItem() throws IOException {
        rungs(0, 0);
        level.setBlock(at(1), Blocks.WATER.defaultBlockState(), 2);
        level.setBlock(at(2), Blocks.OAK_TRAPDOOR.defaultBlockState().setValue(HORIZONTAL_FACING, Direction.SOUTH), 2);
        // No wall is set at y 0 or 1; only y 2, behind the trapdoor, has one.
        walls(2);
        // The first click fills the water at y 1. The second passes over the trapdoor and places
        // at y 3.
        click(at(0));
        assertEquals(LADDER.setValue(WATERLOGGED, true), level.getBlockState(at(1)));
        click(at(0));
        assertEquals(LADDER, level.getBlockState(at(3)));

        // With floaty placement off, the next spot, y 4, has no wall and is refused.
        settings("[placement]\nfloaty_placement = false\n");
        assertFalse(click(at(0)));
        // Once y 4 has a wall, the held stone is all that blocks placement.
        walls(4);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.STONE.asItem(), 16));
        assertFalse(click(at(0)));
        assertTrue(level.getBlockState(at(4)).isAir());
    }

    @Test
    void breakingRungDropsSpanWithoutAnchorThenWholeColumn() {
        rungs(0, 4);
        walls(0);
        // Rungs 0 and 1 reach the wall at y 0 and stay. Rungs 3 and 4 fall. That makes 3 drops:
        // the broken rung plus the two fallen ones.
        breakBlock(at(2));
        assertEquals(LADDER, level.getBlockState(at(1)));
        assertTrue(level.getBlockState(at(3)).isAir() && level.getBlockState(at(4)).isAir());
        assertEquals(3, drops(Blocks.LADDER));

        // With the anchored rung gone, y 1 falls too: 3 + 2 = 5.
        breakBlock(at(0));
        assertTrue(level.getBlockState(at(1)).isAir());
        assertEquals(5, drops(Blocks.LADDER));
    }

    @Test
    void collapseSettingsKeepCutSpansWhileAnAnchorIsLeft() throws IOException {
        settings("[collapse]\ncollapse_floaty_spans = false\ncollapse_only_if_no_anchor_anywhere = true\n");
        rungs(0, 4);
        walls(0);
        breakBlock(at(2));
        assertEquals(LADDER, level.getBlockState(at(4)));
        // The drops are from y 2, 0 and 1, three in all, so the rungs at y 3 and 4 are not among
        // them.
        breakBlock(at(0));
        assertTrue(level.getBlockState(at(1)).isAir());
        assertEquals(3, drops(Blocks.LADDER));

        // Each call replaces the file, so collapse_only_if_no_anchor_anywhere is no longer set.
        settings("[collapse]\ncollapse_floaty_spans = false\n");
        rungs(20, 21);
        walls(20);
        breakBlock(at(20));
        assertEquals(LADDER, level.getBlockState(at(21)));
    }

    @Test
    void breakingWallRestoresRungNextTickWithoutDrop() {
        rungs(0, 2);
        walls(0, 1);
        level.setBlock(at(1), LADDER.setValue(WATERLOGGED, true), 2);
        // Removing the stone pops the rung at y 1 through setBlock's neighbor check, and its water
        // stays. The wall at y 0 still anchors the column.
        breakBlock(wall(1));
        assertEquals(Blocks.WATER, level.getBlockState(at(1)).getBlock());
        tick();
        assertEquals(LADDER.setValue(WATERLOGGED, true), level.getBlockState(at(1)));
        // The pop left no ladder item; the one stone drop is the wall itself.
        assertEquals(0, drops(Blocks.LADDER));
        assertEquals(1, drops(Blocks.STONE));
    }

    @Test
    void breakingLastWallDropsColumnAndTakenSpotIsNotRestored() {
        rungs(0, 2);
        // The only wall is at y 1, so breaking it leaves no support and all three rungs drop.
        walls(1);
        breakBlock(wall(1));
        assertEquals(3, drops(Blocks.LADDER));

        rungs(10, 11);
        walls(10, 11);
        breakBlock(wall(11));
        // Takes the popped spot before the tick, so the restore finds it filled.
        level.setBlock(at(11), Blocks.STONE.defaultBlockState(), 3);
        tick();
        assertEquals(Blocks.STONE, level.getBlockState(at(11)).getBlock());
    }

    @Test
    void customBlockInLadderTagActsAsLadder() {
        // A plain Block, not a LadderBlock, so only its tag membership can make it count. Its
        // default facing is north.
        Block rope = new Block(false, false, null, Map.of(HORIZONTAL_FACING, Direction.NORTH));
        // TagKey keeps members in a static map, so this binding lasts for the rest of the run.
        RclTags.LADDER_BLOCKS.bind(rope);
        BlockState south = rope.defaultBlockState().setValue(HORIZONTAL_FACING, Direction.SOUTH);
        level.setBlock(at(0), south, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(rope.asItem(), 4));
        assertTrue(click(at(0)));
        // The new piece copies the clicked state, south facing included.
        assertEquals(south, level.getBlockState(at(1)));
    }

    @Test
    void debugLogPrintsDestroyedRungs() throws IOException {
        settings("[debug]\ndebug_log = true\n");
        rungs(0, 2);
        walls(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            breakBlock(at(1));
        } finally {
            System.setOut(console);
        }
        // Breaking y 1 cuts y 2 off from the wall at y 0.
        assertTrue(out.toString().contains("[RCL] destroyed unsupported rung at " + at(2)), out.toString());
    }

    private static void settings(String toml) throws IOException {
        // The file is rewritten, then reloaded through the container, so only this call's keys
        // apply.
        Files.writeString(configDir.resolve("right_click_ladder-server.toml"), toml);
        container.loadConfigs();
    }

    private Player player(boolean creative) {
        // Stands at z 3 facing north, toward the column at z 0.
        Player p = new Player(level, new BlockPos(0, 0, 3), Direction.NORTH, creative);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.LADDER.asItem(), 16));
        return p;
    }

    private static BlockPos at(int y) { return new BlockPos(0, y, 0); }

    private static BlockPos wall(int y) { return new BlockPos(0, y, -1); }

    private void rungs(int from, int to) {
        // Flag 2 lacks bit 1, so setBlock skips its ladder-popping check, and rungs can be laid
        // without walls.
        for (int y = from; y <= to; y++) level.setBlock(at(y), LADDER, 2);
    }

    private void walls(int... ys) {
        for (int y : ys) level.setBlock(wall(y), Blocks.STONE.defaultBlockState(), 2);
    }

    private boolean click(BlockPos pos) {
        // The asserts pair a canceled event with a placed rung.
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos)).isCanceled();
    }

    /** The host's part of a player breaking a block. */
    private void breakBlock(BlockPos pos) {
        // If no listener cancels, destroyBlock drops one item, and flag 3 pops any ladders resting
        // on this block.
        if (!NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, level.getBlockState(pos))).isCanceled()) {
            level.destroyBlock(pos, true);
        }
    }

    private void tick() {
        // Game time advances before the post, so listeners see the new tick.
        level.tickTime();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    private int held() { return player.getItemInHand(InteractionHand.MAIN_HAND).getCount(); }

    private long drops(Block block) {
        // The cast holds because destroyBlock drops only block items.
        return level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity i && ((BlockItem) i.getItem().getItem()).getBlock() == block)
                .count();
    }
}
