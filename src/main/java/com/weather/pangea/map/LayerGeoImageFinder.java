package com.weather.pangea.map;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.image.GeoImageFinder;
import com.weather.pangea.model.image.GeoImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds GeoImages for the layers that are in given bounds.
 */
@MainThread
class LayerGeoImageFinder {
    private final LayersManager layersManager;

    LayerGeoImageFinder(final LayersManager layersManager) {
        // Fails at construction instead of on the first lookup.
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    /**
     * Returns all geoimages in the layers for the given bounds.
     *
     * @param bounds the bounds of the area in screen coordinates.
     *
     * @return list of geoimages the layers find at the given bounds.
     */
    public List<GeoImage> findGeoImagesAt(final RectF bounds) {
        final List<GeoImage> geoImages = new ArrayList<>();
        // Layers that are not GeoImageFinders are skipped. Results keep layer order with
        // duplicates, and the list is empty when nothing matches.
        for (Layer layer : layersManager.getLayers()) {
            if (layer instanceof GeoImageFinder) {
                geoImages.addAll(((GeoImageFinder) layer).findGeoImagesAt(bounds));
            }
        }

        return geoImages;
    }
}
