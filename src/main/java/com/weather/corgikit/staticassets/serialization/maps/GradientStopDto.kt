/*
 * Holds one gradient stop decoded from a hex color string via ColorSerializer, and converts it to
 * the GradientStop type.
 */
package com.weather.corgikit.staticassets.serialization.maps

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.utils.GradientStop
import kotlinx.serialization.Serializable

@Serializable
data class GradientStopDto(
    val stop: Float,
    @Serializable(with = ColorSerializer::class) val color: Color,
) {
    /**
     * Copies stop and color as they are; stop is not range-checked here.
     */
    fun toMoshi(): GradientStop = GradientStop(stop, color)
}
