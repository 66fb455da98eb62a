package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * Handles Mapbox-specific resources.
 * <p>
 *     Defines how a class resets resources such as layers and sources after a map style is loaded
 *     or reloaded.
 * </p>
 */
public interface MapboxResourceHandler {
    /**
     * Resets all resources after the new MapboxStyle has been loaded.
     *
     * @param style The new MapboxStyle.
     */
    void createResources(Style style);

    /**
     * Destroys all resources from the old MapboxStyle before the new MapboxStyle finishes loading.
     *
     * @param style The old MapboxStyle.
     */
    void destroyResources(Style style);

    /**
     * Invalidates all resources.
     * <p>
     *     This method should be called when all resources need to be updated, even if a reload
     *     of the map style doesn't occur.
     * </p>
     */
    default void invalidateResources() { }
}
