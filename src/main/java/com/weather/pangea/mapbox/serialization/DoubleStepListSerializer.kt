/*
 * Converts a DoubleStepList to and from its serialized form by way of DoubleStepListSurrogate.
 * Writing copies the list's steps and flags into a surrogate, and reading decodes a surrogate and
 * rebuilds the list from it. The descriptor is the surrogate's, so the wire format follows that
 * generated class.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.DoubleStepList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The StepListOptions arguments are positional, so their order must match the parameters of its
 * constructor.
 */
internal fun DoubleStepList.toSurrogate(): DoubleStepListSurrogate {
    return DoubleStepListSurrogate(
        steps,
        StepListOptions(
            interpolation,
            minimumExtended,
            maximumExtended
        )
    )
}

object DoubleStepListSerializer: KSerializer<DoubleStepList> {

    private val surrogateSerializer = DoubleStepListSurrogate.serializer()

    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: DoubleStepList) {
        return surrogateSerializer.serialize(encoder, value.toSurrogate())
    }

    override fun deserialize(decoder: Decoder): DoubleStepList {
        return surrogateSerializer.deserialize(decoder).toCalculatedDouble()
    }

}
