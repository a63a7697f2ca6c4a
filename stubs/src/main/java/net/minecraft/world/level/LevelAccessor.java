// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.world.level;

/** A level as events hand it on. */
public interface LevelAccessor extends LevelReader {}
