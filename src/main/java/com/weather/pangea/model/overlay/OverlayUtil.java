package com.weather.pangea.model.overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static helpers for overlay collections. The private constructor keeps the class from being
 * instantiated.
 */
public final class OverlayUtil {

    //utility class
    private OverlayUtil() {

    }

    /**
     * @param overlays as any {@link Iterable} of {@link Overlay}. Overlay objects do not have to be flat.
     * @return flattened list of overlays
     */
    public static List<Overlay> flattenOverlays(final Iterable<? extends Overlay> overlays) {
        // Always returns a new, modifiable list. An empty input gives an empty list.
        final List<Overlay> flattendOverlays = new ArrayList<>();
        flattenOverlaysHelper(overlays, flattendOverlays);
        return flattendOverlays;
    }

    /**
     * Recursive helper method for getting flattened overlays.
     */
    private static void flattenOverlaysHelper(final Iterable<? extends Overlay> overlays, final Collection<Overlay> collected) {
        // Group members are added at the group's position, in iteration order. Group objects
        // themselves are never added, at any depth.
        for (final Overlay overlay : overlays) {
            if (overlay instanceof OverlayGroup) {
                // Recursion depth follows how deeply groups are nested.
                flattenOverlaysHelper(((OverlayGroup) overlay).getOverlays(), collected);
            } else {
                collected.add(overlay);
            }
        }
    }
}
