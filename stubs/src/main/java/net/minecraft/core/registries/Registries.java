// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.core.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

/** Keys naming the registries that tags belong to. */
public final class Registries {
    public static final Key<Block> BLOCK = new Key<>("block");
    public static final Key<Item> ITEM = new Key<>("item");
    public static final Key<FluidState> FLUID = new Key<>("fluid");

    private Registries() {}

    /** The key of a registry of {@code T}. */
    public record Key<T>(String name) {}
}
