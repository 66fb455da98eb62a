package com.weather.pangea.layer.image;

import android.os.Handler;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.dal.TileRequest;
import com.weather.pangea.dal.TileRequestFilterer;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.dal.ZeroTileDownloadCalculator;
import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.event.LayerLoadedEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.tile.internal.ProductTime;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.util.ObjectUtils;

import java.util.Collection;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * Class that is responsible for managing the download state and notifying interested listeners for layer
 * items.
 * <p/>
 * Intended to be used with non tiled requests.
 */
class NonTiledRequester implements TileRequestFilterer<Object>, TileReceiver<Collection<GeoImage>, Object> {
    /**
     * No-op listener so itemRetrievedListener is never null and calls need no null check.
     */
    private static final ItemRetrievedListener DEFAULT_ITEM_RETRIEVED_LISTENER = new ItemRetrievedListener() {
        @Override
        public void onCurrentItemsUpdated(final Collection<GeoImage> items) {
        }
    };
    private final TileDownloadCalculator downloadCalculator = new ZeroTileDownloadCalculator();
    private final ProductTypeGroup primaryProductTypeGroup;
    private final EventBus eventBus;
    private final Handler handler;
    private final DataProvider<Collection<GeoImage>> dataProvider;
    private ItemRetrievedListener itemRetrievedListener = DEFAULT_ITEM_RETRIEVED_LISTENER;
    private Layer layer;
    /**
     * Volatile because the data provider may read this and downloadState from a thread other than
     * the one that changes them.
     */
    private volatile RequestTime currentRequest;
    /**
     * Starts as COMPLETE, which reports LOADED, so the first request flips to LOADING and posts a
     * LayerLoadingEvent.
     */
    private volatile DownloadState downloadState = DownloadState.COMPLETE;

    /**
     * Constructs a new NonTiledRequester, which is the information source for the non-tiled image layer.
     *
     * @param primaryProductTypeGroup the ProductTypeGroup backing this layer
     * @param eventBus                the bus to which updates will be posted
     * @param handler                 the handler on which to post UI changes
     * @param dataProvider            the data provider to use to download images
     */
    NonTiledRequester(final ProductTypeGroup primaryProductTypeGroup, final EventBus eventBus, final Handler handler, final DataProvider<Collection<GeoImage>> dataProvider) {
        Preconditions.checkNotNull(primaryProductTypeGroup, "primaryProductTypeGroup cannot be null");
        this.primaryProductTypeGroup = primaryProductTypeGroup;

        Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
        this.eventBus = eventBus;

        Preconditions.checkNotNull(handler, "handler cannot be null");
        this.handler = handler;

        Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        this.dataProvider = dataProvider;
    }

    /**
     * Sets the listener to whom information about retrieved items will be sent.
     *
     * @param itemRetrievedListener the listener to send items to
     */
    void setItemRetrievedListener(final ItemRetrievedListener itemRetrievedListener) {
        this.itemRetrievedListener = itemRetrievedListener == null ? DEFAULT_ITEM_RETRIEVED_LISTENER : itemRetrievedListener;
    }

    /**
     * Set the layer for which items will be retrieved, as well as the layer for which events will be sent.
     *
     * @param layer the layer that this NonTiledRequester will fetch items for
     */
    void setLayer(final Layer layer) {
        Preconditions.checkNotNull(layer, "layer cannot be null");
        this.layer = layer;
    }

    @Override
    public boolean isDownloadNeeded(final TileDownloadParameters parameters, final Object customData) {
        // Downloads only while waiting on a result and only for the time still current. A request
        // whose time has been replaced is skipped.
        return downloadState == DownloadState.MISSING
                && parameters.getTileRequestTime().equals(currentRequest);
    }

    @Override
    public void onCompletion(final Collection<TileResult<Collection<GeoImage>>> tiles, final TileRequest tileRequest, final Object customData) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the first result is read; an empty collection would throw
                // NoSuchElementException.
                final TileResult<Collection<GeoImage>> result = tiles.iterator().next();

                // check that the requested time hasn't changed by now
                if (!result.getTileDownloaded().getTileRequestTime().equals(currentRequest)) {
                    // A result for a time that is no longer current is dropped without touching
                    // items or state.
                    return;
                }

                switch (result.getStatus()) {
                    case FAILED:
                        // Items are cleared before the failure event, so listeners never keep
                        // images from an earlier time after a failure.
                        itemRetrievedListener.onCurrentItemsUpdated(Collections.<GeoImage>emptyList());
                        eventBus.post(new LayerFailureEvent(layer, FailureType.TILE_RETRIEVAL));
                        setDownloadState(DownloadState.FAILED);
                        break;
                    case NO_DATA:
                        itemRetrievedListener.onCurrentItemsUpdated(Collections.<GeoImage>emptyList());
                        setDownloadState(DownloadState.COMPLETE);
                        break;
                    case COMPLETE:
                        itemRetrievedListener.onCurrentItemsUpdated(result.getTileData());
                        setDownloadState(DownloadState.COMPLETE);
                        break;
                    case UNAVAILABLE:
                        itemRetrievedListener.onCurrentItemsUpdated(Collections.<GeoImage>emptyList());
                        setDownloadState(DownloadState.UNAVAILABLE);
                        break;
                    default:
                        // will never happen
                }
            }
        });
    }

    private void setDownloadState(final DownloadState downloadState) {
        // Compares loading state before and after the change, so an event is posted only on a real
        // flip. FAILED to COMPLETE stays LOADED and posts nothing.
        final LayerLoadingState oldLoadingState = getLoadingState();
        this.downloadState = downloadState;
        final LayerLoadingState newLoadingState = getLoadingState();

        if (newLoadingState != oldLoadingState) {
            if (newLoadingState == LayerLoadingState.LOADING) {
                eventBus.post(new LayerLoadingEvent(layer));
            } else {
                eventBus.post(new LayerLoadedEvent(layer));
            }
        }
    }

    /**
     * Changed the time for which we will retrieve and notify of images.
     *
     * @param layerTime the time which we will fetch corresponding images for
     */
    void updateTime(final long layerTime) {
        final RequestTime existingRequest = currentRequest;
        final ProductTime newProductTime = primaryProductTypeGroup.getProductTime(layerTime);
        currentRequest = newProductTime == null ? null : newProductTime.getRequestTime();
        // The same request time, or null both times, is a no-op, so an unchanged time never
        // re-downloads.
        if (ObjectUtils.equalsWithNull(existingRequest, currentRequest)) {
            return;
        }
        if (currentRequest == null) {
            // No product time for this layer time: loading ends, and the listener is sent an empty
            // collection so it drops its current items.
            switchToNoRequest();
        } else {
            requestImages();
        }
    }

    /**
     * Retries the previous download request if there was a failure and/or data is unavailable.
     */
    void retryFailure() {
        // Only failed or unavailable downloads are retried. A download still MISSING is left alone
        // so it is not requested twice.
        if (downloadState == DownloadState.FAILED || downloadState == DownloadState.UNAVAILABLE) {
            requestImages();
        }
    }

    private void switchToNoRequest() {
        itemRetrievedListener.onCurrentItemsUpdated(Collections.<GeoImage>emptyList());
        setDownloadState(DownloadState.COMPLETE);
    }

    private void requestImages() {
        final TileRequest tileRequest = NonTiledRequestFactory.createRequest(
                primaryProductTypeGroup, layer, currentRequest.getTime());
        // A null request leaves state and items as they were.
        if (tileRequest != null) {
            // State must be MISSING before downloadTiles runs, or isDownloadNeeded would reject
            // the request. Items are cleared so old images are not shown for the new time.
            setDownloadState(DownloadState.MISSING);
            itemRetrievedListener.onCurrentItemsUpdated(Collections.<GeoImage>emptyList());
            // This object acts as both filterer and receiver for the download.
            dataProvider.downloadTiles(tileRequest, this, this, downloadCalculator, "");
        }
    }

    LayerLoadingState getLoadingState() {
        // Only MISSING counts as loading; FAILED and UNAVAILABLE report LOADED.
        return downloadState == DownloadState.MISSING ? LayerLoadingState.LOADING : LayerLoadingState.LOADED;
    }

    Long getCurrentTime() {
        // Local copy so the null check and the read use the same value while currentRequest
        // changes.
        final RequestTime request = currentRequest;
        return request == null ? null : Long.valueOf(request.getTime());
    }

    private static enum DownloadState {
        MISSING, FAILED, COMPLETE, UNAVAILABLE;
    }
}
