package com.weather.pangea.map;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.model.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the {@link Overlay}s of the layers within a given {@link RectF}.
 */
@MainThread
class LayerOverlayFinder {
    private final LayersManager layersManager;

    LayerOverlayFinder(final LayersManager layersManager) {
        // Fails at construction instead of on the first lookup.
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    /**
     * Returns all overlays in the layers for the given bounds.
     *
     * @param bounds the bounds of the area.
     * @return list of overlays the layers find at the given bounds.
     */
    public List<Overlay> findOverlaysAt(final RectF bounds) {
        final List<Overlay> overlays = new ArrayList<>();
        // Layers that are not OverlayFinders are skipped. Overlays of every data type are returned
        // in layer order, duplicates included, and the list is empty when nothing matches.
        for (Layer layer : layersManager.getLayers()) {
            if (layer instanceof OverlayFinder) {
                overlays.addAll(((OverlayFinder) layer).findOverlaysAt(bounds));
            }
        }

        return overlays;
    }


}
