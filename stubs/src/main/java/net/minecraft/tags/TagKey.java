// Stand-in for Minecraft (see README): not the game's code.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

/** A tag; {@link #bind} plays the part of a datapack's tag file. */
public record TagKey<T>(Registries.Key<T> registry, Identifier location) {
    /**
     * Members are static, so a bound value stays for every later test.
     */
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

    public static <T> TagKey<T> create(Registries.Key<T> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /** Adds a value to this tag, as a datapack's tag file lists it. */
    public void bind(T value) {
        MEMBERS.computeIfAbsent(this, k -> new HashSet<>()).add(value);
    }

    public boolean contains(T value) {
        return MEMBERS.getOrDefault(this, Set.of()).contains(value);
    }
}
