/*
 * Collects every vector feature under a rectangle from all layers that implement VectorFinder.
 * Layers are visited in list order from index 0 upward, and each layer's results are appended
 * instead of stopping at the first hit.
 */
package com.weather.pangea.map;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.List;

@MainThread
class LayerVectorFinder {

    private final LayersManager layersManager;

    LayerVectorFinder(final LayersManager layersManager) {
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    public List<Feature> findVectorsAt(final RectF rect) {
        final List<Feature> features = new ArrayList<>();
        // Layers that aren't VectorFinder are skipped; with no such layers the result is an empty
        // list, never null.
        for (final Layer layer : layersManager.getLayers()) {
            if (layer instanceof VectorFinder) {
                final VectorFinder vectorFinder = (VectorFinder) layer;
                final List<Feature> vectorsAt = vectorFinder.findVectorsAt(rect);
                features.addAll(vectorsAt);
            }
        }
        return features;
    }
}
