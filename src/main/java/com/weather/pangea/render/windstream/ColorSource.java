package com.weather.pangea.render.windstream;

import com.weather.pangea.annotations.Beta;

/**
 * Whether to color particles based on temperature or speed.
 */
@Beta
public enum ColorSource {
    /**
     * Particles will be colored based on wind speed.
     */
    SPEED,
    /**
     * Particles will be colored based on temperature.
     */
    TEMPERATURE
}
