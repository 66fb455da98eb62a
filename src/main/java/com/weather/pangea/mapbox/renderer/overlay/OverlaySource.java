package com.weather.pangea.mapbox.renderer.overlay;

import androidx.annotation.FloatRange;

import com.mapbox.geojson.Feature;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;

/**
 * Holds the active and dirty state of an {@link Overlay}.
 */
class OverlaySource extends AbstractOverlaySource {

	private StyledGeoJsonGenerator geoJsonGenerator;
	private float opacity = 1f;

	/**
	 * Constructs a new {@link OverlaySource}.
	 */
	OverlaySource() {
		super(new FeatureSource());
	}

	/**
	 * A dirty group counts as an update itself and recurses into its children; clean overlays are
	 * skipped.
	 */
	private boolean processUpdates(StyledGeoJsonGenerator geoJsonGenerator, Iterable<? extends Overlay> updates) {
		boolean requiresUpdate = false;
		for(Overlay overlay : updates) {
			if (overlay.isDirty()) {
				if(overlay instanceof OverlayGroup) {
					processUpdates(geoJsonGenerator, ((OverlayGroup) overlay).getOverlays());
				} else {
					final Feature feature = geoJsonGenerator.generateFeatureSource(overlay, opacity);
					// put returns the previous feature, or null if none, which replace swaps for
					// the new one.
					final Feature oldFeature = overlaySourceMap.put(overlay, feature);
					featureSource.replace(oldFeature, feature);
					overlay.clearDirty();
				}
				requiresUpdate = true;
			}
		}
		return requiresUpdate;
	}

	/**
	 * Sets the new opacity and indicates that all overlays need updates.
	 *
	 * @param overlays to take the new opacity value
	 */
	private void setOpacities(Iterable<? extends Overlay> overlays) {
		// Without a generator the opacity is only stored; it is applied when setGeoJsonGenerator
		// re-adds the overlays.
		if(geoJsonGenerator == null) { return; }

		for(Overlay overlay : overlays) {
			final Feature feature = geoJsonGenerator.generateFeatureSource(overlay, opacity);
			final Feature oldFeature = overlaySourceMap.put(overlay, feature);
			featureSource.replace(oldFeature, feature);
		}
		// Pushed to the map once, after all features are replaced.
		featureSource.updateSource();
	}

	@Override
	protected void addOverlays(Iterable<? extends Overlay> newOverlays) {
		if(geoJsonGenerator == null) { return; }

		for(Overlay overlay : newOverlays) {
			Feature feature;
			if(overlay instanceof OverlayGroup) {
				addOverlays(((OverlayGroup) overlay).getOverlays());
			} else {
				if (overlay.isDirty() || (feature = overlaySourceMap.get(overlay)) == null) {
					// create or update this overlay if it is marked dirty, or if the cached
					// feature for this overlay has been cleared (either due to style change
					// or initialization)
					feature = geoJsonGenerator.generateFeatureSource(overlay, opacity);
					overlaySourceMap.put(overlay, feature);
				}
				featureSource.add(feature);
			}
			// Groups are cleared too, though only their children hold cached features.
			overlay.clearDirty();
		}
	}

	/**
	 * Invalidates this featureSources overlays.  The GeoJSON generator will be replaced with a
	 * null value.
	 */
	@Override
	void invalidate() {
		super.invalidate();
		// Until a new generator is set, updates and opacity changes do not touch the source.
		geoJsonGenerator = null;
	}

	@Override
	protected boolean processUpdates(Iterable<? extends Overlay> updates) {
		if (geoJsonGenerator == null) {
			// we haven't yet set a GeoJSON generator, just return for now.  updates
			// are handled once a generator is set and the active overlays are added.
			return false;
		}
		return processUpdates(geoJsonGenerator, updates);
	}

	/**
	 * Sets the generator used to convert overlays to GeoJSON, then adds the active overlays to
	 * the feature source.
	 *
	 * @param geoJsonGenerator {@link StyledGeoJsonGenerator} to convert {@link Overlay} to GeoJSON
	 */
	void setGeoJsonGenerator(StyledGeoJsonGenerator geoJsonGenerator) {
		this.geoJsonGenerator = Preconditions.checkNotNull(geoJsonGenerator, "newGeoJsonGenerator cannot be null");
		// Re-adds every active overlay, reusing cached features where present. Then it pushes the
		// source once.
		addOverlays(activeOverlays);
		featureSource.updateSource();
	}

	protected void setOpacity(@FloatRange(from=0.0,to=1.0) float opacity) {
		Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
		this.opacity = opacity;
		// Only overlays that already have a feature are regenerated; others pick up the opacity
		// when added.
		setOpacities(overlaySourceMap.keySet());
	}
}
