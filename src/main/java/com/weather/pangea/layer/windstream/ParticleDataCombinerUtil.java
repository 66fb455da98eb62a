/*
 * Helpers for wind particle data: turning a direction in degrees plus a speed into u and v
 * components, and reading the next float from a buffer with NaN replaced by a given value.
 */
package com.weather.pangea.layer.windstream;

import com.weather.pangea.util.ColorUtil;

import java.nio.FloatBuffer;

final class ParticleDataCombinerUtil {
    private ParticleDataCombinerUtil() {}

    static void getUV(float degrees, float windSpeed, float[] out) {
        // The angle works out to 270 minus degrees, so 0 gives (0, -speed) and 90 gives (-speed,
        // 0).
        double angleInRadians = Math.toRadians(360.0 - degrees + -90.0);
        out[0] = (float) Math.cos(angleInRadians) * windSpeed;
        out[1] = (float) Math.sin(angleInRadians) * windSpeed;
    }

    static int getNextEncodedValue(FloatBuffer buffer, float min, float max, final int nanValue) {
        final float val = buffer.get();

        return !Float.isNaN(val) ? ColorUtil.normalizeValue(val, min, max) : nanValue;
    }

    static float getNextFloatConvertingNaN(FloatBuffer buffer, final float nanValue) {
        final float val = buffer.get();

        return Float.isNaN(val) ? nanValue : val;
    }
}
