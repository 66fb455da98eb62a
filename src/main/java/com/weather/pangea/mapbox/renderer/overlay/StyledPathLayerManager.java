/*
 * Builds and maintains one Mapbox layer per style object for styled paths that share a single
 * source. When given a map style, each entry in the styles list becomes a fill, line, text or icon
 * layer. Each layer is filtered to features whose id property matches that style object's identity
 * hash, styled with the current opacity, recorded in a per-type map and added to the layer group
 * in list order. setOpacity later walks those maps to push the new opacity onto existing layers,
 * and a null style clears them and invalidates the group.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.TextStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages a group of style layers for a Path ({@link com.weather.pangea.model.overlay.Path})
 */
class StyledPathLayerManager {

    /**
     * These four maps let opacity updates find each layer by style type; the create methods fill
     * them and setMap(null) empties them. Keys use the style's own equals and hashCode, while the
     * layer filters use object identity.
     */
    private final Map<FillStyle, FillLayer> polygonLayerStyleMap = new HashMap<>();
    private final Map<StrokeStyle, LineLayer> lineLayerStyleMap = new HashMap<>();
    private final Map<TextStyle, SymbolLayer> textLayerStyleMap = new HashMap<>();
    private final Map<Icon, SymbolLayer> iconSymbolLayerMap = new HashMap<>();

    private final Context context;
    private final List<Object> styles;
    private final SymbolCache symbolCache;
    private final LayerFactory layerFactory;
    private final String sourceId;
    /**
     * Receives layers in the order of the styles list; getLayerGroup exposes this same instance.
     */
    private final LayerGroup layerGroup = new LayerGroup();
    /**
     * Captured by layers when they are created and reapplied to them by setOpacity.
     */
    private float opacity = 1.0f; // default to fully opaque.

    StyledPathLayerManager(final List<?> styles, final SymbolCache symbolCache, final Context context, String sourceId) {
        // Uses a fresh LayerFactory; the other constructor accepts one for tests.
        this(styles, symbolCache, context, sourceId, new LayerFactory());
    }

    @VisibleForTesting
    StyledPathLayerManager(final List<?> styles, final SymbolCache symbolCache, final Context context, String sourceId, LayerFactory layerFactory) {
        this.layerFactory = layerFactory;
        // The list is copied before wrapping, so later changes to the caller's list do not alter
        // which layers are built.
        this.styles = Collections.unmodifiableList(new ArrayList<>(Preconditions.checkNotNull(styles, "styles cannot be null")));
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.sourceId = Preconditions.checkNotNull(sourceId, "sourceId cannot be null");
    }

    /**
     * Creates a {@link SymbolLayer} used to render the {@link Icon}
     */
    private SymbolLayer createIconLayer(Style style, Icon icon) {
        // icon filters based on the icon's identity
        SymbolLayer iconLayer = layerFactory.createSymbolLayer(sourceId);
        // Features reach this layer only if their iconId property equals this icon's identity hash
        // as text.
        Expression filter = createLayerFilterExpression("iconId", icon);
        iconLayer.setFilter(filter);
        LayerStyler.styleSymbolIconLayer(iconLayer, icon, style, symbolCache, opacity);
        iconSymbolLayerMap.put(icon, iconLayer);
        return iconLayer;
    }

    private Expression createLayerFilterExpression(String filterText, Object objectToCreateInteger) {
        Expression filterIntegerId = Expression.get(filterText); // extract the property from the data source
        // The id is compared as a string, so the feature property must hold the same decimal text;
        // for an object whose identity hash is 12345 the filter is eq(get(key), "12345"). Identity
        // hashes come from the object itself, not its contents, so two equal style objects produce
        // different filters.
        return Expression.eq(filterIntegerId, String.valueOf(System.identityHashCode(objectToCreateInteger)));
    }

    /**
     * Create layers for all styles to this {@link StyledPathLayerManager}
     */
    private void createLayers(Style style) {
        // Entries of any other type produce no layer and are skipped without error.
        for (Object obj : styles){
            Layer layer = null;

            /**
             *  Types of styles for Path overlays
             */
            if (obj instanceof FillStyle) {
                FillStyle fillStyle = (FillStyle) obj;
                FillLayer polygonLayer = createPolygonLayer(style, fillStyle);
                layer = polygonLayer;
            }
            else if (obj instanceof StrokeStyle) {
                StrokeStyle strokeStyle = (StrokeStyle) obj;
                LineLayer lineLayer = createLineLayer(style, strokeStyle);
                layer = lineLayer;
            }
            else if (obj instanceof TextStyle) {
                TextStyle textStyle = (TextStyle) obj;
                SymbolLayer textLayer = createTextLayer(textStyle);
                layer = textLayer;
            }
            else if (obj instanceof Icon) {
                Icon icon = (Icon) obj;
                SymbolLayer iconLayer = createIconLayer(style, icon);
                layer = iconLayer;
            }

            if (layer != null) {
                layerGroup.add(new LayerGroupItem(layer));
            }
        }
    }

    /**
     * Creates a line layer for a {@link StrokeStyle}
     */
    private LineLayer createLineLayer(Style style, StrokeStyle strokeStyle) {
        LineLayer lineLayer = layerFactory.createLineLayer(sourceId);
        Expression filter = createLayerFilterExpression("strokeId", strokeStyle);
        lineLayer.setFilter(filter);
        // Styled with the opacity current at creation; later changes arrive through
        // updateStrokeStyleOpacity.
        LayerStyler.styleLineLayer(lineLayer, strokeStyle, style, symbolCache, context, opacity);
        lineLayerStyleMap.put(strokeStyle, lineLayer);
        return lineLayer;
    }

    /**
     * Creates a polygon layer for a {@link FillStyle}
     */
    private FillLayer createPolygonLayer(Style style, FillStyle fillStyle) {
        FillLayer fillLayer = layerFactory.createFillLayer(sourceId);
        Expression filter = createLayerFilterExpression("fillId", fillStyle);
        fillLayer.setFilter(filter);
        LayerStyler.styleFillLayer(fillLayer, fillStyle, style, symbolCache, opacity);
        polygonLayerStyleMap.put(fillStyle, fillLayer);

        return fillLayer;
    }

    /**
     * Creates a text layer for a {@link TextStyle}
     */
    private SymbolLayer createTextLayer(TextStyle textStyle) {
        SymbolLayer textLayer = layerFactory.createSymbolLayer(sourceId);
        Expression filter = createLayerFilterExpression("textId", textStyle);
        textLayer.setFilter(filter);
        LayerStyler.styleTextLayer(textLayer, textStyle, context, opacity);
        // The {text} token makes the layer draw each feature's text property as its label.
        textLayer.setProperties(PropertyFactory.textField("{text}"));
        textLayerStyleMap.put(textStyle, textLayer);
        return textLayer;
    }

    /**
     * Sets the an opacity value on all {@link FillLayer}s managed by ths StyledPathLayerManager
     */
    private void updateFillStyleOpacity() {
        for (Map.Entry<FillStyle, FillLayer> entry : polygonLayerStyleMap.entrySet()){
            FillStyle fillStyle = entry.getKey();
            FillLayer fillLayer = entry.getValue();
            // Fill opacity is derived by LayerStyler rather than a plain product, unlike the
            // stroke and text updates.
            float fillOpacity = LayerStyler.calculateOpacityForFillLayer(fillStyle, opacity);
            fillLayer.setProperties(PropertyFactory.fillOpacity(fillOpacity));
        }
    }

    /**
     * Sets opacity on all icon {@link SymbolLayer}s managed by this StyledPathLayerManager
     */
    private void updateIconLayerOpacity() {
        for (SymbolLayer symbolLayer : iconSymbolLayerMap.values()){
            // Icon layers take the manager opacity as it is, with no per-style factor.
            symbolLayer.setProperties(PropertyFactory.iconOpacity(opacity));
        }
    }

    /**
     * Sets the an opacity value on all {@link LineLayer}s managed by this StyledPathLayerManager
     */
    private void updateStrokeStyleOpacity() {
        for (Map.Entry<StrokeStyle, LineLayer> entry : lineLayerStyleMap.entrySet()){
            StrokeStyle strokeStyle = entry.getKey();
            LineLayer lineLayer = entry.getValue();
            // Effective line opacity is the product of both values: a manager opacity of 0.5 and a
            // stroke opacity of 0.8 give 0.4.
            lineLayer.setProperties(PropertyFactory.lineOpacity(opacity * strokeStyle.getOpacity()));
        }
    }

    /**
     * Sets an opacity value on all text {@link SymbolLayer}s managed by this StyledPathLayerManager
     */
    private void updateTextStyleOpacity() {
        for (Map.Entry<TextStyle, SymbolLayer> entry : textLayerStyleMap.entrySet()){
            TextStyle textStyle = entry.getKey();
            SymbolLayer textLayer = entry.getValue();
            textLayer.setProperties(PropertyFactory.textOpacity(opacity * textStyle.getOpacity()));
        }
    }

    LayerGroup getLayerGroup(){
        return layerGroup;
    }

    void setMap(Style style) {
        // A non-null style builds layers from the styles list. A null style drops every layer
        // reference and invalidates the group, after which opacity updates touch nothing until
        // layers are built again.
        if (null != style) {
            createLayers(style);
        }
        else {
            polygonLayerStyleMap.clear();
            lineLayerStyleMap.clear();
            textLayerStyleMap.clear();
            iconSymbolLayerMap.clear();
            layerGroup.invalidate();
        }
    }

    public void setOpacity(float opacity) {
        // The range check runs before any state changes, so a rejected value leaves the stored
        // opacity and all layers as they were.
        Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
        updateStrokeStyleOpacity();
        updateFillStyleOpacity();
        updateTextStyleOpacity();
        updateIconLayerOpacity();
    }
}
