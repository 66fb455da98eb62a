/*
 * Bridges Legend to kotlinx.serialization by routing every read and write through the generated
 * LegendDto serializer. Decoding builds the DTO and converts it with toMoshi, while encoding
 * rebuilds the DTO field by field from the Legend, including each part and its gradient stops.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.Legend

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer that reads and writes a Legend through its LegendDto form.
 */
internal object LegendSerializer : KSerializer<Legend> {
    private val delegate = LegendDto.serializer()
    /**
     * Reusing the DTO descriptor makes the serial shape of a Legend exactly that of LegendDto.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): Legend =
        delegate.deserialize(decoder).toMoshi()

    override fun serialize(encoder: Encoder, value: Legend) {
        // Optional colors become strings through ColorSerializer.formatColor; a null bar border or
        // background color stays null instead of being formatted.
        delegate.serialize(
            encoder,
            LegendDto(
                width = value.width,
                parts = value.parts.map { part ->
                    LegendPartDto(
                        colors = part.colors.map { stop ->
                            GradientStopDto(
                                stop = stop.stop,
                                color = stop.color
                            )
                        },
                        labelsNoUnits = part.labelsNoUnits,
                        labelsImperial = part.labelsImperial,
                        labelsMetric = part.labelsMetric,
                        hybridMapping = part.hybridMapping,
                        barWidth = part.barWidth,
                        barBorderColorString = part.barBorderColor?.let(ColorSerializer::formatColor),
                        image = part.image
                    )
                },
                title = value.title,
                backgroundColorString = value.backgroundColor?.let(ColorSerializer::formatColor)
            )
        )
    }
}
