/*
 * Turns an unsigned integer code into a SpeedUnit, so units arrive as numbers rather than names.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.SpeedUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SpeedUnitSerializer : KSerializer<SpeedUnit> {
    private val contentSerializer = UInt.serializer()

    /**
     * Reuses the UInt descriptor, so formats treat this field as a plain unsigned integer.
     */
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    // Only decoding is supported; encoding writes nothing.
    override fun serialize(encoder: Encoder, value: SpeedUnit): Unit = Unit

    override fun deserialize(decoder: Decoder): SpeedUnit {
        // Codes 0 through 5 each map to one fixed unit. For example, 3 yields FEET_PER_SECOND,
        // while 6 or higher throws IllegalArgumentException naming the value.
        return when (val value = contentSerializer.deserialize(decoder)) {
            0u -> SpeedUnit.MILES_PER_HOUR
            1u -> SpeedUnit.KILOMETERS_PER_HOUR
            2u -> SpeedUnit.KNOTS
            3u -> SpeedUnit.FEET_PER_SECOND
            4u -> SpeedUnit.CENTIMETERS_PER_SECOND
            5u -> SpeedUnit.METERS_PER_SECOND
            else -> throw IllegalArgumentException("$value not a valid SpeedUnit")
        }
    }
}
