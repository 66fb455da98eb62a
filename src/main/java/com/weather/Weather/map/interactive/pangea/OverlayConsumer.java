/*
 * Receives the shared overlay manager and map once the Mapbox map is ready, so consumers can draw
 * overlays.
 */
package com.weather.Weather.map.interactive.pangea;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.mapbox.overlays.OverlayManager;

interface OverlayConsumer {

    void setOverlayManager(OverlayManager overlayManager, MapboxMap mapboxMap);
}
