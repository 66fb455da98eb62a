/*
 * Draws a rounded card with a row of tabs, a title, and the factor rows for whichever tab is
 * selected. The caller passes tab titles and a parallel list of row sets. SkinHealthForecastCard
 * keeps the selected index and clamps it before use. It hands that index to ForecastTabBar, which
 * reports taps back through a callback, and then renders one ForecastRow per row of the current
 * tab. The preview functions feed the card either a fixed row list or rows built by
 * SkinHealthForecastRowBuilder from a sample forecast period, and test tags come from ForecastTags
 * or inline strings.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthFactor
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthForecastRow
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthForecastRowBuilder
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthSeverity
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthValueFormatter
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import kotlin.math.roundToInt

/**
 * Forecast card with a horizontally scrollable row of period tabs, a title and the currently
 * selected period's label/value/pill rows.
 *
 * The selected tab is kept with `rememberSaveable(stateKey) { mutableIntStateOf(0) }`, so it
 * resets to the first tab whenever [stateKey] changes. The selection is clamped to the range of
 * [tabTitles].
 *
 * @param titleKey Title displayed below the tab bar.
 * @param tabTitles List of tab labels.
 * @param rowsPerTab Parallel list — `rowsPerTab[i]` is the row set for `tabTitles[i]`. A missing
 *   entry shows no rows.
 * @param modifier Optional modifier applied to the outer container.
 * @param stateKey Any value to drive tab-selection reset. Pass `Unit` for a forecast card
 *   that's never reloaded.
 */
@Composable
fun SkinHealthForecastCard(
    titleKey: String,
    tabTitles: List<String>,
    rowsPerTab: List<List<SkinHealthForecastRow>>,
    modifier: Modifier = Modifier,
    stateKey: Any? = Unit,
) {
    // Keying rememberSaveable on stateKey means the index survives recomposition and saved-state
    // restore. A new stateKey value throws the saved index away and starts again at 0.
    val selectedTab = rememberSaveable(stateKey) { mutableIntStateOf(0) }
    // The bound is forced to at least 0 because coerceIn throws when max is below min. With empty
    // tabTitles the range is 0..0, so the index is 0. With four tabs and a stored 5, the result is
    // 3. Only this local value is clamped; the stored state keeps what was tapped.
    val currentTab = selectedTab.intValue.coerceIn(0, (tabTitles.size - 1).coerceAtLeast(0))

    // The background is applied before the padding, so the 20dp bottom inset sits inside the green
    // rounded shape. spacedBy(16.dp) puts a gap between the tab bar, the title and every row and
    // divider.
    Column(
        modifier = modifier
            .background(getAppColors().frog60, RoundedCornerShape(16.dp))
            .padding(bottom = 20.dp)
            .testTagId(ForecastTags.Card),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The tab bar is rendered even when there is only a single tab.
        ForecastTabBar(
            tabTitles = tabTitles,
            selectedIndex = currentTab,
            onTabSelected = { index -> selectedTab.intValue = index },
        )

        // The title is the same for every tab and does not follow the selection.
        LocalizedText(
            text = titleKey,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTagId(ForecastTags.Title),
            style = AppTheme.typography.titleSmall,
            color = Color.White,
        )

        // getOrNull covers a rowsPerTab shorter than tabTitles. With both lists empty, currentTab
        // is 0, getOrNull(0) is null, and nothing is drawn below the title.
        val rows = rowsPerTab.getOrNull(currentTab).orEmpty()
        rows.forEachIndexed { index, row ->
            if (index > 0) {
                // Dividers only go before the second and later rows, so three rows get two
                // dividers.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.White.copy(alpha = 0.3f),
                )
            }
            ForecastRow(row = row, modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}

/**
 * Holds no selection of its own; the caller owns the index and must update it in onTabSelected for
 * the highlight to move.
 */
@Composable
private fun ForecastTabBar(
    tabTitles: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    // The fixed 56dp Box stacks the baseline divider and the scrolling tab row in the same space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .testTagId(ForecastTags.TabBar),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so each tab's 2dp underline paints over this 1dp line at the bottom edge.
        HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = Color.White.copy(alpha = 0.3f),
        )
        // horizontalScroll lets tab titles run wider than the card. The padding comes after the
        // scroll modifier, so the 24dp inset scrolls with the tabs instead of staying fixed.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            tabTitles.forEachIndexed { index, title ->
                val isSelected = index == selectedIndex
                // fillMaxHeight stretches each tab to the full 56dp, which puts its underline on
                // the bar's bottom edge. IntrinsicSize.Max sizes the tab to its label, so the
                // underline's fillMaxWidth matches the text width.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(IntrinsicSize.Max)
                        .clickable { onTabSelected(index) }
                        .semantics(mergeDescendants = false) {
                            // Role.Tab and the selected flag let accessibility services announce
                            // each entry as a tab and say which one is active.
                            role = Role.Tab
                            this.selected = isSelected
                        }
                        .testTagId(ForecastTags.TabPrefix + title),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Unselected labels are dimmed to 60% opacity and use the regular weight; the
                    // selected one is bold and fully opaque.
                    LocalizedText(
                        text = title,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .alpha(if (isSelected) 1f else 0.6f),
                        style = if (isSelected) {
                            AppTheme.typography.bodyMBold
                        } else {
                            AppTheme.typography.bodyMRegular
                        },
                        color = Color.White,
                    )
                    // Underline indicator — fully opaque for the selected tab, fully transparent
                    // for the others.
                    val underlineColor = if (isSelected) Color.White else Color.White.copy(alpha = 0f)
                    // Every tab lays out the underline Box, whatever its selection. Only the
                    // colour decides whether it shows.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(underlineColor, RoundedCornerShape(1.dp)),
                    )
                }
            }
        }
    }
}

/**
 * One factor row: label and optional value on a line, followed by the severity pill.
 */
@Composable
private fun ForecastRow(
    row: SkinHealthForecastRow,
    modifier: Modifier = Modifier,
) {
    // The tag includes row.factor.name, so two rows with the same factor share a tag. Merging
    // descendants lets accessibility read label, value and pill as one node.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("skinHealthForecastRow_" + row.factor.name)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The label's weight(1f) takes the remaining width, so the value sits at the end and a
        // long label wraps rather than pushing it out.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                text = row.labelKey,
                modifier = Modifier
                    .weight(1f)
                    .testTagId("skinHealthForecastRowLabel"),
                style = AppTheme.typography.bodyMRegular,
                color = Color.White,
            )
            // An empty valueText drops the value text entirely. The AQI row in PREVIEW_FULL_ROWS
            // is an example: only its label and pill appear.
            if (row.valueText.isNotEmpty()) {
                LocalizedText(
                    text = row.valueText,
                    modifier = Modifier.testTagId("skinHealthForecastRowValue"),
                    style = AppTheme.typography.bodyMBold,
                    color = Color.White,
                    textAlign = TextAlign.End,
                )
            }
        }
        // The pill always shows below the label line, even when no value is shown.
        SkinHealthSeverityPill(row.pillLabel, row.severity)
    }
}

/**
 * Four tabs with the same rows, to show the tab bar scrolling and the selection moving.
 */
@ScreenClasses
@Composable
fun SkinHealthForecastCardPreview() {
    PreviewDependencyProvider {
        SkinHealthForecastCard(
            titleKey = "Daytime Forecast",
            tabTitles = listOf("Daytime Forecast", "Evening Forecast", "Overnight Forecast", "Tomorrow Daytime"),
            rowsPerTab = listOf(
                PREVIEW_FULL_ROWS,
                PREVIEW_FULL_ROWS,
                PREVIEW_FULL_ROWS,
                PREVIEW_FULL_ROWS,
            ),
        )
    }
}

/**
 * Empty inputs: the tab bar shows only its divider, the index clamps to 0, and no rows follow the
 * title.
 */
@ScreenClasses
@Composable
fun SkinHealthForecastCardNullPreview() {
    PreviewDependencyProvider {
        SkinHealthForecastCard(
            titleKey = "Daytime Forecast",
            tabTitles = emptyList(),
            rowsPerTab = emptyList(),
        )
    }
}

@ScreenClasses
@Composable
fun SkinHealthForecastCardHybridPreview() {
    // Hybrid passes a 15.0 dew point and mph wind, so the formatter gives "15°" and "9 mph".
    UnitSystemPreview(unitSystem = "Hybrid", dewPoint = 15.0, windSpeed = 9.0, windUnit = "mph")
}

@ScreenClasses
@Composable
fun SkinHealthForecastCardMetricPreview() {
    // Metric gives "15°" and "14 km/h".
    UnitSystemPreview(unitSystem = "Metric", dewPoint = 15.0, windSpeed = 14.0, windUnit = "km/h")
}

@ScreenClasses
@Composable
fun SkinHealthForecastCardImperialPreview() {
    // Imperial gives "59°" and "9 mph".
    UnitSystemPreview(unitSystem = "Imperial", dewPoint = 59.0, windSpeed = 9.0, windUnit = "mph")
}

/**
 * Builds a single tab named after the unit system. Its rows come from
 * SkinHealthForecastRowBuilder.rows with the sample period and formatter, not from fixed rows.
 */
@Composable
private fun UnitSystemPreview(unitSystem: String, dewPoint: Double, windSpeed: Double, windUnit: String) {
    PreviewDependencyProvider {
        SkinHealthForecastCard(
            titleKey = "Daytime Forecast",
            tabTitles = listOf(unitSystem),
            rowsPerTab = listOf(
                SkinHealthForecastRowBuilder.rows(
                    period = previewPeriod(label = unitSystem, dewPoint = dewPoint, windSpeed = windSpeed),
                    formatter = previewFormatter(windUnit = windUnit),
                ),
            ),
        )
    }
}

/**
 * Long tab titles, to check that tab widths follow their text and that the bar scrolls.
 */
@ScreenClasses
@Composable
fun SkinHealthForecastCardLongLabelPreview() {
    PreviewDependencyProvider {
        SkinHealthForecastCard(
            titleKey = "Tomorrow Night Forecast",
            tabTitles = listOf(
                "Tomorrow Night Forecast",
                "Weekend Daytime Forecast",
                "Next Week's Forecast",
            ),
            rowsPerTab = listOf(
                PREVIEW_FULL_ROWS,
                PREVIEW_FULL_ROWS,
                PREVIEW_FULL_ROWS,
            ),
        )
    }
}

/**
 * Fixed rows shared by several previews. The empty AQI valueText shows the value-less layout.
 */
private val PREVIEW_FULL_ROWS: List<SkinHealthForecastRow> = listOf(
    previewRow(factor = SkinHealthFactor.Uv, labelKey = "UV Index", valueText = "4", pillLabel = "Moderate", severity = SkinHealthSeverity.Moderate),
    previewRow(factor = SkinHealthFactor.DewPoint, labelKey = "Dew Point", valueText = "66°", pillLabel = "Muggy", severity = SkinHealthSeverity.Moderate),
    previewRow(factor = SkinHealthFactor.WindSpeed, labelKey = "Wind Speed", valueText = "6 mph", pillLabel = "Light Breeze", severity = SkinHealthSeverity.Low),
    previewRow(factor = SkinHealthFactor.Aqi, labelKey = "AQI", valueText = "", pillLabel = "Moderate", severity = SkinHealthSeverity.Moderate),
)

/**
 * Formatter used by the unit-system previews: dew point gets a degree sign, wind speed is
 * followed by [windUnit], everything else is shown as a rounded number.
 */
private fun previewFormatter(windUnit: String): SkinHealthValueFormatter = SkinHealthValueFormatter { factor, value ->
    when (factor) {
        // roundToInt rounds to the nearest whole number, so 15.0 becomes "15°" and 66.6 would
        // become "67°".
        SkinHealthFactor.DewPoint -> "${value.roundToInt()}°"
        // The unit is added after a space: 9.0 with "mph" gives "9 mph".
        SkinHealthFactor.WindSpeed -> "${value.roundToInt()} $windUnit"
        else -> value.roundToInt().toString()
    }
}

/**
 * Only label, dewPoint and windSpeed change between calls; UV, categories and AQI are the same for
 * every unit-system preview.
 */
private fun previewPeriod(label: String, dewPoint: Double, windSpeed: Double): SkinHealth.ForecastPeriod = SkinHealth.ForecastPeriod(
    label = label,
    daypartType = "day",
    uvIndex = 4.0,
    uvDescription = "Moderate",
    dewPoint = dewPoint,
    dewPointTerm = "Comfortable",
    windSpeed = windSpeed,
    windSpeedTerm = "Light Breeze",
    aqiCategory = "Moderate",
    aqiValue = 71.0,
)

private fun previewRow(factor: SkinHealthFactor, labelKey: String, valueText: String, pillLabel: String, severity: SkinHealthSeverity): SkinHealthForecastRow = SkinHealthForecastRow(
    factor = factor,
    labelKey = labelKey,
    valueText = valueText,
    pillLabel = pillLabel,
    severity = severity,
)

/**
 * TabPrefix is joined with the raw tab title, so the tab "Metric" gets the tag
 * "skinHealthForecastTab_Metric", and two tabs with the same title share a tag.
 */
private object ForecastTags {
    const val Card = "skinHealthForecastCard"
    const val Title = "skinHealthForecastTitle"
    const val TabBar = "skinHealthForecastTabBar"
    const val TabPrefix = "skinHealthForecastTab_"
}
