package com.weather.pangea.map;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.choropleth.ChoroplethFinder;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the {@link com.weather.pangea.layer.choropleth.ChoroplethRegion}s of all {@link Layer}s
 * within a given {@link RectF}.
 */
@MainThread
public class LayerChoroplethFinder {
    private final LayersManager layersManager;

    LayerChoroplethFinder(final LayersManager layersManager) {
        // Fails at construction instead of on the first lookup.
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    /**
     * Find all layer choropleth regions within the rect.
     * @param bounds {@link RectF} containing area the user is pressing within.
     * @return List of {@link ChoroplethRegion} within the {@link RectF} area.
     */
    public List<ChoroplethRegion> findChoroplethsAt(final RectF bounds) {
        final List<ChoroplethRegion> overlays = new ArrayList<>();
        // Layers that are not ChoroplethFinders are skipped. Results are concatenated in layer
        // order with no de-duplication, and an empty list means nothing matched.
        for (Layer layer : layersManager.getLayers()) {
            if (layer instanceof ChoroplethFinder) {
                overlays.addAll(((ChoroplethFinder) layer).findChoroplethsAt(bounds));
            }
        }

        return overlays;
    }


}
