package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.PaletteStepList
import kotlinx.serialization.Serializable

/**
 * A serializable class used to encode a [PaletteStepList].
 *
 * @property palettes the list of [PaletteStepSurrogate]
 * @property options the step list options
 */
@Serializable
class PaletteStepListSurrogate(
    private val palettes: List<PaletteStepSurrogate>,
    private val options: PaletteStepListOptions = PaletteStepListOptions()
) {

    /**
     * Steps keep their encoded order. When options is absent from the input, the default
     * PaletteStepListOptions supplies both extension flags.
     */
    internal fun toPaletteStepList(): PaletteStepList {
        val paletteSteps = palettes.map {
            it.toPaletteStep()
        }

        return PaletteStepList(
            paletteSteps,
            options.minimumExtended,
            options.maximumExtended
        )
    }
}
