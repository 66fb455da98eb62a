/*
 * Builds GeoJSON for a grid of latitude and longitude lines that fall inside given bounds. The
 * constructor computes the parallel latitudes and meridian longitudes once with
 * calculateKeyPoints, and a null interval gives no lines of that kind. generateGeoJson writes them
 * all into one FeatureCollection. Each parallel spans every longitude and each meridian runs pole
 * to pole, whatever the bounds. isSame compares the computed arrays so a caller can tell whether
 * the output would change.
 */
package com.weather.pangea.mapbox.debug

import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.mapbox.overlay.JsonArrayDsl
import com.weather.pangea.mapbox.overlay.JsonObjectDsl
import com.weather.pangea.mapbox.overlay.appendEndArray
import com.weather.pangea.mapbox.overlay.appendEndObject
import com.weather.pangea.mapbox.overlay.appendStartArray
import com.weather.pangea.mapbox.overlay.appendStartObject

internal class Graticule(
    bounds: GeoBounds,
    parallelInterval: Double?,
    meridianInterval: Double?
) {
    /**
     * Latitudes come from the south to north range; for example, south 12, north 47 and interval
     * 10 give 20, 30 and 40.
     */
    private val parallels: DoubleArray =
        parallelInterval?.let { calculateKeyPoints(bounds.south, bounds.north, it) } ?: DoubleArray(0)
    /**
     * A range with west greater than east, such as one crossing the antimeridian, makes
     * calculateKeyPoints return no meridians.
     */
    private val meridians: DoubleArray =
        meridianInterval?.let { calculateKeyPoints(bounds.west, bounds.east, it) } ?: DoubleArray(0)

    /**
     * All features go into one shared features array, parallels first and then meridians. No
     * feature carries properties.
     */
    internal fun generateGeoJson(): String {
        val collectionDsl = JsonObjectDsl()
        collectionDsl.with("type", "FeatureCollection")
        collectionDsl.appendFieldName("features").appendStartArray()
        val featuresDsl: JsonArrayDsl = collectionDsl.arrayDsl
        // Each parallel is a line across all longitudes
        for (latitude in parallels) {
            featuresDsl.resultBuilder.appendStartObject()
            val featureDsl: JsonObjectDsl = featuresDsl.objectDsl
            featureDsl.with("type", "Feature")
            featureDsl.appendFieldName("geometry").appendStartObject()
            featureDsl.with("type", "LineString")
            featureDsl.appendFieldName("coordinates").appendStartArray()
            val coordinatesDsl: JsonArrayDsl = featureDsl.arrayDsl
            // Points are written longitude first, as GeoJSON orders them.
            coordinatesDsl.resultBuilder.appendStartArray()
            coordinatesDsl.append(-180.0)
            coordinatesDsl.append(latitude)
            coordinatesDsl.resultBuilder.appendEndArray().append(',')
            coordinatesDsl.resultBuilder.appendStartArray()
            coordinatesDsl.append(180.0)
            coordinatesDsl.append(latitude)
            coordinatesDsl.resultBuilder.appendEndArray().append(',')
            featureDsl.resultBuilder.appendEndArray().append(',')
            featureDsl.resultBuilder.appendEndObject().append(',')
            featuresDsl.resultBuilder.appendEndObject().append(",")
        }
        // Each meridian is a line from pole to pole
        for (longitude in meridians) {
            featuresDsl.resultBuilder.appendStartObject()
            val featureDsl: JsonObjectDsl = featuresDsl.objectDsl
            featureDsl.with("type", "Feature")
            featureDsl.appendFieldName("geometry").appendStartObject()
            featureDsl.with("type", "LineString")
            featureDsl.appendFieldName("coordinates").appendStartArray()
            val coordinatesDsl: JsonArrayDsl = featureDsl.arrayDsl
            coordinatesDsl.resultBuilder.appendStartArray()
            coordinatesDsl.append(longitude)
            coordinatesDsl.append(-90.0)
            coordinatesDsl.resultBuilder.appendEndArray().append(',')
            coordinatesDsl.resultBuilder.appendStartArray()
            coordinatesDsl.append(longitude)
            coordinatesDsl.append(90.0)
            coordinatesDsl.resultBuilder.appendEndArray().append(',')
            featureDsl.resultBuilder.appendEndArray().append(',')
            featureDsl.resultBuilder.appendEndObject().append(',')
            featuresDsl.resultBuilder.appendEndObject().append(",")
        }
        collectionDsl.resultBuilder.appendEndArray().append(',')
        return collectionDsl.create()
    }

    /**
     * True only when both grids hold the same values in the same order. The bounds themselves are
     * not compared, so a pan that keeps the same key points counts as the same grid.
     */
    internal fun isSame(other: Graticule): Boolean =
        parallels.contentEquals(other.parallels)
                && meridians.contentEquals(other.meridians)
}

/**
 * The multiples of [interval] from [start] to [end], both included: an interval of 10 between -25
 * and 25 gives -20, -10, 0, 10 and 20. A non-positive interval or an empty range gives none.
 */
private fun calculateKeyPoints(start: Double, end: Double, interval: Double): DoubleArray {
    if (interval <= 0.0 || end < start) return DoubleArray(0)
    val first = kotlin.math.ceil(start / interval).toLong()
    val last = kotlin.math.floor(end / interval).toLong()
    // This happens when no multiple lies in the range; start 1, end 9 and interval 10 give first 1
    // and last 0.
    if (last < first) return DoubleArray(0)
    // Each value is the index times the interval rather than a running sum, so rounding error does
    // not build up along the array.
    return DoubleArray((last - first + 1).toInt()) { (first + it) * interval }
}
