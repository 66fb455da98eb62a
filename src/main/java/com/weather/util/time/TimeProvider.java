package com.weather.util.time;

/**
 * The clock the older code reads, so a test may hand in a fixed time.
 */
public interface TimeProvider {

    /** The current wall-clock time, in milliseconds since the epoch. */
    long currentTimeMillis();

    /** A monotonic time in nanoseconds, for measuring elapsed time. */
    long nanoTime();
}
