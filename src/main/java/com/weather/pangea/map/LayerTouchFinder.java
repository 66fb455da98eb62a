/*
 * Finds the one map object under a touch rectangle. It asks the manager's layers from the highest
 * index down and wraps the first hit in a MapTouchedResult together with the layer that produced
 * it. Each layer is tested through whichever finder interface it implements, so overlays, vector
 * features, geo images and choropleth regions are all reachable from one call.
 */
package com.weather.pangea.map;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.choropleth.ChoroplethFinder;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.image.GeoImageFinder;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.overlay.Overlay;

import java.util.List;
import java.util.ListIterator;

class LayerTouchFinder {

    private final LayersManager layersManager;

    LayerTouchFinder(final LayersManager layersManager) {
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    @Nullable
    MapTouchedResult findTouchedAt(final RectF rect) {
        final List<Layer> layers = layersManager.getLayers();
        // Starting the iterator at size and walking backwards checks the last layer in the list
        // first. getLayers returns a copy, so changes to the manager during the loop don't affect
        // it.
        final ListIterator<Layer> layerListIterator = layers.listIterator(layers.size());
        while (layerListIterator.hasPrevious()) {
            final Layer layer = layerListIterator.previous();
            // The checks form an else-if chain, so a layer that implements more than one finder
            // interface is only asked through the first one that matches, in this order.
            if (layer instanceof OverlayFinder) {
                final Overlay overlay = ((OverlayFinder) layer).findOverlayTouchedAt(rect);
                if (overlay != null) {
                    return MapTouchedResult.forOverlay(overlay, layer);
                }
            } else if (layer instanceof VectorFinder) {
                final Feature feature = ((VectorFinder) layer).findVectorTouchedAt(rect);
                if (feature != null) {
                    return MapTouchedResult.forVector(feature, layer);
                }
            } else if (layer instanceof GeoImageFinder) {
                final GeoImage geoImage = ((GeoImageFinder) layer).findGeoImageTouchedAt(rect);
                if (geoImage != null) {
                    return MapTouchedResult.forGeoImage(geoImage, layer);
                }
            } else if (layer instanceof ChoroplethFinder) {
                final ChoroplethRegion choroplethRegion = ((ChoroplethFinder) layer).findChoroplethTouchedAt(rect);
                if (choroplethRegion != null) {
                    return MapTouchedResult.forChoroplethRegion(choroplethRegion, layer);
                }
            }
        }

        // Null when no layer reports a hit, including when there are no layers at all.
        return null;
    }
}
