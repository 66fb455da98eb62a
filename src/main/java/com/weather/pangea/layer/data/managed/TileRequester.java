package com.weather.pangea.layer.data.managed;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.RequestUtil;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileDownloadType;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.dal.TileTimeKey;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.Function;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

/**
 * Sends requests for the tiles required for a layer to the {@link DataProvider} and
 * extracts the data for the tiles when the request completes.
 *
 * @param <DataT> The type of layer data that the request results
 */
@RestrictTo(LIBRARY_GROUP)
public class TileRequester<DataT> {
    /**
     * A PublishSubject, so subscribers only see failures that happen after they subscribe.
     */
    private final Subject<FailureType> failureSubject = PublishSubject.create();
    private final DataProvider<DataT> dataProvider;
    private final Function<Collection<TileResult<DataT>>, Collection<TileResult<DataT>>> mappingFunction;

    private Map<ProductIdentifier, ProductInfo> productInfoMap = Collections.emptyMap();

    /**
     * @param dataProvider    The data provider that will be used to get the data for the tiles
     * @param mappingFunction used to transform the collection of {@link TileResult} before being processed.
     */
    public TileRequester(DataProvider<DataT> dataProvider, Function<Collection<TileResult<DataT>>,
            Collection<TileResult<DataT>>> mappingFunction) {
        this.dataProvider = checkNotNull(dataProvider, "dataProvider cannot be null");
        this.mappingFunction = checkNotNull(mappingFunction, "mappingFunction cannot be null");
    }

    private int calculateWeight(TileDownloadType tileDownloadType) {
        // current downloads get weight 0, all other download types get weight 1
        return (tileDownloadType == TileDownloadType.CURRENT_OK || tileDownloadType == TileDownloadType.CURRENT_TARGET) ? 0 : 1;
    }

    /**
     * Returns a {@link Single} for the act of sending a request to the {@link DataProvider} and processing the results and
     * calls the mappingFunction on the result before sending it off to the next step.
     * The results are processed on the main thread.
     *
     * @param type     is used to categorize the download
     * @param tileMap  {@link Map} containing the locations to process
     * @param requests collection of tiles that need to be retrieved and processed
     */
    private Single<DownloadResults<DataT>> downloadTiles(final TileDownloadType type, final Map<TileTimeKey, LayerTile<DataT>> tileMap, Collection<TileDownloadParameters> requests) {
        // Mapping runs on the computation scheduler. Everything after the second observeOn runs on
        // the main thread, so LayerTile changes and failure emissions both happen there.
        return dataProvider.downloadTiles(requests, type)
                .observeOn(Schedulers.computation())
                .map(mappingFunction::apply)
                .flatMapIterable(collection -> collection)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tileResult -> {
                    if (tileResult.getStatus() == TileResult.Status.FAILED) {
                        failureSubject.onNext(FailureType.TILE_RETRIEVAL);
                    }
                })
                .map(tileResult -> {
                    TileDownloadParameters tileDownloadParameters = tileResult.getTileDownloaded();
                    // The lookup key is the tile plus its request time. A result whose key is not
                    // in tileMap fails the checkState, which ends this Single with an error
                    // instead of being dropped.
                    LayerTile<DataT> layerTile = tileMap.get(new TileTimeKey(tileDownloadParameters.getTile(), tileDownloadParameters.getTileRequestTime()));
                    checkState(layerTile != null, "Got result for tile not requested %s, from %s",
                            tileDownloadParameters, tileMap.keySet());
                    // NO_DATA stores null data rather than marking a failure. FAILED and
                    // UNAVAILABLE both mark the tile failed, but only FAILED is reported on the
                    // failure stream. Any other status leaves the tile as it was.
                    switch (tileResult.getStatus()) {
                        case NO_DATA:
                            layerTile.setData(null);
                            break;
                        case FAILED:
                        case UNAVAILABLE:
                            layerTile.setFailed(true);
                            break;
                        case COMPLETE:
                            layerTile.setData(tileResult.getTileData());
                            break;
                    }
                    return layerTile;
                })
                .toList()
                .map(layerTiles -> new DownloadResults<>(type, layerTiles));
    }

    /**
     * If {@code tiles} is not empty this starts the download of {@link LayerTile}. Otherwise it returns a Single of
     * empty {@link DownloadResults} so that subscribing will still return a single completion.
     */
    private Single<DownloadResults<DataT>> downloadTiles(Collection<LayerTile<DataT>> tiles, TileDownloadType tileDownloadType) {
        if (tiles.isEmpty()) {
            // An empty set never reaches the data provider, yet still yields one result, so the
            // merged stream always emits one DownloadResults per download type.
            return Single.just(new DownloadResults<>(tileDownloadType, Collections.emptyList()));
        } else {
            return downloadTiles(tileDownloadType,
                    RequestUtil.createDownloadParametersMap(tiles),
                    RequestUtil.createDownloadParameters(productInfoMap, tiles, calculateWeight(tileDownloadType))
            );
        }
    }

    public void destroy() {
        // Subscribers receive completion, and further failures emitted through this subject are
        // ignored.
        failureSubject.onComplete();
    }

    /**
     * @return a stream that results from making DataProvider request and processing the data for each {@link TileDownloadType}
     */
    public Observable<DownloadResults<DataT>> downloadTiles(MissingTiles<DataT> tiles) {
        // The five downloads are merged, so results arrive in completion order, not in the order
        // listed. An error in any one download ends the whole stream.
        return downloadTiles(tiles.getOkTiles(), TileDownloadType.CURRENT_OK)
                .mergeWith(downloadTiles(tiles.getTargetTiles(), TileDownloadType.CURRENT_TARGET))
                .mergeWith(downloadTiles(tiles.getPrefetchOkTiles(), TileDownloadType.PREFETCH_OK))
                .mergeWith(downloadTiles(tiles.getPrefetchTargetTiles(), TileDownloadType.PREFETCH_TARGET))
                .mergeWith(downloadTiles(tiles.getOffscreenTiles(), TileDownloadType.OFFSCREEN_TARGET))
                .toObservable();
    }

    /**
     * @return a stream of FailureType emitted whenever a tile result has failed
     */
    public Observable<FailureType> getTileFailureStream() {
        return failureSubject;
    }

    /**
     * Updates the map of product data used when creating download requests.
     *
     * @param productInfoMap {@link Map} of the product data to use.
     */
    public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {
        // The map is copied, so later changes to the caller's map do not affect future requests.
        this.productInfoMap = new HashMap<>(checkNotNull(productInfoMap, "productInfoMap cannot be null"));
    }
}
