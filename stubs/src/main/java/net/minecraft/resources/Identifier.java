// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.resources;

/** A namespaced id such as {@code minecraft:ladder}. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
