// Stand-in for NeoForge (see README): not NeoForge's code.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

/** A server tick. */
public abstract class ServerTickEvent extends Event {
    /** Posted after the server has ticked its levels. */
    public static class Post extends ServerTickEvent {}
}
