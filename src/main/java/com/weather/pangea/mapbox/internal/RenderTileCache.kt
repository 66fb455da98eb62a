/*
 * A size-bounded least-recently-used cache; get and set both lock the backing map, so concurrent
 * callers take turns.
 */
package com.weather.pangea.mapbox.internal

import java.util.LinkedHashMap

class RenderTileCache<KeyT : Any, ValueT : Any>(private val limit: Int) {

  // Access-ordered so the least recently used entry is evicted first
  private val cache = LinkedHashMap<KeyT, ValueT>(0, 0.75f, true)

  internal operator fun get(key: KeyT): ValueT? = synchronized(cache) { cache[key] }

  internal operator fun set(key: KeyT, value: ValueT) {
    synchronized(cache) {
      cache[key] = value
      if (cache.size > limit) {
        // The first key is the least recently used; removing one per insert keeps size at limit.
        cache.remove(cache.keys.first())
      }
    }
  }
}
