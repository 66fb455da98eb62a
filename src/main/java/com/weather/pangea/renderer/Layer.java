package com.weather.pangea.renderer;

import com.mapbox.maps.CustomLayerRenderParameters;

/**
 * A layer drawn by the native renderer inside a Mapbox custom layer. Closing it releases its
 * native peer.
 */
public interface Layer extends AutoCloseable {
    float getOpacity();

    void setOpacity(float value);

    boolean getHidden();

    void setHidden(boolean value);

    void initialize();

    void render(CustomLayerRenderParameters parameters);

    void deinitialize();

    void contextLost();
}
