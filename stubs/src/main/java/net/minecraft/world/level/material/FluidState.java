// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** The fluid a block state holds: the tag of its fluid, or none. */
public record FluidState(TagKey<FluidState> fluid) {
    /**
     * Holds one tag only, whereas the game's fluids can be in many.
     */
    public boolean is(TagKey<FluidState> tag) { return tag.equals(fluid); }
}
