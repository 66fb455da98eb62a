/*
 * Renders RoutinesMonitorConditionsSection in three preview states. All three share the same
 * header and headline texts and differ only in the chip lists and in which ids start selected.
 * Each preview wraps the section in the same padded Column on the koala10 app color, so the
 * differences between previews come only from these arguments. Both toggle callbacks are empty
 * lambdas, so the selected sets passed in stay fixed and tapping a chip changes nothing held here.
 * Variant A shows a short list, B a long list with some chips selected, and C the long list with
 * nothing selected.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.getAppColors
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * Six weather items with exactly three selected, the same count as the "Select up to 3"
 * subheadline, and all three health items selected.
 */
@Preview
@Composable
private fun RoutinesMonitorConditionsSectionVariantA() {
    // The koala10 background and 16dp padding give the section a tinted surface with a margin;
    // this Column setup is repeated unchanged in every variant.
    Column(
        modifier = Modifier
            .background(getAppColors().koala10)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each string in selectedGeneralIds and selectedHealthIds is one of the first constructor
        // arguments given to SelectableChipItem in the matching list, not a display label.
        RoutinesMonitorConditionsSection(
            texts = RoutinesMonitorConditionsTexts(
                sectionHeader = "Monitor conditions",
                generalHeadline = "Weather metrics",
                generalSubheadline = "Select up to 3",
                healthHeadline = "Health & safety",
            ),
            generalItems = persistentListOf(
                SelectableChipItem("temperature", "Temperature"),
                SelectableChipItem("feels_like", "Feels like"),
                SelectableChipItem("precipitation", "Precipitation"),
                SelectableChipItem("rain_amount", "Rain amount"),
                SelectableChipItem("dew_point", "Dew point"),
                SelectableChipItem("humidity", "Humidity"),
            ),
            selectedGeneralIds = persistentSetOf("temperature", "feels_like", "precipitation"),
            healthItems = persistentListOf(
                SelectableChipItem("air_quality", "Air quality"),
                SelectableChipItem("pollen", "Pollen"),
                SelectableChipItem("uv_index", "UV index"),
            ),
            selectedHealthIds = persistentSetOf("air_quality", "pollen", "uv_index"),
            onGeneralChipToggled = {},
            onHealthChipToggled = {},
        )
    }
}

/**
 * Extends the lists to ten weather items and five health items, with three of the ten and two of
 * the five selected, so each group shows both selected and unselected chips.
 */
@Preview
@Composable
private fun RoutinesMonitorConditionsSectionVariantB() {
    Column(
        modifier = Modifier
            .background(getAppColors().koala10)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first six weather items and the first three health items match variant A in the same
        // order, and the extra items are appended after them.
        RoutinesMonitorConditionsSection(
            texts = RoutinesMonitorConditionsTexts(
                sectionHeader = "Monitor conditions",
                generalHeadline = "Weather metrics",
                generalSubheadline = "Select up to 3",
                healthHeadline = "Health & safety",
            ),
            generalItems = persistentListOf(
                SelectableChipItem("temperature", "Temperature"),
                SelectableChipItem("feels_like", "Feels like"),
                SelectableChipItem("precipitation", "Precipitation"),
                SelectableChipItem("rain_amount", "Rain amount"),
                SelectableChipItem("dew_point", "Dew point"),
                SelectableChipItem("humidity", "Humidity"),
                SelectableChipItem("pressure", "Pressure"),
                SelectableChipItem("wind_speed", "Wind speed"),
                SelectableChipItem("wind_direction", "Wind direction"),
                SelectableChipItem("cloud_cover", "Cloud cover"),
            ),
            selectedGeneralIds = persistentSetOf("temperature", "precipitation", "humidity"),
            healthItems = persistentListOf(
                SelectableChipItem("air_quality", "Air quality"),
                SelectableChipItem("pollen", "Pollen"),
                SelectableChipItem("uv_index", "UV index"),
                SelectableChipItem("cold_sensitivity", "Cold sensitivity"),
                SelectableChipItem("pavement_temp", "Pavement temperature"),
            ),
            selectedHealthIds = persistentSetOf("air_quality", "uv_index"),
            onGeneralChipToggled = {},
            onHealthChipToggled = {},
        )
    }
}

/**
 * Uses the same ten weather items and five health items as variant B, but both selected sets are
 * empty, so every chip shows in its unselected state.
 */
@Preview
@Composable
private fun RoutinesMonitorConditionsSectionVariantC() {
    Column(
        modifier = Modifier
            .background(getAppColors().koala10)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // persistentSetOf() with no arguments yields an empty set, and that is the only difference
        // from the variant B call.
        RoutinesMonitorConditionsSection(
            texts = RoutinesMonitorConditionsTexts(
                sectionHeader = "Monitor conditions",
                generalHeadline = "Weather metrics",
                generalSubheadline = "Select up to 3",
                healthHeadline = "Health & safety",
            ),
            generalItems = persistentListOf(
                SelectableChipItem("temperature", "Temperature"),
                SelectableChipItem("feels_like", "Feels like"),
                SelectableChipItem("precipitation", "Precipitation"),
                SelectableChipItem("rain_amount", "Rain amount"),
                SelectableChipItem("dew_point", "Dew point"),
                SelectableChipItem("humidity", "Humidity"),
                SelectableChipItem("pressure", "Pressure"),
                SelectableChipItem("wind_speed", "Wind speed"),
                SelectableChipItem("wind_direction", "Wind direction"),
                SelectableChipItem("cloud_cover", "Cloud cover"),
            ),
            selectedGeneralIds = persistentSetOf(),
            healthItems = persistentListOf(
                SelectableChipItem("air_quality", "Air quality"),
                SelectableChipItem("pollen", "Pollen"),
                SelectableChipItem("uv_index", "UV index"),
                SelectableChipItem("cold_sensitivity", "Cold sensitivity"),
                SelectableChipItem("pavement_temp", "Pavement temperature"),
            ),
            selectedHealthIds = persistentSetOf(),
            onGeneralChipToggled = {},
            onHealthChipToggled = {},
        )
    }
}
