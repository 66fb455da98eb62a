/*
 * Creates Mapbox circle, fill, line and symbol layers bound to a source id. Each layer type has
 * three creators. The first takes only the source and makes a random UUID id. The second takes an
 * id and a source and throws if either is null. The third adds a filter, checks it first and then
 * sets it on the layer. Symbol layers from the source-only and filtered creators also get source
 * z-ordering, so overlapping symbols are drawn in source order; the plain id-and-source creator
 * leaves the layer's default ordering.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.internal.Preconditions;

import java.util.UUID;

class LayerFactory {

    /**
     * Shared null checks for every creator that takes an explicit id. Only nullness is tested; the
     * content of the id and source is not checked.
     */
    private void checkAbilityToCreateLayer(final String id, final String source) {
        Preconditions.checkNotNull(id, "id cannot be null");
        Preconditions.checkNotNull(source, "source cannot be null");
    }

    CircleLayer createCircleLayer(final String source) {
        // Every call draws a fresh random UUID, so layers made for the same source still get
        // distinct ids, which a Mapbox style requires.
        return createCircleLayer(UUID.randomUUID().toString(), source);
    }

    @VisibleForTesting
    CircleLayer createCircleLayer(final String id, final String source) {
        // Throws before constructing anything, so a null id or source never produces a half-built
        // layer.
        checkAbilityToCreateLayer(id, source);
        return new CircleLayer(id, source);
    }

    CircleLayer createCircleLayerWithIdAndFilter(final String id, final String source, final Expression filter) {
        // The filter is checked before the id and source, so a null filter is reported first even
        // when the other arguments are also null.
        Preconditions.checkNotNull(filter, "filter cannot be null");
        final CircleLayer layer = createCircleLayer(id, source);
        // The filter is set after construction, on the layer just returned by the id-and-source
        // creator.
        layer.setFilter(filter);
        return layer;
    }

    FillLayer createFillLayer(final String source) {
        return createFillLayer(UUID.randomUUID().toString(), source);
    }

    @VisibleForTesting
    FillLayer createFillLayer(final String id, final String source) {
        checkAbilityToCreateLayer(id, source);
        return new FillLayer(id, source);
    }

    FillLayer createFillLayerWithIdAndFilter(final String id, final String source, final Expression filter) {
        Preconditions.checkNotNull(filter, "filter cannot be null");
        final FillLayer layer = createFillLayer(id, source);
        // Same sequence as the circle variant: check the filter, build the layer, then attach the
        // filter.
        layer.setFilter(filter);
        return layer;
    }

    LineLayer createLineLayer(final String source) {
        return createLineLayer(UUID.randomUUID().toString(), source);
    }

    @VisibleForTesting
    LineLayer createLineLayer(final String id, final String source) {
        checkAbilityToCreateLayer(id, source);
        return new LineLayer(id, source);
    }

    LineLayer createLineLayerWithIdAndFilter(final String id, final String source, final Expression filter) {
        Preconditions.checkNotNull(filter, "filter cannot be null");
        final LineLayer layer = createLineLayer(id, source);
        // Same sequence as the circle variant: check the filter, build the layer, then attach the
        // filter.
        layer.setFilter(filter);
        return layer;
    }

    SymbolLayer createSymbolLayer(final String source) {
        final SymbolLayer layer = createSymbolLayer(UUID.randomUUID().toString(), source);
        // Source z-order is added here, so a symbol layer with a generated id still orders its
        // symbols the way the source lists them.
        layer.setProperties(PropertyFactory.symbolZOrder(Property.SYMBOL_Z_ORDER_SOURCE));
        return layer;
    }

    @VisibleForTesting
    SymbolLayer createSymbolLayer(final String id, final String source) {
        checkAbilityToCreateLayer(id, source);
        return new SymbolLayer(id, source);
    }

    SymbolLayer createSymbolLayerWithIdAndFilter(final String id, final String source, final Expression filter) {
        Preconditions.checkNotNull(filter, "filter cannot be null");
        final SymbolLayer layer = createSymbolLayer(id, source);
        // Z-order is set here as well, so the symbol layer that IconMarkerRuntimeStyler builds
        // through this method draws its symbols in source order.
        layer.setProperties(PropertyFactory.symbolZOrder(Property.SYMBOL_Z_ORDER_SOURCE));
        layer.setFilter(filter);
        return layer;
    }
}
