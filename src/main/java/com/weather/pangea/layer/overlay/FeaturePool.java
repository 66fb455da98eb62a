package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A pool from which we draw Features. Each "unique" feature is only drawn once from the pool.
 * This is helpful when features come in from multiple, overlapping sources and we only want one
 * of them.
 *
 * The pool has a global definition of what constitutes a unique Feature.
 */
class FeaturePool {
	// A weak hash map holding weak references as values, so the pool does not keep Features
	// alive on its own. As a result, the same Feature may be pooled again after it was collected.
	private final Map<Feature, WeakReference<Feature>> featureMap = new WeakHashMap<>();

	/**
	 * Returns the pooled instance equal to the argument, or pools the argument and returns it;
	 * later equal features map to that first instance.
	 */
	Feature getFeature(Feature feature) {
		// The map is shared and WeakHashMap is not synchronized, so every access holds this lock.
		synchronized (featureMap) {
			final WeakReference<Feature>
					weakFeature =
					featureMap.get(feature);
			final Feature unique;
			if (weakFeature == null) {
				unique = null;
			} else {
				unique = weakFeature.get();
			}

			// A cleared reference is treated like a missing entry, and the argument takes its
			// place.
			if (unique == null) {
				featureMap.put(feature, new WeakReference<>(feature));
				return feature;
			} else {
				return unique;
			}
		}
	}

	/**
	 * Returns a copy; collected features are skipped, so it may be smaller than the map.
	 */
	Collection<Feature> getFeatures() {
		synchronized (featureMap) {
			final Collection<Feature> features = new ArrayList<>(featureMap.size());
			for (final WeakReference<Feature> featureRef : featureMap.values()) {
				final Feature feature = featureRef.get();
				if (feature != null) {
					features.add(feature);
				}
			}
			return features;
		}
	}
}
