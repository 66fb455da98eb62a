/*
 * Renders a collapsible daily forecast made of a section header, the first few day rows (or all of
 * them when expanded), and a pill-shaped toggle. The expanded state is owned by the caller: it
 * passes `expanded` in and flips it inside `onExpandToggle`. This code only reads that flag to
 * choose how many rows to show, which label to use and where to rotate the chevron. Drawing the
 * rows is handed to TravelDailyForecastRows along with the computed count and the iconFor mapper.
 * Three previews share one seven-day sample list and cover the collapsed, expanded and
 * nothing-to-expand cases.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TravelForecastDay
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** Vertical daily forecast: title, day rows and a pill toggle (chevron + label) whose chevron rotates 0°→180° when expanded. */
@Composable
fun TravelVerticalDailyForecast(
    title: String,
    days: ImmutableList<TravelForecastDay>,
    collapsedCount: Int,
    expandLabel: String?,
    expanded: Boolean,
    onExpandToggle: () -> Unit,
    iconFor: (iconCode: Int?) -> Int?,
    modifier: Modifier = Modifier,
    collapseLabel: String? = null,
    // The rows of this version draw the same whether flat or not; no caller sets it.
    isFlat: Boolean = false,
    isCelsius: Boolean = false,
) {
    // An empty list draws nothing at all, not even the header. The early return also protects the
    // next line, since coerceIn(1, 0) would throw on an empty range.
    if (days.isEmpty()) return
    // When collapsed, the count is clamped to 1..days.size. With 7 days, collapsedCount 3 shows 3
    // rows, 0 shows 1, and 10 shows 7.
    val visibleCount = if (expanded) days.size else collapsedCount.coerceIn(1, days.size)
    // This uses the raw collapsedCount, not the clamped one. With 2 days and collapsedCount 3 the
    // result is false, so no toggle appears. A blank expandLabel hides the toggle in both states,
    // even when a collapseLabel is given.
    val collapsedAffordance = days.size > collapsedCount && !expandLabel.isNullOrBlank()
    // animateContentSize smooths the height change as rows appear or disappear when the toggle
    // flips.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .testTagId("travelVerticalDailyForecast"),
        verticalArrangement = Arrangement.spacedBy(TITLE_TO_ROWS_SPACING),
        horizontalAlignment = Alignment.Start,
    ) {
        ModuleSectionHeader(
            key = title,
            titleTestTag = "travelVerticalDailyForecastTitle",
        )
        // iconFor turns a day's icon code into a drawable id, and it may return null.
        TravelDailyForecastRows(
            days = days,
            visibleCount = visibleCount,
            iconFor = iconFor,
            isCelsius = isCelsius,
        )
        if (collapsedAffordance) {
            // The label can't be empty here, because inside this branch expandLabel is non-blank
            // and forecastToggleLabel falls back to it. The extra top padding is 20dp minus 16dp,
            // which is 4dp, so the rows-to-toggle gap totals 20dp.
            ExpandControl(
                label = forecastToggleLabel(expanded, expandLabel, collapseLabel).orEmpty(),
                expanded = expanded,
                onClick = onExpandToggle,
                // Widens the gap between the rows and the toggle beyond the Column spacing.
                modifier = Modifier.padding(top = ROWS_TO_BUTTON_SPACING - TITLE_TO_ROWS_SPACING),
            )
        }
    }
}

/**
 * Shows 3 of the 7 sample days with the expand label and the chevron at 0°.
 */
@ScreenClasses
@Composable
@Suppress("UnusedPrivateMember", "MagicNumber")
private fun TravelVerticalDailyForecastCollapsedPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(strings = previewStrings),
    ) {
        TravelVerticalDailyForecast(
            title = "TravelHub:tripForecast",
            days = previewForecast,
            collapsedCount = 3,
            expandLabel = "Show more",
            expanded = false,
            onExpandToggle = {},
            iconFor = { null },
            collapseLabel = "Show less",
        )
    }
}

/**
 * Shows all 7 days with the collapse label and the chevron turned to 180°.
 */
@ScreenClasses
@Composable
@Suppress("UnusedPrivateMember", "MagicNumber")
private fun TravelVerticalDailyForecastExpandedPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(strings = previewStrings),
    ) {
        TravelVerticalDailyForecast(
            title = "TravelHub:tripForecast",
            days = previewForecast,
            collapsedCount = 3,
            expandLabel = "Show more",
            expanded = true,
            onExpandToggle = {},
            iconFor = { null },
            collapseLabel = "Show less",
        )
    }
}

/**
 * Passes 2 days against a collapsedCount of 3, so both rows show and no toggle is drawn.
 */
@ScreenClasses
@Composable
@Suppress("UnusedPrivateMember", "MagicNumber")
private fun TravelVerticalDailyForecastNothingToExpandPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(strings = previewStrings),
    ) {
        TravelVerticalDailyForecast(
            title = "TravelHub:tripForecast",
            days = previewForecast.subList(0, 2),
            collapsedCount = 3,
            expandLabel = "Show more",
            expanded = false,
            onExpandToggle = {},
            iconFor = { null },
        )
    }
}

/**
 * The collapse label wins only when expanded and non-blank. In every other case expandLabel is
 * returned, so an expanded list with no collapseLabel keeps showing the expand text. The result is
 * null only if that fallback expandLabel is null.
 */
internal fun forecastToggleLabel(expanded: Boolean, expandLabel: String?, collapseLabel: String?): String? {
    return if (expanded && !collapseLabel.isNullOrBlank()) {
        collapseLabel
    } else {
        expandLabel
    }
}

@Composable
private fun ExpandControl(
    label: String,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates toward 180° or 0° whenever expanded changes, so the down chevron points up while
    // the list is open.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) EXPANDED_CHEVRON_ROTATION else 0f,
        label = "travelForecastChevronRotation",
    )
    // Modifier order matters here. Clip comes before background and clickable, so both the fill
    // and the ripple follow the rounded corners. Padding comes after clickable, so the whole pill
    // is the touch target. Merged semantics make screen readers read the label once, as a button.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = BUTTON_MIN_HEIGHT)
            .clip(RoundedCornerShape(BUTTON_CORNER_RADIUS))
            .background(getAppColors().panther5)
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) {
                contentDescription = label
                role = Role.Button
            }
            .padding(horizontal = BUTTON_HORIZONTAL_PADDING)
            .testTagId("travelVerticalDailyForecastExpand"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(CHEVRON_TO_LABEL_SPACING, Alignment.CenterHorizontally),
    ) {
        // contentDescription is null because the merged Row already announces the label. Otherwise
        // the chevron would be read twice.
        Icon(
            painter = painterResource(R.drawable.chevron_down),
            contentDescription = null,
            modifier = Modifier
                .size(CHEVRON_SIZE)
                .rotate(chevronRotation),
            tint = getAppColors().panther,
        )
        LocalizedText(
            text = label,
            style = AppTheme.typography.bodySBold.copy(letterSpacing = LABEL_LETTER_SPACING),
            color = getAppColors().panther,
        )
    }
}

/**
 * The rotation target in degrees when expanded; 0° is used when collapsed.
 */
private const val EXPANDED_CHEVRON_ROTATION = 180f

/**
 * Used as the Column spacing, and subtracted again at the toggle so its gap equals
 * ROWS_TO_BUTTON_SPACING.
 */
private val TITLE_TO_ROWS_SPACING = 16.dp
private val ROWS_TO_BUTTON_SPACING = 20.dp
private val BUTTON_MIN_HEIGHT = 32.dp
private val BUTTON_CORNER_RADIUS = 8.dp
private val BUTTON_HORIZONTAL_PADDING = 12.dp
private val CHEVRON_TO_LABEL_SPACING = 4.dp
private val CHEVRON_SIZE = 16.dp
/**
 * A negative letter spacing pulls the label's characters slightly closer than the bodySBold
 * default.
 */
private val LABEL_LETTER_SPACING = (-0.28).sp

/**
 * A seven-day sample shared by the previews. It is internal, so other preview code in the module
 * can reuse it.
 */
internal val previewForecast: PersistentList<TravelForecastDay> = persistentListOf(
    TravelForecastDay("Fri 23", 32, 13, 57.0, 81.0),
    TravelForecastDay("Sat 24", 26, 20, 67.0, 84.0),
    TravelForecastDay("Sun 25", 32, 0, 68.0, 88.0),
    TravelForecastDay("Mon 26", 11, 7, 61.0, 82.0),
    TravelForecastDay("Tue 27", 30, 15, 59.0, 79.0),
    TravelForecastDay("Wed 28", 28, 5, 62.0, 85.0),
    TravelForecastDay("Thu 29", 32, 2, 64.0, 87.0),
)

/**
 * Gives the preview resource provider display text for the key that the previews pass as the
 * title.
 */
private val previewStrings = mapOf("TravelHub:tripForecast" to "Trip forecast")
