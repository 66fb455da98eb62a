package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;

/**
 * Wraps a native windstream particle system that {@link Renderer#createParticleSystemWithXML}
 * creates.
 */
public class Windstream {

    /**
     * How the wind data given to the particle system is laid out.
     */
    public enum WindFormat {
        SPEED_DIRECTION_TEMPERATURE
    }

    final Pointer handle;

    Windstream(Pointer handle) {
        this.handle = handle;
    }
}
