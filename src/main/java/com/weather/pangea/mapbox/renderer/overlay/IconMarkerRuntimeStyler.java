/*
 * Builds and restyles the single Mapbox symbol layer that draws an IconMarker's icon and its text
 * label. style creates that layer through LayerFactory from the marker id and the caller's source
 * and filter, then hands it to updateStyling, which callers can invoke again later on the same
 * list. LayerStyler does the actual property work, and every opacity it sets is scaled by the
 * styler-wide value stored through setOpacity.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.IconMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Styles all the layers used to render an {@link IconMarker}
 */
class IconMarkerRuntimeStyler implements OverlayRuntimeStyler<IconMarker> {

    private final SymbolCache symbolCache;
    private final Context context;
    private final LayerFactory factory;

    /**
     * Styler-wide multiplier that starts at 1, so marker opacities are used unscaled until
     * setOpacity changes it; a new value only reaches a layer on its next style or updateStyling
     * call.
     */
    private float opacity = 1f;

    IconMarkerRuntimeStyler(SymbolCache symbolCache, Context context, LayerFactory factory) {
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.factory = Preconditions.checkNotNull(factory, "factory cannot be null");
    }

    @Override
    public boolean isVisible(IconMarker marker, float minimumOpacity) {
        // Strict comparison, so a marker opacity of 0.2 against a minimum of 0.2 counts as not
        // visible.
        return marker.getOpacity() > minimumOpacity;
    }

    @Override
    public void setOpacity(final float opacity) {
        // Both ends are inclusive, so 0.0 and 1.0 are accepted, while 1.01 or a negative value
        // throws.
        Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
    }

    @Override
    public List<Layer> style(IconMarker marker, Style style, String sourceId, Expression filter) {
        final List<Layer> layers = new ArrayList<>();

        // The layer id is the marker id plus "-layer", so marker "a1" gets layer "a1-layer". The
        // factory also rejects a null filter and sets source z-ordering on the layer.
        final SymbolLayer symbolLayer = factory.createSymbolLayerWithIdAndFilter(marker.getId() + "-layer", sourceId, filter);
        layers.add(symbolLayer);
        updateStyling(marker, layers, style);

        return layers;
    }

    @Override
    public void updateStyling(IconMarker marker, List<Layer> layers, Style style) {
        // Expects the list that style returned, whose first element is the symbol layer; any other
        // layer type in that slot fails the cast.
        final SymbolLayer symbolLayer = (SymbolLayer) layers.get(0);
        LayerStyler.styleTextLayer(symbolLayer, marker.getTextStyle(), context, opacity);
        LayerStyler.styleSymbolLayer(symbolLayer, marker, context, style, symbolCache, opacity);

        // The label text is set after the text and icon properties, on the same layer that carries
        // the icon.
        symbolLayer.setProperties(PropertyFactory.textField(marker.getText()));
    }
}
