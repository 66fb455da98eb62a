package com.weather.pangea.model.overlay;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import com.weather.pangea.annotations.NotGoogleMapsSupported;

import static com.weather.pangea.internal.Preconditions.checkArgument;

/**
 * BuilderT is the concrete builder type, so inherited setters return it. Each subclass implements
 * getBuilder as "return this".
 */
public abstract class StyleBuilder<BuilderT extends StyleBuilder<BuilderT>> {

    private static final float DEFAULT_OPACITY = 0.2f;

    @ColorInt
    private static final int DEFAULT_COLOR = Color.parseColor("#0033ff");

    private Icon pattern;

    @ColorInt
    private int color;

    @FloatRange(from = 0f, to = 1f)
    private float opacity;

    /**
     * Used by builders content with the 0.2 opacity default. Builders with other defaults use the
     * two-argument constructor.
     */
    StyleBuilder() {
        color = DEFAULT_COLOR;
        opacity = DEFAULT_OPACITY;
    }

    /**
     * Unlike setOpacity, this does not range-check opacity. Callers must pass a value in 0..1.
     */
    StyleBuilder(@ColorInt final int color, final float opacity) {
        this.color = color;
        this.opacity = opacity;
    }

    protected abstract BuilderT getBuilder();

    @ColorInt
    public int getColor() {
        return color;
    }

    @FloatRange(from = 0f, to = 1f)
    public float getOpacity() {
        return opacity;
    }

    public Icon getPattern() {
        return pattern;
    }

    /**
     * Sets the color for this builder.
     *
     * @return this builder
     */
    public BuilderT setColor(@ColorInt final int color) {
        this.color = color;
        return getBuilder();
    }

    /**
     * Sets the opacity for this builder.
     *
     * @param opacity The opacity for this area. 1 is opaque and 0 is transparent
     * @return this builder
     */
    public BuilderT setOpacity(@FloatRange(from = 0, to = 1) final float opacity) {
        // Both bounds are inclusive. NaN fails both comparisons and is rejected.
        checkArgument(opacity >= 0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
        return getBuilder();
    }

    /**
     * Specify an {@link Icon} pattern to use for filling or stroking. This will be ignored for targets not able to support it.
     *
     * @param pattern The icon to use as the pattern, may be null.
     */
    @NotGoogleMapsSupported
    public BuilderT setPattern(Icon pattern) {
        // null is accepted and clears a previously set pattern.
        this.pattern = pattern;
        return getBuilder();
    }
}
