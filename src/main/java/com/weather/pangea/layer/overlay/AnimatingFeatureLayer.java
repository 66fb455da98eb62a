package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.event.LayerTimeChangeEvent;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A layer that supports animation using features.
 * <p>The layer downloads the features for the current, loading and prefetch animation times.
 **/
public class AnimatingFeatureLayer extends DataFeatureLayer {
    /**
     * Passed to the loading bucket as the current time when no request times exist for it.
     */
    private static final long NO_DATA_TIME = -1L;
    private final AnimatingFeatureLoadingBucket loadingBucket;
    private final AnimationTimeListener timeListener;

    /**
     * Constructs an {@link AnimatingFeatureLayer} and initializes it using the builder {@code builder} provided. Use of the
     * {@link AnimatingFeatureLayerBuilder#build()} method is highly recommended to get around this Constructor
     * @param builder that will be used to initialize this {@link AnimatingFeatureLayer}
     */
    AnimatingFeatureLayer(AnimatingFeatureLayerBuilder builder) {
        super(builder);
        this.loadingBucket = (AnimatingFeatureLoadingBucket) builder.getLoadingBucket();
        // Every time change reported by the listener re-runs requestNewDataIfStale.
        this.timeListener = new AnimationTimeListener(this::requestNewDataIfStale);
    }

    @Override
    public Long getCurrentTime() {
        return timeListener.getCurrentTime();
    }

    @Override
    public void updateProductInfo(Map<ProductIdentifier, ProductInfo> productInfo) {
        //Update the time to what was last ticked so that loading is occurring for the expected time
        timeListener.updateTimeToLatestTicked();
        super.updateProductInfo(productInfo);
    }

    @Override
    protected void requestNewDataIfStale() {
        // The steps run in order. First the current frame is set up, filled and announced. Next
        // the loading frame is requested, and last the prefetch frame.
        long time = dataFeatureTimesCalculator.getCurrentTimeFromAnimatingTime(timeListener.getCurrentTime());
        Collection<RequestTime> requestTimes = dataFeatureTimesCalculator.generateRequestTimesFromTime(time);

        //Set current
        loadingBucket.setCurrentRequest(requestTimes.isEmpty() ? NO_DATA_TIME : time, requestTimes);

        //eagerly pack in features for this currently loaded time
        addFeatures();

        eventBus.post(new LayerTimeChangeEvent(this, time));

        //loading time is the frame being loaded
        time = timeListener.getLoadingTime();
        requestTimes = dataFeatureTimesCalculator.generateRequestTimesFromTime(time);
        List<TileDownloadUnit> downloadUnits = dataFeatureTimesCalculator.getDownloadUnitsForTime(time, 0);

        //Set loading
        loadingBucket.setLoadingRequest(requestTimes);

        Long prefetchTime = timeListener.getPrefetchTime();
        if (prefetchTime != null) {
            List<TileDownloadUnit> fetchDownloadUnits = dataFeatureTimesCalculator.getDownloadUnitsForTime(prefetchTime, 1);
            // Drops prefetch units whose request time is already among the loading times, so the
            // same time is not requested twice.
            filterPrefetch(fetchDownloadUnits, requestTimes);
            downloadUnits.addAll(fetchDownloadUnits);
        }

        requestData(downloadUnits);
    }

    /**
     * Removes entries in place through the iterator, so the given collection must support removal.
     */
    private void filterPrefetch(Iterable<TileDownloadUnit> prefetch, Collection<RequestTime> loading) {
        Iterator<TileDownloadUnit> iterator = prefetch.iterator();
        while (iterator.hasNext()) {
            RequestTime requestTime = iterator.next().getTileRequestTime();
            if (loading.contains(requestTime)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void register() {
        super.register();
        // The time event is sticky, so registering the listener delivers the last time at once and
        // triggers a data request. The layer itself is therefore registered first. unregister
        // reverses this order.
        eventBus.register(timeListener);
    }

    @Override
    public void unregister() {
        eventBus.unregister(timeListener);
        super.unregister();
    }

    @Override
    public boolean isAnimating() {
        return true;
    }
}
