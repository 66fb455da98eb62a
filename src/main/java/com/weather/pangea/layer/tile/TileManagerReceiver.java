/*
 * Turns each finished tile download into a call on the TileManager, chosen by the result's status
 * and keyed by tile, product type, request time and run time. Failed downloads are also reported
 * to a failure listener, which TileLayerBuilder.updateWithLayer replaces with a
 * DefaultTileFailureListener.
 */
package com.weather.pangea.layer.tile;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.dal.TileRequest;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;

import java.util.Collection;

/**
 * Manages Tile storage based on the completion of Tile download requests.
 */
public class TileManagerReceiver<UserDataT> implements TileReceiver<NativeBuffer, UserDataT> {

    private final TileManager tileManager;
    /**
     * The no-op default lets handleTileCompletion call onError without a null check.
     */
    private TileFailureListener listener = tile -> {
        // do nothing by default
    };

    public TileManagerReceiver(TileManager tileManager) {
        Preconditions.checkNotNull(tileManager, "tileManager cannot be null");
        this.tileManager = tileManager;
    }

    public void setFailureListener(TileFailureListener listener) {
        Preconditions.checkNotNull(listener, "listener cannot be null");
        this.listener = listener;
    }

    @Override
    public void onCompletion(Collection<TileResult<NativeBuffer>> results,
                             TileRequest tileRequest,
                             UserDataT userData) {
        // Each result is handled on its own, in iteration order; the request and the user data do
        // not affect the handling.
        for (TileResult<NativeBuffer> result : results) {
            handleTileCompletion(result);

        }
    }

    private void handleTileCompletion(TileResult<NativeBuffer> result) {
        final TileDownloadParameters mapTile = result.getTileDownloaded();
        final Tile tile = mapTile.getTile();
        final RequestTime tileRequestTime = result.getTileDownloaded().getTileRequestTime();
        final long time = tileRequestTime.getTime();
        final Long runTime = tileRequestTime.getRunTime();
        // The product type comes from the product of the download unit, not from the request.
        final int type = mapTile.getProductDownloadUnit().getProduct().getType();
        switch (result.getStatus()) {
            case NO_DATA:
                tileManager.onMapTileDataEmpty(tile, type, time, runTime);
                break;
            case FAILED:
                tileManager.onMapTileDataError(tile, type, time, runTime);
                listener.onError(tile);
                break;
            case COMPLETE:
                tileManager.onMapTileDataLoaded(tile, type, result.getTileData(), time, runTime);
                break;
            // Unavailable results are recorded as errors just like failures, but the listener is
            // not notified.
            case UNAVAILABLE:
                tileManager.onMapTileDataError(tile, type, time, runTime);
                break;
            // Any other status leaves the manager unchanged.
            default:
                break;
        }
    }

    interface TileFailureListener {
        void onError(Tile tile);
    }
}
