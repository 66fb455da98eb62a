package com.weather.pangea.geography

import kotlin.math.abs

/**
 * An empty input gives an empty list. Otherwise the result keeps the input's size and order, one
 * output point per input point.
 */
public fun adjust(geoPoints: Collection<GeoPoint>): List<GeoPoint> {
    if (geoPoints.isEmpty()) {
        return emptyList()
    }

    val (hasAntimeridian, correctedPoints) = correctPoints(geoPoints)

    if (hasAntimeridian) {
        adjustCorrectedPoints(correctedPoints)
    }

    // The indices line up because correctedPoints was filled by iterating this same collection in
    // order.
    return geoPoints.mapIndexed { index, geoPoint ->
        val correctedLongitude = correctedPoints[index]
        if (correctedLongitude != geoPoint.longitude) {
            geoPoint.copy(longitude = correctedLongitude)
        } else {
            // Unchanged points are reused instead of being copied
            geoPoint
        }
    }
}

/**
 * For every point in [geoPoints] that is over the antimeridian (the difference between consecutive
 * normalized longitudes is greater than 180 degrees), the points from the antimeridian point on
 * are offset by 360 degrees (either positive or negative) so the line stays continuous.
 *
 * @return [Pair] containing the [Boolean] indicating whether antimeridian was crossed and a
 * [DoubleArray] of normalized longitudes with antimeridian adjustment applied
 */
private fun correctPoints(geoPoints: Collection<GeoPoint>): Pair<Boolean, DoubleArray> {
    var countedAntimeridian = false
    var crossedAntimeridian = false
    var correction = 0.0

    val correctedPoints = DoubleArray(geoPoints.size)
    val iterator = geoPoints.iterator()

    // Calling next() without a check relies on adjust returning early for an empty collection.
    var previousLongitude = iterator.next().normalizeLongitude()
    correctedPoints[0] = previousLongitude

    var index = 1
    while (iterator.hasNext()) {
        val currentLongitude = iterator.next().normalizeLongitude()
        val difference = currentLongitude - previousLongitude

        // Example: 170 followed by -170 differs by -340, so the correction is +360 and -170
        // becomes 190. A jump of exactly 180 is not treated as a crossing.
        if (abs(difference) > ANTIMERIDIAN_LONGITUDE_DIFFERENCE_TOLERANCE) {
            // If a correction is already being applied, this jump leaves the antimeridian again,
            // so applying another delta would cancel the previous crossing
            if (!countedAntimeridian) {
                // Invert the difference direction
               correction = if (difference < 0.0) 360.0 else -360.0
            } else {
                // Reset the correction
                correction = 0.0
            }

        }
        correctedPoints[index++] = currentLongitude + correction
        // The uncorrected value is stored so the next difference compares raw normalized
        // longitudes and never includes the correction.
        previousLongitude = currentLongitude
        if (correction != 0.0) {
            // A correction is active, remember that the antimeridian was crossed
            countedAntimeridian = true
            crossedAntimeridian = true
        } else {
            // Without an active correction, the next large jump starts a new crossing instead of
            // ending one.
            countedAntimeridian = false
        }
    }
    return crossedAntimeridian to correctedPoints
}

private fun adjustCorrectedPoints(
    correctedPoints: DoubleArray,
) {
    val adjustment = getLongitudeAdjustment(correctedPoints)
    if (adjustment == 0.0) {
        return
    }
    for (i in correctedPoints.indices) {
        correctedPoints[i] += adjustment
    }
}

/**
 * Takes the midpoint between the smallest and largest corrected longitude. If it lies outside
 * the range -180.0 to 180.0, all points have to be shifted back by a whole circle.
 * @return the amount of degrees (plus/minus 360.0, or 0.0) to correct the given set of points
 */
private fun getLongitudeAdjustment(
    correctedPoints: DoubleArray,
): Double {

    val maxPosition = correctedPoints.max()
    val minPosition = correctedPoints.min()
    // Example: corrected values 175 to 200 give a midpoint of 187.5, so -360 shifts them to -185
    // to -160. Values 170 to 190 give exactly 180 and are not shifted.
    val unAdjustedAverage = minPosition + (maxPosition - minPosition) / 2.0

    if (unAdjustedAverage > 180.0) {
        return -360.0
    }

    if (unAdjustedAverage < -180.0) {
        return 360.0
    }

    return 0.0
}

/**
 * Difference between consecutive longitudes above which an antimeridian crossing is assumed,
 * half a whole circle.
 */
private const val ANTIMERIDIAN_LONGITUDE_DIFFERENCE_TOLERANCE = 180.0

/**
 * Adjusts the longitudes of these points so that lines crossing the antimeridian stay continuous.
 *
 * @return The adjusted points
 */
public fun Collection<GeoPoint>.adjustForAntimeridian(): List<GeoPoint> {
    return adjust(this)
}
