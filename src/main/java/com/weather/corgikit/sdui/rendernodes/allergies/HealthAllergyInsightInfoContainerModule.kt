/*
 * Renders an allergy insight card from up to four optional strings: a title, an optional row
 * pairing a label with a WebP illustration, and a detail paragraph, with each part omitted when
 * its value is null. The public module composable forwards its arguments unchanged to the private
 * content composable, which the previews call directly. Each preview wraps that content in a
 * PreviewDependencyProvider whose resource provider supplies text for the WellBeing keys and the
 * drawable used for the illustration.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.compose.SduiImageWebP
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag

/**
 * Parts are laid out in a fixed top-to-bottom order (primary, then the footer/tertiary row, then
 * secondary), so footerText appears above secondaryText despite its name.
 */
@Composable
private fun HealthAllergyInsightInfoContainerContent(
    modifier: Modifier = Modifier,
    primaryText: String?,
    secondaryText: String?,
    tertiaryText: String?,
    footerText: String?
) {
    // The container's test tag comes from primaryText through toTestTag when a title exists, and
    // falls back to "insightInfoContainer" when primaryText is null.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId(primaryText?.toTestTag() ?: "insightInfoContainer"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (primaryText != null) {
            LocalizedText(
                text = primaryText,
                style = AppTheme.typography.titleSmall,
                color = getAppColors().panther,
                modifier = Modifier.testTagId("title")
            )
        }
        // The row is emitted only when at least one of its two children exists, so a card with
        // neither has no empty Row in the column and no extra 12dp gap.
        if (footerText != null || tertiaryText != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the centered label take whatever width is left beside the
                // image's fixed 142x131dp, or the whole row when tertiaryText is null.
                if (footerText != null) {
                    LocalizedText(
                        text = footerText,
                        style = AppTheme.typography.bodyMBold,
                        color = getAppColors().panther,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(1f)
                            .testTagId("illustrationText")
                    )
                }

                // tertiaryText is used as the image source (the measure preview passes
                // "drawable:how_we_measure_allergies"); the content description and fallback are
                // fixed, so any image here is labelled as the allergy-measurement illustration.
                if (tertiaryText != null) {
                    SduiImageWebP(
                        Modifier.size(142.dp, 131.dp),
                        tertiaryText,
                        color = null,
                        contentDescription = "how_we_measure_allergies",
                        fallbackResource = "how_we_measure_allergies"
                    )
                }
            }
        }
        if (secondaryText != null) {
            LocalizedText(
                text = secondaryText,
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala60,
                modifier = Modifier.testTagId("detail")
            )
        }
    }
}

@Composable
fun HealthAllergyInsightInfoContainerModule(
    modifier: Modifier = Modifier,
    primaryText: String?,
    secondaryText: String?,
    tertiaryText: String?,
    footerText: String?
) {
    // Same parameters and default modifier as the content composable, so callers get identical
    // null handling.
    HealthAllergyInsightInfoContainerContent(modifier, primaryText, secondaryText, tertiaryText, footerText)
}

/**
 * Shared by all three previews: it pairs the drawable with the name used as the image fallback and
 * supplies text for every WellBeing key the previews pass.
 */
private val previewResourceProvider = PreviewResourceProvider(
    drawablesReversed = mapOf(R.drawable.how_we_measure_allergies to "how_we_measure_allergies"),
    strings = mapOf(
        "WellBeing:howWeForecast" to "How We Forecast",
        "WellBeing:howWeForecastDesc" to "Pollen forecasts are generated using machine learning, combining pollen observations, years of historical data, and weather conditions (like wind, rain, and humidity) to predict pollen levels in your area. Forecasts may vary from conditions at your specific location.",
        "WellBeing:howWeMeasure" to "How We Measure",
        "WellBeing:howWeMeasureDesc" to "Pollen count measures estimated local pollen concentration in the air, expressed in grains per cubic meter (grains/m³). Picture an invisible one-meter box of air; the count represents the estimated number of individual pollen grains in that volume of air for the relevant area.",
        "WellBeing:grainsPerCubicMeter" to "Grains per cubic meter (grains/m³)"
    )
)

@ScreenClasses
@Composable
private fun HealthAllergyInsightInfoContainerPreviewForecast() {
    // Title and detail only, so the illustration row is skipped.
    PreviewDependencyProvider(previewResourceProvider) {
        HealthAllergyInsightInfoContainerContent(
            primaryText = "WellBeing:howWeForecast",
            secondaryText = "WellBeing:howWeForecastDesc",
            tertiaryText = null,
            footerText = null,
        )
    }
}

@ScreenClasses
@Composable
private fun HealthAllergyInsightInfoContainerPreviewMeasure() {
    // All four values set, the only preview that shows the label and image row between title and
    // detail.
    PreviewDependencyProvider(previewResourceProvider) {
        HealthAllergyInsightInfoContainerContent(
            primaryText = "WellBeing:howWeMeasure",
            secondaryText = "WellBeing:howWeMeasureDesc",
            tertiaryText = "drawable:how_we_measure_allergies",
            footerText = "WellBeing:grainsPerCubicMeter",
        )
    }
}

@ScreenClasses
@Composable
private fun HealthAllergyInsightInfoContainerPreviewTitleOnly() {
    // Only primaryText is set, so the column holds just the title and its tag derives from that
    // key.
    PreviewDependencyProvider(previewResourceProvider) {
        HealthAllergyInsightInfoContainerContent(
            primaryText = "WellBeing:howWeForecast",
            secondaryText = null,
            tertiaryText = null,
            footerText = null,
        )
    }
}
