/*
 * Coordinates two tile pipelines, one for radar data and one for radar motion, so a renderer can
 * blend frames around a requested time. Incoming calls (time changes, product info, screen bounds,
 * tile load results) are routed by product type to one of two TileDataManagers. Two
 * AdvectionTimeUpdaters, one for the displayed time and one for the loading time, then recompute
 * an AdvectionTime from both caches through a shared TileTimeFinder. The current result drives the
 * renderer and the times each manager treats as displayed, the loading result drives the
 * LayerLoadingState, and the before and next times of both are kept as cache survivors. All
 * mutable state is guarded by one ReentrantLock, so private helpers that lock again from inside a
 * public method simply nest, and several entry points return early once destroy has run.
 */
package com.weather.pangea.layer.tile.radar;

import android.util.SparseArray;

import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.event.AnimationStartedEvent;
import com.weather.pangea.event.AnimationStoppedEvent;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.internal.LayerLoadingStateHolder;
import com.weather.pangea.layer.tile.OnMapTileCacheEntryRemoved;
import com.weather.pangea.layer.tile.TileDataManager;
import com.weather.pangea.layer.tile.TileManager;
import com.weather.pangea.layer.tile.TileTimeFinder;
import com.weather.pangea.layer.tile.cache.TileEvictingLruCache;
import com.weather.pangea.layer.tile.cache.TileLruCacheManager;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.render.tile.DataTile;
import com.weather.pangea.render.tile.radar.RadarAdvectionRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class RadarAdvectionTileManager implements TileManager {
    private static final String TAG = "RadarAdvectionTileManager";

    private final TileDataManager radarTileDataManager;
    private final TileDataManager motionTileDataManager;
    private final TileTimeFinder timeFinder;
    private final RadarAdvectionRenderer renderer;
    /**
     * Lookup from product type to data manager; the callbacks below log and ignore any type with
     * no entry.
     */
    private final SparseArray<TileDataManager> productTypeToTileDataManagerMap;
    /**
     * Both updaters share the same time finder and product group: currentTimeUpdater follows
     * setCurrentTime and feeds the renderer, loadingTimeUpdater follows setLoadingTime and feeds
     * the loading state, and they are invalidated together whenever tiles or the run time change.
     */
    private final AdvectionTimeUpdater currentTimeUpdater;
    private final AdvectionTimeUpdater loadingTimeUpdater;
    private final TileLruCacheManager<DataTile> radarTileCacheManager;
    private final TileLruCacheManager<DataTile> radarMotionTileCacheManager;
    /**
     * Each listener shares stateLock with this class and is bound to the data manager of its own
     * cache, so cache evictions are handled under the same lock as every other state change.
     */
    private final OnMapTileCacheEntryRemoved radarTileCacheRemoveListener;
    private final OnMapTileCacheEntryRemoved radarMotionTileCacheRemoveListener;

    private boolean destroyed;
    /**
     * Last AdvectionTime computed by each updater, kept so updateSurvivorTimesInCache can protect
     * the frames of both at once; either may be null.
     */
    private AdvectionTime currentAdvectionTime;
    private AdvectionTime loadingAdvectionTime;
    /**
     * Must be set through setLoadingStateHolder before any call reaches updateLoadingState or
     * getCurrentLoadingState, because both dereference it without a null check.
     */
    private LayerLoadingStateHolder loadingStateHolder;

    private final Lock stateLock = new ReentrantLock();

    /**
     * Builds both pipelines itself: an evicting LRU cache per product sized by the given counts, a
     * data manager per cache (only the radar one receives useLowerTileCache), removal listeners
     * bound to the matching manager, and a time finder over both caches. The listeners are added
     * to the caches last, after every manager they call into exists.
     */
    public RadarAdvectionTileManager(RadarAdvectionRenderer renderer,
                                     TileDownloadCalculator radarDownloadCalculator,
                                     TileDownloadCalculator radarMotionDownloadCalculator,
                                     ProductTypeGroup productTypeGroup,
                                     int dataTileCacheSize, int motionTileCacheSize,
                                     boolean useLowerTileCache,
                                     boolean shouldReuseLoadedCache) {
        Preconditions.checkNotNull(renderer, "render cannot be null");
        this.renderer = renderer;

        Preconditions.checkNotNull(productTypeGroup, "productTypeGroup cannot be null");

        radarTileCacheManager =
            new TileLruCacheManager<>(new TileEvictingLruCache<>(dataTileCacheSize));
        radarMotionTileCacheManager =
            new TileLruCacheManager<>(new TileEvictingLruCache<>(motionTileCacheSize));
        radarTileCacheRemoveListener =
            new OnMapTileCacheEntryRemoved(stateLock, renderer);
        radarMotionTileCacheRemoveListener =
            new OnMapTileCacheEntryRemoved(stateLock, renderer);

        radarTileDataManager = new TileDataManager(renderer.getRadarRenderer(),
                                                   radarDownloadCalculator,
                                                   radarTileCacheManager,
                                                   useLowerTileCache, false);
        motionTileDataManager = new TileDataManager(renderer.getRadarMotionRenderer(),
                                                    radarMotionDownloadCalculator,
                                                    radarMotionTileCacheManager,
                                                    false, false);

        radarTileCacheRemoveListener.setTileDataManager(radarTileDataManager);
        radarMotionTileCacheRemoveListener.setTileDataManager(motionTileDataManager);
        List<TileLruCacheManager<DataTile>> tileCacheManagerList = Arrays.asList(
            radarTileCacheManager, radarMotionTileCacheManager);
        // The finder sees both caches in a fixed order, radar first and motion second.
        timeFinder = new TileTimeFinder(Collections.unmodifiableList(tileCacheManagerList));
        productTypeToTileDataManagerMap = createDataManagerMapping();
        currentTimeUpdater = new AdvectionTimeUpdater(timeFinder, productTypeGroup);
        loadingTimeUpdater = new AdvectionTimeUpdater(timeFinder, productTypeGroup);

        radarTileCacheManager.addCacheListener(radarTileCacheRemoveListener);
        radarMotionTileCacheManager.addCacheListener(radarMotionTileCacheRemoveListener);
    }

    /**
     * Accepts prebuilt collaborators for use within the package; it binds the removal listeners to
     * the given data managers but, unlike the public constructor, does not add them to the cache
     * managers.
     */
    RadarAdvectionTileManager(TileDataManager radarTileDataManager,
                                     TileDataManager motionTileDataManager,
                                     TileTimeFinder tileTimeFinder,
                                     RadarAdvectionRenderer renderer,
                                     ProductTypeGroup productTypeGroup,
                                     TileLruCacheManager<DataTile> radarTileCacheManager,
                                     TileLruCacheManager<DataTile> radarMotionTileCacheManager,
                                     OnMapTileCacheEntryRemoved radarTileCacheRemoveListener,
                                     OnMapTileCacheEntryRemoved radarMotionTileCacheRemoveListener) {
        this.radarTileDataManager = radarTileDataManager;
        this.motionTileDataManager = motionTileDataManager;
        this.timeFinder = tileTimeFinder;
        this.renderer = renderer;
        productTypeToTileDataManagerMap = createDataManagerMapping();
        currentTimeUpdater = new AdvectionTimeUpdater(tileTimeFinder, productTypeGroup);
        loadingTimeUpdater = new AdvectionTimeUpdater(tileTimeFinder, productTypeGroup);
        this.radarTileCacheManager = radarTileCacheManager;
        this.radarMotionTileCacheManager = radarMotionTileCacheManager;
        this.radarTileCacheRemoveListener = radarTileCacheRemoveListener;
        this.radarMotionTileCacheRemoveListener = radarMotionTileCacheRemoveListener;
        radarTileCacheRemoveListener.setTileDataManager(radarTileDataManager);
        radarMotionTileCacheRemoveListener.setTileDataManager(motionTileDataManager);
    }

    // Product types 1 and 2 are radar data, 3 and 4 are radar motion data.
    private SparseArray<TileDataManager> createDataManagerMapping() {
        SparseArray<TileDataManager> map = new SparseArray<>();
        map.put(1, radarTileDataManager);
        map.put(2, radarTileDataManager);
        map.put(3, motionTileDataManager);
        map.put(4, motionTileDataManager);
        return map;
    }

    @Override
    public void setLoadingStateHolder(LayerLoadingStateHolder loadingStateHolder) {
        stateLock.lock();
        try {
            Preconditions.checkNotNull(loadingStateHolder, "loadingStateHolder cannot be null");
            this.loadingStateHolder = loadingStateHolder;
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void setProductInfo(ProductInfo productInfo, int productType) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            TileDataManager tileDataManager = productTypeToTileDataManagerMap.get(productType);
            if (tileDataManager == null) {
                LogUtil.w(TAG, "got product info for unknown product type %d",
                    productType);
                return;
            }
            tileDataManager.setProductInfo(productInfo);

            // Read after setProductInfo so the level of detail reflects any change that call made.
            int lod = tileDataManager.getTargetLevelOfDetail();

            AdvectionTime currentTime;
            AdvectionTime loadingTime;
            switch (productType) {
                case 1:
                    currentTime = currentTimeUpdater.setDataLod(lod);
                    loadingTime = loadingTimeUpdater.setDataLod(lod);
                    break;

                case 3:
                  currentTime = currentTimeUpdater.setMotionLod(lod);
                  loadingTime = loadingTimeUpdater.setMotionLod(lod);
                    break;

                default:
                    return;
            }

            updateCurrentDisplay(currentTime);
            updateLoadingState(loadingTime);
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Stores the new current time first so that clearDisplayed and updateSurvivorTimesInCache read
     * it. A null time or one with nothing to show clears the renderer; otherwise the renderer gets
     * the before, exact and next times, both managers get the same list of rendered times, and the
     * level of detail sent to the renderer is the data LOD, not the motion one.
     */
    private void updateCurrentDisplay(AdvectionTime advectionTime) {
        currentAdvectionTime = advectionTime;
        if (advectionTime == null || !advectionTime.hasSomethingToShow()) {
            clearDisplayed();
            return;
        }

        renderer.setAdvectionTime(advectionTime.getBeforeTime(),
                                  advectionTime.getExactTime(), advectionTime.getNextTime());

        List<Long> displayedTimes = advectionTime.getTimesInRendering();
        radarTileDataManager.setTimesBeingDisplayed(displayedTimes);
        motionTileDataManager.setTimesBeingDisplayed(displayedTimes);
        renderer.setLevelOfDetail(currentTimeUpdater.getDataLod());

        updateSurvivorTimesInCache(currentAdvectionTime, loadingAdvectionTime);
    }

    private void updateLoadingState(AdvectionTime advectionTime) {
        // Null or something to show gives LOADED, anything else gives LOADING.
        LayerLoadingState loadingState = advectionTime == null ||
                                         advectionTime.hasSomethingToShow()
                                         ? LayerLoadingState.LOADED
                                         : LayerLoadingState.LOADING;
        loadingAdvectionTime = advectionTime;
        updateSurvivorTimesInCache(currentAdvectionTime, loadingAdvectionTime);
        stateLock.lock();
        try {
            // Only the state changes; the holder's existing load time is written back as it was.
            // Taking the lock again here is allowed because stateLock is reentrant.
            loadingStateHolder.setLoadTime(loadingStateHolder.getLoadTime(), loadingState);
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void setCurrentTime(long rawTime, long smoothTime) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            AdvectionTime advectionTime = currentTimeUpdater.updateTime(rawTime, smoothTime);
            updateCurrentDisplay(advectionTime);
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * All three times are sent as -1 when nothing is shown. Survivors are then refreshed from
     * whatever currentAdvectionTime now holds, which may be null or a time with nothing to show.
     */
    private void clearDisplayed() {
        radarTileDataManager.setTimesBeingDisplayed(Collections.<Long>emptyList());
        motionTileDataManager.setTimesBeingDisplayed(Collections.<Long>emptyList());
        renderer.setAdvectionTime(-1, -1, -1);
        updateSurvivorTimesInCache(currentAdvectionTime, loadingAdvectionTime);
    }

    @Override
    public void setLoadingTime(long rawTime, long smoothTime) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            AdvectionTime advectionTime = loadingTimeUpdater.updateTime(rawTime, smoothTime);
            updateLoadingState(advectionTime);
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void setRunTime(Long runTime) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            radarTileDataManager.setRunTime(runTime);
            motionTileDataManager.setRunTime(runTime);
            currentTimeUpdater.invalidate();
            loadingTimeUpdater.invalidate();
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void removeTilesNotInTimes(List<Long> validTimes) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }

            // The HashSet merges the times pruned by both managers so each is removed from the
            // renderer once; for example radar returning [10, 20] and motion returning [20] leads
            // to removeTime(10) and removeTime(20).
            Collection<Long> removed = new HashSet<>();
            removed.addAll(radarTileDataManager.removeTilesNotInTimes(validTimes));
            removed.addAll(motionTileDataManager.removeTilesNotInTimes(validTimes));
            for (Long time : removed) {
                renderer.removeTime(time);
            }

            currentTimeUpdater.invalidate();
            loadingTimeUpdater.invalidate();
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * The flag is set under the lock so that concurrent calls see it and return early. Clearing
     * runs under the same lock.
     */
    @Override
    public void destroy() {
        stateLock.lock();
        try {
            // The flag is never cleared, so an instance cannot be reused after destroy.
            destroyed = true;
            radarTileDataManager.clear();
            motionTileDataManager.clear();
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void lock() {
        stateLock.lock();
    }

    @Override
    public void unlock() {
        stateLock.unlock();
    }

    @Override
    public void updateScreenBounds(ScreenBounds screenBounds) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            Preconditions.checkNotNull(screenBounds, "updateScreenBounds cannot be null");
            // Bounds go to the data managers first so the target levels of detail read next
            // reflect them.
            radarTileDataManager.updateScreenBounds(screenBounds);
            motionTileDataManager.updateScreenBounds(screenBounds);

            int motionLod = motionTileDataManager.getTargetLevelOfDetail();
            int dataLod = radarTileDataManager.getTargetLevelOfDetail();

            // The current updater runs before the loading one, so the survivor list built inside
            // updateLoadingState already sees the new current time.
            AdvectionTime currentTime =
                currentTimeUpdater.updateScreenBounds(screenBounds, dataLod, motionLod);
            updateCurrentDisplay(currentTime);

            AdvectionTime loadingTime =
                loadingTimeUpdater.updateScreenBounds(screenBounds, dataLod, motionLod);
            updateLoadingState(loadingTime);
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void onMapTileDataLoaded(Tile tile, int productType, NativeBuffer data,
                                    long time, Long downloadRunTime) {
        stateLock.lock();
        try {
            if (destroyed) {
                data.destroy();
                return;
            }
            TileDataManager tileDataManager = productTypeToTileDataManagerMap.get(productType);
            if (tileDataManager == null) {
                LogUtil.w(TAG, "got tile data for unknown product type %d", productType);
                data.destroy();
                return;
            }
            tileDataManager.onMapTileDataLoaded(tile, productType, data, time, downloadRunTime);
            updateStateAfterDataChange(time);
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void onMapTileDataEmpty(Tile tile, int productType, long time, Long downloadRunTime) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            TileDataManager tileDataManager = productTypeToTileDataManagerMap.get(productType);
            if (tileDataManager == null) {
                LogUtil.w(TAG, "got empty tile for unknown product type %d", productType);
                return;
            }
            tileDataManager.onMapTileDataEmpty(tile, productType, time, downloadRunTime);
            updateStateAfterDataChange(time);
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void onMapTileDataError(Tile tile,
                                   int productType,
                                   long time,
                                   Long downloadRunTime) {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            TileDataManager tileDataManager = productTypeToTileDataManagerMap.get(productType);
            if (tileDataManager == null) {
                LogUtil.w(TAG, "got tile error for unknown product type %d", productType);
                return;
            }
            // Unlike the loaded and empty callbacks, the error path does not pass productType on
            // to the manager.
            tileDataManager.onMapTileDataError(tile, time, downloadRunTime);
            updateStateAfterDataChange(time);
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Each updater reports a new AdvectionTime for the changed time or null, and a null result
     * leaves that side as it was. Callers already hold stateLock, and the reentrant lock lets this
     * nested acquisition succeed.
     */
    private void updateStateAfterDataChange(long targetTime) {
        stateLock.lock();
        try {
            AdvectionTime currentTime = currentTimeUpdater.onDataChange(targetTime);
            if (currentTime != null) {
                updateCurrentDisplay(currentTime);
            }

            AdvectionTime loadingTime = loadingTimeUpdater.onDataChange(targetTime);
            if (loadingTime != null) {
                updateLoadingState(loadingTime);
            }
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public boolean isTileLoaded(Tile tile, int productType, long time) {
        TileDataManager tileDataManager = productTypeToTileDataManagerMap.get(productType);
        if (tileDataManager == null) {
            LogUtil.w(TAG, "Requesting isTileLoaded for unknown product type %d", productType);
            return false;
        }

        return tileDataManager.isTileLoaded(tile, time);
    }

    @Override
    public LayerLoadingState getCurrentLoadingState() {
        stateLock.lock();
        try {
            return loadingStateHolder.getCurrentState();
        } finally {
            stateLock.unlock();
        }
    }

    @Override
    public void register(EventBus bus) {
        // Registration is what delivers the animation events handled by the two subscriber methods
        // below.
        bus.register(this);
    }

    @Override
    public void unregister(EventBus bus) {
        bus.unregister(this);
    }

    @Override
    public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
        radarTileDataManager.trimCacheWithPolicy(cleanupPolicy);
        motionTileDataManager.trimCacheWithPolicy(cleanupPolicy);
    }

    @Override
    public void updateFailedTiles() {
        stateLock.lock();
        try {
            if (destroyed) {
                return;
            }
            radarTileDataManager.updateTilesInBuckets();
            motionTileDataManager.updateTilesInBuckets();

            loadingTimeUpdater.invalidate();
            AdvectionTime loadingAdvectionTime = loadingTimeUpdater.updateTime();
            updateLoadingState(loadingAdvectionTime);
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Survivors are the before and next times of current and then loading, with duplicates kept
     * and the exact time not added. For example current before 100 and next 200 with loading
     * before 200 and next 300 sends [100, 200, 200, 300] to both managers; a null time adds
     * nothing, so both null sends an empty list.
     */
    private void updateSurvivorTimesInCache(AdvectionTime currentTime, AdvectionTime loadingTime) {
        Collection<Long> survivors = new ArrayList<>();
        if (currentTime != null) {
            survivors.addAll(Arrays.asList(currentTime.getBeforeTime(), currentTime.getNextTime()));
        }
        if (loadingTime != null) {
            survivors.addAll(Arrays.asList(loadingTime.getBeforeTime(), loadingTime.getNextTime()));
        }
        radarTileDataManager.updateCacheSurvivorTimes(survivors);
        motionTileDataManager.updateCacheSurvivorTimes(survivors);
    }

    @Subscribe
    public void onAnimationStarted(AnimationStartedEvent event) {
        stateLock.lock();
        try {
            currentTimeUpdater.setRefreshAfterDataChanges(false);
        } finally {
            stateLock.unlock();
        }
    }

    @Subscribe
    public void onAnimationStopped(AnimationStoppedEvent event) {
        stateLock.lock();
        try {
            currentTimeUpdater.setRefreshAfterDataChanges(true);
        } finally {
            stateLock.unlock();
        }
    }
}
