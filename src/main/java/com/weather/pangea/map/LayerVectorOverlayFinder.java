/*
 * Resolves a touch rectangle in screen pixels to the topmost map item under it. It walks the
 * layers from LayersManager top-down and asks each one that implements a finder interface for an
 * overlay, vector feature or geo image at that spot. It wraps the first hit in a MapTouchedResult
 * together with its layer.
 */
package com.weather.pangea.map;

import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.image.GeoImageFinder;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.overlay.Overlay;

import java.util.List;
import java.util.ListIterator;

class LayerVectorOverlayFinder {
    private final LayersManager layersManager;

    LayerVectorOverlayFinder(LayersManager layersManager) {
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    /**
     * Returns the first match found from the top layer downward, or null.
     */
    MapTouchedResult findTouchedAt(RectF pixels) {
        List<Layer> layers = layersManager.getLayers();

        // Iterate through the list backwards since layers structure is ordered from bottom to top.  We need to find the
        // topmost element that has a feature at the given pixels location.
        ListIterator<Layer> layersIterator = layers.listIterator(layers.size());
        while (layersIterator.hasPrevious()) {
            Layer layer = layersIterator.previous();
            // The checks are chained with else-if, so a layer that implements several finder
            // interfaces is asked only through the first one matched. For example, a layer that is
            // both an OverlayFinder and a VectorFinder is never asked for vectors. A layer that
            // implements none of the interfaces is skipped.
            if (layer instanceof OverlayFinder) {
                OverlayFinder overlayFinder = (OverlayFinder) layer;
                Overlay overlay = overlayFinder.findOverlayTouchedAt(pixels);
                if (overlay != null) {
                    return MapTouchedResult.forOverlay(overlay, layer);
                }
            } else if (layer instanceof VectorFinder) {
                VectorFinder vectorFinder = (VectorFinder) layer;
                Feature feature = vectorFinder.findVectorTouchedAt(pixels);
                if (feature != null) {
                    return MapTouchedResult.forVector(feature, layer);
                }
            } else if (layer instanceof GeoImageFinder) {
                GeoImageFinder geoImageFinder = (GeoImageFinder) layer;
                GeoImage geoImage = geoImageFinder.findGeoImageTouchedAt(pixels);
                if (geoImage != null) {
                    return MapTouchedResult.forGeoImage(geoImage, layer);
                }
            }
        }

        // Reached when the layer list is empty or no finder layer reported anything at these
        // pixels, so callers must handle null.
        return null;
    }
}
