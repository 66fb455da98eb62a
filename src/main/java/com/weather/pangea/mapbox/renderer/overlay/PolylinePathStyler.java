/*
 * Styles a Path's stroke as a single Mapbox line layer. style creates that layer with a random
 * UUID id over the given source and filter, then hands it to updateStyling, which applies the
 * path's StrokeStyle together with the opacity stored by setOpacity. setOpacity only stores the
 * value, so a new opacity reaches existing layers only when updateStyling runs again.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.Path;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * An {@link OverlayRuntimeStyler} for the stroke style of a {@link Path}.
 */
class PolylinePathStyler implements OverlayRuntimeStyler<Path> {
    private final SymbolCache symbolCache;
    private final Context context;
    private final LayerFactory factory;

    private float opacity = 1.0f; // default 1.0

    /**
     * Constructs a {@link PolylinePathStyler} with the given {@link SymbolCache}, {@code Context} and {@link LayerFactory}.
     */
    PolylinePathStyler(SymbolCache symbolCache, Context context, LayerFactory factory) {
        this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.factory = Preconditions.checkNotNull(factory, "factory cannot be null");
    }

    /**
     * Visible only when the stroke opacity is strictly greater than overallOpacity; a stroke at
     * 0.5 tested against 0.5 is reported as not visible.
     */
    @Override
    public boolean isVisible(Path overlay, float overallOpacity) {
        return overlay.getStrokeStyle().getOpacity() > overallOpacity;
    }

    @Override
    public void setOpacity(float opacity) {
        // Values outside 0.0 to 1.0 are rejected before storing, so the field keeps its last valid
        // value and layers are never styled with an out-of-range multiplier.
        Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
    }

    @Override
    public List<Layer> style(Path overlay, Style style, String sourceId, Expression filter) {
        List<Layer> layers = Collections.<Layer>singletonList(factory.createLineLayerWithIdAndFilter(UUID.randomUUID().toString(), sourceId, filter));
        updateStyling(overlay, layers, style);
        return layers;
    }

    @Override
    public void updateStyling(Path pathToStyle, List<Layer> layersToStyle, Style mapStyle) {
        // Assumes the first layer is the LineLayer built by style; a list of any other shape fails
        // with a cast or index exception.
        LineLayer lineLayer = (LineLayer)layersToStyle.get(0);
        LayerStyler.styleLineLayer(lineLayer, pathToStyle.getStrokeStyle(), mapStyle, symbolCache, context, opacity);
    }
}
