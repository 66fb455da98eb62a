package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStep
import kotlinx.serialization.Serializable

/**
 * A serializable class used to encode a [PaletteStep].
 *
 * @property value the boundary value
 * @property palette the color palette
 */
@Serializable
public class PaletteStepSurrogate(
        private val value: Double,
        @Serializable(PaletteSerializer::class)
        private val palette: Palette
) {
    /**
     * The palette is already decoded by PaletteSerializer, so this only pairs it with its boundary
     * value.
     */
    internal fun toPaletteStep() = PaletteStep(value, palette)
}
