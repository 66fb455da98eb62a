package com.weather.pangea.mapbox.renderer.overlay;

import android.graphics.RectF;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.model.overlay.Overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class for finding overlays on a MapboxMap within a given rectangle.
 */
final class MapboxOverlayFinder {

    private MapboxOverlayFinder() {
        // intentionally blank
    }

    /**
     * @return the first Overlay found at a given rectF by a given Iterator
     */
    static Overlay getOverlayTouchedAt(final RectF rect,
                                       final MapboxMap mapboxMap,
                                       final Iterator<OverlaySearchUnit> units) {
        // Without a map this returns null without consuming the iterator.
        if (mapboxMap == null) {
            return null;
        }

        // Iteration order decides which overlay wins. The first unit reporting a hit ends the
        // search, and later units are not queried.
        while (units.hasNext()) {
            final Overlay overlay = units.next().searchForOverlayAt(mapboxMap, rect);
            if (overlay != null) {
                return overlay;
            }
        }

        return null;
    }

    /**
     * @return a list of overlays found at a given rectF by a given Iterator
     */
    static List<Overlay> getOverlaysAtRectF(final RectF rect,
                                            final MapboxMap mapboxMap,
                                            final Iterator<OverlaySearchUnit> units) {
        if (mapboxMap == null) {
            // This empty list is immutable, unlike the list returned when a map exists.
            return Collections.emptyList();
        }

        // Every unit appends into this shared list. Overlays found by more than one unit are not
        // de-duplicated.
        final List<Overlay> overlays = new ArrayList<>();
        while (units.hasNext()) {
            units.next().fillOverlaysAt(mapboxMap, rect, overlays);
        }

        return overlays;
    }
}
