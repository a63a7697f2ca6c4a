// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;

/** The game's blocks that the mod, the example and the tests use. */
public final class Blocks {
    public static final Block AIR = register("air", new Block(false, true, null, Map.of()));
    public static final Block STONE = register("stone", new Block(true, false, null, Map.of()));
    /**
     * Water and lava are plain blocks with a fluid tag here, whereas in Minecraft they are
     * LiquidBlock instances.
     */
    public static final Block WATER = register("water", new Block(false, true, FluidTags.WATER, Map.of()));
    public static final Block LAVA = register("lava", new Block(false, true, FluidTags.LAVA, Map.of()));
    public static final Block SEAGRASS = register("seagrass", new SeagrassBlock());
    public static final Block LADDER = register("ladder", new LadderBlock());
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new TrapDoorBlock());

    private Blocks() {}

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("minecraft", name), block);
    }
}
