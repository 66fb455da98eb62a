/*
 * Creates and restyles the two layers that draw one circle marker: a circle layer and a text
 * symbol layer, both reading the given source through the given filter. style builds them and
 * immediately applies updateStyling. updateStyling depends on that build order: index 0 is the
 * circle layer and index 1 is the text layer. A styler-wide opacity multiplies the marker's own
 * opacity in both visibility checks and styling.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.CircleMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.weather.pangea.mapbox.renderer.overlay.LayerStyler.styleCircleLayer;
import static com.weather.pangea.mapbox.renderer.overlay.LayerStyler.styleTextLayer;

class CircleMarkerStyler implements OverlayRuntimeStyler<CircleMarker> {

    /**
     * The multiplier must stay in the range 0 to 1. It defaults to fully opaque.
     */
    private float opacity = 1f;

    private final Context context;
    private final LayerFactory factory;

    CircleMarkerStyler(@NonNull final Context context, @NonNull final LayerFactory factory) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.factory = Preconditions.checkNotNull(factory, "factory cannot be null");
    }

    @Override
    public boolean isVisible(@NonNull final CircleMarker circleMarker, float scaledMinAlpha) {
        // For example, a fill opacity of 0.5 with a styler opacity of 0.4 gives 0.2. That marker
        // counts as visible only if scaledMinAlpha is below 0.2; an equal value counts as hidden.
        return circleMarker.getFillStyle().getOpacity() * opacity > scaledMinAlpha;
    }

    @Override
    public void setOpacity(final float opacity) {
        // Both bounds are inclusive: 0 and 1 are accepted, while 1.2 throws.
        Preconditions.checkArgument(opacity >= 0d && opacity <= 1d, "opacity %s must be between 0.0 and 1.0", opacity);
        this.opacity = opacity;
    }

    @NonNull
    @Override
    public List<Layer> style(@NonNull final CircleMarker circleMarker,
        @NonNull final Style style, @NonNull final String sourceId, @NonNull final Expression filter) {

        final List<Layer> layers = new ArrayList<>();

        // Layer ids are the marker id plus distinct suffixes, so a marker's two layers never share
        // an id. Markers with different ids also never clash.
        layers.add(factory.createCircleLayerWithIdAndFilter(circleMarker.getId() + "-circle-layer", sourceId, filter));
        layers.add(factory.createSymbolLayerWithIdAndFilter(circleMarker.getId() + "-text-layer", sourceId, filter));

        List<Layer> layersUnmodifiable = Collections.unmodifiableList(layers);
        updateStyling(circleMarker, layersUnmodifiable, style);

        return layersUnmodifiable;
    }

    @Override
    public void updateStyling(@NonNull final CircleMarker circleMarker,
        @NonNull final List<Layer> layers, @NonNull final Style style) {

        // These casts rely on the order set up in style(). A list in any other order throws
        // ClassCastException.
        styleCircleLayer((CircleLayer) layers.get(0), circleMarker, context, opacity);

        final SymbolLayer textLayer = (SymbolLayer) layers.get(1);
        styleTextLayer(textLayer, circleMarker.getTextStyle(), context, opacity);
        // The label text is a fixed value taken from the marker, not read from feature data.
        textLayer.setProperties(PropertyFactory.textField(circleMarker.getText()));
    }
}
