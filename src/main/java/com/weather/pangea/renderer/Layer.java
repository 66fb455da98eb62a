package com.weather.pangea.renderer;

import com.mapbox.maps.CustomLayerHost;

/**
 * A layer drawn by the native renderer as a Mapbox custom layer. Closing it releases its native
 * peer.
 */
public interface Layer extends CustomLayerHost, AutoCloseable {
    float getOpacity();

    void setOpacity(float value);

    boolean getHidden();

    void setHidden(boolean value);
}
