// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.sounds;

/** The sound category of a sound. */
public enum SoundSource {
    BLOCKS
}
