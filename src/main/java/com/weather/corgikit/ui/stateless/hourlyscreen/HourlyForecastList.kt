/*
 * Renders a scrollable hourly forecast: for each day a sticky date band, then one row per hour,
 * with ad slots placed by hour index, an optional footer, and bottom padding from the safe-area
 * insets. An hour row is a tappable conditions row whose detail panel slides and fades open when
 * its key is in expandedHours. The list holds no expansion state of its own and only reports taps
 * through onHourClick, so the caller must update that set. The same conditions-row composable also
 * draws the non-tappable fifteen-minute rows inside an open panel. Date bands and hour rows share
 * one running index that feeds their test tags.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.retromode.RetroWeatherIcon
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentMapOf

/**
 * Hourly forecast list: a sticky date band per day, then one expandable row per hour, with inline ads and an
 * optional footer.
 */
@Composable
fun HourlyForecastList(
    days: ImmutableList<HourlyForecastDay>,
    expandedHours: ImmutableSet<String>,
    onHourClick: (hourKey: String) -> Unit,
    expandedStateLabel: String,
    collapsedStateLabel: String,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    upsell: HourlyUpsellCardData? = null,
    footer: (@Composable () -> Unit)? = null,
    // Ads keyed by hour index: each one is emitted before the hour at that index; keys past the last hour are
    // appended after all hours.
    inlineAds: ImmutableMap<Int, @Composable () -> Unit> = persistentMapOf(),
) {
    // Only the bottom inset is read from the safe areas; it becomes content padding rather than
    // outer padding.
    val safeAreas = LocalSafeAreas.current
    LazyColumn(
        state = listState,
        modifier = modifier
            .fillMaxWidth()
            .testTagId("hourlyForecastList"),
        // Keep the last row clear of the bottom safe area.
        contentPadding = PaddingValues(bottom = safeAreas.bottom),
    ) {
        // rowIndex counts date bands and hour rows (used for test tags); hourIndex counts hours only and
        // selects the ad placed before each hour.
        var rowIndex = 0
        // Example with two days of three hours and ads keyed 2 and 6: band 0, hours 1 and 2, ad 2,
        // hour 3, band 4, hours 5 to 7, then ad 6 appended after the loops because only hour
        // indices 0 to 5 exist. Ads never advance rowIndex.
        var hourIndex = 0
        // LazyColumn rejects duplicate keys, so day dates, hour keys, ad indices and the footer
        // must all produce distinct keys; two days with the same date string would give the same
        // header key.
        days.forEach { day ->
            val headerIndex = rowIndex
            // stickyHeader pins this band at the top while its day's hours scroll beneath it,
            // until the next day's band pushes it off.
            stickyHeader(key = "date:${day.date}") {
                HourlyDateBand(day.date, headerIndex)
            }
            // The band takes one row index, so a day's first hour is always one past its band.
            rowIndex++
            day.hours.forEach { hour ->
                inlineAds[hourIndex]?.let { adItem(hourIndex, it) }
                // Copied into a val, like headerIndex above, because the item lambda runs later;
                // capturing the var rowIndex would give every row the loop's final value.
                val globalIndex = rowIndex
                // hour.key is both the lazy key and the identity checked against expandedHours and
                // sent to onHourClick, so expansion follows the hour rather than its position.
                item(key = hour.key) {
                    HourlyHourRow(
                        hour = hour,
                        isExpanded = hour.key in expandedHours,
                        onClick = { onHourClick(hour.key) },
                        globalIndex = globalIndex,
                        expandedStateLabel = expandedStateLabel,
                        collapsedStateLabel = collapsedStateLabel,
                        upsell = upsell,
                    )
                }
                // After both loops hourIndex equals the total number of hours, which the
                // trailing-ad step uses as its cut-off; ad keys below zero are never emitted by
                // either step.
                hourIndex++
                rowIndex++
            }
        }
        // Ads beyond the last hour are appended in index order so none are lost.
        inlineAds.filterKeys { it >= hourIndex }.keys.sorted().forEach { f -> inlineAds[f]?.let { adItem(f, it) } }
        // The footer comes after all hours and trailing ads and is skipped entirely when null.
        footer?.let { content -> item(key = "footer") { content() } }
    }
}

/** Inline ad item keyed by its ad index. */
private fun LazyListScope.adItem(index: Int, content: @Composable () -> Unit) {
    // The "ad:" prefix keeps ad keys apart from the "date:" header keys and "footer"; it does not
    // keep them apart from an hour key of the same form.
    item(key = "ad:$index") { content() }
}

/** A single hourly row with its detail panel revealed while expanded. */
@Composable
fun HourlyHourRow(
    hour: HourlyForecastHour,
    isExpanded: Boolean,
    onClick: () -> Unit,
    globalIndex: Int,
    expandedStateLabel: String,
    collapsedStateLabel: String,
    modifier: Modifier = Modifier,
    upsell: HourlyUpsellCardData? = null,
) {
    // The Hairline sits below the animated panel, so the divider moves down as the panel opens.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val row = hour.conditions
        // Only Expanded or Collapsed is ever passed from here, so every hour row is clickable and
        // shows a chevron.
        HourlyConditionsRow(
            conditions = row,
            expandState = if (isExpanded) ExpandState.Expanded else ExpandState.Collapsed,
            onClick = onClick,
            modifier = Modifier.semantics(false) {
                stateDescription = if (isExpanded) expandedStateLabel else collapsedStateLabel
            }
                .testTagId("hourlyRow.$globalIndex"),
        )
        // Expands downward from the top edge while fading in, and the reverse on collapse, each
        // part lasting EXPAND_MILLIS; the panel stays composed until the exit animation ends.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(animationSpec = tween(EXPAND_MILLIS), expandFrom = Alignment.Top) +
                fadeIn(animationSpec = tween(EXPAND_MILLIS)),
            exit = shrinkVertically(animationSpec = tween(EXPAND_MILLIS), shrinkTowards = Alignment.Top) +
                fadeOut(animationSpec = tween(EXPAND_MILLIS)),
        ) {
            // upsell is passed through but only appears when the hour has no fifteen-minute rows.
            HourlyDetailPanel(detail = hour.detail, upsell = upsell)
        }
        Hairline()
    }
}

/**
 * The conditions row: time, weather icon, precipitation, temperature, wind and, when expandable, a chevron.
 * Non-expandable rows are merged for accessibility instead of being clickable.
 */
@Composable
private fun HourlyConditionsRow(
    conditions: HourlyConditions,
    expandState: ExpandState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // NotExpandable rows merge their children into one accessibility node and get no click
    // handling, so onClick is ignored for them; other states become a clickable with the button
    // role.
    val interactionModifier = if (expandState == ExpandState.NotExpandable) {
        Modifier.semantics(mergeDescendants = true) {}
    } else {
        Modifier.clickable(role = Role.Button, onClick = onClick)
    }
    // The interaction modifier comes before padding, so the touch target and merged node include
    // the 16dp padding on every side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(interactionModifier)
            .padding(RowHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(ColumnSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weighted children share the width left after the fixed-size icons and 8dp gaps in the
        // ratio 1 : 1 : 0.9 : 1.6 (time, precipitation, temperature, wind); of the 4.5 total, wind
        // gets about 36% and temperature 20%.
        LocalizedText(
            text = conditions.time,
            modifier = Modifier
                .weight(TIME_WEIGHT)
                .testTagId("hourlyListRowTime"),
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().panther,
            maxLines = 1,
        )
        // RetroWeatherIcon gets the retro icon and description plus a trailing Icon built from
        // weatherIcon with the same size and test tag; which one is drawn is decided inside
        // RetroWeatherIcon.
        RetroWeatherIcon(
            conditions.retroWeatherIcon,
            conditions.conditionDescription,
            Modifier
                .size(ConditionIconSize)
                .testTagId("hourlyListRowSkycodeIcon"),
        ) {
            // Color.Unspecified draws the drawable in its own colors instead of applying a tint.
            Icon(
                painter = painterResource(id = conditions.weatherIcon),
                contentDescription = conditions.conditionDescription,
                modifier = Modifier
                    .size(ConditionIconSize)
                    .testTagId("hourlyListRowSkycodeIcon"),
                tint = Color.Unspecified,
            )
        }
        Row(
            modifier = Modifier
                .weight(PRECIPITATION_WEIGHT)
                .testTagId("hourlyListRowPrecip"),
            horizontalArrangement = Arrangement.spacedBy(PrecipitationIconSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative, with no content description; the chance text beside it carries the
            // value.
            Icon(
                painter = painterResource(id = conditions.precipitationIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(PrecipitationIconSize)
                    .testTagId("hourlyListRowPrecipIcon"),
                tint = getAppColors().panther,
            )
            LocalizedText(
                text = conditions.precipitationChance,
                modifier = Modifier.testTagId("hourlyListRowPrecipChance"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
                maxLines = 1,
            )
        }
        LocalizedText(
            text = conditions.temperature,
            modifier = Modifier
                .weight(TEMPERATURE_WEIGHT)
                .testTagId("hourlyListRowTemperature"),
            style = AppTheme.typography.displaySmall,
            color = getAppColors().panther,
            maxLines = 1,
        )
        // Wind text is cut to one line with an ellipsis, so a long value cannot grow its weighted
        // column.
        Row(
            modifier = Modifier
                .weight(WIND_WEIGHT)
                .testTagId("hourlyListRowWindGroup"),
            horizontalArrangement = Arrangement.spacedBy(WindIconSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = conditions.windDirectionIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(WindIconSize)
                    .testTagId("hourlyListRowWindIcon"),
                tint = getAppColors().koala50,
            )
            LocalizedText(
                text = conditions.wind,
                modifier = Modifier.testTagId("hourlyListRowWind"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The chevron appears only on tappable rows: ic_collapse while expanded, ic_expand while
        // collapsed.
        if (expandState != ExpandState.NotExpandable) {
            Icon(
                painter = painterResource(
                    id = if (expandState == ExpandState.Expanded) R.drawable.ic_collapse else R.drawable.ic_expand,
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(ChevronSize)
                    .testTagId("hourlyListRowExpandIcon"),
                tint = getAppColors().koala50,
            )
        }
    }
}

/**
 * The revealed detail: the fifteen-minute rows (or else the upsell card, if any), the title and condition phrase,
 * then the detail fields.
 */
@Composable
private fun HourlyDetailPanel(
    detail: HourlyForecastDetail,
    modifier: Modifier = Modifier,
    upsell: HourlyUpsellCardData? = null,
) {
    // The top spacer comes before whichever of the fifteen-minute card, the upsell card or neither
    // is shown.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(getAppColors().elephant30)
            .testTagId("expandedHourlyForecast"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(DetailVerticalSpacing))
        // The fifteen-minute card takes precedence: the upsell shows only when there are no
        // fifteen-minute rows and upsell is non-null, and with neither the title row follows the
        // top spacer directly.
        if (detail.fifteenMinute.isNotEmpty()) {
            // An inset card holding the fifteen-minute rows, which cannot be expanded.
            Column(
                modifier = Modifier
                    .padding(horizontal = RowHorizontalPadding)
                    .clip(AppTheme.shapes.large)
                    .background(getAppColors().dove)
                    .testTagId("hourlyFifteenMinuteCard"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each row reuses the conditions row as NotExpandable, so it has no chevron or
                // click, and a Hairline follows every row including the last; the card's padding
                // comes before clip and background, so the rounded fill sits inside a 16dp side
                // inset.
                detail.fifteenMinute.forEach { row ->
                    HourlyConditionsRow(
                        conditions = row,
                        expandState = ExpandState.NotExpandable,
                        onClick = {},
                        modifier = Modifier.testTagId("hourlyFifteenMinuteRow"),
                    )
                    Hairline()
                }
            }
            Spacer(Modifier.height(DetailVerticalSpacing))
        } else {
            // When upsell is null nothing is drawn here, not even the spacer.
            upsell?.let {
                HourlyUpsellCard(
                    data = it,
                    modifier = Modifier.padding(horizontal = RowHorizontalPadding),
                )
                Spacer(Modifier.height(DetailVerticalSpacing))
            }
        }
        // Title (bold) followed by the condition phrase (regular).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = RowHorizontalPadding, vertical = DetailPhrasePadding)
                .testTagId("hourlyDetailPhraseRow"),
            horizontalArrangement = Arrangement.spacedBy(DetailPhraseSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            LocalizedText(
                text = detail.title,
                modifier = Modifier.testTagId("hourlyDetailTitle"),
                style = AppTheme.typography.bodyMBold,
                color = getAppColors().panther,
            )
            LocalizedText(
                text = detail.conditionPhrase,
                modifier = Modifier.testTagId("hourlyDetailPhrase"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
            )
        }
        // Rows of up to DETAIL_FIELDS_PER_ROW fields, each preceded by an inset Hairline; a short last row is
        // padded with weighted spacers so its fields keep the same width.
        detail.fields.chunked(DETAIL_FIELDS_PER_ROW).forEach { rowFields ->
            Hairline(modifier = Modifier.padding(horizontal = RowHorizontalPadding))
            // Example: five fields chunk into rows of 2, 2 and 1, and the last row adds one
            // weighted Spacer so its single field keeps half the width. An empty field list draws
            // no rows and no hairlines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(RowHorizontalPadding)
                    .testTagId("hourlyDetailFieldRow"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                rowFields.forEach { field ->
                    HourlyDetailField(field, modifier = Modifier.weight(1f))
                }
                // This count is zero for full rows, so repeat adds nothing there.
                repeat(DETAIL_FIELDS_PER_ROW - rowFields.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/** One cell of a [HourlyDetailPanel] field row: an icon and label, then the bold value. */
@Composable
private fun HourlyDetailField(field: HourlyForecastField, modifier: Modifier = Modifier) {
    // The caller's weight modifier lands on this column and sets the cell's share of the row.
    Column(
        modifier = modifier.testTagId("hourlyDetailField"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(DetailFieldIconSpacing),
        ) {
            Icon(
                painter = painterResource(id = field.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(DetailFieldIconSize)
                    .testTagId("hourlyDetailFieldIcon"),
                tint = getAppColors().koala60,
            )
            // The label is cut to one line, while the value below may take two.
            LocalizedText(
                text = field.label,
                modifier = Modifier.testTagId("hourlyDetailFieldLabel"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala60,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(Modifier.height(DetailFieldValueSpacing))
        // Inset to align under the label text (icon width + spacing).
        LocalizedText(
            text = field.value,
            modifier = Modifier
                .padding(start = DetailFieldValueInset)
                .testTagId("hourlyDetailFieldValue"),
            style = AppTheme.typography.bodyMBold,
            color = getAppColors().panther,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/** The sticky per-day date band. */
@Composable
fun HourlyDateBand(date: String, globalIndex: Int, modifier: Modifier = Modifier) {
    // pageBackground is painted behind the band so rows passing under the pinned header are drawn
    // over. The hourlyRow.N tag shares its numbering with hour rows, so N alone does not tell a
    // band from an hour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(getAppColors().pageBackground)
            .testTagId("hourlyRow.$globalIndex"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // heading() marks each date as a heading for accessibility services.
        LocalizedText(
            text = date,
            modifier = Modifier
                .padding(RowHorizontalPadding)
                .semantics { heading() }
                .testTagId("hourlyRowDate"),
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().panther,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Hairline()
    }
}

/**
 * Shared by all four enter and exit animation parts of the detail panel.
 */
private const val EXPAND_MILLIS = 300
/**
 * Sets both the chunk size and the number of filler spacers in the detail field rows.
 */
private const val DETAIL_FIELDS_PER_ROW = 2
// Relative column weights of the conditions row.
private const val TIME_WEIGHT = 1f
private const val PRECIPITATION_WEIGHT = 1f
private const val TEMPERATURE_WEIGHT = 0.9f
private const val WIND_WEIGHT = 1.6f

/**
 * Gap between every child of a conditions row, the icons and chevron included.
 */
private val ColumnSpacing = 8.dp
/**
 * Used as the side inset for the fifteen-minute card, upsell, hairlines and phrase row, and as
 * all-sides padding for conditions rows, field rows and the date text.
 */
private val RowHorizontalPadding = 16.dp
private val ConditionIconSize = 24.dp
private val PrecipitationIconSize = 13.dp
private val PrecipitationIconSpacing = 0.dp
private val WindIconSize = 18.dp
private val WindIconSpacing = 4.dp
private val ChevronSize = 16.dp
private val DetailVerticalSpacing = 16.dp
private val DetailPhrasePadding = 16.dp
private val DetailPhraseSpacing = 4.dp
private val DetailFieldIconSize = 16.dp
private val DetailFieldIconSpacing = 8.dp
private val DetailFieldValueSpacing = 2.dp
/**
 * Equals DetailFieldIconSize plus DetailFieldIconSpacing (16 + 8), which puts the value under the
 * label text; change it along with either of them.
 */
private val DetailFieldValueInset = 24.dp

/**
 * All four previews wrap the same content in StatelessPreviewScaffold under the same annotations,
 * so they render the same output.
 */
@ScreenClasses
@Composable
fun HourlyForecastListCollapsedPreview() {
    StatelessPreviewScaffold { HourlyForecastListPreviewContent() }
}

@ScreenClasses
@Composable
fun HourlyForecastListExpandedPreview() {
    StatelessPreviewScaffold { HourlyForecastListPreviewContent() }
}

@ScreenClasses
@Composable
fun HourlyForecastListFifteenMinutePreview() {
    StatelessPreviewScaffold { HourlyForecastListPreviewContent() }
}

@ScreenClasses
@Composable
fun HourlyRowStatesPreview() {
    // Same body as the three previews above.
    StatelessPreviewScaffold { HourlyForecastListPreviewContent() }
}
