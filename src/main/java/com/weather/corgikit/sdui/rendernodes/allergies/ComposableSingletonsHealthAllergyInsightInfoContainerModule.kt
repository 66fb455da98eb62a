/*
 * Defines three composable previews of HealthAllergyInsightInfoContainerContent that differ in
 * which optional fields they fill: one has a title and description, one has all four fields, and
 * one has only a title. Only the full variant wraps its content in a CompositionLocalProvider. The
 * other two read whatever LocalResourceProvider the surrounding composition supplies.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.weather.corgikit.view.LocalResourceProvider

internal object ComposableSingletonsHealthAllergyInsightInfoContainerModuleKt {

    internal val forecastInfoPreview: @Composable () -> Unit = {
        HealthAllergyInsightInfoContainerContent(
            title = "WellBeing:howWeForecast",
            description = "WellBeing:howWeForecastDesc",
            imageName = null,
            unit = null,
        )
    }

    // Uses the preview resource provider so the image and unit strings resolve
    internal val measureInfoPreview: @Composable () -> Unit = {
        CompositionLocalProvider(LocalResourceProvider provides previewResourceProvider) {
            HealthAllergyInsightInfoContainerContent(
                title = "WellBeing:howWeMeasure",
                description = "WellBeing:howWeMeasureDesc",
                imageName = "how_we_measure_allergies",
                unit = "WellBeing:grainsPerCubicMeter",
            )
        }
    }

    /**
     * Uses the same title as forecastInfoPreview, but description is also null, so all three
     * optional arguments are null.
     */
    internal val forecastTitleOnlyPreview: @Composable () -> Unit = {
        HealthAllergyInsightInfoContainerContent(
            title = "WellBeing:howWeForecast",
            description = null,
            imageName = null,
            unit = null,
        )
    }
}
