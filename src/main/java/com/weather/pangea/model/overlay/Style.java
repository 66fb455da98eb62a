package com.weather.pangea.model.overlay;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the color, opacity and pattern shared by all style types. Values are fixed at
 * construction, so later builder changes do not affect a built style.
 */
public class Style {

    @ColorInt
    private final int color;

    /**
     * The range is enforced only by StyleBuilder.setOpacity. The two-argument builder constructor
     * does not check it.
     */
    @FloatRange(from = 0f, to = 1f)
    private final float opacity;

    /**
     * Null means no pattern, which is the builder default.
     */
    @Nullable
    private final Icon pattern;

    protected Style(@NonNull final StyleBuilder<?> builder) {
        color = builder.getColor();
        opacity = builder.getOpacity();
        pattern = builder.getPattern();
    }

    /**
     * Color to use when rendering.
     *
     * @return ColorInt
     */
    @ColorInt
    public int getColor() {
        return color;
    }

    /**
     * The opacity of the style.
     *
     * @return opacity, 1 is opaque and 0 is transparent
     */
    @FloatRange(from = 0f, to = 1f)
    public float getOpacity() {
        return opacity;
    }

    /**
     * Pattern to use when rendering.
     *
     * @return Image pattern
     */
    @Nullable
    public Icon getPattern() {
        return pattern;
    }
}
