/*
 * Turns a product's valid times into map snapshots for an animation. Each requested time is
 * snapped to the nearest valid time and wrapped in a frame that downloads and renders a bitmap,
 * and the frames' results are relayed through three behavior subjects. setProductInfo and
 * setSnapshotter may arrive in any order: setTimes builds no frames until product info exists, and
 * both setters replay the last times once any have been set. Only the display, loading and
 * prefetch frames are kept, and the base map image is shown until a frame's own image arrives.
 */
package com.weather.pangea.aux.map.canvas.animating;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import com.google.common.primitives.Longs;
import com.weather.pangea.aux.rx.TileApi;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SnapshotManager {
    private final ProductIdentifier product;
    private final TileApi<Bitmap> tileApi;

    private PangeaSnapshotter snapshotter;
    private ProductInfo productInfo;
    private Bitmap baseMapImage;

    /**
     * Starts absent. The base map image replaces it only while it is still absent; after that it
     * carries whatever the current display frame emits.
     */
    private final BehaviorSubject<Optional<Bitmap>> snapshotSubject = BehaviorSubject.createDefault(Optional.absent());
    /**
     * Starts true, so subscribers see loading until a loading frame reports otherwise.
     */
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(Boolean.TRUE);
    /**
     * Has no default, so subscribers get nothing until setTimes has run with product info.
     */
    private final BehaviorSubject<Optional<Long>> layerTimeSubject = BehaviorSubject.create();
    /**
     * Keyed by valid time plus run time and pruned only by cleanupCache, so snapshot frames
     * outlive the animation frames that wrap them.
     */
    private final Map<RequestTime, RasterSnapshotFrame> snapshotFrameMap = new ArrayMap<>();
    /**
     * After each setTimes this holds at most the display, loading and prefetch frames.
     */
    private final Map<RequestTime, AnimationFrame> animationFrameMap = new ArrayMap<>();
    /**
     * Wires the current frames to the subjects. It is cleared at the start of every setTimes, so
     * only the newest frames publish.
     */
    private final CompositeDisposable statusDisposables = new CompositeDisposable();
    /**
     * Holds the base map snapshot and the frame downloads; it is cleared whenever the snapshotter
     * changes.
     */
    private final CompositeDisposable loadingDisposables = new CompositeDisposable();

    private List<Long> validTimes;
    private Long runTime;

    /**
     * Set by the first setTimes call so that the setters know there are times to replay.
     */
    private boolean timesSet;
    private long displayTime;
    private long loadingTime;
    /**
     * Null means no frame is prefetched.
     */
    private Long prefetchTime;
    private AnimationFrame prefetchFrame;

    SnapshotManager(ProductIdentifier product, TileApi<Bitmap> tileApi) {
        this.validTimes = Collections.emptyList();
        this.product = product;
        this.tileApi = tileApi;
    }

    Observable<Optional<Bitmap>> getSnapshots() {
        return snapshotSubject;
    }

    Observable<Boolean> getLoadingStream() {
        return loadingSubject.distinctUntilChanged();
    }

    Observable<Optional<Long>> getLayerTimeStream() {
        return layerTimeSubject.distinctUntilChanged();
    }

    /**
     * Refreshes the valid times and latest run time for the product's extra dimensions, drops
     * stale snapshot frames, passes the new info to the rest and reapplies the last times.
     */
    void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
        this.validTimes = productInfo.getValidTimes(product.getExtraDimensions());
        this.runTime = productInfo.getLatestRunTime(product.getExtraDimensions());
        cleanupCache();

        for (RasterSnapshotFrame frame : snapshotFrameMap.values()) {
            frame.setProductInfo(productInfo);
        }

        // Reapplying builds any frames that were skipped while product info was null.
        if (timesSet) {
            setTimes(displayTime, loadingTime, prefetchTime);
        }
    }

    /**
     * Matching uses RequestTime equality. Example: valid times [1000, 2000] with run time 5 keep
     * only the keys (1000, 5) and (2000, 5); a frame keyed under an older run time is dropped even
     * if its valid time is still listed.
     */
    private void cleanupCache() {
        Collection<RequestTime> validRequestTimes = new ArrayList<>(validTimes.size());
        for (Long validTime : validTimes) {
            validRequestTimes.add(new RequestTime(validTime, runTime));
        }

        snapshotFrameMap.keySet().retainAll(validRequestTimes);
    }

    /**
     * Cancels in-flight downloads, gives the snapshotter (possibly null) to the cached snapshot
     * frames, and takes a fresh base map snapshot with no layers.
     */
    void setSnapshotter(PangeaSnapshotter snapshotter) {
        this.snapshotter = snapshotter;
        loadingDisposables.clear();

        for (RasterSnapshotFrame snapshotFrame : snapshotFrameMap.values()) {
            snapshotFrame.setSnapshotter(snapshotter);
        }

        // Cleared first, so the frames invalidated below fall back to an absent snapshot until the
        // new base map arrives.
        baseMapImage = null;
        if (snapshotter != null) {
            loadingDisposables.add(snapshotter.takeSnapshot(ImmutableList.of()).subscribe(baseMapImage -> {
                this.baseMapImage = baseMapImage;

                // Publishes the base map only when nothing is shown yet, so it never overwrites a
                // frame's snapshot.
                if (!snapshotSubject.getValue().isPresent()) {
                    snapshotSubject.onNext(Optional.of(baseMapImage));
                }
            }, throwable -> Log.w("SnapshotManager", "Failed to take base map snapshot", throwable)));
        }

        // Every frame has to render again under the new snapshotter.
        for (AnimationFrame frame : animationFrameMap.values()) {
            frame.invalidate();
        }

        if (timesSet) {
            setTimes(displayTime, loadingTime, prefetchTime);
        }
    }

    /**
     * The display and loading times are the same, so one shared frame is loaded and shown; the
     * prefetch time is kept.
     */
    void setTime(long displayTimeMillis) {
        this.setTimes(displayTimeMillis, displayTimeMillis, prefetchTime);
    }

    /**
     * Loads another frame while the current display time stays on screen, and names an optional
     * frame to fetch once loading ends.
     */
    void frameChanging(long loadingTimeMillis, Long prefetchTimeMillis) {
        this.setTimes(displayTime, loadingTimeMillis, prefetchTimeMillis);
    }

    private void setTimes(long displayTimeMillis, long loadingTimeMillis, Long prefetchTimeMillis) {
        // Cleared before the early return, so frames from the previous call stop publishing even
        // when product info is missing.
        statusDisposables.clear();
        timesSet = true;
        displayTime = displayTimeMillis;
        loadingTime = loadingTimeMillis;
        prefetchTime = prefetchTimeMillis;

        // The times are already stored above, so setProductInfo can replay them later.
        if (productInfo == null) {
            return;
        }

        AnimationFrame displayFrame = getAnimationFrame(displayTimeMillis);
        AnimationFrame loadingFrame = getAnimationFrame(loadingTimeMillis);
        prefetchFrame = prefetchTimeMillis == null ? null : getAnimationFrame(prefetchTimeMillis);

        Collection<AnimationFrame> currentFrames = Arrays.asList(displayFrame, loadingFrame, prefetchFrame);

        // Stops and drops every frame that is not one of the current three. A dropped time can be
        // rebuilt later from its cached snapshot frame.
        Iterator<Map.Entry<RequestTime, AnimationFrame>> iterator = animationFrameMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<RequestTime, AnimationFrame> entry = iterator.next();
            if (!currentFrames.contains(entry.getValue())) {
                entry.getValue().stop();
                iterator.remove();
            }
        }

        // Only the loading frame starts now; download returns at once if it is already complete or
        // in progress.
        loadingFrame.download();

        statusDisposables.add(displayFrame.snapshot.subscribe(snapshotSubject::onNext));
        statusDisposables.add(loadingFrame.loading.subscribe(loadingSubject::onNext));
        // The loading subject replays its current value, so if the loading frame is already done
        // the prefetch starts right away. The prefetchFrame field is read when the value arrives.
        statusDisposables.add(loadingFrame.loading.subscribe(loading -> {
            if (!loading && prefetchFrame != null) {
                prefetchFrame.download();
            }
        }));

        // The request time is null when no valid time covers the display time, which publishes an
        // absent layer time.
        RequestTime requestTime = displayFrame.frame.getRequestTime();
        layerTimeSubject.onNext(requestTime == null ?
                                Optional.<Long>absent() : Optional.of(requestTime.getTime()));
    }

    void destroy() {
        loadingDisposables.dispose();
        statusDisposables.dispose();
    }

    /**
     * Times that snap to the same request time share a frame; times that no valid time covers all
     * share the null key. Throws IllegalStateException without product info.
     */
    private AnimationFrame getAnimationFrame(long timeMillis) {
        Preconditions.checkState(productInfo != null, "creating animation frame with null product info");

        RequestTime requestTime = getRequestTime(timeMillis);

        AnimationFrame frame = animationFrameMap.get(requestTime);
        if (frame == null) {
            frame = new AnimationFrame(getSnapshotFrame(requestTime));
            animationFrameMap.put(requestTime, frame);
        }

        return frame;
    }

    /**
     * New snapshot frames get the current product info and snapshotter; setProductInfo and
     * setSnapshotter keep the cached ones up to date.
     */
    private RasterSnapshotFrame getSnapshotFrame(RequestTime requestTime) {
        RasterSnapshotFrame frame = snapshotFrameMap.get(requestTime);
        if (frame == null) {
            frame = new RasterSnapshotFrame(product, requestTime, tileApi, productInfo);
            frame.setSnapshotter(snapshotter);
            snapshotFrameMap.put(requestTime, frame);
        }

        return frame;
    }

    /**
     * Example: valid times [1000, 2000, 3000] with backward and forward limits of 500, and time
     * 2300. Only 2000's window [1500, 2500] contains 2300, so the result is (2000, runTime). With
     * both limits -1, every time qualifies and 2000 still wins, being 300 away against 700 for
     * 3000.
     */
    private RequestTime getRequestTime(final long timeMillis) {
        if (productInfo == null) {
            return null;
        }

        final long validBackwardMillis = productInfo.getMetaData().getValidBackward();
        final long validForwardMillis = productInfo.getMetaData().getValidForward();

        // a limit of -1 means the time is valid without bound in that direction
        Iterable<Long> nearestTimeOptions = Iterables.filter(
                validTimes,
                time -> {
                    long backwardLimit = validBackwardMillis == -1 ? Long.MIN_VALUE : time -
                            validBackwardMillis;
                    long forwardLimit = validForwardMillis == -1 ? Long.MAX_VALUE : time + validForwardMillis;

                    return timeMillis >= backwardLimit && timeMillis <= forwardLimit;
                });

        // Returns null when no valid time has a window containing the time.
        if (!nearestTimeOptions.iterator().hasNext()) {
            return null;
        }

        Long nearestTime = Ordering.from((Long time1, Long time2) ->
                Longs.compare(Math.abs(timeMillis - time1), Math.abs(timeMillis - time2)))
                .min(nearestTimeOptions);

        return new RequestTime(nearestTime, runTime);
    }

    /**
     * Download state for one snapshot frame. Loading and snapshot are behavior subjects, so the
     * subscriptions made in setTimes receive the current state at once.
     */
    private class AnimationFrame {
        final RasterSnapshotFrame frame;

        private final Subject<Boolean> loading = BehaviorSubject.createDefault(Boolean.TRUE);
        /**
         * Starts with whatever base map image exists when the frame is created, or absent.
         */
        private final BehaviorSubject<Optional<Bitmap>> snapshot = BehaviorSubject.createDefault(
                Optional.fromNullable(baseMapImage));
        /**
         * Starts disposed, so removing it before the first download does nothing.
         */
        private Disposable disposable = Disposables.disposed();
        private boolean downloadComplete;
        private boolean downloadInProgress;

        AnimationFrame(RasterSnapshotFrame snapshotFrame) {
            this.frame = snapshotFrame;
        }

        /**
         * Returns without work while a download is running or after a success. After a failure
         * downloadComplete stays false, so a later call retries. Results are delivered on the main
         * thread.
         */
        void download() {
            if (downloadComplete || downloadInProgress) {
                return;
            }

            downloadInProgress = true;

            // Disposes the previous subscription before replacing it.
            loadingDisposables.remove(disposable);
            loading.onNext(true);
            snapshot.onNext(Optional.fromNullable(baseMapImage));

            disposable = frame.getFrame()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        downloadInProgress = false;
                        loading.onNext(false);
                    })
                    .subscribe(
                            image -> {
                                downloadComplete = true;
                                snapshot.onNext(Optional.of(image));
                            },
                            throwable -> Log.w("SnapshotManager", "Failed to create snapshot", throwable));

            loadingDisposables.add(disposable);
        }

        /**
         * Cancels the download by removing, and thus disposing, its subscription; the completion
         * flag and last snapshot stay.
         */
        void stop() {
            loadingDisposables.remove(disposable);
        }

        /**
         * Clears both flags so the next download renders again, and publishes the base map and
         * loading true.
         */
        void invalidate() {
            loadingDisposables.remove(disposable);
            downloadComplete = false;
            downloadInProgress = false;
            snapshot.onNext(Optional.fromNullable(baseMapImage));
            loading.onNext(true);
        }
    }
}
