/*
 * Turns a product type group and a time into one tile request over the whole world at zoom 0, with
 * one tile download unit per product download unit. Returns null when the group yields no download
 * units for that time.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.dal.TileRequest;
import com.weather.pangea.dal.TileRequestBuilder;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Factory for creation of non tiled requests.
 * <p/>
 * Non tiled requests generate ONE tile request at ZOOM 0
 */
final class NonTiledRequestFactory {

    /**
     * Holds only a static method, so instances are never created.
     */
    private NonTiledRequestFactory() {

    }

    static TileRequest createRequest(final ProductTypeGroup productTypeGroup, Layer layer, final long time) {
        List<ProductDownloadUnit> productDownloadUnits = productTypeGroup.createDownloadRequest(time);
        // Callers must handle null; NonTiledRequester skips the download and leaves its state
        // unchanged.
        if (productDownloadUnits.isEmpty()) {
            return null;
        }
        final Collection<TileDownloadUnit> downloadUnits = new ArrayList<>(productDownloadUnits.size());
        for (final ProductDownloadUnit productDownloadUnit : productDownloadUnits) {
            final List<ProductDownloadUnit> units = Collections.singletonList(productDownloadUnit);
            // Each unit keeps its own request time, so three product units give three tile units.
            downloadUnits.add(new TileDownloadUnit(productDownloadUnit.getRequestTime(), units, 0));
        }

        // Always using zoom 0 here.
        ScreenBounds worldBounds = new ScreenBounds(LatLngBounds.WORLD, 0);

        // Reads the layer id, so the layer must be non-null here.
        return new TileRequestBuilder(layer.getId(), worldBounds).addAllTilesToDownload(downloadUnits).build();
    }
}
