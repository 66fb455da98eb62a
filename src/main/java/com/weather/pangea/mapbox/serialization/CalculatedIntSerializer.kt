/*
 * Reuses the CalculatedDouble JSON format for integer values. An int literal or step list is
 * widened to its double form before writing, and a decoded double form is narrowed back into its
 * int form.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.CalculatedInt
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.IntLiteral
import com.weather.pangea.visual.IntStepList
import com.weather.pangea.visual.LinearFunction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CalculatedIntSerializer : KSerializer<CalculatedInt> {
    private val surrogateSerializer = CalculatedDoubleSerializer
    override val descriptor: SerialDescriptor get() = surrogateSerializer.descriptor
    override fun deserialize(decoder: Decoder): CalculatedInt {
        // Kotlin's toInt truncates toward zero, so 2.9 reads as 2 and -2.9 reads as -2. A
        // LinearFunction has no integer form and is rejected.
        return when (val cd = surrogateSerializer.deserialize(decoder)) {
            is DoubleLiteral -> IntLiteral(cd.value.toInt())
            is DoubleStepList -> cd.toIntStepList()
            is LinearFunction -> throw IllegalArgumentException(
                "LinearFunction cannot be used as a CalculatedInt"
            )
        }
    }
    override fun serialize(encoder: Encoder, value: CalculatedInt) {
        // Every Int converts to Double exactly, so widening before writing loses no value.
        val cd: CalculatedDouble = when (value) {
            is IntLiteral -> DoubleLiteral(value.value.toDouble())
            is IntStepList -> value.toDoubleStepList()
        }
        surrogateSerializer.serialize(encoder, cd)
    }
}
