// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world;

/** A player's hand. */
public enum InteractionHand {
    MAIN_HAND
}
