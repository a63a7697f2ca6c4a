// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/** A block's sounds; every block has the ladder's in the stand-in. */
public final class SoundType {
    public static final SoundType LADDER = new SoundType(1.0F, 1.0F,
            new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "block.ladder.place")));

    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound;

    private SoundType(float volume, float pitch, SoundEvent placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    public float getVolume() { return volume; }

    public float getPitch() { return pitch; }

    public SoundEvent getPlaceSound() { return placeSound; }
}
