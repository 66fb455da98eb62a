package com.weather.pangea.util.measurements;

import android.content.Context;

/**
 * This class is a helper for getting pixels in various different measurements.
 * Units:
 *
 * <Dl>
 *      <dt>PX</dt>
 *      <dd>Generic pixel value with no consideration of density or size</dd>
 *
 *      <dt>DP</dt>
 *      <dd>Density Independent Pixel</dd>
 *
 *      <dt>EM</dt>
 *      <dd>Text specific size that is relative to the current text size.</dd>
 *
 * </Dl>
 */
public final class Pixel {

    private Pixel() {
        // Prevent instantiation
    }

    /**
     * @param pixel The px value
     * @param context The current context
     * @return The corresponding dp value
     */
    public static float toDp(final float pixel, final Context context) {
        // Android uses 160 dpi as its baseline density. A 480 dpi screen gives scale 3, so 30 px
        // becomes 10 dp.
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
        return pixel / scale;
    }


    /**
     * Given a px size
     * @return the corresponding em value.
     */
    public static float toEms(final float textSize, final int pixels) {
        // This equals pixels / textSize, so 32 px at text size 16 is 2 em. A textSize of zero
        // gives infinity.
        return 1 / textSize * pixels;
    }
}
