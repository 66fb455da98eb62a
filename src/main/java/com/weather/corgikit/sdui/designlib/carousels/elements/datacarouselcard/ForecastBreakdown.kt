/*
 * Renders a forecast breakdown card from the view model's UI state: a title sized to fit the
 * available width, a divider, a legend, one line graph per forecast entry, and an x-axis of risk
 * levels. ForecastBreakdown draws nothing when the state has no forecast. Otherwise it derives a
 * pixel text width from the page layout width, asks TextStyleUtils for a title style, and lays out
 * the children top to bottom inside a rounded column that takes the forecast's background color. A
 * preview composable supplies sample data.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.AllergyPollenBreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.ForecastUI
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.ProgressBarValues
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.utils.TextStyleUtils
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.persistentListOf

import org.koin.compose.koinInject
import org.koin.core.context.GlobalContext

private const val TAG = "ForecastBreakdown"

@Composable
fun ForecastBreakdown(
    uiState: AllergyPollenBreakdownViewModel.UI,
    logger: Logger = koinInject(scope = GlobalContext.get().scopeRegistry.rootScope)
) {
    // Returning early means nothing is emitted for a null forecast, so the requireNotNull below
    // cannot throw and only yields a non-null local.
    if (uiState.forecastUI == null) return
    val forecastUI = requireNotNull(uiState.forecastUI)
    val screenWidth = LocalPageLayoutInfo.current.width
    val density = LocalDensity.current
    val screenWidthPx = with(density) { screenWidth.toPx() }
    // A 64dp horizontal allowance (32dp doubled) is subtracted from the layout width; for example,
    // at density 2.0 a 360dp width gives 720px - 128px = 592px for textWidth.
    val paddingWidthPx = with(density) { 32.dp.times(2).toPx() }
    // toInt drops any fractional pixel, so the measured width never exceeds the computed space.
    val textWidth = (screenWidthPx - paddingWidthPx).toInt()
    val textMeasurer = rememberTextMeasurer()
    // Logs the layout width, its pixel value and the derived text width together, so a maintainer
    // can see the inputs behind the chosen title style.
    logger.d(TAG, LoggingMetaTags.module) { "screenWidth: $screenWidth, screenWidthPx: $screenWidthPx, textWidth: $textWidth" }
    //This is the main container for the Forecast Breakdown
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(uiState.forecastUI.backgroundColor)
            .padding(horizontal = 16.dp, vertical = 45.dp)
            .testTagId("forecastBreakdown"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is measured against textWidth with a three-line limit; the returned Pair
        // supplies the style in first, and second chooses which text composable renders it.
        val scalableTextStyle = TextStyleUtils.getScalableTextStyle(textMeasurer, uiState.forecastUI.title, textWidth, 3)
        val titleTextStyle = scalableTextStyle.first
        //Title
        if (scalableTextStyle.second) {
            // When the flag is true, the title goes to the auto-resizing text element with the
            // same three-line cap and centered alignment.
            AutoResizeLocalizedText(
                Modifier
                    .testTagId("forecastBreakdownTitle"),
                text = uiState.forecastUI.title,
                style = titleTextStyle,
                color = uiState.forecastUI.titleColor,
                textAlign = TextAlign.Center,
                maxLines = 3
            )
        } else {
            // Otherwise the title is drawn as plain localized text at the returned style and cut
            // off with an ellipsis past three lines.
            LocalizedText(
                uiState.forecastUI.title, modifier = Modifier.testTagId("forecastBreakdownTitle"),
                style = titleTextStyle,
                textAlign = TextAlign.Center,
                color = uiState.forecastUI.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
        Spacer(Modifier.height(16.dp))
        Divider(style = DividerStyle(color = appColors.pureWhite14))
        Spacer(Modifier.height(16.dp))
        // The same progressBarColors list feeds the legend and every LineGraph, so legend and bar
        // colors come from one source.
        Legend(
            labels = forecastUI.legendLabels,
            colors = forecastUI.progressBarColors
        )
        Spacer(Modifier.height(32.dp))
        //Progress Bars with spacers
        forecastUI.progressBarValues.forEachIndexed { index, progressBarValuesUI ->
            LineGraph(
                barValues = progressBarValuesUI.barValues,
                barColor = forecastUI.progressBarColors,
                title = progressBarValuesUI.title
            )
            // Larger spacer between items, smaller one after the last item
            if (index < forecastUI.progressBarValues.size - 1) {
                // With three entries, the first two are each followed by 28dp and the last by 16dp
                // before the x-axis.
                Spacer(Modifier.height(28.dp))
            } else {
                Spacer(Modifier.height(16.dp))
            }
        }
        // The x-axis is drawn once, below all graphs, so every bar shares one set of risk-level
        // labels.
        XAxis(
            riskLevels = forecastUI.riskLevels
        )
    }
}

/**
 * The sample has three days of three values each, matching the three legend labels and three
 * colors, with values between 0 and 1.
 */
@ScreenClasses
@Composable
fun ForecastBreakdownPreview() {
    ForecastBreakdown(
        uiState = AllergyPollenBreakdownViewModel.UI(
            forecastUI = ForecastUI(
                title = "Expect pollen relief starting on Friday.",
                titleColor = appColors.pureWhite,
                progressBarValues = persistentListOf(
                    ProgressBarValues("Tomorrow", persistentListOf(0.6f, 0.2f, 1f)),
                    ProgressBarValues("Friday", persistentListOf(0.5f, 0.4f, 0.65f)),
                    ProgressBarValues("Saturday", persistentListOf(0.0f, 0.5f, 1f))
                ),
                legendLabels = persistentListOf("Grass", "Tree", "Ragweed"),
                backgroundColor = appColors.frog90,
                riskLevels = persistentListOf("Low", "Med", "High"),
                progressBarColors = persistentListOf(appColors.peacock30, appColors.jungle, appColors.urchin40),
            )
        )
    )
}
