package com.weather.pangea.layer.image;

import com.weather.pangea.model.image.GeoImage;

import java.util.Collection;

/**
 * Listener that receives the current items retrieved for a layer.
 */
interface ItemRetrievedListener {
    /**
     * Called when current items are updated for this layer.
     *
     * @param items the items that were updated
     */
    void onCurrentItemsUpdated(Collection<GeoImage> items);
}
