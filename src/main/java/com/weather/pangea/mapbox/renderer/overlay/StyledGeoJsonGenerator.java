package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.TextMarker;
import com.weather.pangea.model.overlay.TextStyle;
import com.weather.pangea.util.measurements.Pixel;

/**
 * Generates GeoJson {@link Feature} Object with styling properties
 */
class StyledGeoJsonGenerator {
    private final SymbolCache symbolCache;
    private final Style style;
    private final Context context;

    StyledGeoJsonGenerator(SymbolCache symbolCache, Style style, Context context) {
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.style = Preconditions.checkNotNull(style, "style cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
    }

    Feature generateFeatureSource(Overlay overlay, float parentOpacity) {

        // Overlays that are neither a Path nor a Marker get only the base feature, with no style
        // properties.
        Feature featureObject = GeoJsonGenerator.fromOverlay(overlay);

        if (overlay instanceof Path) {
            addPathProperties((Path) overlay, featureObject,parentOpacity);
        } else if (overlay instanceof Marker) {
            addMarkerProperties((Marker) overlay, featureObject, parentOpacity);
        }
        return featureObject;
    }

    /**
     * Add properties for the given CircleMarker to the {@link Feature}
     */
    private void addCircleProperties(CircleMarker circle, Feature featureObject, float parentOpacity) {
        addFillStyle(circle.getFillStyle(), featureObject, parentOpacity);
        addStrokeStyle(circle.getStrokeStyle(), featureObject, parentOpacity);
        addPixelProperty("radius", circle.getRadius(), featureObject);
    }

    /**
     * Add an rgba color property to the given {@link Feature}
     * @param key key
     * @param color the color
     * @param featureObject the Geo json {@link Feature}
     */
    private void addColorProperty(String key, @ColorInt int color, Feature featureObject) {
        // Color channels are written as 0 to 255 integers and alpha as 0 to 1. For example,
        // 0x80FF0000 becomes "rgba(255, 0, 0, 0.5019608)".
        String rgbaString = "rgba(" + Color.red(color) + ", " + Color.green(color) + ", " + Color.blue(color) + ", " + (Color.alpha(color) / 255f) + ")";
        addProperty(key, rgbaString, featureObject);
    }

    /**
     * Adds properties for the given {@link FillStyle} to the {@link Feature}
     */
    private void addFillStyle(FillStyle style, Feature featureObject, float parentOpacity) {
        addColorProperty("fillColor", style.getColor(), featureObject);
        // Opacities are pre-multiplied by the parent opacity. For example, a fill opacity of 0.5
        // under a parent of 0.8 is stored as 0.4.
        addProperty("fillOpacity", style.getOpacity() * parentOpacity, featureObject);
        Icon patternIcon = style.getPattern();
        if (patternIcon != null) {
            addIconProperty("fillPattern", patternIcon, featureObject);
        }
    }

    /**
     * Adds properties for the icon in the given {@link IconMarker} into the given {@link Feature}
     */
    private void addIconProperties(IconMarker iconMarker, Feature featureObject, float parentOpacity) {
        // Icon markers write "offset" as a two-element dp array, while paths and circles write
        // "offset" as a single dp number through addStrokeStyle.
        addPointPixelProperty("offset", iconMarker.getOffset(), featureObject);
        addIconProperty("icon", iconMarker.getIcon(), featureObject);
        addProperty("scale", iconMarker.getScaleFactor(), featureObject);
        addProperty("rotation", iconMarker.getRotation(), featureObject);
        addProperty("opacity", iconMarker.getOpacity() * parentOpacity, featureObject);
        addProperty( "anchor", LayerStyler.getIconAnchor(iconMarker), featureObject);
    }

    /**
     * Adds an icon property to {@link Feature}.  Generates and caches bitmap from {@link Icon}
     * to {@link SymbolCache} so MapBox {@link com.mapbox.mapboxsdk.style.layers.SymbolLayer} can draw icon from {@link Feature} Id later.
     */
    private void addIconProperty(String key, Icon icon, Feature featureObject) {
        // The cache stores the bitmap in the style under the returned id, and the feature only
        // carries that id.
        final String iconId = symbolCache.getImage(icon, style);
        addProperty(key, iconId, featureObject);
    }


    /**
     * Adds properties for a {@link Marker} to given {@link Feature}
     */
    private void addMarkerProperties(Marker marker, Feature featureObject, float parentOpacity) {
        // Markers other than circles and icons get no overlayType property, but they still receive
        // text properties below.
        if (marker instanceof CircleMarker) {
            CircleMarker circleMarker = (CircleMarker) marker;
            addCircleProperties(circleMarker, featureObject, parentOpacity);
            addProperty("overlayType", "circle", featureObject);
        }
        else if (marker instanceof IconMarker) {
            IconMarker iconMarker = (IconMarker) marker;
            addIconProperties(iconMarker, featureObject, parentOpacity);
            addProperty("overlayType", "icon", featureObject);
        }

        Point offset;
        // text markers position their text by the marker offset, others by the text style offset
        if (marker instanceof TextMarker) {
            PointF markerOffset = marker.getOffset();
            // The cast truncates toward zero. For example, an offset of (2.7, -1.6) becomes (2,
            // -1).
            offset = new Point((int) markerOffset.x, (int) markerOffset.y);
        }
        else {
            offset = marker.getTextStyle().getOffset();
        }

        addTextStyle(marker.getTextStyle(), offset, featureObject, parentOpacity);

        String text = marker.getText();
        // An empty text leaves the "text" property absent rather than set to "".
        if (!text.isEmpty()){
            addProperty("text", text, featureObject);
        }
    }

    /**
     * Adds properties for a Path (polygon or line) to a given {@link Feature}
     */
    private void addPathProperties(Path path, Feature featureObject, float parentOpacity) {
        addStrokeStyle(path.getStrokeStyle(), featureObject, parentOpacity);

        // The stroke is always written, so a filled path carries both stroke and fill properties.
        if (path.isFilled()) {
            addFillStyle(path.getFillStyle(), featureObject, parentOpacity);
            addProperty("overlayType", "polygon", featureObject);
        }
        else {
            addProperty("overlayType", "line", featureObject);
        }
    }

    /**
     * Add a pixel property to {@link Feature}
     */
    private void addPixelProperty(String key, float pixelValue, Feature featureObject) {
        addProperty(key, Pixel.toDp(pixelValue, context), featureObject);
    }

    /**
     * Add a Point property to {@link Feature}, converting the point to ems before appending value.
     * @param key    key of the point
     * @param point  the point value
     * @param emSize size of the point in em
     * @param featureObject   the Geo json {@link Feature}
     */
    private void addPointEmsProperty(String key, Point point, float emSize, Feature featureObject) {
        JsonArray array = new JsonArray();
        // The x and y values are expressed relative to the text size in ems, not in dp like the
        // other offsets.
        array.add(Pixel.toEms(emSize, point.x));
        array.add(Pixel.toEms(emSize, point.y));
        featureObject.addProperty(key, array);
    }

    /**
     * Add a Point property to {@link Feature}, converting the point to dp before appending value.
     * @param key     key of the point
     * @param point   the point value
     * @param featureObject    the Geo json {@link Feature}
     */
    private void addPointPixelProperty(String key, PointF point, Feature featureObject) {
        JsonArray array = new JsonArray();
        array.add(Pixel.toDp(point.x, context));
        array.add(Pixel.toDp(point.y, context));
        featureObject.addProperty(key, array);
    }

    private void addProperty(String key, float value, Feature featureObject) {
        featureObject.addNumberProperty(key, value);
    }

    private void addProperty(String key, String value, Feature featureObject) {
        featureObject.addStringProperty(key, value);
    }

    /**
     * Adds properties for the given {@link StrokeStyle} to the {@link Feature}
     */
    private void addStrokeStyle(StrokeStyle style, Feature featureObject, float parentOpacity) {
        addColorProperty("strokeColor", style.getColor(), featureObject);
        addProperty("strokeOpacity", style.getOpacity() * parentOpacity, featureObject);
        addPixelProperty("strokeWidth", style.getWidth(), featureObject);
        addPixelProperty("offset", style.getOffset(), featureObject);
        addProperty("strokeJoin", LayerStyler.getJoin(style.getJoin()), featureObject);

        Icon patternIcon = style.getPattern();
        if (patternIcon != null) {
            addIconProperty("strokePattern", patternIcon, featureObject);
        }
    }

    /**
     * Adds properties for the text in the given {@link Marker} to the {@link Feature}
     */
    private void addTextStyle(TextStyle style, Point offset, Feature featureObject, float parentOpacity) {
        addColorProperty("textColor", style.getColor(), featureObject);
        addProperty("textOpacity", style.getOpacity() * parentOpacity, featureObject);
        addPixelProperty("textSize", style.getSize(), featureObject);
        addColorProperty("textHaloColor", style.getHaloColor(), featureObject);
        addPixelProperty("textHaloBlur", style.getHaloBlur(), featureObject);
        addPixelProperty("textHaloWidth", style.getHaloWidth(), featureObject);
        addPointEmsProperty("textOffset", offset, style.getSize(), featureObject);
        addProperty("textRotation", style.getRotation(), featureObject);
        // Max width is likewise converted to ems using the text size, so changing the size also
        // changes the stored max width.
        addProperty("textMaxWidth", Pixel.toEms(style.getSize(), style.getMaxWidth()), featureObject);
        addProperty("textAnchor",LayerStyler.getTextAnchor(style), featureObject);
        addProperty("textJustify",LayerStyler.getTextJustification(style), featureObject);
    }

}
