package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Palette
import kotlinx.serialization.Serializable

/**
 * A serializable class used to encode a [Palette].
 *
 * @property colors the list of [ColorStepSurrogate]
 * @property options the palette options
 */
@Serializable
public class PaletteSurrogate(
        private val colors: List<ColorStepSurrogate>,
        private val options: PaletteOptions = PaletteOptions()
) : CalculatedColorSurrogate() {
    /**
     * Colors keep their encoded order. When options is absent, the default PaletteOptions supplies
     * both extension flags, interpolation and precision.
     */
    override fun toCalculatedColor(): Palette {
        val colorSteps = colors.map {
            it.toColorStep()
        }

        return Palette(
            colorSteps,
            options.minimumColorExtended,
            options.maximumColorExtended,
            options.interpolation,
            options.precision
        )
    }
}
