/*
 * Holds one radar tilt sweep and samples it at geographic points. lookupValue turns a point into a
 * range and a bearing from the radar location. findRadial then picks the radial whose angular span
 * holds that bearing, and the range selects a gate that the radial decodes with the sweep's
 * offset, scale and byte size. Points before the first gate, past the gate count or outside every
 * radial give NaN.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.distanceBetweenPoints

@ExperimentalPangeaApi
public class RadarSweep(
    public val volumeTime: DataTime?,
    public val time: DataTime?,
    public val location: GeoPoint,
    public val tilt: Double,
    public val elevation: Distance,
    public val coveragePattern: Int,
    public val nominalAngle: Double,
    public val offset: Double,
    public val scale: Double,
    public val dataByteSize: Int,
    public val belowSignalThresholdValue: UInt,
    public val rangeFoldedValue: UInt,
    public val missingValue: UInt,
    public val radialData: List<RadarRadial>,
    public val product: Any?,
) {
    // Finds the radial whose span, bounded by the midpoints to its neighbours, contains the angle.
    private fun findRadial(angle: Double) : RadarRadial?
    {
        // Scans the radials in order and returns the first match, so where spans overlap the
        // earlier radial wins; the neighbours wrap around both ends of the list.
        return radialData.withIndex().find { (index, radial) ->
            val size = radialData.size
            // mod makes the radial at index 0 take the last radial as its neighbour instead of
            // index -1.
            val prevIndex = (index - 1).mod(size)
            val nextIndex = (index + 1) % size
            val prevAzi = radialData[prevIndex].azimuthAngle
            val currAzi = radial.azimuthAngle
            val nextAzi = radialData[nextIndex].azimuthAngle
            val prevCenterAzi = RadarRadial.computeCenterAzimuth(prevAzi, currAzi)
            val nextCenterAzi = RadarRadial.computeCenterAzimuth(currAzi, nextAzi)
            // When the lower midpoint is not smaller, the span wraps through north, so a span from
            // 355 to 5 covers angles at or above 355 or at or below 5.
            if(prevCenterAzi < nextCenterAzi)
            {
                (prevCenterAzi <= angle && angle <= nextCenterAzi)
            }
            else
            {
                (angle >= prevCenterAzi || angle <= nextCenterAzi)
            }
        }?.value
    }

    private inline fun lookupValue(point: GeoPoint, lookup: RadarRadial.(Int, Double, Double, Int) -> Double) : Double
    {
        val range = distanceBetweenPoints(location, point)
        val azimuth = location.calculateBearing(point)
        findRadial(azimuth)?.apply {
            // Returning from apply falls through to the NaN at the end.
            if(range < rangeToFirstGate) return@apply
            // A range of 10500 m, a first gate at 500 m and a gate size of 250 m give index 40;
            // any fraction is truncated.
            val gateIndex = ((range - rangeToFirstGate).meters / this.gateSize.meters).toInt()
            // Indices at or past the gate count give NaN. Indices inside the count but past the
            // data also end as NaN, because they read as 0.
            if(gateIndex >= this.numberOfGates) return@apply
            return lookup(gateIndex, offset, scale, dataByteSize)
        }
        return Double.NaN
    }

    public fun valueAt(point: GeoPoint): Double = lookupValue(point, RadarRadial::valueForGate)

    public fun typedReflectivityAt(point: GeoPoint): Double = lookupValue(point, RadarRadial::typedReflectivityForGate)

    /**
     * Only volume time, time, location, tilt and product count; the radial data and the scaling
     * fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other != null && javaClass == other.javaClass) {
            other as RadarSweep
            if (volumeTime != other.volumeTime) return false
            if (time != other.time) return false
            if (location != other.location) return false
            if (tilt != other.tilt) return false
            if (product != other.product) return false
            return true
        }
        return false
    }

    /**
     * Hashes the same five fields that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int {
        var result = volumeTime?.hashCode() ?: 0
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + location.hashCode()
        result = 31 * result + tilt.hashCode()
        result = 31 * result + (product?.hashCode() ?: 0)
        return result
    }
}
