package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.weather.pangea.geom.LatLngBounds;

/**
 * Wraps a {@link TileDownloader} to test whether a tile should be downloaded by using the product coverage bounds and layer bounds.
 */
@WorkerThread
class BoundingBoxFilteredTileDownloader<TileDataT> extends AbstractFilteredTileDownloader<TileDataT> {

    @AnyThread
    BoundingBoxFilteredTileDownloader(TileDownloader<TileDataT> delegate) {
        super(delegate, TileResult.Status.NO_DATA);
    }

    @Override
    protected boolean shouldFilter(TileDownloadParameters request, Object filterArg) {
        // A tile passes only if it intersects both the product coverage bounds and the layer
        // bounds; the rest are reported NO_DATA.
        LatLngBounds tileBounds = request.getTile().getBounds();
        return tileBounds.intersects(request.getProductInfo().getMetaData().getCoverageBounds()) &&
                tileBounds.intersects(request.getLayerBounds());
    }
}
