package com.weather.pangea.mapbox.snapshot

import com.weather.pangea.core.Size

/**
 * Size metrics for a snapshot being produced.
 * @property imageSize the [Size] of the resulting snapshot, pixel-based.
 * @property mapDensity the ratio of Mapbox engine pixels to mapping pixels.
 */
data class SnapshotDisplayMetrics(
    val imageSize: Size,
    val mapDensity: Double
) {
    /**
     * Truncates toward zero. For example, 3 points at density 1.5 gives 4, not 5.
     */
    internal fun convertToPixels(points: Int): Int {
        return (points * mapDensity).toInt()
    }
}
