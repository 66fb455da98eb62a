/*
 * Translates Pangea overlay styles into Mapbox layer properties for circle, fill, line and symbol
 * layers. Enum values become Mapbox string constants through lookup tables built once in the
 * static initializer. Pixel sizes go through Pixel.toDp with a Context, and text spacings go
 * through Pixel.toEms with the text size. The circle, line, symbol and text styling methods first
 * apply their partial counterpart and then set the remaining properties on the same layer. Opacity
 * arguments in the 0 to 1 range are multiplied into each style's own opacity, with two exceptions:
 * the fill result is clamped, and the icon-only method uses the given value directly. Icon and
 * pattern images are resolved through the SymbolCache for the given Style.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import androidx.annotation.FloatRange;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.Anchor;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.TextStyle;
import com.weather.pangea.util.measurements.Pixel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleTranslate;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillPattern;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconPadding;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotate;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineDasharray;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineMiterLimit;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.linePattern;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineRoundLimit;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloBlur;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textJustify;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textLineHeight;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textMaxWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textRotate;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;

/**
 * Utility class for styling layers.
 */
final class LayerStyler {

    static {
        // Mapbox line-join names keyed by the Pangea join type; a join type with no entry here
        // would make getJoin return null.
        final Map<StrokeStyle.JoinType, String> joinMap = new EnumMap<>(StrokeStyle.JoinType.class);
        joinMap.put(StrokeStyle.JoinType.BEVEL, "bevel");
        joinMap.put(StrokeStyle.JoinType.ROUND, "round");
        joinMap.put(StrokeStyle.JoinType.MITER, "miter");
        // The static initializer can assign this blank final even though it is declared at the end
        // of the class, because a forward reference is legal on the left of an assignment; reading
        // it here before the assignment would not compile.
        JOIN_TYPE_MAP = Collections.unmodifiableMap(joinMap);

        // Cap names used by lineCap; partialStyleLineLayer reads this table directly, since there
        // is no getter helper for it.
        final Map<StrokeStyle.CapType, String> capMap = new EnumMap<>(StrokeStyle.CapType.class);
        capMap.put(StrokeStyle.CapType.BUTT, "butt");
        capMap.put(StrokeStyle.CapType.ROUND, "round");
        capMap.put(StrokeStyle.CapType.SQUARE, "square");
        CAP_TYPE_MAP = Collections.unmodifiableMap(capMap);

        // Text anchor names for nine positions; an Anchor missing from this table makes
        // getTextAnchor return null.
        final Map<Anchor, String> anchorMap = new EnumMap<>(Anchor.class);
        anchorMap.put(Anchor.CENTER, "center");
        anchorMap.put(Anchor.LEFT, "left");
        anchorMap.put(Anchor.RIGHT, "right");
        anchorMap.put(Anchor.TOP, "top");
        anchorMap.put(Anchor.BOTTOM, "bottom");
        anchorMap.put(Anchor.TOP_LEFT, "top-left");
        anchorMap.put(Anchor.TOP_RIGHT, "top-right");
        anchorMap.put(Anchor.BOTTOM_LEFT, "bottom-left");
        anchorMap.put(Anchor.BOTTOM_RIGHT, "bottom-right");
        TEXT_ANCHOR_TYPE_MAP = Collections.unmodifiableMap(anchorMap);

        // Justification names passed to textJustify through getTextJustification.
        final Map<TextStyle.Justification, String> justifyMap = new EnumMap<>(TextStyle.Justification.class);
        justifyMap.put(TextStyle.Justification.LEFT, "left");
        justifyMap.put(TextStyle.Justification.RIGHT, "right");
        justifyMap.put(TextStyle.Justification.CENTER, "center");
        JUSTIFY_TYPE_MAP = Collections.unmodifiableMap(justifyMap);

        // Holds the same entries as the text anchor table but is a separate map, so an icon anchor
        // name can change without affecting text anchors.
        final Map<Anchor, String> iconAnchorMap = new EnumMap<>(Anchor.class);
        iconAnchorMap.put(Anchor.CENTER, "center");
        iconAnchorMap.put(Anchor.LEFT, "left");
        iconAnchorMap.put(Anchor.RIGHT, "right");
        iconAnchorMap.put(Anchor.TOP, "top");
        iconAnchorMap.put(Anchor.BOTTOM, "bottom");
        iconAnchorMap.put(Anchor.TOP_LEFT, "top-left");
        iconAnchorMap.put(Anchor.TOP_RIGHT, "top-right");
        iconAnchorMap.put(Anchor.BOTTOM_LEFT, "bottom-left");
        iconAnchorMap.put(Anchor.BOTTOM_RIGHT, "bottom-right");
        ICON_ANCHOR_TYPE_MAP = Collections.unmodifiableMap(iconAnchorMap);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private LayerStyler() {
        // intentionally blank
    }

    /**
     * @return calculated opacity for a {@link FillLayer}
     */
    static float calculateOpacityForFillLayer(final FillStyle fillStyle, @FloatRange(from = 0.0, to = 1.0) final float opacity) {
        // The style opacity is multiplied by the layer opacity before the clamp. For example, 0.5
        // * 0.5 gives 0.25 and is returned unchanged, while 1.0 * 1.0 gives 1.0 and is returned as
        // 0.999999.
        final float fillOpacity = fillStyle.getOpacity() * opacity;

        // keeps the fill opacity just below 1.0
        return fillOpacity > 0.999999f ? 0.999999f : fillOpacity;
    }


    /**
     * EnumMap.get returns null for a null or unlisted key, so an icon without a mapped anchor
     * yields a null anchor name.
     */
    static String getIconAnchor(final Icon icon) {
        return ICON_ANCHOR_TYPE_MAP.get(icon.getAnchor());
    }

    /**
     * Goes through the marker's icon, so the marker's anchor is always its icon's anchor.
     */
    static String getIconAnchor(final IconMarker iconMarker) {
        return getIconAnchor(iconMarker.getIcon());
    }

    /**
     * Used by styleLineLayer for lineJoin; an unmapped join type gives null.
     */
    static String getJoin(final StrokeStyle.JoinType joinType) {
        return JOIN_TYPE_MAP.get(joinType);
    }

    /**
     * Reads the anchor from the TextStyle; an unmapped value gives null, the same as the icon
     * lookup.
     */
    static String getTextAnchor(final TextStyle textStyle) {
        return TEXT_ANCHOR_TYPE_MAP.get(textStyle.getAnchor());
    }

    /**
     * Reads the justification from the TextStyle; an unmapped value gives null.
     */
    static String getTextJustification(final TextStyle textStyle) {
        return JUSTIFY_TYPE_MAP.get(textStyle.getJustification());
    }


    /**
     * Applies the translate styling to a {@link CircleLayer}.
     */
    static void partialStyleCircleLayer(final CircleLayer circleLayer, final CircleMarker circleMarker, final Context context) {
        // @formatter:off
        circleLayer.setProperties(circleTranslate(new Float[]{
                Pixel.toDp(circleMarker.getOffset().x, context),
                Pixel.toDp(circleMarker.getOffset().y, context)
        }));
        // @formatter:on
    }

    /**
     * Applies the cap, join limits, dash pattern and pattern of the {@link StrokeStyle} to a {@link LineLayer}.
     */
    static void partialStyleLineLayer(final LineLayer lineLayer, final StrokeStyle strokeStyle,
                                      final Style mapboxStyle, final SymbolCache symbolCache) {
        // Mapbox dash arrays are measured in line widths, so each dash length is divided by the
        // stroke width. For example, a pattern of 10 and 5 with width 5 becomes 2.0 and 1.0.
        final List<Integer> dashPattern = strokeStyle.getDashPattern();
        // An empty dash pattern gives an empty array, which is still passed to lineDasharray.
        final Float[] relativeDashArray = new Float[dashPattern.size()];
        final float strokeWidth = strokeStyle.getWidth();
        int i = 0;
        for (Integer dash : dashPattern) {
            // This is float division, so a zero width produces non-finite entries instead of
            // throwing an exception.
            relativeDashArray[i++] = (float) dash / strokeWidth;
        }

        // Both the round limit and the miter limit set below take the same join limit, whichever
        // join type is in use.
        final Icon pattern = strokeStyle.getPattern();
        // The SymbolCache is consulted only when a pattern is set; otherwise null is passed to
        // linePattern.
        final String patternName = pattern == null ? null : symbolCache.getImage(pattern, mapboxStyle);

        // @formatter:off
        lineLayer.setProperties(lineCap(CAP_TYPE_MAP.get(strokeStyle.getCap())),
                lineRoundLimit(strokeStyle.getJoinLimit()),
                lineMiterLimit(strokeStyle.getJoinLimit()),
                lineDasharray(relativeDashArray),
                linePattern(patternName));
        // @formatter:on
    }

    /**
     * Applies the overlap/collision styling to a {@link SymbolLayer}.
     */
    static void partialStyleSymbolLayer(final SymbolLayer symbolLayer, final IconMarker iconMarker, final Context context) {
        // @formatter:off
        symbolLayer.setProperties(iconAllowOverlap(iconMarker.isOverlapAllowed()),
                                  textAllowOverlap(iconMarker.isOverlapAllowed()),
                                  iconIgnorePlacement(iconMarker.isCollisionAllowed()),
                                  textIgnorePlacement(iconMarker.isCollisionAllowed()),
                                  iconPadding(Pixel.toDp(iconMarker.getTouchPadding(), context)));
        // @formatter:on
    }

    /**
     * Applies the fonts and line height of a given TextStyle to the given SymbolLayer.
     */
    static void partialStyleTextLayer(final SymbolLayer textLayer, final TextStyle textStyle) {
        // An empty font list passes null to textFont instead of an empty array. The zero-length
        // array only gives toArray its element type, and toArray then allocates an array of the
        // right size. Line height is converted with Pixel.toEms using the text size.
        final List<String> fonts = textStyle.getFonts();
        // @formatter:off
        textLayer.setProperties(textFont(fonts.isEmpty() ? null : fonts.toArray(EMPTY_FONTS_ARRAY)),
                                textLineHeight(Pixel.toEms(textStyle.getSize(), textStyle.getLineHeight())));
        // @formatter:on
    }


    /**
     * Styles a {@link CircleLayer}.
     */
    static void styleCircleLayer(final CircleLayer circleLayer, final CircleMarker circleMarker,
                                 final Context context, @FloatRange(from = 0.0, to = 1.0) final float opacity) {
        // Circle opacities are not clamped the way the fill layer's are. For example, a fill
        // opacity of 0.8 with a layer opacity of 0.5 gives a circle opacity of 0.4, and the stroke
        // opacity is computed the same way.
        final StrokeStyle strokeStyle = circleMarker.getStrokeStyle();
        // The radius and stroke width set below are converted to dp, while the colors are passed
        // through unchanged.
        final FillStyle fillStyle = circleMarker.getFillStyle();

        // Both the fill and stroke opacities are multiplied by the layer opacity below.
        partialStyleCircleLayer(circleLayer, circleMarker, context);

        // @formatter:off
        circleLayer.setProperties(circleRadius(Pixel.toDp(circleMarker.getRadius(), context)),
                circleColor(fillStyle.getColor()),
                circleOpacity(fillStyle.getOpacity() * opacity),
                circleStrokeColor(strokeStyle.getColor()),
                circleStrokeWidth(Pixel.toDp(strokeStyle.getWidth(), context)),
                circleStrokeOpacity(strokeStyle.getOpacity() * opacity));
        // @formatter:on
    }

    /**
     * Styles a {@link FillLayer}.
     */
    static void styleFillLayer(final FillLayer fillLayer, final FillStyle fillStyle,
                               final Style mapboxStyle, final SymbolCache symbolCache,
                               @FloatRange(from = 0.0, to = 1.0) final float opacity) {
        // The pattern image is fetched from the SymbolCache only when the fill has a pattern;
        // otherwise fillPattern receives null.
        final Icon pattern = fillStyle.getPattern();
        final String patternName = pattern == null ? null : symbolCache.getImage(pattern, mapboxStyle);

        // Uses the clamped product, so with both opacities at 1 the fill layer gets 0.999999.
        final float fillOpacity = calculateOpacityForFillLayer(fillStyle, opacity);

        // @formatter:off
        fillLayer.setProperties(fillColor(fillStyle.getColor()),
                fillOpacity(fillOpacity),
                fillPattern(patternName));
        // @formatter:on
    }

    /**
     * Styles a {@link LineLayer}.
     */
    static void styleLineLayer(final LineLayer lineLayer, final StrokeStyle strokeStyle,
                               final Style mapboxStyle, final SymbolCache symbolCache, final Context context,
                               @FloatRange(from = 0.0, to = 1.0) final float opacity) {
        // Cap, join limits, dash array and pattern are applied first. The join, width, color,
        // opacity and offset follow on the same layer, with width and offset converted to dp, and
        // the opacity is the stroke's own times the layer's.
        partialStyleLineLayer(lineLayer, strokeStyle, mapboxStyle, symbolCache);

        // @formatter:off
        lineLayer.setProperties(lineJoin(getJoin(strokeStyle.getJoin())),
                lineWidth(Pixel.toDp(strokeStyle.getWidth(), context)),
                lineColor(strokeStyle.getColor()),
                lineOpacity(strokeStyle.getOpacity() * opacity),
                lineOffset(Pixel.toDp(strokeStyle.getOffset(), context)));
        // @formatter:on
    }

    /**
     * Styles a {@link SymbolLayer} to represent the given {@link Icon}.
     */
    static void styleSymbolIconLayer(final SymbolLayer symbolLayer, final Icon icon,
                                     final Style mapboxStyle, final SymbolCache symbolCache,
                                     @FloatRange(from = 0.0, to = 1.0) final float opacity) {

        // @formatter:off
        symbolLayer.setProperties(iconImage(symbolCache.getImage(icon, mapboxStyle)),
                                  iconAnchor(getIconAnchor(icon)),
                                  iconOpacity(opacity));
        // @formatter:on
    }

    /**
     * Styles a {@link SymbolLayer}.
     */
    static void styleSymbolLayer(final SymbolLayer symbolLayer, final IconMarker iconMarker, final Context context,
                                 final Style mapboxStyle, final SymbolCache symbolCache,
                                 @FloatRange(from = 0.0, to = 1.0) final float opacity) {
        // Overlap, collision and touch padding are applied first; the icon image, size, offset,
        // anchor, rotation and opacity follow. Opacity is the marker's own times the layer's, so
        // 0.6 * 0.5 gives 0.3, and each offset axis is converted to dp separately.
        partialStyleSymbolLayer(symbolLayer, iconMarker, context);

        // @formatter:off
        symbolLayer.setProperties(iconImage(symbolCache.getImage(iconMarker.getIcon(), mapboxStyle)),
                iconSize(iconMarker.getScaleFactor()),
                iconOffset(new Float[]{
                        Pixel.toDp(iconMarker.getOffset().x, context),
                        Pixel.toDp(iconMarker.getOffset().y, context)
                }),
                iconAnchor(getIconAnchor(iconMarker)),
                iconRotate(iconMarker.getRotation()),
                iconOpacity(iconMarker.getOpacity() * opacity));
        // @formatter:on
    }

    /**
     * Configures the given SymbolLayer with the styling information provide by a given TextStyle.
     */
    static void styleTextLayer(final SymbolLayer symbolLayer, final TextStyle textStyle, final Context context,
                               @FloatRange(from = 0.0, to = 1.0) final float opacity) {
        // Fonts and line height are applied first, then the remaining text properties. Halo width,
        // halo blur and size are converted to dp, while max width and both offset axes go through
        // Pixel.toEms with the text size. Opacity multiplies the same way as for icons, so a text
        // opacity of 1.0 with a layer opacity of 0.4 gives 0.4.
        partialStyleTextLayer(symbolLayer, textStyle);

        // @formatter:off
        symbolLayer.setProperties(textHaloColor(textStyle.getHaloColor()),
                textHaloWidth(Pixel.toDp(textStyle.getHaloWidth(), context)),
                textHaloBlur(Pixel.toDp(textStyle.getHaloBlur(), context)),
                textColor(textStyle.getColor()),
                textSize(Pixel.toDp(textStyle.getSize(), context)),
                textOpacity(textStyle.getOpacity() * opacity),
                textRotate(textStyle.getRotation()),
                textMaxWidth(Pixel.toEms(textStyle.getSize(), textStyle.getMaxWidth())),
                textJustify(getTextJustification(textStyle)),
                textAnchor(getTextAnchor(textStyle)),
                textOffset(new Float[]{
                        Pixel.toEms(textStyle.getSize(), textStyle.getOffset().x),
                        Pixel.toEms(textStyle.getSize(), textStyle.getOffset().y)}));
        // @formatter:on
    }

    /**
     * A zero-length array used only to give List.toArray its element type in
     * partialStyleTextLayer.
     */
    private static final String[] EMPTY_FONTS_ARRAY = new String[0];

    /**
     * These lookup tables are assigned once, in the static initializer at the top of the class,
     * and are never reassigned.
     */
    private static final Map<StrokeStyle.JoinType, String> JOIN_TYPE_MAP;
    private static final Map<StrokeStyle.CapType, String> CAP_TYPE_MAP;
    private static final Map<Anchor, String> TEXT_ANCHOR_TYPE_MAP;
    private static final Map<TextStyle.Justification, String> JUSTIFY_TYPE_MAP;
    private static final Map<Anchor, String> ICON_ANCHOR_TYPE_MAP;
}
