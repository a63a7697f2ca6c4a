// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A sound by id; the stand-in plays none. */
public record SoundEvent(Identifier location) {}
