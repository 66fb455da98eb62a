/*
 * Decodes one radar radial's raw gate bytes into numeric values. Each gate is one or two unsigned
 * bytes read by index. valueForGate applies offset and scale directly, while
 * typedReflectivityForGate first splits out a type field. The companion finds the centre angle
 * between two azimuths, even across north.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance

@ExperimentalPangeaApi
public class RadarRadial(
    public val azimuthAngle: Double,
    public val elevationAngle: Double,
    public val range: Distance,
    public val rangeToFirstGate: Distance,
    public val gateSize: Distance,
    public val numberOfGates: Int,
    public val data: ByteArray
) {
    private fun getDataValue(index: Int, dataByteSize: Int) : Int {
        val offset = index * dataByteSize
        // A gate past the end of data reads as 0, and both callers turn 0 into NaN.
        if(offset + dataByteSize - 1 > data.lastIndex)
            return 0;
        return when (dataByteSize) {
            1 -> data[offset].toUByte().toInt()
            // Big-endian: the bytes 0x01 and 0x02 give 258.
            2 -> (data[offset].toUByte().toInt() shl 8) + data[offset + 1].toUByte().toInt()
            else -> throw IllegalArgumentException("Unsupported data size: $dataByteSize")
        }
    }

    public fun typedReflectivityForGate(index: Int, offset: Double, scale: Double, dataByteSize: Int) : Double
    {
        val dataValue = getDataValue(index, dataByteSize)
        // The low six bits hold the value and the next two hold a type that adds 100 per step, so
        // 130 gives dataBits 2 and typeBits 2, and the result is 200 + (2 - offset) / scale.
        val dataBits = dataValue and 0x3F
        if(dataBits < MIN_TYPED_REFLECTIVITY_DATA_VALUE) return Double.NaN
        val typeBits = dataValue shr 6 and 0x3

        val start = typeBits * 100.0
        return start + (dataBits - offset) / scale
    }

    public fun valueForGate(index: Int, offset: Double, scale: Double, dataByteSize: Int) : Double
    {
        val dataValue = getDataValue(index, dataByteSize)
        if(dataValue < MIN_VALID_DATA_VALUE) return Double.NaN
        return (dataValue - offset) / scale
    }

    public companion object {
        private const val MIN_VALID_DATA_VALUE = 1
        private const val MIN_TYPED_REFLECTIVITY_DATA_VALUE = 2

        /**
         * Adds 360 when the pair wraps through north: left 355 and right 15 give (355 + 375) / 2 =
         * 365, which is returned as 5.
         */
        public fun computeCenterAzimuth(left: Double, right: Double) : Double {
            val az1 = if(left > right) right + 360 else right
            val centerAzimuth = (left + az1) / 2.0
            return if(centerAzimuth > 360) centerAzimuth - 360 else centerAzimuth
        }
    }
}
