/*
 * Holds list helpers for radar map points and layers.
 */
package com.weather.corgikit.maps

import com.weather.pangea.geography.GeoPoint

/**
 * Averages each coordinate separately; an empty list fails require rather than dividing by zero.
 */
fun List<GeoPoint>.getAverageGeoPoint(): GeoPoint {
  require(isNotEmpty()) { "List cannot be empty" }
  val averageLongitude: Double = sumOf { it.longitude } / size
  val averageLatitude: Double = sumOf { it.latitude } / size
  return GeoPoint(averageLongitude, averageLatitude)
}

/**
 * Sorts by the position of each item's id in [orderedIds]. IDs not appearing in [orderedIds] stay at the
 * end in their original (pre-sort) arrangement. An empty [orderedIds] returns the list unchanged.
 */
fun <T> List<T>.sortedByLayerOrder(orderedIds: List<String>, idOf: (T) -> String): List<T> {
  if (orderedIds.isEmpty()) return this
  // Unlisted items get orderedIds.size plus their original index, which places them after all
  // listed ones. With orderedIds [b, a] and items [x, a, y, b], the keys are 2, 1, 4, 0, giving
  // [b, a, x, y].
  val rank = orderedIds.withIndex().associate { (index, id) -> id to index }
  val fallbackBase = orderedIds.size
  return withIndex()
    .sortedBy { (index, item) -> rank[idOf(item)] ?: (fallbackBase + index) }
    .map { it.value }
}
