/*
 * Turns a polygon path into two Mapbox layers over the same source and filter: first a fill layer,
 * then a line layer for the outline. style creates both layers and applies styling at once through
 * updateStyling, which relies on that fill-then-line order when it casts by index. The styler's
 * own opacity scales fill visibility and is passed to the styling of both layers, so a new value
 * from setOpacity reaches existing layers only when updateStyling runs again.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Creates Mapbox {@link Layer}'s from a Pangea {@link Path}.
 */
public class PolygonPathStyler implements OverlayRuntimeStyler<Path> {

	private final Context context;
	private final LayerFactory factory;
	private final SymbolCache symbolCache;
	/**
	 * Styler-wide opacity in [0, 1], fully opaque by default, passed to every layer styled after
	 * it is set.
	 */
	private float opacity = 1;

	PolygonPathStyler(SymbolCache symbolCache, Context context, LayerFactory layerFactory) {
		this.symbolCache = Preconditions.checkNotNull(symbolCache, "symbolCache cannot be null");
		this.context = Preconditions.checkNotNull(context, "context cannot be null");
		this.factory = Preconditions.checkNotNull(layerFactory, "factory cannot be null");
	}

	@Override
	public boolean isVisible(Path polyPath, float opacity) {
		// Visible only when fill opacity times styler opacity is strictly greater than the given
		// opacity, as in CircleMarkerStyler. E.g. fill 0.5 and styler 0.8 gives 0.4 > 0.3, so visible.
		return (polyPath.getFillStyle().getOpacity() * this.opacity > opacity);
	}

	@Override
	public void setOpacity(float opacity) {
		// Rejects values outside [0, 1], and NaN as well, since both comparisons are false for
		// NaN.
		Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
		this.opacity = opacity;
	}

	@Override
	public List<Layer> style(Path polyPath, Style style, String sourceId, Expression filter) {
		// Sized for exactly two entries: one fill layer and one line layer.
		final List<Layer> layers = new ArrayList<>(2);
		// Random UUIDs give each path its own layer ids, so paths that share one source do not
		// clash; the filter limits each layer to this overlay's features.
		final FillLayer fillLayer = factory.createFillLayerWithIdAndFilter(
				UUID.randomUUID().toString(),
				sourceId,
				filter);
		layers.add(fillLayer);
		final LineLayer lineLayer = factory.createLineLayerWithIdAndFilter(
				UUID.randomUUID().toString(),
				sourceId,
				filter);
		layers.add(lineLayer);

		// Returned unmodifiable so callers cannot reorder the list and break the index casts in
		// updateStyling.
		final List<Layer> unmodifiableLayers = Collections.unmodifiableList(layers);
		updateStyling(polyPath, unmodifiableLayers, style);
		return unmodifiableLayers;
	}

	@Override
	public void updateStyling(Path polyPath, List<Layer> layers, Style style) {
		// Index 0 must be a FillLayer and index 1 a LineLayer; a list in any other order throws
		// ClassCastException here.
		final FillLayer fillLayer = (FillLayer) layers.get(0);
		LayerStyler.styleFillLayer(fillLayer, polyPath.getFillStyle(), style, symbolCache, opacity);

		final LineLayer lineLayer = (LineLayer) layers.get(1);
		LayerStyler.styleLineLayer(lineLayer, polyPath.getStrokeStyle(), style, symbolCache, context, opacity);
	}
}
