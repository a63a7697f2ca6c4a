// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.item;

/** An item; compared by identity. */
public class Item {}
