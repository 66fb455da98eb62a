package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.weather.pangea.dal.offline.OfflineProcessor;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.Function;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@AnyThread
public class DataProvider<TileDataT> implements TileRetriever<TileDataT> {

    private final UrlBuilder urlBuilder;
    private final TileDownloadJobFactory<TileDataT> tileDownloadFactory;
    private final ProductInfoRetriever productInfoRetriever;
    private final DownloadManager downloadManager;
    private final TileRetriever<TileDataT> tileRetriever;
    private final OfflineProcessor offlineProcessor;

    /* package */ DataProvider(DataProviderBuilder<TileDataT> builder) {
        downloadManager = builder.getDownloadManager();
        productInfoRetriever = builder.getProductInfoRetriever();
        tileDownloadFactory = builder.getTileDownloadJobFactory();
        offlineProcessor = builder.getOfflineProcessor();
        urlBuilder = builder.getUrlBuilder();
        tileRetriever = builder.getTileRetriever();
    }

    private Observable<List<TileResult<TileDataT>>> createTileObservable(
            Function<? super String, ? extends Iterable<TileDownloadJob<TileDataT>>> jobProvider) {
        // Deferred so jobs are built anew on each subscription, not when downloadTiles is called.
        return Observable.defer(
                () -> Observable.fromIterable(jobProvider.apply(""))
                        .flatMapMaybe(downloadJob -> downloadManager.download(downloadJob)
                                .filter(tileResults -> !tileResults.isEmpty())
                        )
        );
    }
    /**
     * Downloads tiles described in all given {@link TileDownloadParameters}, returning results when each
     * {@link TileDownloadJob} is finished. Tiles are downloaded according to the specified {@link
     * TileDownloadType}. Empty results are not emitted.
     *
     * @param downloadRequests The collection specifying all tiles and jobs to be downloaded
     * @param downloadType     The {@link TileDownloadType} to use when scheduling these downloads.
     * @return A lazy observable that initiates downloads when subscribed.
     */
    public Observable<List<TileResult<TileDataT>>> downloadTiles(Collection<TileDownloadParameters> downloadRequests, TileDownloadType downloadType) {
        // create Download Jobs for all parameters
        return createTileObservable(s -> tileDownloadFactory.buildJobs(downloadRequests, downloadType));
    }

    /**
     * Synchronously fetches the given requests.
     * @param downloadRequests The requests to fetch
     * @return A collection of fetches
     */
    @Override
    public @WorkerThread
    Collection<TileResult<TileDataT>> fetch(List<TileDownloadParameters> downloadRequests)
            throws IOException, ValidationException {
        return tileRetriever.fetch(downloadRequests);
    }

    protected DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public OfflineProcessor getOfflineProcessor() {
        return offlineProcessor;
    }

    public UrlBuilder getUrlBuilder() {
        return urlBuilder;
    }

    /**
     * Prefetches the given requests.
     * @param downloadRequests The requests to prefetch
     */
    @Override
    @WorkerThread
    public void prefetch(List<TileDownloadParameters> downloadRequests) {
        tileRetriever.prefetch(downloadRequests);
    }

    /**
     * Request a fresh ProductInfo for each provided ProductIdentifier.
     */
    public Single<Map<ProductIdentifier, ProductInfo>> refreshProductInfo(Collection<ProductIdentifier> products) {
        // Deferred so the job is created and the download started only on subscription, once per
        // subscriber.
        return Single.defer(() -> {
            RetrieverDownloadJob<ProductIdentifier, ProductInfo> job =
                    new RetrieverDownloadJob<>(productInfoRetriever, products, 0);
            return downloadManager.download(job);
        });
    }
}
