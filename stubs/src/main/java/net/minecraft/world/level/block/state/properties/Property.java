// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block.state.properties;

/** A named block state property with values of one class; compared by identity. */
public class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    public Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() { return name; }

    public Class<T> getValueClass() { return valueClass; }
}
