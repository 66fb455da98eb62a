/*
 * Turns a compact border spec string into immutable width, color and radius values, and applies
 * them to a TBLWebView as its background drawable. parseBorderProperties is the usual way to build
 * an instance; callers can check shouldAddBorderToWebView first so that an existing background is
 * not replaced, then call addBorderToWebView, and later removeBorderFromWebView to clear it.
 */
package com.taboola.android.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.taboola.android.TBLWebView;

public class TBLBorderStyleProperties {
    private static final String TAG = TBLBorderStyleProperties.class.getSimpleName();

    private static final String COMMA_SEPARATOR = ",";
    private static final String COLON_SEPARATOR = ":";

    private static final int BORDER_WIDTH_POSITION = 0;
    private static final int BORDER_COLOR_POSITION = 1;
    private static final int BORDER_RADIUS_POSITION = 2;

    /**
     * Also used when the spec gives width 0, since a zero stroke would draw no border.
     */
    private static final int DEFAULT_BORDER_WIDTH = 1;
    private static final String DEFAULT_BORDER_COLOR = "#000000";
    private static final float DEFAULT_BORDER_RADIUS = 0.0f;

    private final int mBorderWidth;
    private final int mBorderColor;
    private final float mBorderRadius;

    public TBLBorderStyleProperties(int BorderWidth, int BorderColor, float BorderRadius) {
        this.mBorderWidth = BorderWidth;
        this.mBorderColor = BorderColor;
        this.mBorderRadius = BorderRadius;
    }

    /**
     * @param borderPropertiesString in the format: w:borderWidth,c:borderColor,r:borderRadius
     */
    public static TBLBorderStyleProperties parseBorderProperties(String borderPropertiesString) {
        // Null or empty input means no border at all, so callers get null rather than a
        // default-styled instance.
        if (TextUtils.isEmpty(borderPropertiesString)) {
            return null;
        }
        int borderWidth = DEFAULT_BORDER_WIDTH;
        int borderColor;
        float borderRadius = DEFAULT_BORDER_RADIUS;
        try {
            // Meaning comes only from position, not from the w/c/r letters, which are never
            // checked. For example "w:2,c:#FF0000,r:8" gives width 2, red and radius 8, and
            // "w:0,c:#FF0000,r:8" gives width 1.
            String[] parts = borderPropertiesString.split(COMMA_SEPARATOR);
            String[] borderWidthProperty = parts[BORDER_WIDTH_POSITION].split(COLON_SEPARATOR);
            borderWidth = borderWidthProperty.length == 2 ?
                    Integer.parseInt(borderWidthProperty[1]) : DEFAULT_BORDER_WIDTH;
            // set default border width if 0 is specified
            borderWidth = borderWidth == 0 ? DEFAULT_BORDER_WIDTH : borderWidth;

            String[] borderColorProperty = parts[BORDER_COLOR_POSITION].split(COLON_SEPARATOR);
            borderColor = borderColorProperty.length == 2 ?
                    Color.parseColor(borderColorProperty[1]) : Color.parseColor(DEFAULT_BORDER_COLOR);

            String[] borderRadiusProperty = parts[BORDER_RADIUS_POSITION].split(COLON_SEPARATOR);
            borderRadius = borderRadiusProperty.length == 2 ?
                    Float.parseFloat(borderRadiusProperty[1]) : DEFAULT_BORDER_RADIUS;
        } catch (Exception e) {
            TBLLogger.d(TAG, "Failed to parse border properties: " + borderPropertiesString + " " + e.getMessage());
            TBLLogger.d(TAG, "The format of the border properties should be: " +
                    "w:borderWidth,c:borderColor,r:borderRadius");
            // on any parse failure fall back to the default width and color
            borderWidth = DEFAULT_BORDER_WIDTH;
            borderColor = Color.parseColor(DEFAULT_BORDER_COLOR);
        }
        return new TBLBorderStyleProperties(borderWidth, borderColor, borderRadius);
    }

    public void addBorderToWebView(TBLWebView webView) {
        GradientDrawable borderDrawable = new GradientDrawable();
        // A radius of 0 or less leaves the drawable with square corners.
        if (mBorderRadius > 0) {
            borderDrawable.setCornerRadius(mBorderRadius);
        }
        // The fill is transparent so that the web content shows through and only the stroke is
        // visible.
        borderDrawable.setColor(Color.TRANSPARENT);
        borderDrawable.setStroke(mBorderWidth, mBorderColor);
        webView.setBackground(borderDrawable);
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public float getBorderRadius() {
        return mBorderRadius;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void removeBorderFromWebView(TBLWebView webView) {
        if (webView != null) {
            webView.setBackground(null);
        }
    }

    /**
     * This returns true only for a non-null view with no background yet, so any background the
     * view already has is left in place.
     */
    public boolean shouldAddBorderToWebView(TBLWebView webView) {
        return (webView != null && webView.getBackground() == null);
    }
}
