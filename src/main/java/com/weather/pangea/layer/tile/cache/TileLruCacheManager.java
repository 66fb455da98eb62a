package com.weather.pangea.layer.tile.cache;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileTimeKey;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.model.tile.TimeRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Manager for a underlying cache
 *
 * @param <ValueT> the type of the cached value
 */
public class TileLruCacheManager<ValueT> {
  /**
   * Every cache call is delegated to this one instance, and the listeners registered here are
   * attached to it.
   */
  private final TileEvictingLruCache<ValueT> cache;

  /**
   * These fields are volatile so values set from one thread are seen by a trim that runs on
   * another.
   */
  private volatile LatLngBounds bounds;
  /**
   * A level of detail of -1 means none has been set. Trimming by level of detail then clears the
   * whole cache.
   */
  private static final int INVALID_LOD = -1;
  private volatile int lod = INVALID_LOD;
  /**
   * Both survivor collections start empty, so REMOVE_NON_VISIBLE_TIMES clears everything until one
   * of them is set.
   */
  private volatile Collection<TimeRange> survivorTimeRanges = Collections.emptyList();
  private volatile Collection<Long> survivorTimes = Collections.emptyList();

  /**
   * Creates a manager for a cache.
   *
   * @param cache - the cache, cannot be null
   *
   * @throws NullPointerException if the cache is null
   */
  public TileLruCacheManager(final TileEvictingLruCache<ValueT> cache) {
    Preconditions.checkNotNull(cache, "cacheManager cannot be null");

    this.cache = cache;
  }

  /**
   * Adds a listener that can capture when an entry has been removed.
   *
   * @param listener listener that will be notified when the cache has eviected an entry
   *
   * @throws NullPointerException if the listener is null
   */
  public void addCacheListener(OnCacheEntryRemovedListener<ValueT> listener) {
    Preconditions.checkNotNull(listener, "listener cannot be null");
    cache.addListener(listener);
  }

  /**
   * Removes the listener from the cache. Any events after the listener has been removed will not be
   * delivered to it.
   *
   * @param listener listener that will be removed
   *
   * @throws NullPointerException if the listener is null
   */
  public void removeCacheListener(OnCacheEntryRemovedListener<ValueT> listener) {
    Preconditions.checkNotNull(listener, "listener cannot be null");
    cache.removeListener(listener);
  }

  /**
   * Set the current bounds of the map.  This controls what will be trimmed from the cache
   * when REMOVE_OFFSCREEN for cleanup policy
   *
   * @param bounds current visible bounds of the map
   */
  public void setBounds(LatLngBounds bounds) {
    this.bounds = bounds;
  }

  /**
   * Sets the current level of detail of the map.  This controls what will be trimmed from the cache
   * when REMOVE_NON_CURRENT_LOD for cleanup policy
   *
   * @param lod the current level of detail of the map
   */
  public void setLod(int lod) {
    this.lod = lod;
  }

  /**
   * Returns the current contents of the cache.  This method is a time expensive because it has to
   * copy the contents of the cache.
   *
   * @return a copy of cache contents
   */
  public Map<TileTimeKey, ValueT> getCacheSnapshot() {
    // The result is a new HashMap owned by the caller, so changing it never touches the cache.
    return new HashMap<>(cache.snapshot());
  }

  /**
   * Returns the value in the cache for key or null if the key does not exists.
   *
   * @param key key used to look up the cache
   * @return value in cache that key maps to, or null
   */
  public ValueT get(TileTimeKey key) {
    return cache.get(key);
  }

  /**
   * Adds a value to the cache.
   *
   * @param key key for value
   * @param value value to be added
   */
  public void put(TileTimeKey key, ValueT value) {
    cache.put(key, value);
  }

  /**
   * Removes the tile with the key from the cache.
   *
   * @param key key of tile to remove
   */
  public void remove(TileTimeKey key) {
    cache.remove(key);
  }

  /**
   * Trim the cache of entries whose time no longer exists within the requests
   *
   * @param requests requested time objects.
   * @see TileEvictingLruCache#trimTilesNotInRequestTimes(Collection)
   */
  public void trimTilesNotInRequestTimes(Collection<RequestTime> requests) {
    cache.trimTilesNotInRequestTimes(requests);
  }
  /**
   * Trim the cache of entries whose time no longer exists within the requests
   *
   * @param times requested time objects.
   * @see TileEvictingLruCache#removeTilesNotInTimesOrTimeRanges(Collection, Collection)
   */

  public Collection<Long> trimTilesNotInTime(Collection<Long> times) {
    // No time ranges are passed, so only tiles at one of the given discrete times are kept.
    return cache.removeTilesNotInTimesOrTimeRanges(times, Collections.<TimeRange>emptyList());
  }

  /**
   * Remove tiles appropriately based on the passed in {@link CleanupPolicy}
   *
   * @param cleanupPolicy that will be used when determining how to remove tiles
   */
  public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
    // A switch on an enum throws NullPointerException for a null policy. A policy not listed here
    // leaves the cache unchanged.
    switch (cleanupPolicy) {
      case REMOVE_ALL:
        cache.evictAll();
        break;
      case REMOVE_OFFSCREEN:
        removeOffscreen();
        break;
      case REMOVE_NON_VISIBLE_TIMES:
        removeNotVisibleTimes();
        break;
      case REMOVE_NON_CURRENT_LOD:
        removeNotInLod();
        break;
    }
  }

  /**
   * Sets the time ranges that should be kept.  These valid times may be useful to refer to when
   * setting the cleanup policy to {@link CleanupPolicy#REMOVE_NON_VISIBLE_TIMES}.  These ranges
   * will be used when address a discrete time does not suffice.
   *
   * @param survivorTimeRanges time ranges of the objects that should survive a trim
   */
  public void setSurvivorTimeRanges(Collection<TimeRange> survivorTimeRanges) {
    // The copy stops later changes to the caller's collection from affecting trims. A null
    // argument throws NullPointerException from the ArrayList constructor.
    this.survivorTimeRanges = Collections.unmodifiableList(new ArrayList<>(survivorTimeRanges));
  }

  /**
   * Sets the time objects that should be kept.  These valid times will be may be useful to refer to
   * when setting the cleanup policy to {@link CleanupPolicy#REMOVE_NON_VISIBLE_TIMES}.  These
   * discrete times will be assumed unless a time does not exist as a discrete time, then the valid
   * time ranges will be referenced.
   *
   * @param survivorTimes times of the objects that should survive a trim
   */
  public void setSurvivorTimes(Collection<Long> survivorTimes) {
    // The copy stops later changes to the caller's collection from affecting trims. A null
    // argument throws NullPointerException from the ArrayList constructor.
    this.survivorTimes = Collections.unmodifiableList(new ArrayList<>(survivorTimes));
  }

  private void removeOffscreen() {
    // Bounds are read once so the null check and the removal see the same value. Without bounds
    // nothing is removed.
    final LatLngBounds currentBounds = this.bounds;
    if (currentBounds != null) {
      cache.removeNotInBounds(currentBounds);
    }
  }

  private void removeNotInLod() {
    if (INVALID_LOD == lod) {
      cache.evictAll();
    } else {
      cache.removeNotInLod(lod);
    }
  }

  private void removeNotVisibleTimes() {
    // Both fields are read once so a concurrent setter cannot mix an old times list with new
    // ranges within a single trim.
    final Collection<Long> currentSurvivorTimes = survivorTimes;
    final Collection<TimeRange> currentSurvivorTimeRanges = survivorTimeRanges;
    if (currentSurvivorTimes.isEmpty() && currentSurvivorTimeRanges.isEmpty()) {
      // if there are no known times to keep, just clear the cache
      cache.evictAll();
    } else {
      cache.removeTilesNotInTimesOrTimeRanges(currentSurvivorTimes, currentSurvivorTimeRanges);
    }
  }
}
