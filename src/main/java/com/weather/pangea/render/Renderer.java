package com.weather.pangea.render;

import androidx.annotation.MainThread;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;

/**
 * Draws a layer's content on the map. The map initializes it once, tells it of each change of the
 * visible bounds and zoom, shows or hides it, and destroys it when the layer goes.
 */
@MainThread
public interface Renderer {

    void initialize(PangeaConfig config);

    /**
     * @param visibleMapBounds the bounds of the map now on screen
     * @param mapZoomLevel the map's zoom level
     */
    void update(LatLngBounds visibleMapBounds, int mapZoomLevel);

    void show();

    void hide();

    boolean isVisible();

    void destroy();
}
