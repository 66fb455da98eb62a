package com.weather.pangea.layer.tile.cache;

import com.weather.pangea.dal.TileTimeKey;

/**
 * Interface for listeners that will be notified when an entry in the cache is removed as a result
 * of a put() or explict remove() operation.
 *
 * @param <ValueT> the type of the value in the cache
 */
public interface OnCacheEntryRemovedListener<ValueT> {
  /**
   * Notifies the listener that an entry with the key was removed from the cache.
   *
   * @param evicted   - a flag that lets listeners know if the removal was evicted by the cache
   * @param key       the removed entry's key
   * @param oldValue  the removed entry's value
   * @param newValue  the new entry's value, null if it was explicitly removed
   */
  void entryRemoved(boolean evicted, TileTimeKey key, ValueT oldValue, ValueT newValue);
}
