/*
 * The travel destination search screen: a search field with a cancel action, then one lazy list.
 * With a query it shows the results region (results, no results, or an error with a retry
 * action); without one it shows the current location row, the recents (with a clear action) and
 * the saved places. Each place row selects the destination on tap and has a save action, shown
 * checked when the place is already saved; rows of saved places show their weather when known.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceIconKind
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableMap

private val MIN_TOUCH_TARGET = 48.dp
private val ROW_ICON_SIZE = 24.dp
private val HORIZONTAL_PADDING = 16.dp

@Composable
fun TravelDestinationSearchContent(
    uiState: TravelDestinationSearchUiState,
    currentLocationWeatherData: TravelPlaceWeatherData?,
    savedPlaceWeather: ImmutableMap<String, TravelPlaceWeatherData>,
    bottomContentPadding: Dp,
    onQueryChanged: (String) -> Unit,
    onCancel: () -> Unit,
    onDestinationSelected: (TravelPlaceItem) -> Unit,
    onSaveTapped: (TravelPlaceItem) -> Unit,
    onCurrentLocationSelected: () -> Unit,
    onClearRecents: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.testTagId("travelDestinationSearch")) {
        SearchBar(query = uiState.query, onQueryChanged = onQueryChanged, onCancel = onCancel)
        HorizontalDivider(thickness = 1.dp, color = appColors.koala10)
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(bottom = bottomContentPadding),
        ) {
            if (uiState.query.isNotBlank()) {
                resultsRegion(uiState, savedPlaceWeather, onDestinationSelected, onSaveTapped, onRetry)
            } else {
                if (uiState.showCurrentLocation) {
                    item(key = "currentLocation") {
                        CurrentLocationRow(currentLocationWeatherData, onCurrentLocationSelected)
                    }
                }
                if (uiState.recents.isNotEmpty()) {
                    item(key = "recentsHeader") {
                        SectionHeader("Locations:recents", actionKey = "Locations:clearRecents", onAction = onClearRecents)
                    }
                    placeRows("recent", uiState.recents, uiState, savedPlaceWeather, onDestinationSelected, onSaveTapped)
                }
                if (uiState.savedPlaces.isNotEmpty()) {
                    item(key = "savedHeader") { SectionHeader("Locations:myPlaces") }
                    placeRows("saved", uiState.savedPlaces, uiState, savedPlaceWeather, onDestinationSelected, onSaveTapped)
                }
            }
        }
    }
}

private fun LazyListScope.resultsRegion(
    uiState: TravelDestinationSearchUiState,
    savedPlaceWeather: ImmutableMap<String, TravelPlaceWeatherData>,
    onDestinationSelected: (TravelPlaceItem) -> Unit,
    onSaveTapped: (TravelPlaceItem) -> Unit,
    onRetry: () -> Unit,
) {
    when (val results = uiState.results) {
        // Nothing is shown until the first search answers.
        ResultsState.Idle -> Unit
        ResultsState.NoResults -> item(key = "noResults") { MessageRow("Locations:noResults") }
        is ResultsState.Error -> item(key = "error") {
            MessageRow(
                if (results.type == ResultsState.ErrorType.NETWORK) "Locations:networkError" else "Locations:apiError",
                actionKey = "Common:retry",
                onAction = onRetry,
            )
        }
        is ResultsState.Results ->
            placeRows("result", results.items, uiState, savedPlaceWeather, onDestinationSelected, onSaveTapped)
    }
}

private fun LazyListScope.placeRows(
    section: String,
    places: List<TravelPlaceItem>,
    uiState: TravelDestinationSearchUiState,
    savedPlaceWeather: ImmutableMap<String, TravelPlaceWeatherData>,
    onDestinationSelected: (TravelPlaceItem) -> Unit,
    onSaveTapped: (TravelPlaceItem) -> Unit,
) {
    items(places, key = { "$section:${it.placeId}" }) { item ->
        PlaceRow(
            item = item,
            isSaved = uiState.isSaved(item),
            weather = savedPlaceWeather[item.placeId],
            onClick = { onDestinationSelected(item) },
            onSave = { onSaveTapped(item) },
        )
    }
}

@Composable
private fun SearchBar(query: String, onQueryChanged: (String) -> Unit, onCancel: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = HORIZONTAL_PADDING).defaultMinSize(minHeight = MIN_TOUCH_TARGET),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            if (query.isEmpty()) {
                LocalizedText(
                    "Locations:searchPlaceholder",
                    style = AppTheme.typography.bodyLRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            BasicTextField(
                value = query,
                onValueChange = onQueryChanged,
                modifier = Modifier.fillMaxWidth().testTagId("travelDestinationSearchField"),
                textStyle = AppTheme.typography.bodyLRegular.copy(color = appColors.panther),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {}),
                singleLine = true,
                cursorBrush = SolidColor(appColors.panther),
            )
        }
        LocalizedText(
            "Common:cancel",
            modifier = Modifier
                .clickable(onClick = onCancel, role = Role.Button)
                .testTagId("travelDestinationSearchCancel"),
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
        )
    }
}

@Composable
private fun SectionHeader(key: String, actionKey: String? = null, onAction: () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = HORIZONTAL_PADDING).defaultMinSize(minHeight = MIN_TOUCH_TARGET),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            key,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.captionMRegular,
            color = appColors.koala50,
        )
        if (actionKey != null) {
            LocalizedText(
                actionKey,
                modifier = Modifier.clickable(onClick = onAction, role = Role.Button),
                style = AppTheme.typography.captionMRegular,
                color = appColors.panther,
            )
        }
    }
}

@Composable
private fun MessageRow(key: String, actionKey: String? = null, onAction: () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(HORIZONTAL_PADDING),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        LocalizedText(key, style = AppTheme.typography.bodyLRegular, color = appColors.koala50)
        if (actionKey != null) {
            LocalizedText(
                actionKey,
                modifier = Modifier.clickable(onClick = onAction, role = Role.Button).testTagId("travelDestinationSearchRetry"),
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
            )
        }
    }
}

@Composable
private fun CurrentLocationRow(weather: TravelPlaceWeatherData?, onClick: () -> Unit) {
    PlaceRowLayout(
        icon = R.drawable.ic_current_location,
        title = "Locations:currentLocation",
        translateTitle = true,
        subtitle = weather?.locationName,
        weather = weather,
        onClick = onClick,
        modifier = Modifier.testTagId("travelDestinationSearchCurrentLocation"),
    )
}

@Composable
private fun PlaceRow(
    item: TravelPlaceItem,
    isSaved: Boolean,
    weather: TravelPlaceWeatherData?,
    onClick: () -> Unit,
    onSave: () -> Unit,
) {
    PlaceRowLayout(
        icon = if (item.iconKind == TravelPlaceIconKind.AIRPORT) R.drawable.ic_airplane else R.drawable.ic_location,
        title = item.name,
        translateTitle = false,
        subtitle = item.context.takeIf { it.isNotBlank() },
        weather = weather,
        onClick = onClick,
        modifier = Modifier.testTagId("travelDestinationSearchPlace"),
    ) {
        Icon(
            painter = painterResource(if (isSaved) R.drawable.ic_checkmark else R.drawable.ic_plus),
            contentDescription = if (isSaved) "Saved" else "Save",
            tint = appColors.panther,
            modifier = Modifier
                .size(MIN_TOUCH_TARGET)
                .clickable(onClick = onSave, role = Role.Button)
                .padding(12.dp)
                .testTagId("travelDestinationSearchSave"),
        )
    }
}

@Composable
private fun PlaceRowLayout(
    icon: Int,
    title: String,
    translateTitle: Boolean,
    subtitle: String?,
    weather: TravelPlaceWeatherData?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = HORIZONTAL_PADDING)
            .defaultMinSize(minHeight = MIN_TOUCH_TARGET),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = appColors.koala50,
            modifier = Modifier.size(ROW_ICON_SIZE),
        )
        Column(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
            LocalizedText(
                title,
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                translate = translateTitle,
            )
            subtitle?.let {
                LocalizedText(
                    it,
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    translate = false,
                )
            }
        }
        weather?.let { WeatherSummary(it) }
        trailing()
    }
}

@Composable
private fun WeatherSummary(weather: TravelPlaceWeatherData) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        weather.conditionIcon?.let {
            Icon(painter = painterResource(it), contentDescription = null, tint = appColors.koala50, modifier = Modifier.size(ROW_ICON_SIZE))
        }
        Column(horizontalAlignment = Alignment.End) {
            weather.temperature?.let {
                LocalizedText(it, style = AppTheme.typography.bodyMBold, color = appColors.panther, translate = false)
            }
            weather.highLow?.let {
                LocalizedText(it, style = AppTheme.typography.captionMRegular, color = appColors.koala50, translate = false)
            }
        }
    }
}
