/*
 * Immutable stroke colour and line width that PolylineOverlayElement reads when it adds a line.
 */
package com.weather.pangea.mapbox.overlays.elements;

@Deprecated
public class PolylineStyle {
    /**
     * default black color
     */
    public static final int DEFAULT_STROKE_COLOR = 0xFF000000;
    /**
     * default line width
     */
    public static final float DEFAULT_LINE_WIDTH = 3;

    /**
     * Colour 0 has a zero alpha byte and the width is 0, so a line in this style draws nothing
     * visible.
     */
    public static final PolylineStyle INVISIBLE_STYLE = new PolylineStyle(0,0);
    public static final PolylineStyle DEFAULT_STYLE = new PolylineStyle(DEFAULT_STROKE_COLOR,DEFAULT_LINE_WIDTH);

    private final int strokeColor;
    private final float lineWidth;


    /**
     * @param strokeColor stroke color
     * @param width width
     */
    public PolylineStyle(final int strokeColor, final float width) {
        this.strokeColor = strokeColor;
        lineWidth = width;
    }

    @Deprecated
    public int getStrokeColor() {
        return strokeColor;
    }

    @Deprecated
    public float getLineWidth() {
        return lineWidth;
    }
}
