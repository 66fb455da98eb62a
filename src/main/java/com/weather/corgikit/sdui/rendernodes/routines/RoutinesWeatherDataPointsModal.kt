/*
 * Renders a modal in which the user picks weather data points, shown as a wrapping grid of
 * toggleable chips under a title bar with close and save actions. The caller owns all state: it
 * passes the items and the set of selected ids, and gets back toggle, save and dismiss events. No
 * selection is kept inside the modal, so a tap changes a chip's look only once the caller supplies
 * an updated `selectedIds` and the modal recomposes. Two previews render it with sample data and
 * with an empty list.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.bluebird50
import com.weather.resources.koala50
import com.weather.resources.panther
import com.weather.resources.pureWhite
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * `modifier` is applied to the inner content column, not to the scaffold, so it sizes and places
 * only the subtitle and chips.
 */
@Composable
internal fun RoutinesWeatherDataPointsModal(
    texts: RoutinesWeatherDataPointsTexts,
    dataPoints: ImmutableList<WeatherDataPointItem>,
    selectedIds: ImmutableSet<String>,
    onDataPointToggled: (WeatherDataPointItem) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The centre title's click handler does nothing, so only the leading close action and the
    // trailing save action react to taps.
    val modalShelfConfig = ModalShelfConfig(
        leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
        center = ShelfAction.TextAction(
            text = texts.title,
            textStyle = AppTheme.typography.bodyMBold,
            onClick = {}
        ),
        trailing = ShelfAction.TextAction(
            text = texts.saveButton,
            textStyle = AppTheme.typography.bodyMRegular,
            onClick = onSave
        )
    )

    // The bottom inset adds a fixed 34dp to the modal's safe bottom padding, so a 20dp safe area
    // gives 54dp below the chips.
    ModalScaffold(
        shelfConfig = modalShelfConfig,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 34.dp + LocalModalDecorations.current.safeBottomPadding
        )
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The subtitle uses the same tightened letter spacing as the chip labels, and its 24dp
            // bottom padding separates it from the chip grid.
            LocalizedText(
                text = texts.subtitle,
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                style = AppTheme.typography.bodySRegular.copy(letterSpacing = (-0.28).sp),
                color = koala50
            )

            // `FlowRow` wraps chips onto new lines when a row is full, with 13dp gaps both between
            // chips and between rows.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(13.dp),
                verticalArrangement = Arrangement.spacedBy(13.dp)
            ) {
                // Each chip's selected state comes from whether its item's id is in `selectedIds`.
                // With the first preview's set, "moon_phase" and "visibility" are highlighted and
                // the other four are not. An empty list leaves the row with no children.
                dataPoints.forEach { item ->
                    WeatherDataPointChip(
                        label = item.label,
                        isSelected = selectedIds.contains(item.id),
                        onClick = { onDataPointToggled(item) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one data point as a rounded, tappable label whose colours follow `isSelected`.
 */
@Composable
private fun WeatherDataPointChip(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A selected chip is drawn in bluebird50 with white text, and an unselected one in light grey
    // with panther text.
    val backgroundColor = if (isSelected) bluebird50 else Color(0xFFF2F2F2)
    val textColor = if (isSelected) pureWhite else panther

    // The order of these modifiers matters. `clip` comes first so the background and the click
    // ripple follow the rounded corners. `clickable` comes before `padding` so the padded area
    // also takes taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.bodySRegular.copy(
                letterSpacing = (-0.28).sp
            ),
            color = textColor
        )
    }
}

/**
 * Preview with six items, two of them selected, to show both chip states side by side.
 */
@ScreenClasses
@Composable
private fun RoutinesWeatherDataPointsModalPreview() {
    PreviewDependencyProvider {
        RoutinesWeatherDataPointsModal(
            texts = RoutinesWeatherDataPointsTexts(
                title = "Select Weather Data",
                subtitle = "Select the weather data you would like to include on your forecast",
                saveButton = "Save"
            ),
            dataPoints = persistentListOf(
                WeatherDataPointItem(id = "moon_phase", label = "Moon Phase"),
                WeatherDataPointItem(id = "mosquito_index", label = "Mosquito Index"),
                WeatherDataPointItem(id = "visibility", label = "Visibility"),
                WeatherDataPointItem(id = "wind_chill", label = "Wind Chill"),
                WeatherDataPointItem(id = "pressure_tendency", label = "Pressure Tendency"),
                WeatherDataPointItem(id = "relative_humidity", label = "Relative Humidity")
            ),
            selectedIds = persistentSetOf("moon_phase", "visibility"),
            onDataPointToggled = {},
            onSave = {},
            onDismiss = {}
        )
    }
}

/**
 * Preview with no items and no selection, showing that only the subtitle appears under the title
 * bar.
 */
@ScreenClasses
@Composable
private fun RoutinesWeatherDataPointsModalEmptyPreview() {
    PreviewDependencyProvider {
        RoutinesWeatherDataPointsModal(
            texts = RoutinesWeatherDataPointsTexts(
                title = "Select Weather Data",
                subtitle = "Select the weather data you would like to include on your forecast",
                saveButton = "Save"
            ),
            dataPoints = persistentListOf(),
            selectedIds = persistentSetOf(),
            onDataPointToggled = {},
            onSave = {},
            onDismiss = {}
        )
    }
}
