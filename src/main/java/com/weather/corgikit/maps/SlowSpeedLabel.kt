/*
 * Shows a localized multiplier label for a fixed slow speed of 0.5. The number is formatted with
 * the injected DecimalFormat and passed as the "value" parameter of the Maps:multiplier string.
 */
package com.weather.corgikit.maps

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.util.ui.testTagId

import java.text.DecimalFormat

import kotlinx.collections.immutable.persistentMapOf

internal class SlowSpeedLabel(
    private val decimalFormat: DecimalFormat
) {
    @Composable
    fun Content() {
        val slowSpeedMultiplier = 0.5
        val params = persistentMapOf("value" to decimalFormat.format(slowSpeedMultiplier))
        LocalizedText(
            "Maps:multiplier",
            Modifier.testTagId("slowSpeedLabel"),
            params
        )
    }
}
