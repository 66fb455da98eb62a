/*
 * Renders a vertical list of daily travel forecast rows, each showing a day label, a weather icon
 * with an optional precipitation percentage, the low temperature, a range bar and the high
 * temperature. TravelDailyForecastRows computes one temperature scale from the whole list and
 * passes its bounds to every private TravelDailyForecastRow, so all bars share the same axis. The
 * caller supplies the icon mapping and owns any scrolling. Three previews render the same sample
 * days collapsed, expanded and as a single row.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TravelForecastDay
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.temperatureScale
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

private val ROW_HEIGHT = 64.dp
private val DAY_LABEL_WIDTH = 64.dp
private val ICON_CHANCE_WIDTH = 80.dp
private val ICON_SIZE = 32.dp
private val ICON_TO_CHANCE_GAP = 4.dp
private val TEMP_WIDTH = 36.dp
private val BAR_GAP = 8.dp
private val DIVIDER_THICKNESS = 1.dp

/**
 * Stacked daily forecast rows. Shows at most [visibleCount] of [days] and slots a thin divider
 * between rows; nothing is drawn when [days] is empty. No scroll wrapping, the parent owns the
 * scroll surface; this composable just lays out the rows.
 *
 * ## Tokens
 * - **Row height** - 64dp, fixed
 * - **Day label width** - 64dp
 * - **Icon-chance combo width** - 80dp; 32dp icon + 4dp gap + precip %
 * - **Low / high width** - 36dp each
 * - **Bar gap between low and high** - 8dp
 */
@Composable
fun TravelDailyForecastRows(days: ImmutableList<TravelForecastDay>, visibleCount: Int, iconFor: (iconCode: Int?) -> Int?, modifier: Modifier = Modifier, expanded: Boolean = false, isCelsius: Boolean = false) {
    // Returning here means temperatureScale is only ever called on a non-empty list.
    if (days.isEmpty()) return
    // The scale comes from all of days, not just the visible ones, so bar positions stay the same
    // when visibleCount changes.
    val scale = days.temperatureScale()
    Column(
        modifier = modifier.fillMaxWidth().testTagId("travelDailyForecastRows"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clamping to zero keeps take from throwing on a negative count; a count above the size
        // simply shows every day, e.g. 5 on a 3-day list gives 3 rows.
        val effectiveDays = days.take(visibleCount.coerceAtLeast(0))
        effectiveDays.forEachIndexed { index, day ->
            if (index > 0) {
                // Dividers go only before rows after the first, so n rows get n - 1 dividers and
                // none trail the last row.
                HorizontalDivider(thickness = DIVIDER_THICKNESS, color = getAppColors().panther10)
            }
            // iconFor is called for each visible row on every composition, turning the day's
            // possibly null icon code into a drawable resource id, or null.
            TravelDailyForecastRow(day, scale.start, scale.endInclusive, iconFor(day.iconCode), expanded = expanded, isCelsius = isCelsius)
        }
    }
}

@Composable
private fun TravelDailyForecastRow(
    day: TravelForecastDay,
    rangeStart: Double,
    rangeEnd: Double,
    iconRes: Int?,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    isCelsius: Boolean = false,
) {
    // Fixed widths total 216dp (64 label + 80 icon combo + 36 low + 36 high), and the bar takes
    // whatever width remains.
    Row(
        modifier = modifier.fillMaxWidth().height(ROW_HEIGHT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = day.dayLabel,
            modifier = Modifier.width(DAY_LABEL_WIDTH).testTagId("travelForecastRowDay"),
            style = AppTheme.typography.bodySBold,
            color = getAppColors().panther,
        )

        // The icon and percentage share a fixed 80dp box, so the low column lines up across rows
        // whether or not a chance is shown.
        Row(
            modifier = Modifier.width(ICON_CHANCE_WIDTH),
            horizontalArrangement = Arrangement.spacedBy(ICON_TO_CHANCE_GAP),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unspecified tint keeps the drawable's own colors instead of applying a single tint. A
            // day without an icon drawable shows none.
            iconRes?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(ICON_SIZE),
                    tint = Color.Unspecified,
                )
            }
            // When precipChance is null, no text is drawn and the icon sits alone in its box.
            day.precipChance?.let { chance ->
                LocalizedText(
                    text = "$chance%",
                    modifier = Modifier.testTagId("travelForecastRowPrecip"),
                    style = AppTheme.typography.captionMRegular,
                    color = getAppColors().koala50,
                )
            }
        }

        // End alignment pushes the low value against the bar; formatTemperature truncates, so -3.7
        // shows as "-3°" and 81.9 as "81°".
        LocalizedText(
            text = formatTemperature(day.low),
            modifier = Modifier.width(TEMP_WIDTH).testTagId("travelForecastRowLow"),
            style = AppTheme.typography.bodySRegular,
            color = getAppColors().koala50,
            textAlign = TextAlign.End,
        )

        // weight(1f) fills the leftover row width, and the 8dp padding on each side separates the
        // bar from both temperature columns. This version of the bar draws no diamond, so
        // expanded changes nothing here.
        TemperatureRangeBar(
            minValue = day.low,
            maxValue = day.high,
            scaleLow = rangeStart,
            scaleHigh = rangeEnd,
            isCelsius = isCelsius,
            modifier = Modifier.weight(1f).padding(horizontal = BAR_GAP),
        )

        // The high value uses the bold style and darker color, matching the day label rather than
        // the low value.
        LocalizedText(
            text = formatTemperature(day.high),
            modifier = Modifier.width(TEMP_WIDTH).testTagId("travelForecastRowHigh"),
            style = AppTheme.typography.bodySBold,
            color = getAppColors().panther,
        )
    }
}

// Truncates toward zero rather than rounding.
private fun formatTemperature(value: Double): String = "${value.toInt()}°"

/**
 * Collapsed preview: all five sample days, and the icon lambda returns the same fixed resource for
 * every code.
 */
@ScreenClasses
@Composable
private fun TravelDailyForecastRowsCollapsedPreview() {
    PreviewDependencyProvider(PreviewResourceProvider()) {
        TravelDailyForecastRows(
            days = previewDays,
            visibleCount = 5,
            iconFor = { _: Int? -> 111 },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}

/**
 * Same as the collapsed preview, but with expanded set.
 */
@ScreenClasses
@Composable
private fun TravelDailyForecastRowsExpandedPreview() {
    PreviewDependencyProvider(PreviewResourceProvider()) {
        TravelDailyForecastRows(
            days = previewDays,
            visibleCount = 5,
            expanded = true,
            iconFor = { _: Int? -> 111 },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}

/**
 * Single-day preview: one row and no divider, with the scale computed from that one day.
 */
@ScreenClasses
@Composable
private fun TravelDailyForecastRowsFlatPreview() {
    PreviewDependencyProvider(PreviewResourceProvider()) {
        TravelDailyForecastRows(
            days = previewDays.take(1).toPersistentList(),
            visibleCount = 1,
            iconFor = { _: Int? -> 111 },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}

/**
 * Sample days shared by all previews; the last entry passes null for one of its nullable Int
 * fields.
 */
private val previewDays: PersistentList<TravelForecastDay> = persistentListOf(
    TravelForecastDay("Fri 23", 32, 13, 57.0, 81.0),
    TravelForecastDay("Sat 24", 26, 20, 67.0, 84.0),
    TravelForecastDay("Sun 25", 32, 0, 68.0, 88.0),
    TravelForecastDay("Mon 26", 11, 7, 61.0, 82.0),
    TravelForecastDay("Tue 27", 30, null, 59.0, 79.0),
)
