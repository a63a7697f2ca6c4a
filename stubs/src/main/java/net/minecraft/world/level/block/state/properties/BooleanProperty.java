// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block.state.properties;

/** A true/false property. */
public final class BooleanProperty extends Property<Boolean> {
    public BooleanProperty(String name) { super(name, Boolean.class); }
}
