package com.weather.Weather.ui;

import it.sephiroth.android.library.tooltip.Tooltip;

/**
 * The app's tooltip builder: a tooltip that closes on a touch anywhere (consuming it) or after
 * {@link #SHOW_DURATION_MS}, shown at once; callers add the anchor, text and style.
 */
public final class TwcTooltip {

    /** How long a tooltip stays up when no touch closes it. */
    public static final long SHOW_DURATION_MS = 10000L;

    private TwcTooltip() {
    }

    public static Tooltip.Builder builder(long id) {
        return builder(id, true, 0);
    }

    /** A builder with tooltip [id]; [withArrow] draws the arrow, [styleId] (0: none) styles it. */
    public static Tooltip.Builder builder(long id, boolean withArrow, int styleId) {
        final Tooltip.Builder builder = new Tooltip.Builder((int) id)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, SHOW_DURATION_MS)
                .showDelay(0L)
                .withArrow(withArrow);
        return styleId != 0 ? builder.withStyleId(styleId) : builder;
    }
}
