package com.weather.pangea.util;

public final class ColorUtil {
    public static final int COLOR_CHANNEL_MAX = 255;

    /**
     * Utility class - no instances allowed
     */
    private ColorUtil() {
    }

    /**
     * Interpolate a value to a 0-255 number.
     */
    public static int normalizeValue(final float attribute, final float min, final float max) {
        // The result is clamped to 0..255. For example, attribute 0.5, min 0, max 1 gives
        // round(127.5) = 128.
        final int retval = Math.round((attribute - min) / (max - min) * COLOR_CHANNEL_MAX);
        return Math.max(0, Math.min(COLOR_CHANNEL_MAX, retval));
    }
}
