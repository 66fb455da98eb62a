package com.weather.corgikit.maps

/** Maps an item index to the key that [key] gives for the item at that index. */
private class OverlaysItemKey<T>(private val key: (T) -> Any, private val items: List<T>) :
  (Int) -> Any {
  /**
   * Index must lie within items; the key function must give unique keys.
   */
  override fun invoke(p1: Int): Any = key(items[p1])
}
