// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;

/** The fluid tags that the mod tests. */
public final class FluidTags {
    public static final TagKey<FluidState> WATER =
            TagKey.create(Registries.FLUID, Identifier.fromNamespaceAndPath("minecraft", "water"));
    public static final TagKey<FluidState> LAVA =
            TagKey.create(Registries.FLUID, Identifier.fromNamespaceAndPath("minecraft", "lava"));

    private FluidTags() {}
}
