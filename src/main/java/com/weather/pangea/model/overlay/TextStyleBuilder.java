package com.weather.pangea.model.overlay;

import android.graphics.Color;
import android.graphics.Point;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.weather.pangea.annotations.NotGoogleMapsSupported;
import com.weather.pangea.util.measurements.Em;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * Standalone rather than a StyleBuilder subclass. It keeps its own color and opacity, and its
 * setters return this.
 */
public class TextStyleBuilder {

    @ColorInt
    private static final int DEFAULT_COLOR = Color.parseColor("#0033ff");
    private static final TextStyle.Justification DEFAULT_JUSTIFICATION = TextStyle.Justification.CENTER;
    private static final Anchor DEFAULT_ANCHOR = Anchor.CENTER;
    /**
     * Computed once from the 16 px default size. A later setSize does not change the default max
     * width or line height.
     */
    private static final int DEFAULT_MAX_WIDTH_PX = Em.toPixels(16, 10);
    private static final int DEFAULT_LINE_HEIGHT_PX = Em.toPixels(16, 1.2f);
    /**
     * Text is fully opaque by default, unlike the stroke default of 0.5.
     */
    private static final float DEFAULT_OPACITY = 1f;
    private static final int DEFAULT_SIZE = 16;
    /**
     * Both halo width and blur start at 0, and the halo color is fully transparent, so no halo is
     * drawn until these are set.
     */
    private static final int DEFAULT_HALO_BLUR = 0;
    private static final float MAX_ROTATION = 360f;
    private static final float DEFAULT_ROTATION = 0f;
    private static final int DEFAULT_HALO_WIDTH = 0;
    private static final int DEFAULT_HALO_COLOR = Color.argb(0, 0, 0, 0);
    private static final Point DEFAULT_OFFSET = new Point(0, 0);

    private int size = DEFAULT_SIZE;
    /**
     * Starts as an immutable empty list, which getFonts never exposes directly.
     */
    private List<String> fonts = Collections.emptyList();
    @ColorInt
    private int haloColor = DEFAULT_HALO_COLOR;
    private float haloBlur = DEFAULT_HALO_BLUR;
    private int haloWidth = DEFAULT_HALO_WIDTH;
    private int maxWidth = DEFAULT_MAX_WIDTH_PX;
    private int lineHeight = DEFAULT_LINE_HEIGHT_PX;
    private TextStyle.Justification justification = DEFAULT_JUSTIFICATION;
    private Anchor anchor = DEFAULT_ANCHOR;
    private float rotation = DEFAULT_ROTATION;
    private Point offset = DEFAULT_OFFSET;

    @ColorInt
    private int color = DEFAULT_COLOR;

    private float opacity = DEFAULT_OPACITY;

    public TextStyle build() {
        return new TextStyle(this);
    }

    public Anchor getAnchor() {
        return anchor;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    /**
     * @return a copy of the list of fonts being used.
     */
    public List<String> getFonts() {
        // Returns a new ArrayList each time, so callers can modify the result without affecting
        // this builder.
        return new ArrayList<>(fonts);
    }

    public float getHaloBlur() {
        return haloBlur;
    }

    public int getHaloColor() {
        return haloColor;
    }

    public int getHaloWidth() {
        return haloWidth;
    }

    public TextStyle.Justification getJustification() {
        return justification;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public Point getOffset() {
        return offset;
    }

    @FloatRange(from = 0f, to = 1f)
    public float getOpacity() {
        return opacity;
    }

    /**
     * MAX_ROTATION is a compile-time constant, which lets it be used in this annotation.
     */
    @FloatRange(from = 0f, to = MAX_ROTATION)
    public float getRotation() {
        return rotation;
    }

    public int getSize() {
        return size;
    }

    /**
     * Specifies where to align the marker to the location specified during creation.
     */
    public TextStyleBuilder setAnchor(@NonNull final Anchor anchor) {
        checkNotNull(anchor, "anchor cannot be null");
        this.anchor = anchor;
        return this;
    }

    /**
     * Sets the color to use when drawing the text.
     */
    public TextStyleBuilder setColor(@ColorInt final int color) {
        this.color = color;
        return this;
    }

    /**
     * Sets the font to apply to the text. An empty name clears the fonts.
     */
    public TextStyleBuilder setFont(@NonNull final String font) {
        checkNotNull(font, "font cannot be null");
        // Replaces any previous fonts. An empty string leaves none, and anything else leaves
        // exactly one.
        fonts = font.isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(font);
        return this;
    }

    /**
     * @param fonts list of fonts to use for the text
     * @return the instance of current TextStyleBuilder
     */
    public TextStyleBuilder setFonts(@NonNull List<String> fonts) {
        // Copied, so later changes to the caller's list do not reach this builder.
        this.fonts = new ArrayList<>(checkNotNull(fonts, "fonts cannot be null"));
        return this;
    }

    /**
     * @param fonts fonts to use for the text
     * @return the instance of current TextStyleBuilder
     */
    public TextStyleBuilder setFonts(@NonNull String... fonts) {
        // Arrays.asList is backed by the passed array, unlike the List overload, which copies.
        this.fonts = Arrays.asList(checkNotNull(fonts, "fonts cannot be null"));
        return this;
    }

    /**
     * Sets the blur applied to the halo. 0 means no blur.
     *
     * @param haloBlur Halo blur
     * @return this (TextStyleBuilder)
     */
    @NotGoogleMapsSupported
    public TextStyleBuilder setHaloBlur(final float haloBlur) {
        // Zero is accepted despite the wording of the message. NaN is rejected because it fails
        // the >= test.
        checkArgument(haloBlur >= 0, "haloBlur %s must be positive", haloBlur);
        this.haloBlur = haloBlur;
        return this;
    }

    /**
     * Sets the color of the halo
     */
    public TextStyleBuilder setHaloColor(@ColorInt final int haloColor) {
        this.haloColor = haloColor;
        return this;
    }

    /**
     * Sets the width of the halo around the text.
     */
    public TextStyleBuilder setHaloWidth(final int haloWidth) {
        // Zero is accepted, and it means no halo width.
        checkArgument(haloWidth >= 0, "haloWidth %s must be positive", haloWidth);
        this.haloWidth = haloWidth;
        return this;
    }

    /**
     * Sets how the text should be justified
     */
    @NotGoogleMapsSupported
    public TextStyleBuilder setJustification(@NonNull final TextStyle.Justification justification) {
        checkNotNull(justification, "justification cannot be null");
        this.justification = justification;
        return this;
    }

    /**
     * Sets the line height for the text
     */
    @NotGoogleMapsSupported
    public TextStyleBuilder setLineHeight(final int lineHeight) {
        // Zero is accepted. Only negative values fail.
        checkArgument(lineHeight >= 0, "lineHeight %s must be positive", lineHeight);
        this.lineHeight = lineHeight;
        return this;
    }

    /**
     * Sets the maximum number of pixels to display per line
     */
    public TextStyleBuilder setMaxWidth(final int maxWidth) {
        // Zero is accepted. Only negative values fail.
        checkArgument(maxWidth >= 0, "maxWidth %s must be positive", maxWidth);
        this.maxWidth = maxWidth;
        return this;
    }

    /**
     * Sets the x and y offset to which the text will placed from the location
     */
    @NotGoogleMapsSupported
    public TextStyleBuilder setOffset(@NonNull final Point offset) {
        // The Point is stored as given, not copied.
        this.offset = checkNotNull(offset, "offset cannot be null");
        return this;
    }

    /**
     * Sets the base opacity of the text. Value defaults to 1
     */
    public TextStyleBuilder setOpacity(@FloatRange(from = 0, to = 1) final float opacity) {
        // Both bounds are inclusive. NaN is rejected.
        checkArgument(opacity >= 0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
        return this;
    }

    /**
     * Sets the text rotation. Value is in degrees, 0-360
     */
    public TextStyleBuilder setRotation(@FloatRange(from = 0, to = MAX_ROTATION) final float rotation) {
        // 0 and 360 are both accepted, even though they describe the same angle. NaN is rejected.
        checkArgument(rotation >= 0 && rotation <= MAX_ROTATION,
                "rotation %s must be between 0.0 and 360.0", rotation);
        this.rotation = rotation;
        return this;
    }

    /**
     * Sets the text size in pixels. Defaults to 16.
     */
    public TextStyleBuilder setSize(final int size) {
        // Zero is accepted. Only negative sizes fail.
        checkArgument(size >= 0, "size %s must be positive", size);
        this.size = size;
        return this;
    }
}
