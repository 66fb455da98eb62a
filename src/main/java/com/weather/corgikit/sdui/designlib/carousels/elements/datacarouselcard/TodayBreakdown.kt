/*
 * Renders the "today" card of the allergy and pollen breakdown from the optional TodayUI carried
 * in the view-model state. TodayBreakdown works out a title width from the page width, optionally
 * logs it, and lays out a fixed-height rounded column. A nonzero total pollen count selects Donut,
 * a circular stat with a title and subtitle, while zero selects Dial, whose title style is
 * measured against that width. Chart always follows with a legend, an optional line graph, the
 * risk-level axis and an optional footer. Dial, Donut and Chart have no layout of their own, so
 * their children stack directly in the caller's Column.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.uicontrols.elements.CircularProgressIndicator
import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.AllergyPollenBreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.TodayUI
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.utils.TextStyleUtils
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.AppColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.koin.androidx.compose.get

/**
 * Tag under which the width values are sent to debug logging.
 */
private const val TAG = "TodayBreakdown"

/**
 * Preview for the Dial branch, because totalPollenCount is passed as 0.
 */
@ScreenClasses
@Composable
fun BreakdownTodayDialPreview() {
    val colors = persistentListOf(AppColors.peacock30, AppColors.jungle, AppColors.urchin40)
    // Each sample list holds three entries, so labels, colors, values and risk levels have
    // matching lengths.
    val progressValues = persistentListOf(0.6f, 0.2f, 1.0f)
    val legendLabels = persistentListOf("Grass", "Tree", "Ragweed")
    val riskLevels = persistentListOf("Low", "Med", "High")
    TodayBreakdown(
        AllergyPollenBreakdownViewModel.UI(
            todayUI = TodayUI(
                AppColors.frog70, 0, title = "Today’s primary contributor is tree pollen", maxDialProgress = 4, highestPollenDescription = "High", dialTextColor = LightColors.pureWhite, dialProgressColor = AppColors.frogYellow,
                legendLabels = legendLabels, progressBarColors = colors, progressBarTitle = "Today", progressBarValues = progressValues, riskLevels = riskLevels, footerText = "*Dominant Species: Oak, Birch, Sweet Gum",
                footerTextColor = AppColors.frogYellow30
            )
        )
    )
}

/**
 * Preview for the Donut branch, because the second positional argument, the total pollen count, is
 * 3000 and therefore nonzero.
 */
@ScreenClasses
@Composable
fun BreakdownTodayDonutPreview() {
    val colors = persistentListOf(AppColors.peacock30, AppColors.jungle, AppColors.urchin40)
    val progressValues = persistentListOf(0.6f, 0.2f, 1.0f)
    val legendLabels = persistentListOf("Grass", "Tree", "Ragweed")
    val riskLevels = persistentListOf("Low", "Med", "High")
    TodayBreakdown(
        AllergyPollenBreakdownViewModel.UI(
            todayUI = TodayUI(
                AppColors.frog70, 3000, "Total pollen count", "(Grains per cubic meter of air)", "title", 0f, 4, "High", "Highest pollen types", LightColors.pureWhite, AppColors.frogYellow,
                AppColors.panther, AppColors.dove, legendLabels, colors, "Today", progressValues, riskLevels, "*Dominant Species: Oak, Birch, Sweet Gum",
                AppColors.frogYellow30
            )
        )
    )
}

/**
 * Draws nothing when the state has no todayUI. Otherwise the Donut or Dial sits above the Chart in
 * one 564dp card, and the logger is resolved from Koin when the caller does not pass one.
 */
@Composable
fun TodayBreakdown(
    uiState: AllergyPollenBreakdownViewModel.UI,
    logger: Logger = get(),
): Unit = with(uiState) {
    val todayUI = todayUI ?: return
    val screenWidth = LocalPageLayoutInfo.current.width
    val screenWidthPx = with(LocalDensity.current) { screenWidth.toPx() }
    // The page width is converted to pixels, 64dp is subtracted and the result is truncated to
    // Int. For example, 360dp at density 2 gives 720 - 128 = 592px, which Dial uses as the
    // container width when it measures the title.
    val textWidth = (screenWidthPx - with(LocalDensity.current) { 64.dp.toPx() }).toInt()

    val textMeasurer: TextMeasurer = rememberTextMeasurer()

    val module = LoggingMetaTags.module
    // The message string is built only if at least one adapter accepts debug output for this tag
    // and module, and only those accepting adapters receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "screenWidth: $screenWidth, screenWidthPx: $screenWidthPx, textWidth: $textWidth"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // The clip and background come before the padding, so the color fills the 16dp side padding
    // inside the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(564.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(todayUI.backgroundColor)
            .padding(start = 16.dp, end = 16.dp)
            .testTagId("todayBreakdown"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any nonzero count, negative values included, chooses Donut. Exactly zero falls back to
        // the Dial with its progress value and title.
        if (todayUI.totalPollenCount != 0) {
            Donut(
                todayUI.donutTitle,
                todayUI.donutSubtitle,
                todayUI.totalPollenCount,
                todayUI.donutTextColor,
                todayUI.donutBackgroundColor
            )
        } else {
            Dial(
                todayUI.title,
                todayUI.dialProgress,
                todayUI.dialTextColor,
                todayUI.dialProgressColor,
                todayUI.maxDialProgress,
                todayUI.highestPollenDescription,
                textMeasurer,
                textWidth
            )
        }
        // Rendered under both the Donut and the Dial branch.
        Chart(
            todayUI.legendLabels,
            todayUI.progressBarColors,
            todayUI.progressBarValues,
            todayUI.progressBarTitle,
            todayUI.riskLevels,
            todayUI.footerText,
            todayUI.footerTextColor
        )
    }
}

/**
 * Emits a spacer, a title of up to four lines and a 65dp circular progress indicator into the
 * parent column. The caller passes the max progress as maxValue and the highest pollen description
 * as the subtitle.
 */
@Composable
private fun Dial(
    title: String,
    dialProgress: Float,
    dialTextColor: Color,
    dialProgressColor: Color,
    maxValue: Int,
    subtitle: String,
    textMeasurer: TextMeasurer,
    textWidth: Int
) {
    Spacer(modifier = Modifier.height(45.dp))

    // Measures the title against textWidth with a four-line limit and returns both a text style
    // and a flag that says whether auto-resizing is needed.
    val (typography, autoResize) = TextStyleUtils.getScalableTextStyle(
        textMeasurer = textMeasurer,
        textToDraw = title,
        maxWidth = textWidth,
        maxLines = 4,
    )

    // When the flag is set, the resizing text component is used. Otherwise the returned style is
    // applied as is and overflow past four lines ends in an ellipsis.
    if (autoResize) {
        AutoResizeLocalizedText(
            modifier = Modifier.testTagId("dialTitle"),
            text = title,
            style = typography,
            color = dialTextColor,
            textAlign = TextAlign.Center,
            maxLines = 4
        )
    } else {
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("dialTitle"),
            color = dialTextColor,
            style = typography,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
        )
    }

    Spacer(modifier = Modifier.height(45.dp))
    // The track color is koala20 at 0.09 alpha, so the unfilled part of the ring stays faint on
    // the card background. Progress changes animate over 400ms.
    CircularProgressIndicator(
        size = 65.dp,
        progress = dialProgress,
        progressColor = dialProgressColor,
        textColor = dialTextColor,
        maxProgress = maxValue,
        text = subtitle,
        textStyle = AppTheme.typography.displaySmall,
        trackColor = LightColors.koala20.copy(alpha = 0.09f),
        animationDuration = 400
    )
}

/**
 * Adds 69dp of top space, then a 188dp-wide centered column holding the count circle, the title
 * and the subtitle, with both texts always in pure white.
 */
@Composable
private fun Donut(
    title: String,
    subtitle: String,
    totalLabelValue: Int,
    textColor: Color,
    backgroundColor: Color
) {
    Spacer(modifier = Modifier.height(69.dp))
    Column(
        modifier = Modifier
            .width(188.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The integer count is shown as plain digits, with no grouping separators.
        Stat(
            totalLabelValue.toString(),
            textColor,
            backgroundColor
        )

        Spacer(modifier = Modifier.height(18.dp))
        LocalizedText(
            text = title,
            modifier = Modifier.testTagId("todayBreakdownTitle"),
            style = AppTheme.typography.bodyMRegular,
            color = LightColors.pureWhite,
            textAlign = TextAlign.Center
        )

        LocalizedText(
            text = subtitle,
            modifier = Modifier.testTagId("todayBreakdownSubtitle"),
            style = AppTheme.typography.bodyMRegular,
            color = LightColors.pureWhite,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * A 150dp circle filled with backgroundColor, with the value centered in it. Auto-resizing text
 * keeps long counts inside the circle instead of overflowing it.
 */
@Composable
private fun Stat(value: String, textColor: Color, backgroundColor: Color) {
    Box(
        modifier = Modifier
            .background(color = backgroundColor, shape = CircleShape)
            .size(150.dp),
        contentAlignment = Alignment.Center // This will center the children in the Box
    ) {
        AutoResizeLocalizedText(
            text = value,
            style = AppTheme.typography.displayLarge,
            color = textColor,
            modifier = Modifier.testTagId("statTitle")
        )
    }
}

/**
 * Lays out a divider, the legend, the graph, the x-axis of risk levels and an optional footer, all
 * emitted into the parent column. The same colors list is passed to both Legend and LineGraph.
 */
@Composable
private fun Chart(
    legendLabels: ImmutableList<String>,
    colors: ImmutableList<Color>,
    progressValues: ImmutableList<Float>?,
    labelText: String,
    riskLevels: ImmutableList<String>,
    footerText: String,
    footerTextColor: Color
) {
    Spacer(modifier = Modifier.height(45.dp))

    Divider(
        style = DividerStyle(
            color = LightColors.pureWhite10
        )
    )

        Spacer(modifier = Modifier.height(20.dp))
        Legend(legendLabels, colors)
        Spacer(modifier = Modifier.height(20.dp))

        // A null value list skips only the graph. The spacers and the axis around it are still
        // drawn.
        if (progressValues != null) {
            LineGraph(progressValues, colors, labelText)
        }

        Spacer(modifier = Modifier.height(10.dp))
        XAxis(riskLevels)
        Spacer(modifier = Modifier.height(40.dp))

        // The footer and its divider are both skipped when footerText is empty or whitespace only.
        if (!footerText.isBlank()) {
            Divider(
                style = DividerStyle(
                    color = LightColors.pureWhite10
                )
            )
            LocalizedText(
                text = footerText,
                color = footerTextColor,
                style = AppTheme.typography.captionMBold,
                modifier = Modifier
                    .padding(16.dp)
                    .testTagId("footerText")
            )
        }
}
