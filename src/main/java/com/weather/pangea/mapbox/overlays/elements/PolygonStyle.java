package com.weather.pangea.mapbox.overlays.elements;

/**
 * Immutable style read by PolygonOverlayElement.add(). Colors are packed ARGB ints.
 */
@Deprecated
public class PolygonStyle {
    /**
     * default black color
     */
    public static final int DEFAULT_STROKE_COLOR = 0xFF000000;
    /**
     * default gray color
     */
    public static final int DEFAULT_FILL_COLOR = 0xAAAAAAAA;
    /**
     * default map box alpha
     */
    public static final float DEFAULT_ALPHA = 0.8F;
    /**
     * alpha goes to PolygonOptions.alpha, apart from the fill color's own alpha byte.
     */
    private final int strokeColor;
    private final int fillColor;
    private final float alpha;

    /**
     * Constructs the default polygon style
     */
    public PolygonStyle() {
        strokeColor = DEFAULT_STROKE_COLOR;
        fillColor = DEFAULT_FILL_COLOR;
        alpha = DEFAULT_ALPHA;
    }

    /**
     * @param strokeColor stroke color
     * @param fillColor fill color
     * @param alpha alpha
     */
    public PolygonStyle(final int strokeColor, final int fillColor, final float alpha) {
        // Nothing checks the range of these values.
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.alpha = alpha;
    }

    @Deprecated
    public int getStrokeColor() {
        return strokeColor;
    }

    @Deprecated
    public int getFillColor() {
        return fillColor;
    }

    @Deprecated
    public float getAlpha() {
        return alpha;
    }
}
