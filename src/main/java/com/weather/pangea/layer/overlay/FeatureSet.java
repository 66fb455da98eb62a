package com.weather.pangea.layer.overlay;

import com.weather.pangea.event.FeatureAddedEvent;
import com.weather.pangea.event.FeatureRemovedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds a set of Features that can be added to or removed from.
 */
class FeatureSet {
	// Holds the features by themselves and does not associate them with Tiles, so only
	// additions and removals of features are tracked.
	private final Map<Feature, Feature> features = new HashMap<>();

	private final EventBus eventBus;

	FeatureSet(EventBus eventBus) {
		this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
	}

	/**
	 * @param newFeatures the features to be added
	 *
	 * @return true if a feature was added, otherwise false
	 */
	boolean addFeatures(final Iterable<? extends Feature> newFeatures) {
		boolean added = false;
		for (Feature newFeature : newFeatures) {
			// Features are matched by equals and hashCode; one already held is skipped and posts
			// no event.
			if (!features.containsKey(newFeature)) {
				features.put(newFeature, newFeature);
				eventBus.post(new FeatureAddedEvent(newFeature));
				added = true;
			}
		}
		// True if at least one feature was new; empty input returns false.
		return added;
	}

	/**
	 * Removes all features from this container.
	 *
	 * @return true if a feature was removed, otherwise false
	 */
	boolean clear() {
		// Copy before clearing so removal events can be posted for every removed feature.
		final Collection<Feature> removedFeatures = new ArrayList<>(features.keySet());
		features.clear();
		for (Feature removedFeature : removedFeatures) {
			eventBus.post(new FeatureRemovedEvent(removedFeature));
		}
		// False when the set was already empty.
		return !removedFeatures.isEmpty();
	}

	/**
	 * Linear scan over all features; returns a new list each call.
	 */
	Collection<Feature> findFeaturesAt(LatLngBounds bounds) {
		Collection<Feature> featuresAtBounds = new ArrayList<>();
		for (Feature feature : features.keySet()) {
			if (feature.intersects(bounds)) {
				featuresAtBounds.add(feature);
			}
		}
		return featuresAtBounds;
	}

	Collection<Feature> getFeatures() {
		// A live read-only view, so later additions and removals show through it.
		return Collections.unmodifiableSet(features.keySet());
	}

	/**
	 * Removes the given features from the internal map.
	 *
	 * @param oldFeatures the Features to be removed
	 *
	 * @return true if a feature was removed, otherwise false
	 */
	boolean removeFeatures(final Iterable<Feature> oldFeatures) {
		boolean removed = false;
		for (Feature oldFeature : oldFeatures) {
			// The event carries the stored instance, which may be a different object equal to the
			// argument.
			Feature removedFeature = features.remove(oldFeature);
			if (removedFeature != null) {
				eventBus.post(new FeatureRemovedEvent(removedFeature));
				removed = true;
			}
		}
		return removed;
	}
}
