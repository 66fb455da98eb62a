/*
 * Keeps one feature bucket per tile and request time in a shared LRU cache, and reports which
 * features belong to the current view and time. setScreenBounds and setCurrentRequest rebuild the
 * active key set as every tile in view paired with every requested time, then ask all cached
 * buckets to retry. The load callbacks fill the bucket for one key and return whether that key is
 * active, so the caller knows whether shown features may have changed. getCurrentFeatures and
 * isLoaded read only active buckets, and any lookup of a missing key creates and caches an empty
 * bucket.
 */
package com.weather.pangea.layer.overlay;

import android.util.LruCache;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileTimeKey;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * A tile based implementation of a {@link FeatureLoadingBucket}.
 */
class TiledFeaturedLoadingBucket implements FeatureLoadingBucket {
    private final FeatureValidator featureValidator;
    /**
     * Requested times from the latest setCurrentRequest; trimCache drops every cached entry whose
     * time is not in this list.
     */
    private final Collection<RequestTime> activeTimes = new ArrayList<>();
    /**
     * Cross product of tilesInBound and activeTimes, e.g. 4 tiles and 3 times give 12 keys; it
     * stays empty while tilesInBound is null.
     */
    private final Collection<TileTimeKey> activeTiles = new HashSet<>();
    private final FeaturePool featurePool;
    private final LruCache<TileTimeKey, FeatureTimeBucket> tileCache;
    /**
     * Time handed to the validator when deciding which cached features are shown.
     */
    private long currentTime;
    /**
     * Null when setScreenBounds received a level of detail of -1, which leaves no active tiles.
     */
    private TileGrid tilesInBound;

    TiledFeaturedLoadingBucket(FeatureValidator featureValidator, FeaturePool featurePool,
                               LruCache<TileTimeKey, FeatureTimeBucket> tileCache) {
        this.featureValidator = Preconditions.checkNotNull(featureValidator, "featureValidator cannot be null");
        this.featurePool = Preconditions.checkNotNull(featurePool, "featurePool cannot be null");
        this.tileCache = Preconditions.checkNotNull(tileCache, "tileCache cannot be null");
    }

    @Override
    public void setCurrentRequest(long time, Collection<RequestTime> nextTimes) {
        currentTime = time;
        activeTimes.clear();
        activeTimes.addAll(nextTimes);
        // Runs after activeTimes is replaced because the active keys are built from it.
        updateActiveTiles();
        retryTiles();
    }

    @Override
    public void trimCache() {
        // Iterates a snapshot so entries can be removed from the live cache inside the loop.
        for (TileTimeKey key : tileCache.snapshot().keySet()) {
            if (!activeTimes.contains(key.getTime())) {
                tileCache.remove(key);
            }
        }
    }

    @Override
    public boolean isLoadNeeded(RequestTime time, Tile tile) {
        final TileTimeKey tileTimeKey = new TileTimeKey(tile, time);
        // The lookup inserts a new bucket when none is cached, so an unseen key is answered from a
        // fresh bucket's state.
        return !getFeatureTimeBucket(tileTimeKey).isLoadComplete();
    }

    @Override
    public boolean onComplete(Iterable<Feature> features, RequestTime time, Tile tile) {
        final TileTimeKey tileTimeKey = new TileTimeKey(tile, time);
        final FeatureTimeBucket bucket = getFeatureTimeBucket(tileTimeKey);

        bucket.onComplete(features);

        // True only when the tile and time are in the current view and request, so results for
        // stale keys are stored without signalling a redraw.
        return activeTiles.contains(tileTimeKey);
    }

    @Override
    public boolean onNoData(RequestTime time, Tile tile) {
        final TileTimeKey tileTimeKey = new TileTimeKey(tile, time);
        final FeatureTimeBucket bucket = getFeatureTimeBucket(tileTimeKey);

        bucket.onNoData();

        return activeTiles.contains(tileTimeKey);
    }

    @Override
    public boolean onError(RequestTime time, Tile tile) {
        final TileTimeKey tileTimeKey = new TileTimeKey(tile, time);
        final FeatureTimeBucket bucket = getFeatureTimeBucket(tileTimeKey);

        bucket.onError();

        return activeTiles.contains(tileTimeKey);
    }

    @Override
    public Collection<Feature> getCurrentFeatures() {
        // A HashSet keeps one copy of a feature found in several active buckets, judged by the
        // feature's equals.
        final Collection<Feature> currentFeatures = new HashSet<>();
        for (TileTimeKey tile : activeTiles) {
            final FeatureTimeBucket tileFeatureSet = getFeatureTimeBucket(tile);
            for (Feature feature : tileFeatureSet.getFeatures()) {
                if (featureValidator.isValid(feature, currentTime)) {
                    currentFeatures.add(feature);
                }
            }
        }
        return currentFeatures;
    }

    @Override
    public boolean isLoaded() {
        // Stays true when there are no active tiles, for example after a level of detail of -1.
        boolean loaded = true;
        for (TileTimeKey tile : activeTiles) {
            final FeatureTimeBucket tileFeatureSet = getFeatureTimeBucket(tile);
            if (!tileFeatureSet.isLoadComplete()) {
                loaded = false;
                break;
            }
        }
        return loaded;
    }

    @Override
    public boolean setScreenBounds(ScreenBounds screenBounds, int tileLod) {

        final TileGrid newTilesInBound;
        // -1 means no tiles are wanted, so the grid is cleared rather than computed.
        if (tileLod == -1) {
            newTilesInBound = null;
        } else {
            newTilesInBound = Tile.tilesInBounds(screenBounds.getBounds(), tileLod);
        }
        // Null-safe comparison, so a change to or from no grid also counts; active keys are
        // rebuilt only on a change, but retryTiles runs on every call.
        boolean boundsChanged = !ObjectUtils.equalsWithNull(newTilesInBound, tilesInBound);
        tilesInBound = newTilesInBound;
        if (boundsChanged) {
            updateActiveTiles();
        }
        retryTiles();

        return boundsChanged;
    }


    private FeatureTimeBucket getFeatureTimeBucket(TileTimeKey tileTimeKey) {
        final FeatureTimeBucket bucket;
        // Locking the cache makes the check and the insert one step, so two lookups of the same
        // key on different threads cannot each insert their own bucket.
        synchronized (tileCache) {
            bucket = tileCache.get(tileTimeKey);
            if (bucket == null) {
                final FeatureTimeBucket put = new FeatureTimeBucket(featurePool);
                tileCache.put(tileTimeKey, put);
                return put;
            }
        }
        return bucket;
    }


    private void updateActiveTiles() {
        activeTiles.clear();
        if (tilesInBound != null) {
            for (Tile tile : tilesInBound) {
                for (RequestTime time : activeTimes) {
                    activeTiles.add(new TileTimeKey(tile, time));
                }
            }
        }
    }

    private void retryTiles() {
        // Retries every cached bucket, not only the active ones.
        final Collection<FeatureTimeBucket> values = tileCache.snapshot().values();
        for (FeatureTimeBucket value : values) {
            value.retry();
        }
    }

}
