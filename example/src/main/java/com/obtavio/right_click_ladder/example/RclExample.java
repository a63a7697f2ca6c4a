/*
 * Runs a scripted demo of the mod against a small in-memory level and prints the ladder column
 * after each step. The static LEVEL and PLAYER are the only state, and every helper reads or
 * changes them, so the steps depend on running in the order written. Right-clicks and the server
 * tick reach the mod only as events posted on NeoForge.EVENT_BUS. The RightClickLadder instance
 * must therefore be built first, so that its listeners are on the bus.
 */
package com.obtavio.right_click_ladder.example;

import java.nio.file.Path;

import com.obtavio.right_click_ladder.RightClickLadder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Loads the mod as NeoForge does and plays the host's part on the stand-in level, only through
 * {@link NeoForge#EVENT_BUS}: the mod's own listeners place, restore and drop the ladders.
 */
public final class RclExample {
    private static final Level LEVEL = new Level();
    private static final Player PLAYER = new Player(LEVEL, new BlockPos(0, 64, 2), Direction.NORTH, false);

    private RclExample() {}

    public static void main(String[] args) {
        // Any server config the mod registers is read from serverconfig/<modid>-server.toml; a
        // missing file or key keeps the default.
        new RightClickLadder(new ModContainer(RightClickLadder.MODID, Path.of("serverconfig")));

        // The stone at z -1 is the wall. The ladder at z 0 faces south, away from that wall, which
        // is the side Level.setBlock checks when the wall changes.
        for (int y = 63; y <= 65; y++) {
            LEVEL.setBlock(new BlockPos(0, y, -1), Blocks.STONE.defaultBlockState(), 3);
        }
        BlockState ladder = Blocks.LADDER.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH);
        LEVEL.setBlock(new BlockPos(0, 64, 0), ladder, 3);
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.LADDER.asItem(), 16));
        show("A stone wall (y 63-65) with one ladder on it; the player holds 16 ladders");

        rightClick(new BlockPos(0, 64, 0));
        rightClick(new BlockPos(0, 64, 0));
        show("Right-clicked the ladder twice: the column grows upwards");

        // isCrouching reads this flag, so clearing it right after the click makes only that one
        // click a crouching one.
        PLAYER.setShiftKeyDown(true);
        rightClick(new BlockPos(0, 64, 0));
        PLAYER.setShiftKeyDown(false);
        show("Crouching right-click: the column grows downwards");

        // destroyBlock re-sets the stone's position with flag 1, so the south-facing rung at (0,
        // 65, 0) is checked and popped if it can no longer survive. Its drop passes through
        // EntityJoinLevelEvent, which a listener may cancel.
        breakBlock(new BlockPos(0, 65, -1));
        show("Broke the stone behind the rung at y 65: the rung pops, its drop is held back");

        // The clock advances before the tick event, so tick listeners see a later getGameTime than
        // the one at which the rung popped.
        LEVEL.tickTime();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        show("One server tick later: the rung stands again");

        breakBlock(new BlockPos(0, 64, 0));
        show("Broke the rung at y 64: the span above it, left without an anchor, drops");
    }

    private static void rightClick(BlockPos pos) {
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(PLAYER, InteractionHand.MAIN_HAND, pos));
    }

    private static void breakBlock(BlockPos pos) {
        // A cancelled break leaves the block untouched; otherwise it is destroyed with a drop, as
        // the game would do.
        if (!NeoForge.EVENT_BUS.post(new BreakBlockEvent(LEVEL, pos, LEVEL.getBlockState(pos))).isCanceled()) {
            LEVEL.destroyBlock(pos, true);
        }
    }

    private static void show(String step) {
        System.out.println("== " + step);
        // Any non-air state in the column must carry facing and waterlogged, because getValue
        // throws for a missing property.
        for (int y = 70; y >= 60; y--) {
            BlockState s = LEVEL.getBlockState(new BlockPos(0, y, 0));
            if (s.isAir()) continue;
            System.out.println("   y " + y + ": " + BuiltInRegistries.BLOCK.getKey(s.getBlock())
                    + " facing " + s.getValue(BlockStateProperties.HORIZONTAL_FACING)
                    + (s.getValue(BlockStateProperties.WATERLOGGED) ? ", waterlogged" : ""));
        }
        System.out.println("   ladders in hand: " + PLAYER.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        StringBuilder drops = new StringBuilder();
        for (Entity e : LEVEL.getEntities()) {
            // Only block items are listed. Each drop sits at the position of the block that was
            // destroyed.
            if (e instanceof ItemEntity item && item.getItem().getItem() instanceof BlockItem bi) {
                drops.append(' ').append(BuiltInRegistries.BLOCK.getKey(bi.getBlock()))
                        .append(" at y ").append(item.blockPosition().getY()).append(';');
            }
        }
        System.out.println("   drops:" + (drops.length() == 0 ? " none" : drops));
    }
}
