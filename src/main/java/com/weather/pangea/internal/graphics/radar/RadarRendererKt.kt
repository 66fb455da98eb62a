@file:JvmName("RadarRendererKt")

package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.internal.graphics.toPointFloat

/**
 * Returns the sweep's value at [point], or NaN when the point is outside the sweep's range.
 */
@ExperimentalPangeaApi
@InternalPangeaApi
fun RadarSweep.inspect(point: GeoPoint, units: RadarUnit?): Double {
    // Gate range and size come from the first radial only. An empty sweep yields NaN.
    val firstRadial = radialData.firstOrNull() ?: return Double.NaN
    val minRange = firstRadial.rangeToFirstGate.meters.toFloat()
    val gateSize = firstRadial.gateSize.meters.toFloat()
    // For example, a 2000 m first gate, 250 m gates and 1000 gates give a maxRange of 252000 m.
    val maxRange = minRange + firstRadial.numberOfGates * gateSize

    // A width of 1.0 gives coordinates in world units. The pixel distance is then scaled by
    // metersPerWorld.
    val centerPx = MercatorProjection.convertToPixelWithWidth(this.location, 1.0)
        .toPointFloat()

    val targetPx = MercatorProjection.convertToPixelWithWidth(point, 1.0)
        .toPointFloat()

    val relativePx = targetPx - centerPx
    val distancePx = relativePx.length

    val metersPerWorld = RadarGeometryCalculator.calculateMetersPerWorld(this.location.latitude)
    val distMeters = distancePx * metersPerWorld

    // Check if point is within range
    if (distMeters !in minRange..maxRange) {
        return Double.NaN
    }

    // Azimuth for radar coordinates (0 = North, clockwise)
    val uv = relativePx
    // Pixel y grows southward, so it is negated to get a counterclockwise angle from east. The
    // 90-minus step turns that into a compass bearing: a point due east ends at 90 and one due
    // north at 0.
    var azimuth = kotlin.math.atan2(-uv.y.toDouble(), uv.x.toDouble()).toFloat() * 180.0f / kotlin.math.PI.toFloat()
    if (azimuth < 0) {
        azimuth += 360.0f
    }
    azimuth = 90.0f - azimuth
    if (azimuth < 0) {
        azimuth += 360.0f
    }

    // Calculate gate index
    val gateIndex = kotlin.math.floor((distMeters - minRange) / gateSize)
        .toInt()
        .coerceIn(0, firstRadial.numberOfGates - 1)

    // Calculate radial index
    val radialIndex = kotlin.math.floor(azimuth * radialData.size / 360.0f)
        .toInt()
        .coerceIn(0, radialData.lastIndex)

    // Sort radials by azimuth angle so the index maps to the geometric order
    val sortedRadials = radialData.sortedBy { it.azimuthAngle }

    // The index is taken against the azimuth-sorted order, not the stored order.
    val radial = sortedRadials[radialIndex]

    // Extract actual value based on units
    return when (units) {
        RadarUnit.TYPED_REFLECTIVITY -> radial.typedReflectivityForGate(gateIndex, offset, scale, dataByteSize)

        else -> {
            radial.valueForGate(gateIndex, offset, scale, dataByteSize)
        }
    }
}
