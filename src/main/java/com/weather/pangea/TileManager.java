/*
 * Keeps the decoded tiles of one layer in an LRU cache keyed by tile and time, with one
 * TileStateManager per display time in timeBuckets. Changes to screen bounds, current time,
 * product info and run time create or refresh those buckets. Loaded, empty and failed tile data is
 * routed to the bucket for its time. A bucket can only be created once product info, screen bounds
 * and a time are all known. Shared state is guarded by lock. After destroy() every update is
 * ignored and every cached tile is evicted.
 */
package com.weather.pangea;

import android.util.LruCache;

import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.graphics.NativeBuffer;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.render.TileRenderer;
import com.weather.pangea.util.LogUtil;
import com.weather.pangea.util.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

class TileManager {
    private final Object lock = new Object();
    private final Map<Long, TileStateManager> timeBuckets = new HashMap<Long, TileStateManager>();
    private final TileRenderer renderer;
    private final TileDownloadCalculator calculator;
    /**
     * The tileCacheSize passed to LruCache is its maximum size, which counts entries unless sizeOf
     * is overridden.
     */
    private final LruCache<MapTileKey, MapTile> tileCache;
    private ProductInfo productInfo;
    private Long currentTime;
    private Long runTime;
    private ScreenBounds screenBounds;
    private boolean destroyed;

    TileManager(TileRenderer renderer, TileDownloadCalculator calculator, int tileCacheSize) {
        this.renderer = Preconditions.checkNotNull(renderer, "render cannot be null");
        this.calculator = Preconditions.checkNotNull(calculator, "calculator cannot be null");
        // Runs for evictions and for explicit remove and evictAll calls. The tile leaves the
        // renderer first, then its time bucket, and only then is it destroyed.
        tileCache = new LruCache<MapTileKey, MapTile>(tileCacheSize) {
            @Override
            protected void entryRemoved(boolean evicted, MapTileKey key, MapTile oldValue, MapTile newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);

                LogUtil.d("TileManager", "Tile %s evicted", key);

                renderer.onTileRemoved(oldValue);
                // Cache operations may run with or without lock held. Java monitors are reentrant,
                // so calls made inside this class's synchronized blocks do not deadlock here.
                synchronized (lock) {
                    final TileStateManager tileStateManager = timeBuckets.get(key.getTime());
                    tileStateManager.removeTile(oldValue);
                }
                oldValue.destroy();
            }
        };
        // The renderer looks tiles up in the same cache instance that this class fills and evicts.
        renderer.setTileFinder(new TileFinder(tileCache));
    }

    void setProductInfo(ProductInfo productInfo) {
        Preconditions.checkNotNull(productInfo, "productInfo cannot be null");

        synchronized (lock) {
            if(!destroyed) {
                this.productInfo = productInfo;
                // Now that product info is known, tries to create the bucket for the current time.
                // It does nothing while bounds or time are still missing.
                getOrCreateStateManager(currentTime, true);
            }
        }
    }

    void setCurrentTime(long epochMilli) {
        synchronized (lock) {
            // Repeating the same time does nothing. currentTime is unboxed for the comparison only
            // after the null check.
            if(!destroyed && (currentTime == null || currentTime != epochMilli)) {
                currentTime = epochMilli;

                // Without screen bounds no bucket is made; a later updateScreenBounds creates it
                // for the stored time.
                if(screenBounds != null) {
                    final TileStateManager stateManager = timeBuckets.get(epochMilli);
                    if(stateManager == null) {
                        getOrCreateStateManager(epochMilli, true);
                    } else {
                        // true marks this as the bucket for the current time; the other buckets
                        // are updated with false in updateScreenBounds.
                        stateManager.updateScreenBounds(screenBounds, true);
                    }
                }
            }
        }
    }

    void setRunTime(Long runTime) {
        synchronized (lock) {
            if(!destroyed && !ObjectUtils.equalsWithNull(this.runTime, runTime)) {
                this.runTime = runTime;

                // Iterates a snapshot because removing entries changes the cache. Tiles with a run
                // time are forecast tiles and are removed, which fires entryRemoved for each.
                // Tiles with no run time are kept.
                final Map<MapTileKey, MapTile> tileCopy = tileCache.snapshot();
                for(Map.Entry<MapTileKey, MapTile> entry : tileCopy.entrySet()) {
                    final boolean forecast = entry.getValue().getRunTime() != null;
                    if(forecast) {
                        tileCache.remove(entry.getKey());
                    }
                }

                // Feeds the current bounds through the buckets again after the forecast tiles are
                // gone.
                if(screenBounds != null) {
                    updateScreenBounds(screenBounds);
                }
            }
        }
    }

    void destroy() {
        synchronized (lock) {
            destroyed = true;
        }
        // Runs outside lock; entryRemoved takes lock for each tile it removes.
        tileCache.evictAll();
    }

    /**
     * Returns null unless product info, screen bounds and the time are all set. bucketUpdateKey is
     * passed to the first bounds update of a new bucket: true for the current time, false from the
     * data callbacks, whose time may differ.
     */
    private TileStateManager getOrCreateStateManager(Long epochMilli, boolean bucketUpdateKey) {
        synchronized (lock) {
            if(productInfo != null && screenBounds != null && epochMilli != null) {
                TileStateManager bucket = timeBuckets.get(epochMilli);

                if(bucket == null) {
                    bucket = TileStateManager.create(renderer, calculator, tileCache, productInfo, screenBounds, epochMilli);

                    bucket.updateScreenBounds(screenBounds, bucketUpdateKey);
                    timeBuckets.put(epochMilli, bucket);
                }

                return bucket;
            } else {
                return null;
            }
        }
    }

    void updateScreenBounds(ScreenBounds updatedScreenBounds) {
        Preconditions.checkNotNull(updatedScreenBounds, "screen bounds cannot be null");

        synchronized (lock) {
            if(!destroyed) {
                screenBounds = updatedScreenBounds;

                final TileStateManager tileStateManager = timeBuckets.get(currentTime);
                if(tileStateManager == null) {
                    getOrCreateStateManager(currentTime, true);
                } else {
                    tileStateManager.updateScreenBounds(updatedScreenBounds, true);
                }

                // Every non-current bucket also gets the new bounds, with false.
                for(Map.Entry<Long, TileStateManager> entry : timeBuckets.entrySet()) {
                    if(!entry.getKey().equals(currentTime)) {
                        entry.getValue().updateScreenBounds(updatedScreenBounds, false);
                    }
                }
            }
        }
    }

    void onMapTileDataLoaded(Tile tile, int sliceCount, NativeBuffer data, long epochMilli, Long runTime) {
        Preconditions.checkNotNull(tile, "tile cannot be null");
        Preconditions.checkNotNull(data, "data cannot be null");

        synchronized (lock) {
            // Drops data that belongs to a run other than the stored one. For example, with a
            // stored run time of 12:00, a tile from the 06:00 run is discarded, while observed
            // data with a null run time is always accepted.
            if(!destroyed && !shouldIgnore(runTime)) {
                final TileStateManager tileStateManager = getOrCreateStateManager(epochMilli, false);
                if(tileStateManager != null) {
                    tileStateManager.onMapTileDataLoaded(tile, sliceCount, data, runTime);
                }
            }
        }
    }

    void onMapTileDataEmpty(Tile tile, int sliceCount, long epochMilli, Long runTime) {
        Preconditions.checkNotNull(tile, "tile cannot be null");

        synchronized (lock) {
            if(!destroyed && !shouldIgnore(runTime)) {
                final TileStateManager tileStateManager = getOrCreateStateManager(epochMilli, false);
                if(tileStateManager != null) {
                    tileStateManager.onMapTileDataEmpty(tile, sliceCount, runTime);
                }
            }
        }
    }

    void onMapTileDataError(Tile tile, long epochMilli, Long runTime) {
        Preconditions.checkNotNull(tile, "tile cannot be null");

        synchronized (lock) {
            if(!destroyed && !shouldIgnore(runTime)) {
                final TileStateManager tileStateManager = getOrCreateStateManager(epochMilli, false);
                if(tileStateManager != null) {
                    tileStateManager.onMapTileDataError(tile);
                }
            }
        }
    }

    boolean isTileLoaded(Tile tile, long epochMilli) {
        Preconditions.checkNotNull(tile, "tile cannot be null");

        // Reads the cache without lock; android.util.LruCache synchronizes itself. The lookup also
        // marks the entry as recently used.
        final MapTile mapTile = tileCache.get(new MapTileKey(tile, epochMilli));
        return mapTile != null && mapTile.isLoaded();
    }

    private boolean shouldIgnore(Long runTime) {
        synchronized (lock) {
            return runTime != null && !runTime.equals(this.runTime);
        }

    }
}
