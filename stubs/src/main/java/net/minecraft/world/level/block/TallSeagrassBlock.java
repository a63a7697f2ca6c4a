// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.tags.FluidTags;

/** An aquatic plant that holds water and can be replaced. */
public class TallSeagrassBlock extends Block {
    public TallSeagrassBlock() { super(false, true, FluidTags.WATER, Map.of()); }
}
