/*
 * Serializes a DoubleRange zoom range through NumberRangeSerializer, wrapped by verify with
 * validateZoomRange. That check first rejects an empty range and then tests each endpoint against
 * 0.0 and 25.0. Encoding, decoding and the descriptor are taken from the wrapped delegate.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ZoomRangeSerializer : KSerializer<DoubleRange> {
    private val delegate = NumberRangeSerializer.verify { validateZoomRange(it) }
    private fun validateZoomRange(it: DoubleRange) {
        // require throws IllegalArgumentException with this message. For example, a range from 3.0
        // to 30.0 gets past this line and is then stopped by the end check, labelled "ZoomRange
        // end".
        require(!it.isEmpty()) { "ZoomRange must not be empty" }
        // Each endpoint has its own label, so a failure names which end is out of bounds.
        it.first.requireInRange("ZoomRange start", 0.0, 25.0)
        it.last.requireInRange("ZoomRange end", 0.0, 25.0)
    }
    override fun deserialize(decoder: Decoder): DoubleRange = delegate.deserialize(decoder)
    override val descriptor: SerialDescriptor get() = delegate.descriptor
    override fun serialize(encoder: Encoder, value: DoubleRange) {
        delegate.serialize(encoder, value)
    }
}
