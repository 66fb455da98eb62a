package com.weather.pangea.layer.overlay;

import android.os.Handler;

import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.FetchCallback;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.dal.TileRequest;
import com.weather.pangea.dal.TileRequestFilterer;
import com.weather.pangea.event.LayerLoadedEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.internal.FeatureDetailsCallback;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.tile.ProductInfo;

import java.util.Collection;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * This class encapsulates the functionality related to downloading of features
 */
class DataFeatureDownloadManager {
    private final FeatureLoadingBucket loadingBucket;
    private final FeatureDataProvider dataProvider;
    private final EventBus eventBus;
    private final Handler handler;
    /**
     * Starts as LOADED, so the first incomplete check posts a LayerLoadingEvent.
     */
    private LayerLoadingState loadingState = LayerLoadingState.LOADED;
    private final TileRequestFilterer<String> filterer;

    DataFeatureDownloadManager(FeatureLoadingBucket loadingBucket,
                               FeatureDataProvider dataProvider,
                               EventBus eventBus,
                               Handler handler) {
        this.eventBus = eventBus;
        this.dataProvider = dataProvider;
        this.loadingBucket = loadingBucket;
        this.handler = handler;
        // Tile requests are filtered against what the loading bucket already holds or is loading.
        filterer = new LoadingBucketTileRequestFilterer<>(this.loadingBucket);
    }

    /**
     * Requests tiles of data
     * @param request the tile request
     * @param tileReceiver the receiver to feed data to once completed
     * @param tileDownloadCalculator The {@link TileDownloadCalculator} to determine the tiles to download
     */
    void requestData(TileRequest request,
                     TileReceiver<Collection<Feature>, String> tileReceiver,
                     TileDownloadCalculator tileDownloadCalculator) {
        dataProvider.downloadTiles(request, tileReceiver, filterer, tileDownloadCalculator, "");
    }

    /**
     * Fetches details for the feature specified by the {@link Feature}
     * @param feature feature that feature details are wanted from
     * @param productInfo identifies what product the {@link Feature} is from
     * @param callback callback to handle the feature details reply with details specified in the {@link Map}
     * @param userData object that can be used to mark this particular request
     * @param <UserDataT> type of the user object
     */
    <UserDataT> void getFeatureDetails(Feature feature,
                                       ProductInfo productInfo,
                                       FetchCallback<Map<String, Object>, ? super UserDataT> callback,
                                       UserDataT userData) {
        dataProvider.fetchFeatureDetails(feature,
                productInfo,
                new FeatureDetailsCallback<>(handler, callback, feature),
                userData);
    }

    /**
     * Events are posted only on a state change. Repeated calls in the same state post nothing, so
     * each LOADING is followed by at most one LOADED.
     */
    void updateLayerLoadingState(Layer layer) {
        if (isLoadingComplete() &&
                loadingState != LayerLoadingState.LOADED) {
            loadingState = LayerLoadingState.LOADED;
            eventBus.post(new LayerLoadedEvent(layer));
        } else if (!isLoadingComplete() &&
                loadingState != LayerLoadingState.LOADING) {
            loadingState = LayerLoadingState.LOADING;
            eventBus.post(new LayerLoadingEvent(layer));
        }
    }

    LayerLoadingState getLoadingState() {
        return loadingState;
    }

    boolean isLoadedWithSuccess(Iterable<Feature> features, RequestTime requestTime, Tile tile) {
        // The bucket is always told about the result. The method returns true only if the bucket
        // accepts the result and every pending request is then finished.
        return loadingBucket.onComplete(features, requestTime, tile) && isLoadingComplete();
    }

    boolean isLoadedWithNoData(RequestTime requestTime, Tile tile) {
        // Same rule as isLoadedWithSuccess, but for a tile that returned no data.
        return loadingBucket.onNoData(requestTime, tile) && isLoadingComplete();
    }

    boolean isLoadedWithError(RequestTime requestTime, Tile tile) {
        return loadingBucket.onError(requestTime, tile);
    }

    boolean isLoadingComplete() {
        return loadingBucket.isLoaded();
    }
}
