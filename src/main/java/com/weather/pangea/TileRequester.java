package com.weather.pangea;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.dal.TileRequest;
import com.weather.pangea.dal.TileRequestFilterer;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

/**
 * Downloads tiles from the {@link DataProvider},
 * without worrying about storing results or displaying them.
 * You should call {@link #checkForRequest()} when you know the information necessary to start a request
 * is ready.
 *
 */
class TileRequester {
    private final String layerId;
    private final TileManager tileManager;
    private final DataProvider dataProvider;
    private final TileDownloadCalculator downloadCalculator;
    private final ProductTypeGroup primaryProductGroup;
    private final Collection<ProductTypeGroup> supportProductGroups;
    private final TileRequestFilterer<Long> filterer;
    private ScreenBounds currentScreenBounds;
    /**
     * -1 marks that no time has been received yet; checkForRequest does nothing until
     * updateCurrentTime stores another value.
     */
    private long currentTime = -1;
    /**
     * Set by changes to bounds, product info or animation type, and cleared only after a request
     * is actually submitted.
     */
    private boolean requestIsStale;
    private TileReceiver<Long> receiver;
    // volatile so changes to the listener are visible across threads.
    private volatile TileFailureListener listener = new TileFailureListener() {
        @Override public void onError(final Tile tile) {
            // No implementation
        }
    };
    private TimeScope animationType;


    /**
     * Interface that allows users of the API to get notified that a tile could not be downloaded.
     */
    interface TileFailureListener {
        /**
         * Called when a tile could not be downloaded.
         * @param tile the tile whose download failed.
         */
        void onError(final Tile tile);
    }

    TileRequester(final String layerId,
                  final TileManager tileManager,
                  final DataProvider dataProvider,
                  final TileDownloadCalculator downloadCalculator,
                  final ProductTypeGroup primaryProductGroup,
                  final Collection<ProductTypeGroup> supportProductGroups) {
        this.layerId = Preconditions.checkNotNull(layerId, "layerId cannot be null");
        Preconditions.checkNotNull(supportProductGroups, "supportProductGroups cannot be null");
        this.tileManager = Preconditions.checkNotNull(tileManager, "tileManager cannot be null");
        this.primaryProductGroup = Preconditions.checkNotNull(primaryProductGroup, "primaryProductGroup cannot be null");
        this.dataProvider = Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        this.downloadCalculator = Preconditions.checkNotNull(downloadCalculator, "downloadCalculator cannot be null");
        // Copied so later changes to the caller's collection cannot alter the groups used in
        // requests.
        this.supportProductGroups = Collections.unmodifiableCollection(new ArrayList<ProductTypeGroup>(supportProductGroups));
        this.filterer = new TileLoadedRequestFilter(tileManager);
    }

    /**
     * Notify that product info has been updated from what it was before.
     *
     */
    void onProductInfoUpdated() {
        this.requestIsStale = true;
    }

    /**
     * Update the screen bounds and request tiles.
     * Will check for requests when the screen bounds are updated, even if
     * currentTime is not yet ready.
     *
     * @param bounds the new screen bounds
     */
    void updateScreenBounds(final ScreenBounds bounds) {
        this.currentScreenBounds = Preconditions.checkNotNull(bounds, "bounds cannot be null");
        this.requestIsStale = true;
        this.checkForRequest();
    }

    /**
     * Update the current time and request tiles if we have screen bounds.
     *
     * @param tileTime time in millis of the current tile.
     */
    void updateCurrentTime(final long tileTime) {
        this.currentTime = tileTime;
        // While no animation type is set, every time change triggers a request; once one is set, a
        // time change alone does not, unless something else already marked the request stale.
        if (animationType == null || requestIsStale) {
            requestIsStale = true;
            this.checkForRequest();
        }
    }

    /**
     * Set the animation type on this TileRequester.
     *
     * @param type the TimeScope to use
     */
    public void setAnimationType(final TimeScope type) {
        this.animationType = type;
        requestIsStale = true;
        this.checkForRequest();
    }


    /**
     * Set the listener to get notified when an error occurs while downloading a tile.
     *
     * @param listener listener to notify when an error occurs while downloading a tile.
     */
    void setFailureListener(final TileFailureListener listener) {
        this.listener = Preconditions.checkNotNull(listener, "listener cannot be null");
    }

    /**
     * Request tiles if all necessary information is present.
     * Otherwise, do nothing.
     */
    void checkForRequest() {
        if (currentScreenBounds != null &&
                currentTime != -1) {
            // only submit a request when the current one is stale.
            if (requestIsStale) {
                // A null display time means nothing is shown at this time; no request is made and
                // the stale flag stays set so a later call retries.
                final Long tileDisplayTime = primaryProductGroup.getTileDisplayTime(currentTime);
                if (tileDisplayTime != null) {
                    final long requestTime = tileDisplayTime;
                    final List<ProductDownloadUnit> primaryDownloadUnits = primaryProductGroup.createDownloadRequest(requestTime, this.animationType);
                    // With no primary units nothing is submitted and the request stays stale.
                    if (!primaryDownloadUnits.isEmpty()) {
                        final List<TileDownloadUnit> tileDownloadUnits = new ArrayList<>(primaryDownloadUnits.size());
                        for (final ProductDownloadUnit primaryDownloadUnit : primaryDownloadUnits) {
                            // Sized for the primary unit plus about one unit per support group,
                            // e.g. 2 support groups give capacity 3.
                            final List<ProductDownloadUnit> downloadUnits = new ArrayList<>(supportProductGroups.size() + 1);
                            downloadUnits.add(primaryDownloadUnit);

                            // add downloads required for this tile time.
                            final long tileTime = primaryDownloadUnit.getValidTime();
                            // Support groups are asked at each primary unit's valid time, not at
                            // requestTime, so support data matches every primary frame.
                            for (final ProductTypeGroup supportGroup : supportProductGroups) {
                                final List<ProductDownloadUnit> supportDownloadUnits = supportGroup.createDownloadRequest(tileTime, this.animationType);
                                downloadUnits.addAll(supportDownloadUnits);
                            }
                            tileDownloadUnits.add(new TileDownloadUnit(tileTime, primaryDownloadUnit.getRunTime(), downloadUnits));
                        }

                        // Reached only once a request is built; every early exit above leaves the
                        // flag set.
                        requestIsStale = false;
                        // Created once and reused by every later request.
                        if (receiver == null) {
                            receiver = new Receiver(tileManager);
                        }

                        // requestTime travels as the Long user data handed back to the filterer
                        // and receiver; neither implementation here reads it.
                        this.dataProvider.downloadTiles(new TileRequest(layerId, tileDownloadUnits, currentScreenBounds),
                                                        receiver,
                                                        filterer,
                                                        downloadCalculator,
                                                        requestTime);
                    }
                }
            }
        }
    }

    /**
     * Skips downloads for tiles the tile manager already holds as loaded for that tile time.
     */
    private static class TileLoadedRequestFilter implements TileRequestFilterer<Long> {
        private final TileManager tileManager;

        TileLoadedRequestFilter(final TileManager tileManager) {
            this.tileManager = tileManager;
        }

        @Override
        public boolean isDownloadNeeded(final TileDownloadParameters downloadParameters, final Long userData) {
            return !tileManager.isTileLoaded(downloadParameters.getTile(), downloadParameters.getTileTime());
        }
    }

    /**
     * Implementation of {@link TileReceiver}
     */
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    private class Receiver implements TileReceiver<Long> {
        private final TileManager tileManager;

        @Override
        public void onCompletion(final TileResult result, final TileRequest tileRequest, final Long userData) {
            handleTileCompletion(result);
        }

        private void handleTileCompletion(final TileResult result) {
            final TileDownloadParameters tileDownloaded = result.getTileDownloaded();
            final Tile tile = tileDownloaded.getTile();
            final long tileTime = result.getTileDownloaded().getTileTime();
            final Long tileRunTime = result.getTileDownloaded().getTileRunTime();
            final int productType = tileDownloaded.getProductDownloadUnit().getProduct().getType();
            // Only FAILED notifies the failure listener, and it passes no product type; statuses
            // other than these three are ignored.
            switch (result.getStatus()) {
                case NO_DATA:
                    tileManager.onMapTileDataEmpty(tile, productType, tileTime, tileRunTime);
                    break;
                case FAILED:
                    tileManager.onMapTileDataError(tile, tileTime, tileRunTime);
                    listener.onError(tile);
                    break;
                case COMPLETE:
                    // notify the tile manager.
                    tileManager.onMapTileDataLoaded(tile, productType, result.getTileData(), tileTime, tileRunTime);
                    break;
                default:
                    break;
            }
        }
    }


}
