package com.weather.pangea.animation;

/**
 * Utility class for providing current timestamps in millis and nanos.
 */
public class TimeProvider {
    /**
     * Wall-clock time, which can jump if the system clock is changed.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Only meaningful as a difference between two calls; the absolute value has no fixed origin.
     */
    public long getCurrentTimeNanos() {
        return System.nanoTime();
    }
}
