/*
 * Tracks the display, loading and prefetch times of an animated layer and publishes them together
 * as AnimationTimes. Event bus events for clock ticks, frame changes, time changes and play state,
 * plus product info updates, rebuild these times. Each time is resolved against the slidable
 * range's current window, then against the product support for a request time and download units.
 * Nothing is emitted until both the current and loading times exist, and no events arrive until
 * register has been called.
 */
package com.weather.pangea.layer.data;

import androidx.annotation.RestrictTo;

import com.weather.pangea.animation.FrameData;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.event.AnimationPlayStateChangedEvent;
import com.weather.pangea.event.FrameChangingEvent;
import com.weather.pangea.event.TickEvent;
import com.weather.pangea.event.TimeChangedEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.LayerTimeMode;
import com.weather.pangea.layer.internal.SlidableRange;
import com.weather.pangea.util.ObjectUtils;
import com.weather.pangea.util.Range;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Time manager for layers that can be animated.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatingTimeManager implements LayerTimeManager {
    private final LayerProductSupport productSupport;
    private final SlidableRange slidableRange;
    private final EventBus eventBus;

    private final BehaviorSubject<AnimationTimes> timesSubject = BehaviorSubject.create();
    private final Subject<Collection<RequestTime>> layerTimeSubject = BehaviorSubject.create();

    private boolean animating;
    /**
     * Starts unbounded so every time counts as in range until a tick or modifyTimeRange copies the
     * slidable range's window in.
     */
    private Range<Long> layerTimeRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    private LayerTimeInfo currentTime;
    private LayerTimeInfo loadingTime;
    private LayerTimeInfo prefetchTime;

    /**
     * Constructor.
     *
     * @param productSupport the product support for the layer.
     * @param slidableRange  the slidable range.
     * @param eventBus       the event bus.
     */
    AnimatingTimeManager(LayerProductSupport productSupport, SlidableRange slidableRange, EventBus eventBus) {
        this.productSupport = Preconditions.checkNotNull(productSupport, "productTypeGroup cannot be null");
        this.slidableRange = Preconditions.checkNotNull(slidableRange, "slidableRange cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
    }

    private LayerTimeInfo createTimeInfo(long timeToShow) {
        return createTimeInfo(timeToShow, getRequestTime(timeToShow));
    }

    private LayerTimeInfo createTimeInfo(long timeToShow, RequestTime requestTime) {

        List<TileDownloadUnit> downloadUnits;
        // With no request time, either out of range or unresolved by the products, the time info
        // carries an empty download list, so nothing is fetched for it.
        if (requestTime != null) {
            downloadUnits = getDownloadUnits(timeToShow);
        } else {
            downloadUnits = Collections.emptyList();
        }

        return new LayerTimeInfo(timeToShow, requestTime, downloadUnits);
    }

    private List<TileDownloadUnit> getDownloadUnits(long timeToShow) {
        return productSupport.getDownloadUnits(timeToShow);
    }

    private RequestTime getRequestTime(long timeToQuery) {
        // Times outside the window resolve to null rather than to a product time, which later
        // gives an empty download list.
        if (!layerTimeRange.contains(timeToQuery)) { //guard against times outside the layer time range
            return null;
        }

        return productSupport.getRequestTime(timeToQuery);
    }

    private void publishTimes() {
        // store into local variable to use for null check and AnimationTimes creation
        LayerTimeInfo currentTime = this.currentTime;

        // The prefetch time may be null, but display and loading must both be set because
        // AnimationTimes rejects null for them.
        if (currentTime != null) {
            LayerTimeInfo loadingTime = this.loadingTime;

            if (loadingTime != null) {
                timesSubject.onNext(new AnimationTimes(currentTime, loadingTime, prefetchTime));
            }
        }
    }

    private void setLayerTimeRange(Range<Long> layerTimeRange) {

        // Changing the window can move a time in or out of range, so all three times are
        // re-resolved before publishing.
        this.layerTimeRange = Preconditions.checkNotNull(layerTimeRange, "layerTimeRange cannot be null");

        currentTime = updateTimeAfterTimeRangeChange(currentTime);
        loadingTime = updateTimeAfterTimeRangeChange(loadingTime);
        prefetchTime = updateTimeAfterTimeRangeChange(prefetchTime);

        publishTimes();
    }

    private LayerTimeInfo updateTimeAfterProductInfo(LayerTimeInfo timeInfo) {
        if (timeInfo == null) {
            return null;
        }

        return createTimeInfo(timeInfo.getPendingAnimationTime());
    }

    private LayerTimeInfo updateTimeAfterTimeRangeChange(LayerTimeInfo timeInfo) {
        if (timeInfo == null) {
            return null;
        }

        long timeToQuery = timeInfo.getPendingAnimationTime();

        RequestTime newRequestTime = getRequestTime(timeToQuery);

        // If the request time is unchanged the existing info is kept, which skips recomputing its
        // download units.
        if (ObjectUtils.equalsWithNull(newRequestTime, timeInfo.getTimeToRequest())) {
            return timeInfo;
        }

        return createTimeInfo(timeToQuery, newRequestTime);
    }

    @Override
    public void destroy() {
        timesSubject.onComplete();
        layerTimeSubject.onComplete();
        slidableRange.destroy();
    }

    @Override
    public Observable<AnimationTimes> getAnimationTimesStream() {
        // Repeated equal AnimationTimes are dropped, relying on AnimationTimes.equals comparing
        // all three times.
        return timesSubject.distinctUntilChanged();
    }

    @Override
    public Observable<? extends Collection<RequestTime>> getLayerTimesStream() {
        return layerTimeSubject.distinctUntilChanged();
    }

    @Override
    public Observable<Range<Long>> getRangeChangedStream() {
        return slidableRange.getRangeChangedStream();
    }

    @Override
    public LayerTimeInfo getTimeInfoFor(long timeToShow) {
        return createTimeInfo(timeToShow);
    }

    @Override
    public Range<Long> getTimeRange() {
        return slidableRange.getRange();
    }

    @Override
    public void modifyTimeRange(long endTime, long rangeDuration) {
        slidableRange.modifyTimeRange(endTime, rangeDuration);
        setLayerTimeRange(slidableRange.getRange());
    }

    /**
     * Being sticky, the last posted play state is delivered as soon as register runs.
     */
    @Subscribe(sticky = true)
    public void onAnimationStateChanged(AnimationPlayStateChangedEvent event) {
        animating = event.isPlaying();

        // If the animation has stopped we need to get rid of the pre-fetch time information
        if (!animating) {
            // Once stopped, the loading time falls back to the displayed time and prefetching
            // ends, so AnimationTimes reports no frame change and no animation in progress.
            loadingTime = currentTime;
            prefetchTime = null;
            publishTimes();
        }
    }

    @Subscribe
    public void onClockTicked(TickEvent tickEvent) {
        slidableRange.slide(tickEvent.getInterval());
        // The window is copied without re-resolving the times; only the branches below decide
        // whether to re-resolve them.
        layerTimeRange = slidableRange.getRange();
        boolean refreshTime = true;

        if (tickEvent.isMapTimeUpdated()) {
            long mapTime = tickEvent.getMapTime();

            //try to modify the current time in place
            if (currentTime != null) {
                RequestTime proposedRequest = getRequestTime(mapTime);

                // If the new map time resolves to the same request as the current one, for example
                // 1000 and 1500 both mapping to one request time, only the pending time is updated
                // and nothing is published because the data to show is unchanged.
                if (ObjectUtils.equalsWithNull(proposedRequest, currentTime.getTimeToRequest())) {
                    currentTime = currentTime.copyWithPending(mapTime);
                    loadingTime = currentTime;
                    refreshTime = false; //skip refreshing
                }
            }

            if (refreshTime) {
                currentTime = createTimeInfo(mapTime);
                loadingTime = currentTime;
                publishTimes();
            }

        } else if (!animating) {
            // With the map time unchanged and no animation running, no frame events will update
            // the times, so they are re-checked against the slid window here.
            setLayerTimeRange(layerTimeRange);
        }
    }

    @Subscribe
    public void onFrameChanging(FrameChangingEvent event) {

        // Only the loading and prefetch times change here; the display time stays until a tick or
        // time change replaces it.
        loadingTime = createTimeInfo(event.getNewFrame().getTime());
        FrameData nextFrame = event.getNextFrame();
        prefetchTime = nextFrame != null ? createTimeInfo(nextFrame.getTime()) : null;

        publishTimes();
    }

    @Override
    public void onProductInfoUpdate() {

        // The full list of request times is pushed first, then each held time is rebuilt from its
        // pending time against the new product info.
        layerTimeSubject.onNext(productSupport.getRequestTimes());

        currentTime = updateTimeAfterProductInfo(currentTime);
        loadingTime = updateTimeAfterProductInfo(loadingTime);
        prefetchTime = updateTimeAfterProductInfo(prefetchTime);

        publishTimes();
    }

    @Subscribe(sticky = true)
    public void onTimeChanged(TimeChangedEvent event) {
        // A time change coming from a tick is ignored once any AnimationTimes has been published,
        // so an externally set time is not overwritten; before that, tick times are still applied.
        boolean justUpdateTime = event.isFromTick() && timesSubject.hasValue(); //tick events should not override
        // an externally set value

        if (justUpdateTime) {
            return;
        }
        currentTime = createTimeInfo(event.getTime());
        loadingTime = currentTime;
        publishTimes();
    }

    @Override
    public void register() {
        slidableRange.register();
        // The slidable range is registered first, before this object subscribes to the event bus.
        eventBus.register(this);
    }

    @Override
    public void setLayerTimeMode(LayerTimeMode mode) {
        slidableRange.setLayerTimeMode(mode);
    }

    @Override
    public void unregister() {
        slidableRange.unregister();
        eventBus.unregister(this);
    }
}
