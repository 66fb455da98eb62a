/*
 * Renders a white rounded card where the user picks conditions from two groups of tappable chips:
 * weather metrics, and health and safety items. The section holds no state. The caller passes the
 * item lists, the sets of selected ids and one toggle callback per group. Each chip gets selected
 * styling when its id is in its group's set, and a tap reports that id through the group's
 * callback. A tap therefore changes nothing on screen until the caller updates the set and
 * recomposes. The previews at the end feed fixed sample lists and selections through
 * PreviewDependencyProvider with no-op callbacks.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * Draws one chip whose look depends only on selected. It keeps no state of its own, so a tap just
 * calls onClick and the look changes only when the caller passes a new selected value.
 */
@Composable
private fun ConditionChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selected chips use bluebird50 with pureWhite text, and unselected chips use a literal color
    // with panther text. Edit the background and text branches together so the text stays readable
    // on its fill.
    val backgroundColor = if (selected) {
        appColors.bluebird50
    } else {
        Color(0xFFF2F2F2)
    }
    val textColor = if (selected) {
        appColors.pureWhite
    } else {
        appColors.panther
    }
    val shape = RoundedCornerShape(6.dp)

    // Clip comes before background and clickable so the fill and the press indication stay inside
    // the 6dp rounded corners. Padding comes last, so the 12dp inset also enlarges the tappable
    // area.
    Box(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.bodySRegular.copy(
                letterSpacing = (-0.28).sp,
            ),
            color = textColor,
        )
    }
}

/**
 * Public entry point. Ids in the selected sets that match no item are ignored. An empty item list
 * renders an empty FlowRow under its label. Two items with the same id would both look selected
 * together and send the same id.
 */
@Composable
fun RoutinesMonitorConditionsSection(
    texts: RoutinesMonitorConditionsTexts,
    weatherMetricItems: ImmutableList<SelectableChipItem>,
    selectedWeatherMetrics: ImmutableSet<String>,
    healthSafetyItems: ImmutableList<SelectableChipItem>,
    selectedHealthSafety: ImmutableSet<String>,
    onWeatherMetricToggle: (String) -> Unit,
    onHealthSafetyToggle: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip before background keeps the white fill inside the 16dp corners, and the trailing
    // padding insets all content 16dp inside that fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(appColors.pureWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LocalizedText(
            text = texts.sectionTitle,
            style = AppTheme.typography.bodyMRegular.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (-0.32).sp,
            ),
            color = appColors.panther,
        )

        Spacer(modifier = Modifier.height(16.dp))

        LocalizedText(
            text = texts.weatherMetricsLabel,
            style = AppTheme.typography.bodyMRegular.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (-0.28).sp,
            ),
            color = appColors.panther,
        )

        Spacer(modifier = Modifier.height(4.dp))

        LocalizedText(
            text = texts.weatherMetricsSubtitle,
            style = AppTheme.typography.captionMRegular.copy(
                fontSize = 12.sp,
            ),
            color = appColors.koala50,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Chips wrap onto new rows when the width runs out, with 8dp gaps both between chips and
        // between rows.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip's selection is decided by membership of item.id in the set, never by its
            // label. The lambda captures item.id, so the callback receives the id, for example
            // uv_index rather than UV index.
            weatherMetricItems.forEach { item ->
                ConditionChip(
                    label = item.label,
                    selected = item.id in selectedWeatherMetrics,
                    onClick = { onWeatherMetricToggle(item.id) },
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The health group has no subtitle, so only 12dp separates its label from its chips. The
        // weather group has 4dp, a subtitle, then 12dp.
        Divider()

        Spacer(modifier = Modifier.height(16.dp))

        LocalizedText(
            text = texts.healthSafetyLabel,
            style = AppTheme.typography.bodyMRegular.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (-0.28).sp,
            ),
            color = appColors.panther,
        )

        Spacer(modifier = Modifier.height(12.dp))

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Same pattern as the weather group, but wired to the health set and callback.
            // Swapping either one would make chips show or toggle the other group's state.
            healthSafetyItems.forEach { item ->
                ConditionChip(
                    label = item.label,
                    selected = item.id in selectedHealthSafety,
                    onClick = { onHealthSafetyToggle(item.id) },
                )
            }
        }
    }
}

// region Preview Data

private val previewTexts = RoutinesMonitorConditionsTexts(
    sectionTitle = "Routine monitors",
    weatherMetricsLabel = "Weather metrics",
    weatherMetricsSubtitle = "Select up to five",
    healthSafetyLabel = "Health and safety",
)

/**
 * The preview selection sets refer to entries by these first strings, such as wind, uv_index and
 * pollen. Any string not listed here selects nothing.
 */
private val previewWeatherMetrics: ImmutableList<SelectableChipItem> = persistentListOf(
    SelectableChipItem("wind", "Wind"),
    SelectableChipItem("uv_index", "UV index"),
    SelectableChipItem("precipitation", "Precip"),
    SelectableChipItem("aqi", "AQI"),
    SelectableChipItem("thunderstorms", "Thunderstorms"),
    SelectableChipItem("hail", "Hail"),
    SelectableChipItem("realfeel", "RealFeel"),
)

private val previewHealthSafety: ImmutableList<SelectableChipItem> = persistentListOf(
    SelectableChipItem("pollen", "Pollen"),
    SelectableChipItem("ragweed", "Ragweed"),
    SelectableChipItem("flu", "Flu"),
    SelectableChipItem("fire_risk", "Fire risk"),
    SelectableChipItem("mosquito", "Mosquito"),
    SelectableChipItem("freezing_temp", "Freezing temp"),
)

// endregion

@ScreenClasses
@Composable
private fun RoutinesMonitorConditionsSectionEmptyPreview() {
    // Both selection sets are empty, so every chip renders unselected. The no-op callbacks mean
    // taps in the preview change nothing.
    PreviewDependencyProvider {
        RoutinesMonitorConditionsSection(
            texts = previewTexts,
            weatherMetricItems = previewWeatherMetrics,
            selectedWeatherMetrics = persistentSetOf(),
            healthSafetyItems = previewHealthSafety,
            selectedHealthSafety = persistentSetOf(),
            onWeatherMetricToggle = {},
            onHealthSafetyToggle = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesMonitorConditionsSectionMaxWeatherPreview() {
    PreviewDependencyProvider {
        // Three weather ids are selected and no health ids, so only the weather group shows
        // selected chips.
        RoutinesMonitorConditionsSection(
            texts = previewTexts,
            weatherMetricItems = previewWeatherMetrics,
            selectedWeatherMetrics = persistentSetOf("wind", "uv_index", "thunderstorms"),
            healthSafetyItems = previewHealthSafety,
            selectedHealthSafety = persistentSetOf(),
            onWeatherMetricToggle = {},
            onHealthSafetyToggle = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesMonitorConditionsSectionSelectedPreview() {
    PreviewDependencyProvider {
        // Two weather ids and one health id are selected, showing selected and unselected styling
        // side by side in both groups.
        RoutinesMonitorConditionsSection(
            texts = previewTexts,
            weatherMetricItems = previewWeatherMetrics,
            selectedWeatherMetrics = persistentSetOf("wind", "uv_index"),
            healthSafetyItems = previewHealthSafety,
            selectedHealthSafety = persistentSetOf("pollen"),
            onWeatherMetricToggle = {},
            onHealthSafetyToggle = {},
        )
    }
}
