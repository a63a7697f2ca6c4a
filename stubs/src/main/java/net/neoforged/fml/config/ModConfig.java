// Stand-in for NeoForge's loader (see README): not NeoForge's code.
package net.neoforged.fml.config;

/** A mod's config file. */
public final class ModConfig {
    private ModConfig() {}

    /** Where a config lives; a server config is kept per world. */
    public enum Type {
        SERVER
    }
}
