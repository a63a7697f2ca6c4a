// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.tags.FluidTags;

/** An aquatic plant that holds water. */
public class KelpBlock extends Block {
    public KelpBlock() { super(false, false, FluidTags.WATER, Map.of()); }
}
