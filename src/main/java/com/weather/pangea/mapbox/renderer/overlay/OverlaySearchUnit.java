package com.weather.pangea.mapbox.renderer.overlay;

import android.graphics.RectF;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The collection unit that manages a list of layersToSearch for searching with respect
 * to a list of overlaysToSearch.
 *
 * The search method must run on the main thread, as layers can only be searched from the main
 * thread.
 */
class OverlaySearchUnit {

	/**
	 * The array is kept as given; changing it later changes which layers are searched.
	 */
	private final String[] layersToSearch;
	private final List<Overlay> overlaysToSearch;

	/**
	 * Construct a {@link OverlaySearchUnit}, which searches all overlaysToSearch with respect to
	 * the layersToSearch.
	 *
	 * @param layersToSearch Mapbox layer ids
	 * @param overlaysToSearch {@link Overlay} to search through
	 */
	OverlaySearchUnit(String[] layersToSearch, List<Overlay> overlaysToSearch) {
		this.layersToSearch = Preconditions.checkNotNull(layersToSearch, "layersToSearch cannot be null");
		this.overlaysToSearch = Collections.unmodifiableList(Preconditions.checkNotNull(
				overlaysToSearch, "overlaysToSearch cannot be null"));

		// An empty array would let queryRenderedFeatures search every layer rather than only this
		// unit's.
		Preconditions.checkArgument(layersToSearch.length > 0, "Need at least one layer to search");
	}

	/**
	 * Returns a {@link Set} of unique ids of the {@link Overlay}'s which touch the given
	 * rectF on the current map.
	 *
	 * @param map Mapbox map
	 * @param rectF rectF screen coordinates to search
	 * @return overlay ids of the features overlapping {@link RectF}
	 */
	private Set<String> getOverlayIdsAt(MapboxMap map, RectF rectF) {
		// Must run on the main thread, as map queries are only allowed there.
		final List<Feature> rectangleFeatures = map.queryRenderedFeatures(rectF, layersToSearch);
		final Set<String> results = new HashSet<>(rectangleFeatures.size());
		for (Feature feature : rectangleFeatures) {
			final JsonObject properties = feature.properties();
			// Features without a string "overlayId" are skipped, so numeric or missing ids never
			// match.
			if(properties != null && properties.has("overlayId")) {
				final JsonElement overlayId = properties.get("overlayId");
				if(overlayId instanceof JsonPrimitive && ((JsonPrimitive) overlayId).isString()) {
					results.add(overlayId.getAsString());
				}
			}
		}
		return results;
	}

	/**
	 * Populates the given collection with {@link Overlay}'s that are touching the given
	 * rectF coordinates on the current map.
	 *
	 * @param map Mapbox map
	 * @param rectF rectF coordinates
	 * @param overlays collection to populate
	 */
	void fillOverlaysAt(MapboxMap map, RectF rectF, Collection<? super Overlay> overlays) {
		final Set<String> overlayIdsTouched = getOverlayIdsAt(map, rectF);
		if(!overlayIdsTouched.isEmpty()) {
			// Results follow overlaysToSearch order, not the order Mapbox returned. Several
			// features of one overlay yield it once.
			for (Overlay overlay : overlaysToSearch) {
				if(overlayIdsTouched.contains(overlay.getId())) {
					overlays.add(overlay);
				}
			}
		}
	}

	/**
	 * Searches for an overlay at the given rectF coordinates.
	 *
	 * @param map Mapbox map to query
	 * @param rectF rectangle to search for overlays
	 * @return {@link Overlay}, <code>null</code> if no overlays touched
	 */
	Overlay searchForOverlayAt(MapboxMap map, RectF rectF) {
		// Returns the first touched overlay in overlaysToSearch order.
		final Set<String> overlayIdsTouched = getOverlayIdsAt(map, rectF);
		if(overlayIdsTouched.isEmpty()) {
			return null;
		} else {
			for (Overlay overlay : overlaysToSearch) {
				if(overlayIdsTouched.contains(overlay.getId())) {
					return overlay;
				}
			}
		}

		return null;
	}
}
