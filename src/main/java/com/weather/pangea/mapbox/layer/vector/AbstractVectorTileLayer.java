/*
 * Answers touch and area queries for a vector tile layer by asking its VectorTileRenderer which
 * rendered features lie at a position or within bounds, then marking each returned feature with
 * this layer as its owner.
 */
package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.overlay.FeatureFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.mapbox.renderer.vector.VectorTileRenderer;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

class AbstractVectorTileLayer extends AbstractLayer<VectorTileRenderer> implements VectorFinder, FeatureFinder {

    private final boolean clickable;

    protected AbstractVectorTileLayer(final String layerId, final VectorTileRenderer renderer, final boolean clickable) {
        super(layerId, renderer);
        this.clickable = clickable;
    }

    @Override
    public Feature findVectorTouchedAt(final LatLng devicePosition) {
        Feature vector = null;
        // Only a layer that is both clickable and visible answers a single-touch query; otherwise
        // null is returned, as it is when the renderer finds nothing at that position.
        if (clickable && isVisible()) {

            vector = renderer.getVectorTouchedAt(devicePosition);
            if (vector != null) {
                vector.setLayer(this);
            }
        }
        return vector;
    }

    @Override
    public List<Feature> findVectorsAt(final LatLng devicePosition) {
        // A hidden layer yields an empty immutable list; clickable is not checked here, so a
        // non-clickable layer still reports its features.
        List<Feature> vectors = Collections.emptyList();
        if (isVisible()) {
            vectors = renderer.getVectorsAt(devicePosition);
            for (Feature vector: vectors) {
                vector.setLayer(this);
            }
        }
        return vectors;
    }

    @Override
    public Collection<Feature> findFeaturesAt(final LatLngBounds deviceBounds) {
        final List<Feature> vectors = renderer.getVectorsAt(deviceBounds);
        final Collection<Feature> filteredFeatures = new ArrayList<>(vectors.size());
        for (final Feature vector : vectors) {
            // The renderer's result for the bounds is narrowed to features whose geometry
            // intersects them, and only the features kept are tagged with this layer.
            if (vector.intersects(deviceBounds)) {
                filteredFeatures.add(vector);
                vector.setLayer(this);
            }
        }
        return filteredFeatures;
    }
}
