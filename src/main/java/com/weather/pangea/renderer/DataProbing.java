package com.weather.pangea.renderer;

/**
 * Reads the data value a renderer layer holds at a point; each layer type answers with its own
 * value type.
 */
public interface DataProbing {
    Object getValue(double latitude, double longitude);
}
