/*
 * Keeps one layer's tile data, renderer and LRU tile cache in step, with every change made under a
 * single ReentrantLock. The public constructor creates the cache and a removal listener that
 * shares that lock, then creates the TileDataManager and hands it to the listener. Time, bounds
 * and tile-result calls pass into the TileDataManager, then recompute the loading state for the
 * current load time. A load time of -1 means nothing is being loaded. The loading-state holder
 * must be set before any time, bounds or tile call, since those read it. After destroy, most calls
 * return without effect.
 */
package com.weather.pangea.layer.tile;

import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.internal.LayerLoadingStateHolder;
import com.weather.pangea.layer.tile.cache.TileEvictingLruCache;
import com.weather.pangea.layer.tile.cache.TileLruCacheManager;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.render.tile.DataTile;
import com.weather.pangea.render.tile.TileRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Default, mutable implementation of {@link TileManager}
 */
public class DefaultTileManager implements TileManager {

	/**
	 * Owns the per-time tile buckets and the displayed times; most calls here forward to it while
	 * holding stateLock.
	 */
	private final TileDataManager tileDataManager;
	private final TileRenderer renderer;
	private final TileLruCacheManager<DataTile> cacheManager;
	private final OnMapTileCacheEntryRemoved entryRemovedListener;


	/**
	 * Records the load time and the loading state reported for it; it is null until
	 * setLoadingStateHolder runs.
	 */
	private LayerLoadingStateHolder loadingStateHolder;

	/**
	 * {@link java.util.concurrent.locks.Lock} used to lock various objects owned by {@link DefaultTileManager}.
	 */
	private final Lock stateLock = new ReentrantLock();

	/**
	 * A boolean used to flag when the {@link DefaultTileManager} has been shutdown.
	 */
	private boolean destroyed;

	/**
	 * Package-private constructor that accepts ready-made collaborators; the cache manager and
	 * listener may be null, which is how the two-argument constructor uses it.
	 */
	DefaultTileManager(TileDataManager tileDataManager,
	                   TileRenderer renderer,
	                   TileLruCacheManager<DataTile> cacheManager,
	                   OnMapTileCacheEntryRemoved entryRemovedListener) {
		this.tileDataManager = tileDataManager;
		this.renderer = renderer;
		this.cacheManager = cacheManager;
		this.entryRemovedListener = entryRemovedListener;

		// A listener that is supplied needs the data manager so it can drop evicted tiles from it.
		if(entryRemovedListener != null) {
			entryRemovedListener.setTileDataManager(tileDataManager);
		}
	}

	/**
	 * Default constructor.
	 * @param tileRenderer The tiles for display.
	 * @param downloadCalculator Structure for calculating necessary tile-times for display.
	 * @param cacheSize The size of the tile cache.
	 * @param preloadFutureTiles Indicator to preload future tiles.
	 * @param displayPlaceholders Indicator to display placeholder images when tiles are missing/unavailable.
	 */
	public DefaultTileManager(TileRenderer tileRenderer,
	                          TileDownloadCalculator downloadCalculator,
	                          int cacheSize,
	                          boolean preloadFutureTiles,
	                          boolean displayPlaceholders) {
		this.renderer = Preconditions.checkNotNull(tileRenderer);
		this.cacheManager = new TileLruCacheManager<>(new TileEvictingLruCache<DataTile>(cacheSize));

		// The listener gets this manager's own lock, so cache evictions change the data manager
		// under the same lock as every other call here.
		this.entryRemovedListener = new OnMapTileCacheEntryRemoved(this.stateLock, this.renderer);
		this.cacheManager.addCacheListener(this.entryRemovedListener);

		// The data manager needs the cache manager, so it is built after the cache; the listener
		// is then given it on the next line, because the listener was created first.
		this.tileDataManager = new TileDataManager(tileRenderer, downloadCalculator, this.cacheManager, preloadFutureTiles, displayPlaceholders);
		this.entryRemovedListener.setTileDataManager(this.tileDataManager);
	}

	DefaultTileManager(TileDataManager tileDataManager, TileRenderer renderer) {
		this(tileDataManager, renderer, null, null);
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
	public void setProductInfo(final ProductInfo productInfo, int tileSize) {
		Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
		stateLock.lock();
		try {
			// When no load time is pending (-1), only the product info changes and the loading
			// state is left alone.
			if (destroyed) return;
			this.tileDataManager.setProductInfo(productInfo);
			if (this.loadingStateHolder.getLoadTime() != -1) {
				updateLoadingState(this.loadingStateHolder.getLoadTime());
			}
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public void setCurrentTime(long currentTime, long displayTime) {
		stateLock.lock();
		try {
			if(destroyed) return;
			// The displayed times become just the current time.
			this.tileDataManager.setTimesBeingDisplayed(Collections.singletonList(currentTime));
			// When the load time differs from the current time, both are kept safe from cache
			// trimming. For example, current 1000 and load 2000 give survivors [1000, 2000]. When
			// the two are equal, the survivor times are not changed here.
			if (this.loadingStateHolder.getLoadTime() != currentTime) {
				this.tileDataManager.updateCacheSurvivorTimes(Collections.unmodifiableList(Arrays.asList(currentTime, loadingStateHolder.getLoadTime())));
			}
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public void setLoadingTime(long loadTime, long displayTime) {
		stateLock.lock();
		try {
			if(destroyed) { return; }
			// -1 clears the pending load and reports LOADED. Any other time is LOADED only if the
			// data manager already has all of that time's tiles; otherwise it is LOADING.
			LayerLoadingState state = loadTime == -1 ? LayerLoadingState.LOADED : getLoadingState(loadTime);
			this.loadingStateHolder.setLoadTime(loadTime, state);
			// Survivors are the displayed times plus the load time. For example, displayed [1000]
			// and load 2000 give [1000, 2000].
			List<Long> survivors = new ArrayList<>(this.tileDataManager.getTimesBeingDisplayed());
			survivors.add(loadTime);
			this.tileDataManager.updateCacheSurvivorTimes(Collections.unmodifiableList(survivors));
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public void setRunTime(Long activeDimension) {
		stateLock.lock();
		try {
			if(destroyed) return;
			this.tileDataManager.setRunTime(activeDimension);
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public void removeTilesNotInTimes(List<Long> timesToKeep) {
		stateLock.lock();
		try {
			if (!destroyed) {
				// The data manager returns the times it dropped, and the renderer is told to
				// forget each of them.
				for (Long timeToRemove : this.tileDataManager.removeTilesNotInTimes(timesToKeep)) {
					this.renderer.removeTime(timeToRemove);
				}
			}
		} finally {
			stateLock.unlock();
		}
	}


	@Override
	public void register(EventBus eventBus) {
	}

	@Override
	public void unregister(EventBus eventBus) {
	}

	@Override
	public void destroy() {
		stateLock.lock();
		try {
			// The flag is set before clearing, so calls that run after this method see destroyed
			// and return early.
			this.destroyed = true;
			this.tileDataManager.clear();
		} finally {
			stateLock.unlock();
		}
	}

	/**
	 * Exposes stateLock so callers can group several calls into one critical section; each lock()
	 * needs a matching unlock().
	 */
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
		Preconditions.checkNotNull(screenBounds, "screen bounds cannot be null");
		stateLock.lock();
		try {
			if (destroyed) return;
			this.tileDataManager.updateScreenBounds(screenBounds);
			if (this.loadingStateHolder.getLoadTime() != -1) {
				updateLoadingState(this.loadingStateHolder.getLoadTime());
			}
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public void onMapTileDataLoaded(Tile tile, int tileSize, NativeBuffer buffer, long time, Long activeDimension) {
		stateLock.lock();
		try {
			if (destroyed)
				return;
			this.tileDataManager.onMapTileDataLoaded(tile, tileSize, buffer, time, activeDimension);
			// Empty and error results also call updateLoadingState, so a time can count as loaded
			// even when some of its tiles carry no data.
			updateLoadingState(time);
		} finally {
			stateLock.unlock();
		}
	}

	/**
	 * Callers already hold stateLock, and ReentrantLock allows this nested acquire. Only results
	 * for the current load time change the status. For example, with load time 2000, a tile for
	 * 1000 leaves the state as it was.
	 */
	private void updateLoadingState(long time) {
		stateLock.lock();
		try {
			if (this.loadingStateHolder.getLoadTime() == time) {
				this.loadingStateHolder.updateStatusForTime(time, getLoadingState(time));
			}
		}
		finally {
			stateLock.unlock();
		}
	}

	@Override
	public void onMapTileDataEmpty(Tile tile, int tileSize, long time, Long activeDimension) {
		stateLock.lock();
		try {
			if (destroyed)
				return;
			this.tileDataManager.onMapTileDataEmpty(tile, tileSize, time, activeDimension);
			updateLoadingState(time);
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public void onMapTileDataError(Tile tile, int tileSize, long time, Long activeDimension) {
		stateLock.lock();
		try {
			if (destroyed)
				return;
			this.tileDataManager.onMapTileDataError(tile, time, activeDimension);
			updateLoadingState(time);
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public boolean isTileLoaded(Tile tile, int tileSize, long time) {
		return this.tileDataManager.isTileLoaded(tile, time);
	}

	@Override
	public LayerLoadingState getCurrentLoadingState() {
		stateLock.lock();
		try {
			return this.loadingStateHolder.getCurrentState();
		} finally {
			stateLock.unlock();
		}
	}

	@Override
	public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
		this.tileDataManager.trimCacheWithPolicy(cleanupPolicy);
	}

	@Override
	public void updateFailedTiles() {
		stateLock.lock();
		try {
			if (destroyed) return;
			// Re-sorts tiles among the data manager's buckets, then rechecks whether the pending
			// load time is now complete.
			this.tileDataManager.updateTilesInBuckets();
			if (this.loadingStateHolder.getLoadTime() != -1) {
				updateLoadingState(this.loadingStateHolder.getLoadTime());
			}
		} finally {
			stateLock.unlock();
		}
	}

	// caller must hold the lock
	private LayerLoadingState getLoadingState(final long timeToUse) {
		return tileDataManager.isTimeLoaded(timeToUse) ? LayerLoadingState.LOADED : LayerLoadingState.LOADING;
	}
}
