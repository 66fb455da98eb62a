/*
 * Compose previews that render the routines UI from fixed sample data so it can be inspected
 * without a live data source. Every preview builds its inputs inline and passes callbacks that
 * ignore their arguments, so interacting with a preview never changes what it shows. One preview
 * stacks the individual cards in a scrolling column, and the screen-level previews vary the tab
 * list and the selected tab index. The outlook card sample gets its weather icon from Koin, so
 * that preview needs a Koin container available when it renders.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.PrecipData
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.resources.appColors
import org.koin.androidx.compose.get

/**
 * Shows the toggle, precipitation, outlook and tips cards together in one column so their spacing
 * and styling can be compared side by side.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
internal fun renderRoutinesScrollPreview() {
    // Modifier order matters here: background comes before padding so the dove colour also fills
    // the 16dp inset, and verticalScroll comes last so the padding stays outside the scrolling
    // content; spacedBy adds 16dp between consecutive cards.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(appColors.dove)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Activity Notifications toggle
        val onToggleChange = remember { { _: Boolean -> } }
        // The toggle is fixed at enabled, and its handler discards the new value, so the switch
        // always reads as on in the preview.
        ActivityNotificationToggle(
            title = "Activity notifications",
            description = "Get notified when it's time to start your routine",
            icon = "event",
            isEnabled = true,
            onToggleChange = onToggleChange,
        )

        // Precipitation card
        val precipData =
            ChartData(
                precipData =
                    PrecipData(
                        timeLabels = listOf("Now", "6a", "7a", "8a", "9a", "10a"),
                        precipValues =
                            listOf(
                                listOf(0.0),
                                listOf(0.0),
                                listOf(2.5),
                                listOf(1.5),
                                listOf(0.0),
                                listOf(0.0),
                            ),
                        precipTypes =
                            listOf(
                                listOf("rain"),
                                listOf("rain"),
                                listOf("rain"),
                                listOf("rain"),
                                listOf("rain"),
                                listOf("rain"),
                            ),
                    ),
            )
        // Wrapping each no-op lambda in remember keeps the same instance across recompositions, so
        // the cards receive identical callback parameters every time.
        val onRegionChange = remember { { _: Int -> } }
        val onCardClick = remember { {} }
        // The chart data pairs each time label with the list at the same index in precipValues and
        // precipTypes, for example "7a" with [2.5] and "rain". That gives six single-value slots,
        // peaking at 2.5 and then dropping to 1.5 at "8a". Region index 0 is the starting
        // selection, and region changes are ignored.
        PrecipitationCard(
            locationId = "preview",
            locationName = "Precipitation",
            chartData = precipData,
            gridlinesLabel = "Intensity",
            modeLabel = "Radar",
            initialRegionIndex = 0,
            onRegionChange = onRegionChange,
            onCardClick = onCardClick,
            description = "Moderate rain expected between 6:45-8:30 AM with reduced visibility.",
        )

        // Outlook card
        val metrics =
            listOf(
                WeatherMetric(
                    type = WeatherMetricType.FeelsLike,
                    label = "Feels like",
                    value = "H: 59°F | L: 51°F",
                    iconName = "feels-like",
                    iconColor = Color(0xFFFFDBE9),
                ),
                WeatherMetric(
                    type = WeatherMetricType.Precipitation,
                    label = "Precipitation",
                    value = "70% chance of rain",
                    iconName = "rain-drop",
                    iconColor = Color(0xFFD5E5FF),
                ),
                WeatherMetric(
                    type = WeatherMetricType.Wind,
                    label = "Wind",
                    value = "1-2 mph WSW",
                    iconName = "wind",
                    iconColor = Color(0xFFD5F4D7),
                ),
                WeatherMetric(
                    type = WeatherMetricType.Humidity,
                    label = "Humidity",
                    value = "50%",
                    iconName = "humidity",
                    iconColor = Color(0xFFFFF6D5),
                ),
                WeatherMetric(
                    type = WeatherMetricType.DewPoint,
                    label = "Dew point",
                    value = "45°F",
                    iconName = "dew-point",
                    iconColor = Color(0xFFF2E5FE),
                ),
                WeatherMetric(
                    type = WeatherMetricType.Visibility,
                    label = "Visibility",
                    value = "10.0 mi",
                    iconName = "view",
                    iconColor = Color(0xFFFFE8D6),
                ),
            )
        // Resolved from Koin during composition; the numeric code 12 is passed to drawable to get
        // the icon resource for the outlook card.
        val resolver = get<WeatherIconResourceProvider>()
        // Uses the highest impact level with highlighting turned on, and passes all six sample
        // metrics so the full metric list layout is visible.
        OutlookCard(
            outlook = "Outlook",
            activityImpact = ActivityImpactLevel.VeryHigh,
            weatherIconResource = resolver.drawable(12),
            temperature = "28°F",
            highTemp = "H: 32°F",
            lowTemp = "L: 22°F",
            description = "Freezing temperatures make for a brisk run; layer up with thermal gear.",
            weatherMetrics = metrics,
            isHighlighted = true,
        )

        // Tips card
        val tips =
            listOf(
                Tip(
                    id = 1,
                    title = "Allow extra time",
                    description = "Integer sed posuere orci. Sed eu molestie purus, luctus commodo libero.",
                    isExpanded = true,
                ),
                Tip(
                    id = 2,
                    title = "Rain gear recommended",
                    description = "Bring waterproof clothing and gear to stay dry during your activity.",
                    isExpanded = false,
                ),
                Tip(
                    id = 3,
                    title = "Expect reduced visibility",
                    description = null,
                    isExpanded = false,
                ),
            )
        // The callback takes a tip id and an expanded flag, and both are discarded, so tapping a
        // tip never changes its expanded state here.
        val onTipClick = remember {
            { _: Int, _: Boolean -> }
        }
        // The sample covers three tip states: the first is expanded, the second is collapsed with
        // a description, and the third has a null description.
        TipsCard(
            title = "Tips",
            tips = tips,
            onTipClick = onTipClick,
        )
    }
}

/**
 * Intentionally draws nothing; the modifier parameter is accepted but never applied, and the
 * Suppress annotation silences the resulting unused-parameter warning.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
internal fun renderEmptyModifierPreview(
    @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier,
) {
    // Renders nothing
}

/**
 * Renders the cards screen with an event-style title and date range, and no date tabs at all.
 */
@Preview
@Composable
fun renderTodayCardPreview() {
    val onTabChanged = remember { { _: Int -> } }
    // The tab list is empty while currentDateTab is still 0, so this covers the cards screen with
    // no tab entries to select.
    RoutinesScreenWithCards(
        title = "Concert at the Park",
        subtitle = "Sat, Mar 22 • 6:00-9:00 PM",
        subtitleIcon = R.drawable.ic_calendar,
        location = "Piedmont Park, Atlanta, GA",
        locationIcon = R.drawable.ic_location,
        tabs = emptyList(),
        currentDateTab = 0,
        onTabChanged = onTabChanged,
    )
}

/**
 * Uses deliberately long title, subtitle and location strings to show how the plain routines
 * screen handles text that may need to wrap or truncate.
 */
@Preview
@Composable
fun renderMorningRunPreview() {
    // Each TabData takes a label and a page id positionally, with its colour taken from an
    // ActivityImpactLevel's hexColor, so the tab tint reflects that day's impact level.
    val dummyTabs =
        listOf(
            TabData("Today's Weather Forecast", "page1", color = ActivityImpactLevel.VeryHigh.hexColor),
            TabData("Friday, January 9th Morning", "page2", color = ActivityImpactLevel.Moderate.hexColor),
        )
    val onTabChanged = remember { { _: Int -> } }
    // currentDateTab 1 selects the second tab, which is the Moderate-coloured "Friday, January 9th
    // Morning" entry.
    RoutinesScreen(
        title = "Morning Outdoor Running Exercise for Cardiovascular Health",
        subtitle = "Monday, Wednesday, Friday, and Saturday mornings • 6:00-8:30 AM",
        subtitleIcon = R.drawable.ic_calendar,
        location = "123 Sample Drive, Building A, Unit 5, Atlanta, Georgia 30303",
        locationIcon = R.drawable.ic_location,
        tabs = dummyTabs,
        currentDateTab = 1,
        onTabChanged = onTabChanged,
    )
}

/**
 * Shows the plain routines screen with four dated tabs and a selection that is neither the first
 * nor the last.
 */
@Preview
@Composable
fun renderRunningWeekdaysPreview() {
    // Create tabs for Today, Friday, Monday, Tuesday
    val week1 =
        listOf(
            TabData("Today", "routines-today-page", color = ActivityImpactLevel.VeryHigh.hexColor),
            TabData("Fri, Jan 9", "routines-friday-page", color = ActivityImpactLevel.Moderate.hexColor),
            TabData("Mon, Jan 12", "routines-monday-page", color = ActivityImpactLevel.Low.hexColor),
            TabData("Tue, Jan 13", "routines-tuesday-page", color = ActivityImpactLevel.VeryHigh.hexColor),
        )

    // Example showing the Monday tab selected (index 2)
    val onTabChanged = remember { { _: Int -> } }
    // The selected index points at "Mon, Jan 12", which is the only tab tinted with the Low impact
    // colour.
    RoutinesScreen(
        title = "Running",
        subtitle = "Week days • 8:00-8:30 AM",
        subtitleIcon = R.drawable.ic_calendar,
        location = "123 Sample Dr, Atlanta, GA",
        locationIcon = R.drawable.ic_location,
        tabs = week1,
        currentDateTab = 2,
        onTabChanged = onTabChanged,
    )
}

/**
 * Reuses the same four tabs as the weekday preview above, but renders them through
 * RoutinesScreenWithCards, so the two screen composables can be compared on identical data.
 */
@Preview
@Composable
fun renderWeekdayCardsPreview() {
    // Create tabs for Today, Friday, Monday, Tuesday
    val week1 =
        listOf(
            TabData("Today", "routines-today-page", color = ActivityImpactLevel.VeryHigh.hexColor),
            TabData("Fri, Jan 9", "routines-friday-page", color = ActivityImpactLevel.Moderate.hexColor),
            TabData("Mon, Jan 12", "routines-monday-page", color = ActivityImpactLevel.Low.hexColor),
            TabData("Tue, Jan 13", "routines-tuesday-page", color = ActivityImpactLevel.VeryHigh.hexColor),
        )

    // As in the other previews, tab changes are discarded, so the selected tab stays at the value
    // passed below.
    val onTabChanged = remember { { _: Int -> } }
    // Index 0 selects the "Today" tab, which carries the VeryHigh impact colour.
    RoutinesScreenWithCards(
        title = "Running",
        subtitle = "Week days • 8:00-8:30 AM",
        subtitleIcon = R.drawable.ic_calendar,
        location = "123 Sample Dr, Atlanta, GA",
        locationIcon = R.drawable.ic_location,
        tabs = week1,
        currentDateTab = 0, // Today tab selected (highlighted)
        onTabChanged = onTabChanged,
    )
}
