package com.weather.corgikit.maps

/** Companion to [OverlaysItemKey] — maps an item index to the content type that [contentType] gives for that item. */
private class OverlaysItemContentType<T>(
  private val contentType: (T) -> Any?,
  private val items: List<T>,
) : (Int) -> Any? {
  /**
   * Index must lie within items; null is an accepted content type.
   */
  override fun invoke(p1: Int): Any? = contentType(items[p1])
}
