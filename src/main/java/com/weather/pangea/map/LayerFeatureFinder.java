package com.weather.pangea.map;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.overlay.FeatureFinder;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Finds features for the layers.
 */
@MainThread
class LayerFeatureFinder {
    private final LayersManager layersManager;

    LayerFeatureFinder(final LayersManager layersManager) {
        // Fails at construction instead of on the first lookup.
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    /**
     * Returns all features in the layers for the given bounds.
     *
     * @param bounds the bounds of the area.
     * @return collection of features the layers find at the given bounds.
     */
    public Collection<Feature> findFeaturesAt(final LatLngBounds bounds) {
        final Collection<Feature> features = new ArrayList<>();
        // Bounds here are geographic. Results follow layer order, duplicates across layers are
        // kept, and the collection is empty when nothing matches.
        for (Layer layer : layersManager.getLayers()) {
            if (layer instanceof FeatureFinder) {
                features.addAll(((FeatureFinder) layer).findFeaturesAt(bounds));
            }
        }

        return features;
    }

    /**
     * Finds all features in the layers that are at the given bounds.
     *
     * @param rect the bounds of the area in screen coordinates
     * @return list of features overlapping the bounds, features from overlays are not repeated
     */
    List<Feature> findVisibleFeaturesAt(final RectF rect) {
        // Unlike findFeaturesAt, the rect is in screen coordinates.
        final List<Feature> features = new ArrayList<>();
        for (Layer layer : layersManager.getLayers()) {
            // A layer that is both an OverlayFinder and a VectorFinder is queried only as an
            // OverlayFinder.
            if (layer instanceof OverlayFinder) {
                final List<Overlay> overlays = ((OverlayFinder) layer).findOverlaysAt(rect);
                for (Overlay overlay : overlays) {
                    // Overlays with non-Feature data are ignored. The contains check uses equals
                    // and scans the list linearly. Vector results below are appended without this
                    // check.
                    if (overlay.getData() instanceof Feature && !features.contains(overlay.getData())) {
                        features.add((Feature) overlay.getData());
                    }
                }
            } else if (layer instanceof VectorFinder) {
                features.addAll(((VectorFinder) layer).findVectorsAt(rect));
            }
        }

        return features;
    }
}
