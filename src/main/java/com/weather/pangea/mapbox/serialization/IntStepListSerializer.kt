/*
 * Gives IntStepList the same wire format as DoubleStepList: on encode it converts the list and
 * delegates to DoubleStepListSerializer, and on decode it reverses that. The two conversion
 * functions copy each step's value, the extension flags and the interpolation unchanged. Only the
 * step number changes type.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.DoubleStep
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.IntStep
import com.weather.pangea.visual.IntStepList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object IntStepListSerializer : KSerializer<IntStepList> {
    private val surrogateSerializer: KSerializer<DoubleStepList> = DoubleStepListSerializer
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    /**
     * toInt truncates toward zero, so a stored number of 2.9 becomes 2 and -2.9 becomes -2. NaN
     * becomes 0, and values beyond the Int range clamp to its limits.
     */
    override fun deserialize(decoder: Decoder): IntStepList =
        surrogateSerializer.deserialize(decoder).toIntStepList()

    override fun serialize(encoder: Encoder, value: IntStepList) {
        // Widening an Int to Double is exact for every Int, so an encoded list decodes back to the
        // same step numbers.
        surrogateSerializer.serialize(encoder, value.toDoubleStepList())
    }
}

/**
 * Convert the [IntStepList] to a [DoubleStepList]
 */
internal fun IntStepList.toDoubleStepList() =
    DoubleStepList(
        steps = steps.map { step -> DoubleStep(step.value, step.number.toDouble()) },
        minimumExtended = minimumExtended,
        maximumExtended = maximumExtended,
        interpolation = interpolation
    )

/**
 * Convert the [DoubleStepList] to an [IntStepList]
 */
internal fun DoubleStepList.toIntStepList() =
    IntStepList(
        steps = steps.map { step -> IntStep(step.value, step.number.toInt()) },
        minimumExtended = minimumExtended,
        maximumExtended = maximumExtended,
        interpolation = interpolation
    )
