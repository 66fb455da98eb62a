package com.weather.pangea.renderer;

/**
 * Whether a renderer layer is draped over the terrain.
 */
public interface Draping {
    boolean getEnableDraping();

    void setEnableDraping(boolean value);
}
