/*
 * Serializes a zoom level as a plain Double. Encoding, decoding and the descriptor all go to the
 * built-in Double serializer, wrapped by verify with validateZoomLevel, which checks the value
 * against 0.0 and 25.0.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ZoomLevelSerializer : KSerializer<Double> {
    /**
     * Built once for the object. Both serialize and deserialize go through this same wrapped
     * serializer, so the one range check covers both directions.
     */
    private val delegate = Double.serializer().verify { validateZoomLevel(it) }
    private fun validateZoomLevel(it: Double) {
        it.requireInRange("zoomLevel", 0.0, 25.0)
    }
    override fun deserialize(decoder: Decoder): Double = delegate.deserialize(decoder)
    /**
     * Reusing the delegate's descriptor gives this serializer the same schema as a plain Double.
     */
    override val descriptor: SerialDescriptor get() = delegate.descriptor
    override fun serialize(encoder: Encoder, value: Double) {
        delegate.serialize(encoder, value)
    }
}
