package com.weather.pangea.util.measurements;

import android.content.Context;

/**
 * Converts density independent pixels (dp) to pixels, the reverse of {@link Pixel#toDp}.
 */
public final class Dp {

    private Dp() {
        // Prevent instantiation
    }

    /**
     * @param dp The dp value
     * @param context The current context
     * @return The corresponding px value
     */
    public static float toPixel(final float dp, final Context context) {
        // Android uses 160 dpi as its baseline density: 10 dp on a 480 dpi screen is 30 px.
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
        return dp * scale;
    }
}
