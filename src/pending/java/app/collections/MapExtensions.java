/*
 * Static helpers over maps typed with wildcards. One looks up a key with a fallback value, and the
 * other removes an entry only when the key currently maps to the given value. Both check the
 * receiver before touching the map.
 */
package app.collections;

import core.SinceKotlin;

import java.util.Map;

import markers.InlineOnly;

import runtime.Intrinsics;
import runtime.MutabilityCasts;

public final class MapExtensions {
    @SinceKotlin(version = "1.2")
    @InlineOnly
    public static final <K, V> V getOrDefaultValue(Map<? extends K, ? extends V> $this$getOrDefault, K key, V defaultValue) {
        Intrinsics.checkNotNullParameter($this$getOrDefault, "<this>");
        // The raw cast lets a V default be passed where the wildcard-typed map would reject it.
        return (V) ((Map) $this$getOrDefault).getOrDefault(key, defaultValue);
    }

    @SinceKotlin(version = "1.2")
    @InlineOnly
    public static final <K, V> boolean removeEntry(Map<? extends K, ? extends V> $this$remove, K key, V value) {
        Intrinsics.checkNotNullParameter($this$remove, "<this>");
        // The read-only map is viewed as mutable so the entry can be removed
        boolean wasRemoved = MutabilityCasts.asMutableMap($this$remove).remove(key, value);
        // True only when the key was mapped to that value and the entry was removed.
        return wasRemoved;
    }
}
