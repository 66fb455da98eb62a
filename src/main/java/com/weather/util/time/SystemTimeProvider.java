package com.weather.util.time;

/**
 * The {@link TimeProvider} of the running app: the system clock.
 */
public class SystemTimeProvider implements TimeProvider {

    private static final SystemTimeProvider INSTANCE = new SystemTimeProvider();

    public static SystemTimeProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
