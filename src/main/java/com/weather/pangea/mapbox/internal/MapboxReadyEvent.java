package com.weather.pangea.mapbox.internal;

import androidx.annotation.RestrictTo;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.internal.Preconditions;

/**
 * An event indicating that the Mapbox map is ready.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MapboxReadyEvent {

    private final MapboxMap mapboxMap;

    /**
     * Creates an instance of the event storing the specified map.
     */
    public MapboxReadyEvent(MapboxMap mapboxMap) {
        // A null map is rejected here, so every event handed to subscribers carries a usable map.
        this.mapboxMap = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
    }

    /**
     * Returns the instance of the {@link MapboxMap} that is ready.
     */
    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }
}
