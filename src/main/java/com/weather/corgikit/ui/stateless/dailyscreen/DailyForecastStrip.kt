/*
 * Draws a horizontally scrolling strip of daily forecast columns that fade and shrink as a
 * collapse fraction rises. DailyForecastStrip stacks a divider and a LazyRow in one Box and gives
 * each day a DailyForecastColumn with its index, its selection flag and a click callback that
 * reports the index back. The caller owns selectedDayIndex and the list state. The collapse
 * fraction travels down as a lambda to graphicsLayer and drawBehind blocks, where
 * dailyStripRowAlpha turns it into per-row opacity and the drawBehind block turns it into the
 * height of the selection highlight.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.taboola.android.i_2
import com.weather.corgikit.retromode.RetroWeatherIcon
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

/**
 * Multipliers for dailyStripRowAlpha: a row with stagger n is fully transparent once the collapse
 * fraction reaches 1/n, so the precipitation row (4) is gone at 0.25 while the high (1) lasts
 * until 1.
 */
private const val HIGH_STAGGER      = 1
private const val LOW_STAGGER        = 2
private const val WEATHER_ICON_STAGGER = 3
private const val PRECIPITATION_STAGGER   = 4

/**
 * Public sizes that other code can read; the spacing sits between columns, and the edge inset pads
 * only the first and last columns.
 */
val DailyStripColumnSpacing           = 5.dp
val DailyStripEdgeInset               = 16.dp
val DailyStripColumnCornerRadius      = 8.dp
val DailyStripColumnMinWidth   = 62.dp

private val ColumnTopPadding          = 9.dp
private val ColumnBottomPadding       = 8.dp

private val LabelBottomPadding =  1.dp
private val WeekdayToDateSpacing      = 3.dp
private val HighTopPadding            = 23.dp
private val HighBottomPadding         = 3.5.dp
private val LowTopPadding             = 1.dp
private val WeatherIconTopPadding     = 9.5.dp
private val WeatherIconSize           = 24.dp
private val PrecipitationTopPadding   = 3.5.dp
private val PrecipitationIconSize           = 12.dp
private val PrecipitationTextSpacing  = 2.dp

/**
 * Height of the weekday and date area: the divider is drawn this far below the top, and a fully
 * collapsed selection highlight ends at this height.
 */
val DailyStripDatesBandHeight = 54.dp

// ── Composables ────────────────────────────────────────────────────────────────

@Composable
private fun ColumnLabel(label: String, testTag: String) {
    // The minimum width keeps a short label from making its column narrower than 62dp, and the
    // text is centered within that width.
    LocalizedText(
        text = label,
        modifier = Modifier
            .defaultMinSize(minWidth = DailyStripColumnMinWidth)
            .padding(bottom = LabelBottomPadding)
            .testTagId(testTag),
        style = AppTheme.typography.bodySBold,
        color = getAppColors().panther,
        textAlign = TextAlign.Center,
    )
}

/**
 * One day's column: two labels, then the high, low, weather icon and precipitation rows, each
 * fading at its own stagger, with a rounded highlight drawn behind it when selected.
 * collapseFraction is a lambda so that it is read only inside the graphicsLayer and draw blocks.
 */
@Composable
internal fun DailyForecastColumn(
    day: DailyForecastDay,
    isSelected: Boolean,
    index: Int,
    onClick: () -> Unit,
    collapseFraction: () -> Float,
    modifier: Modifier = Modifier,
) {
    val selectionShape = RoundedCornerShape(DailyStripColumnCornerRadius)
    val selectionColor = getAppColors().whale15
    // Modifier order matters: clip comes before drawBehind and selectable, so the highlight and
    // the touch feedback keep the rounded corners. Padding comes after drawBehind, so the
    // highlight also covers the padded area.
    Column(
        modifier = i_2.h("hourlyDailyColumnColumn.", index, modifier
            .clip(selectionShape)
            .drawBehind {
                // Unselected columns draw nothing behind their content.
                if (!isSelected) return@drawBehind
                // The selection shrinks toward the dates band height as the strip collapses.
                val bandPx = DailyStripDatesBandHeight.toPx()
                // With a column 200px tall and a band of 150px, collapse is -50. At a fraction of
                // 0.5 the highlight is 0.5 × -50 + 200 = 175px tall, and at 1 it is 150px. The
                // fraction is clamped to 0 to 1 so that it cannot overshoot either end.
                val collapse = bandPx - size.height
                val visibleHeight = collapseFraction().coerceIn(0f, 1f)
                val animatedHeight = visibleHeight * collapse + size.height
                // The height is clamped at zero so that a negative result never reaches
                // drawRoundRect.
                drawRoundRect(
                    color = selectionColor,
                    size = Size(width = size.width, height = animatedHeight.coerceAtLeast(0f)),
                    cornerRadius = CornerRadius(DailyStripColumnCornerRadius.toPx()),
                )
            }
            .selectable(selected = isSelected, onClick = onClick, role = Role.Tab)
            .padding(top = ColumnTopPadding, bottom = ColumnBottomPadding)
            .animateContentSize()
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weekday and date labels have no graphicsLayer, so they stay fully visible at any
        // collapse fraction.
        ColumnLabel(
            label = day.weekday,
            testTag  = "hourlyDailyColumnWeekday",
        )

        Spacer(Modifier.height(WeekdayToDateSpacing))

        ColumnLabel(
            label = day.dayOfMonth,
            testTag = "hourlyDailyColumnWeekday",
        )

        // These rows read the fraction inside graphicsLayer, so alpha updates at draw time. At a
        // fraction of 0.2 the high, low, icon and precipitation alphas are 0.8, 0.6, 0.4 and 0.2.
        LocalizedText(
            text     = day.high,
            modifier = Modifier
                .padding(top = HighTopPadding, bottom = HighBottomPadding)
                .graphicsLayer { alpha = dailyStripRowAlpha(collapseFraction(), HIGH_STAGGER) }
                .testTagId("hourlyDailyColumnHigh"),
            style    = AppTheme.typography.bodyLBold,
            color    = getAppColors().panther,
        )

        LocalizedText(
            text     = day.low,
            modifier = Modifier
                .padding(top = LowTopPadding)
                .graphicsLayer { alpha = dailyStripRowAlpha(collapseFraction(), LOW_STAGGER) }
                .testTagId("hourlyDailyColumnLow"),
            style    = AppTheme.typography.bodyMRegular,
            color    = getAppColors().panther,
        )

        // The retro icon and the inner Icon share this modifier, so both get the same padding,
        // size, stagger alpha and test tag.
        val iconModifier = Modifier
            .padding(top = WeatherIconTopPadding)
            .size(WeatherIconSize)
            .graphicsLayer { alpha = dailyStripRowAlpha(collapseFraction(), WEATHER_ICON_STAGGER) }
            .testTagId("hourlyDailyColumnWeatherIcon")

        RetroWeatherIcon(
            iconId = day.retroWeatherIcon,
            contentDescription = day.conditionDescription,
            modifier = iconModifier,
        ) {
            // Color.Unspecified leaves the drawable's own colors untinted, unlike the
            // precipitation icon, which is tinted panther.
            Icon(
                painter = painterResource(id = day.weatherIcon),
                contentDescription  = day.conditionDescription,
                modifier = iconModifier,
                tint   = Color.Unspecified,
            )
        }

        Row(
            modifier = Modifier
                .padding(top = PrecipitationTopPadding)
                .graphicsLayer { alpha = dailyStripRowAlpha(collapseFraction(), PRECIPITATION_STAGGER) }
                .testTagId("hourlyDailyColumnPrecipRow"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment      = Alignment.CenterVertically,
        ) {
            // With a null description, screen readers skip this icon and read only the chance text
            // beside it.
            Icon(
                painter = painterResource(id = day.precipitationIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(PrecipitationIconSize)
                    .testTagId("hourlyDailyColumnPrecipIcon"),
                tint = getAppColors().panther,
            )
            LocalizedText(
                text = day.precipitationChance,
                modifier = Modifier
                    .padding(start = PrecipitationTextSpacing)
                    .testTagId("hourlyDailyColumnPrecipChance"),
                style  = AppTheme.typography.bodyMRegular,
                color  = getAppColors().panther,
            )
        }
    }
}

/**
 * The strip is stateless: it changes no selection itself, and the caller must update
 * selectedDayIndex from onDaySelected. The default fraction of 0 keeps every row fully visible.
 */
@Composable
fun DailyForecastStrip(
    days: ImmutableList<DailyForecastDay>,
    selectedDayIndex: Int,
    onDaySelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    collapseFraction: () -> Float = { 0f },
    ) {

    // The Box stacks the divider and the LazyRow from the same top-left corner, so the divider
    // sits at the band height behind the columns.
    Box(
        modifier        = modifier.testTagId("HourlyDailyTable"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The divider uses a stagger of 1, so it fades linearly and is fully gone only at a
        // fraction of 1.
        Hairline(
            Modifier
                .padding(top = DailyStripDatesBandHeight)
                .graphicsLayer { alpha = dailyStripRowAlpha(collapseFraction(), 1) }
                .testTagId("hourlyDailyTableDivider"),
        )
        LazyRow(
            state = state,
            horizontalArrangement = Arrangement.spacedBy(DailyStripColumnSpacing),
        ) {
            val lastIndex = days.lastIndex
            // Keys keep each column's identity when the list changes. LazyRow throws if two days
            // share a key.
            itemsIndexed(
                items = days,
                key = { _, day -> day.key },
            ) { index, day ->
                val isSelected = index == selectedDayIndex
                // Only the outer edges get the 16dp inset. With a single day, index 0 is also
                // lastIndex, and the first branch wins, so that column gets only the start inset.
                // A selectedDayIndex outside the list selects no column.
                val endPadding = when (index) {
                    0          -> Modifier.padding(start = DailyStripEdgeInset)
                    lastIndex  -> Modifier.padding(end = DailyStripEdgeInset)
                    else       -> Modifier
                }
                DailyForecastColumn(
                    day = day,
                    isSelected = isSelected,
                    index = index,
                    onClick = { onDaySelected(index) },
                    collapseFraction = collapseFraction,
                    modifier = endPadding
                )
            }
        }
    }
}

// Alpha of one strip row while the strip collapses: [collapseFraction] runs from 0 (expanded)
// to 1 (collapsed), and a higher [stagger] makes the row fade out sooner.
fun dailyStripRowAlpha(collapseFraction: Float, stagger: Int): Float =
    (1f - collapseFraction.coerceIn(0f, 1f) * stagger).coerceIn(0f, 1f)

// ── Previews ───────────────────────────────────────────────────────────────────

@ScreenClasses
@Composable
fun DailyForecastStripPreview() {
    // Each preview puts one sample strip, built by a preview helper, inside
    // StatelessPreviewScaffold.
    StatelessPreviewScaffold {
        PreviewStripDefault()
    }
}

@ScreenClasses
@Composable
fun DailyForecastStripEmptyPreview() {
    // Uses the no-forecast sample.
    StatelessPreviewScaffold {
        PreviewSheetNoForecast()
    }
}

@ScreenClasses
@Composable
fun DailyForecastStripCollapsedPreview() {
    StatelessPreviewScaffold {
        // Uses the single-day sample.
        PreviewStripSingleDay()
    }
}

@ScreenClasses
@Composable
fun DailyForecastStripMidCollapsePreview() {
    StatelessPreviewScaffold {
        // Uses the two-day sample.
        PreviewStripTwoDays()
    }
}

@ScreenClasses
@Composable
fun DailyForecastStripMidSelectionPreview() {
    StatelessPreviewScaffold {
        // Uses the four-day sample.
        PreviewSheetFourDays()
    }
}

@ScreenClasses
@Composable
fun DailyForecastStripNoDaytimePreview() {
    StatelessPreviewScaffold {
        // Uses the flexible-days sample.
        PreviewStripFlexibleDays()
    }
}
