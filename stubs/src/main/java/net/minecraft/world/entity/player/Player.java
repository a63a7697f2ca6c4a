// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player looking one way, crouching or not, in survival or creative. */
public class Player extends Entity {
    private final Direction direction;
    private final boolean creative;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private boolean crouching;

    public Player(Level level, BlockPos pos, Direction direction, boolean creative) {
        super(level, pos);
        this.direction = direction;
        this.creative = creative;
    }

    public Direction getDirection() { return direction; }

    public boolean isCreative() { return creative; }

    public boolean isCrouching() { return crouching; }

    public void setShiftKeyDown(boolean crouching) { this.crouching = crouching; }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.get(hand); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    /** Arm swings have no effect in the stand-in. */
    public void swing(InteractionHand hand, boolean updateSelf) {}
}
