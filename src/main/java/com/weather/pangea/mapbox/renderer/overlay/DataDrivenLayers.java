/*
 * Builds a single shared set of Mapbox layers that all read one source: two for polylines, four
 * for polygons, and one each for circles, icons and text. Most paint values are read per feature
 * with get expressions. Filters on overlayType and on whether a pattern is present send each
 * feature to the right layer. The layers are placed in a LayerGroup in the order OverlayStyleOrder
 * gives, and that order is rebuilt whenever it changes. updateLayerStyling adds the layer-wide
 * settings taken from one overlay of each type.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Path;

import static com.mapbox.mapboxsdk.style.expressions.Expression.eq;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.has;
import static com.mapbox.mapboxsdk.style.expressions.Expression.not;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

class DataDrivenLayers {
    /**
     * Holds the layers in the sequence OverlayStyleOrder dictates. It is cleared and refilled on
     * every order change.
     */
    private final LayerGroup layerGroup;
    private final LayerFactory layerFactory;
    private final OverlayStyleOrder overlayStyleOrder;
    private final String sourceId;

    //Lines
    private LineLayer polylinePatternLayer;
    /**
     * The pattern and plain layers work as a pair: their filters send a feature to exactly one of
     * them, depending on whether it has a strokePattern.
     */
    private LineLayer polylineLayer;

    //Polygon
    private LineLayer polygonStrokePatternLayer;
    private LineLayer polygonStrokeLayer;
    private FillLayer polygonPatternLayer;
    /**
     * The polygon fills pair up the same way, split on whether the feature has a fillPattern.
     */
    private FillLayer polygonFillLayer;

    //Markers
    private CircleLayer circleLayer;
    private SymbolLayer iconLayer;
    private SymbolLayer textLayer;

    /**
     * Null checks happen only here; the three-argument constructor accepts whatever it is given.
     */
    DataDrivenLayers(final String sourceId, final OverlayStyleOrder overlayStyleOrder) {
        this(checkNotNull(sourceId, "sourceId cannot be null"),
            checkNotNull(overlayStyleOrder, "overlayStyleOrder cannot be null"),
            new LayerFactory());
    }

    @VisibleForTesting
    DataDrivenLayers(final String sourceId, final OverlayStyleOrder overlayStyleOrder, final LayerFactory layerFactory) {
        layerGroup = new LayerGroup();
        this.layerFactory = layerFactory;
        this.sourceId = sourceId;
        this.overlayStyleOrder = overlayStyleOrder;
        // The layers must exist before ordering, because addLayersInCorrectOrder wraps these
        // fields. Running it first would wrap nulls.
        createLayers();
        addLayersInCorrectOrder();
        // From now on, each order change re-adds the same layer objects in the new sequence.
        overlayStyleOrder.setChangeListener(this::addLayersInCorrectOrder);
    }

    private void addLayersInCorrectOrder() {
        // Clearing first lets this run repeatedly without adding duplicate items.
        layerGroup.clearChildren();
        // Each type contributes a fixed block of layers. Within a block, pattern layers come
        // before plain ones, and polygon fills come before strokes.
        for (final OverlayStyleType typeToAdd : overlayStyleOrder.getOrder()) {
            switch (typeToAdd) {
                case POLYLINE:
                    layerGroup.add(new LayerGroupItem(polylinePatternLayer));
                    layerGroup.add(new LayerGroupItem(polylineLayer));
                    break;
                case POLYGON:
                    layerGroup.add(new LayerGroupItem(polygonPatternLayer));
                    layerGroup.add(new LayerGroupItem(polygonFillLayer));
                    layerGroup.add(new LayerGroupItem(polygonStrokePatternLayer));
                    layerGroup.add(new LayerGroupItem(polygonStrokeLayer));
                    break;
                case CIRCLE:
                    layerGroup.add(new LayerGroupItem(circleLayer));
                    break;
                case ICON:
                    layerGroup.add(new LayerGroupItem(iconLayer));
                    break;
                case TEXT:
                    layerGroup.add(new LayerGroupItem(textLayer));
                    break;
                // Any enum value without a case throws, so a new OverlayStyleType needs a case
                // here.
                default:
                    throw new IllegalArgumentException("OverlayStyleType [" + typeToAdd + "] isn't supported");
            }
        }
    }

    /**
     * Creation order has no effect on drawing; only addLayersInCorrectOrder sets the sequence.
     */
    private void createLayers() {
        createPolylineLayers();
        createPolygonLayer();
        createMarkerLayers();
    }

    private void createMarkerLayers() {
        // Circle layer
        circleLayer = layerFactory.createCircleLayer(sourceId);
        // Each property reads a same-named feature property, so circle features must carry
        // fillColor, fillOpacity, radius and the stroke values.
        circleLayer.setProperties(
            PropertyFactory.circleColor(get("fillColor")),
            PropertyFactory.circleOpacity(get("fillOpacity")),
            PropertyFactory.circleRadius(get("radius")),
            PropertyFactory.circleStrokeColor(get("strokeColor")),
            PropertyFactory.circleStrokeWidth(get("strokeWidth")),
            PropertyFactory.circleStrokeOpacity(get("strokeOpacity"))
        );
        circleLayer.setFilter(eq(get("overlayType"),"circle"));

        // Icon layer
        iconLayer = layerFactory.createSymbolLayer(sourceId);
        iconLayer.setProperties(
            PropertyFactory.iconOffset(get("offset")),
            PropertyFactory.iconAnchor(get("anchor")),
            PropertyFactory.iconImage("{icon}"),
            PropertyFactory.iconRotate(get("rotation")),
            PropertyFactory.iconSize(get("scale")),
            PropertyFactory.iconOpacity(get("opacity"))
        );
        iconLayer.setFilter(eq(get("overlayType"),"icon"));

        // Text layer
        textLayer = layerFactory.createSymbolLayer(sourceId);
        textLayer.setProperties(
            PropertyFactory.textField(get("text")),
            PropertyFactory.textOpacity(get("textOpacity")),
            PropertyFactory.textColor(get("textColor")),
            PropertyFactory.textHaloColor(get("textHaloColor")),
            PropertyFactory.textHaloBlur(get("textHaloBlur")),
            PropertyFactory.textHaloWidth(get("textHaloWidth")),
            PropertyFactory.textOffset(get("textOffset")),
            PropertyFactory.textRotate(get("textRotation")),
            PropertyFactory.textSize(get("textSize")),
            PropertyFactory.textMaxWidth(get("textMaxWidth")),
            PropertyFactory.textAnchor(get("textAnchor")),
            PropertyFactory.textJustify(get("textJustify"))
        );
        // This filter tests only for a text property, not overlayType, so any feature carrying
        // text gets a label, whatever its type.
        textLayer.setFilter(has("text"));
    }

    private void createPolygonLayer() {
        // Polygon pattern stroke
        polygonStrokePatternLayer = layerFactory.createLineLayer(sourceId);
        polygonStrokePatternLayer.setProperties(
            PropertyFactory.lineWidth(get("strokeWidth")),
            PropertyFactory.linePattern(get("strokePattern")),
            PropertyFactory.lineOpacity(get("strokeOpacity")),
            PropertyFactory.lineJoin(get("strokeJoin"))
        );
        // This layer takes polygons with a strokePattern. The stroke layer below takes those
        // without one, so each outline is drawn exactly once.
        polygonStrokePatternLayer.setFilter(
            Expression.all(
                eq(get("overlayType"),"polygon"),
                has("strokePattern")
            )
        );

        // Polygon stroke
        polygonStrokeLayer = layerFactory.createLineLayer(sourceId);
        polygonStrokeLayer.setProperties(
            PropertyFactory.lineWidth(get("strokeWidth")),
            PropertyFactory.lineColor(get("strokeColor")),
            PropertyFactory.lineOpacity(get("strokeOpacity")),
            PropertyFactory.lineJoin(get("strokeJoin"))
        );
        polygonStrokeLayer.setFilter(
            Expression.all(
                eq(get("overlayType"),"polygon"),
                not(has("strokePattern"))
            )
        );

        // Polygon pattern fill
        polygonPatternLayer = layerFactory.createFillLayer(sourceId);
        polygonPatternLayer.setProperties(
            PropertyFactory.fillPattern(get("fillPattern")),
            PropertyFactory.fillOpacity(get("fillOpacity"))
        );
        // Patterned fills go here; the plain fill layer below excludes them through
        // not(has("fillPattern")).
        polygonPatternLayer.setFilter(
            Expression.all(
                eq(get("overlayType"),"polygon"),
                has("fillPattern")
            )
        );

        // Polygon fill
        polygonFillLayer = layerFactory.createFillLayer(sourceId);
        polygonFillLayer.setProperties(
            PropertyFactory.fillColor(get("fillColor")),
            PropertyFactory.fillOpacity(get("fillOpacity"))
        );
        polygonFillLayer.setFilter(
            Expression.all(
                eq(get("overlayType"),"polygon"),
                not(has("fillPattern"))
            )
        );
    }

    private void createPolylineLayers() {
        // Line pattern
        polylinePatternLayer = layerFactory.createLineLayer(sourceId);
        // Unlike the polygon strokes, polyline layers also read the feature's offset through
        // lineOffset.
        polylinePatternLayer.setProperties(
            PropertyFactory.lineWidth(get("strokeWidth")),
            PropertyFactory.linePattern(get("strokePattern")),
            PropertyFactory.lineOpacity(get("strokeOpacity")),
            PropertyFactory.lineOffset(get("offset")),
            PropertyFactory.lineJoin(get("strokeJoin"))
        );
        // Polylines are matched by the value "line", not "polyline". Features must use that exact
        // string.
        polylinePatternLayer.setFilter(
            Expression.all(
                eq(get("overlayType"),"line"),
                has("strokePattern")
            )
        );

        // Line
        polylineLayer = layerFactory.createLineLayer(sourceId);
        polylineLayer.setProperties(
            PropertyFactory.lineWidth(get("strokeWidth")),
            PropertyFactory.lineColor(get("strokeColor")),
            PropertyFactory.lineOpacity(get("strokeOpacity")),
            PropertyFactory.lineOffset(get("offset")),
            PropertyFactory.lineJoin(get("strokeJoin"))
        );

        polylineLayer.setFilter(
            Expression.all(
                eq(get("overlayType"),"line"),
                not(has("strokePattern"))
            )
        );
    }

    @VisibleForTesting
    @NonNull
    CircleLayer getCircleLayer() {
        return circleLayer;
    }

    @VisibleForTesting
    @NonNull
    SymbolLayer getIconLayer() {
        return iconLayer;
    }

    @VisibleForTesting
    @NonNull
    LayerGroup getLayerGroup() {
        return layerGroup;
    }

    @VisibleForTesting
    @NonNull
    OverlayStyleOrder getOverlayStyleOrder() {
        return overlayStyleOrder;
    }

    @VisibleForTesting
    @NonNull
    FillLayer getPolygonFillLayer() {
        return polygonFillLayer;
    }

    @VisibleForTesting
    @NonNull
    FillLayer getPolygonPatternLayer() {
        return polygonPatternLayer;
    }

    @VisibleForTesting
    @NonNull
    LineLayer getPolygonStrokeLayer() {
        return polygonStrokeLayer;
    }

    @VisibleForTesting
    @NonNull
    LineLayer getPolygonStrokePatternLayer() {
        return polygonStrokePatternLayer;
    }

    @VisibleForTesting
    @NonNull
    LineLayer getPolylineLayer() {
        return polylineLayer;
    }

    @VisibleForTesting
    @NonNull
    LineLayer getPolylinePatternLayer() {
        return polylinePatternLayer;
    }

    @VisibleForTesting
    SymbolLayer getTextLayer() {
        return textLayer;
    }

    /**
     * The old group is invalidated and brand-new layer objects replace every field. References
     * taken from the getters before a reset point at discarded layers afterwards.
     */
    void reset() {
        layerGroup.invalidate();
        createLayers();
        addLayersInCorrectOrder();
    }

    /**
     * Applies the settings that are not data-driven, taken from the one overlay of each type that
     * the set supplies. A type whose getter returns null leaves its layer as it was. Only the
     * plain stroke, circle, icon and text layers are touched here; the pattern and fill layers are
     * not.
     */
    void updateLayerStyling(final OverlayTypeSet overlayTypeSet,
                            final Style style,
                            final SymbolCache symbolCache,
                            final Context context) {

        // Line
        final Path line = overlayTypeSet.getPolyline();
        if (line != null) {
            LayerStyler.partialStyleLineLayer(polylineLayer, line.getStrokeStyle(), style, symbolCache);
        }

        // Polygon
        final Path polygon = overlayTypeSet.getPolygon();
        if (polygon != null) {
            // The polygon stroke style goes only to the plain stroke layer, not to
            // polygonStrokePatternLayer.
            LayerStyler.partialStyleLineLayer(polygonStrokeLayer, polygon.getStrokeStyle(), style, symbolCache);
        }

        // Circle Marker
        final CircleMarker circleMarker = overlayTypeSet.getCircleMarker();
        if (circleMarker != null) {
            LayerStyler.partialStyleCircleLayer(circleLayer, circleMarker, context);
        }

        // Icon Marker
        final IconMarker iconMarker = overlayTypeSet.getIconMarker();
        if (iconMarker != null) {
            LayerStyler.partialStyleSymbolLayer(iconLayer, iconMarker, context);
        }

        // Text Marker
        final Marker marker = overlayTypeSet.getText();
        if (marker != null) {
            LayerStyler.partialStyleTextLayer(textLayer, marker.getTextStyle());
            // Overlap and placement are layer-wide flags. They come from the single marker getText
            // returns, so every label in the layer shares them.
            textLayer.setProperties(
                PropertyFactory.textAllowOverlap(marker.isOverlapAllowed()),
                PropertyFactory.textIgnorePlacement(marker.isCollisionAllowed())
            );
        }
    }
}
