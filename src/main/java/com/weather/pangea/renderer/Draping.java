package com.weather.pangea.renderer;

import com.mapbox.maps.CanonicalTileID;
import com.mapbox.maps.CustomLayerRenderConfiguration;
import com.mapbox.maps.CustomLayerRenderParameters;

/**
 * Draping a renderer layer over the terrain: the map asks in prerender which tiles to render,
 * then renders each of them with renderToTile.
 */
public interface Draping {
    boolean getEnableDraping();

    void setEnableDraping(boolean value);

    CustomLayerRenderConfiguration prerender(CustomLayerRenderParameters parameters);

    void renderToTile(CanonicalTileID tileID);
}
