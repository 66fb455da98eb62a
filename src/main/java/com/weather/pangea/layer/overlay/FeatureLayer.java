package com.weather.pangea.layer.overlay;

import androidx.annotation.MainThread;

import com.weather.pangea.layer.Layer;
import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

/**
 * A layer whose content is a collection of features, searchable by location and by touched
 * overlay. It is annotated for main-thread use.
 */
@MainThread
public interface FeatureLayer extends Layer, FeatureFinder, OverlayFinder {

    /**
     * Get the {@link Feature}s of this layer
     *
     * @return The Features in this layer
     */
    Collection<Feature> getFeatures();

    /**
     * Re-render all features in the layer.
     */
    void rerender();

    /**
     * Re-style all features in the layer.
     */
    void restyle();

    /**
     * Update the overlays of this layer.
     */
    void updateOverlays();
}
