/*
 * Renders the travel destination search screen in several fixed states for design-time previews,
 * and supplies the list row shown when a search finds nothing. Each preview builds a
 * TravelDestinationSearchUiState, wraps the screen in PreviewTheme and passes the state to
 * TravelDestinationSearchContent. Every callback is an empty lambda, so typing and tapping change
 * nothing. All previews share the same recents, saved places, saved ids and saved weather, so they
 * differ only in the query, the results and whether current location is available.
 * itemNoResultsBlock runs inside a lazy list builder and adds one fixed-height row.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceIconKind
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf

/**
 * Shows a query with a successful result list of two entries. The second entry carries the AIRPORT
 * icon kind, so a plain place row and an airport row appear together.
 */
@Composable @AppPreview @Suppress("UnusedPrivateMethod")
private fun previewResults() =
    PreviewTheme {
        val state =
            TravelDestinationSearchUiState(
                query = "Tampa",
                results =
                    ResultsState.Results(
                        persistentListOf(
                            previewItem("tpa-city", "Tampa", "Florida"),
                            previewItem("tpa-airport", "Tampa International Airport", "Tampa, Florida", TravelPlaceIconKind.AIRPORT),
                        ),
                    ),
                recents = previewRecents,
                saved = previewSaved,
                hasCurrentLocation = true,
                savedIds = previewSavedIds,
            )
        // The avatar height and the no-op callbacks are the same in every preview. Only the state
        // and the current-location item vary between them.
        TravelDestinationSearchContent(
            state = state,
            currentLocationItem = previewCurrentLocation,
            savedWeatherData = previewSavedWeather,
            avatarHeight = 48.dp,
            onQueryChanged = {},
            onUseCurrentLocation = {},
            onItemPress = {},
            onSavePress = {},
            onBackPress = {},
            onClearRecents = {},
            onDismiss = {},
        )
    }

/**
 * Leaves query and results at the state's defaults and turns current location off, giving the
 * screen before anything is typed.
 */
@Composable @AppPreview @Suppress("UnusedPrivateMethod")
private fun previewBlank() =
    PreviewTheme {
        val state =
            TravelDestinationSearchUiState(
                recents = previewRecents,
                saved = previewSaved,
                hasCurrentLocation = false,
                savedIds = previewSavedIds,
            )
        // currentLocationItem is null here to match hasCurrentLocation = false, so no
        // current-location item reaches the screen in this state.
        TravelDestinationSearchContent(
            state = state,
            currentLocationItem = null,
            savedWeatherData = previewSavedWeather,
            avatarHeight = 48.dp,
            onQueryChanged = {},
            onUseCurrentLocation = {},
            onItemPress = {},
            onSavePress = {},
            onBackPress = {},
            onClearRecents = {},
            onDismiss = {},
        )
    }

/**
 * Identical to the blank preview except that current location is available and its item is passed.
 * Comparing the two shows what the current-location entry adds.
 */
@Composable @AppPreview @Suppress("UnusedPrivateMethod")
private fun previewRecents() =
    PreviewTheme {
        val state =
            TravelDestinationSearchUiState(
                recents = previewRecents,
                saved = previewSaved,
                hasCurrentLocation = true,
                savedIds = previewSavedIds,
            )
        TravelDestinationSearchContent(
            state = state,
            currentLocationItem = previewCurrentLocation,
            savedWeatherData = previewSavedWeather,
            avatarHeight = 48.dp,
            onQueryChanged = {},
            onUseCurrentLocation = {},
            onItemPress = {},
            onSavePress = {},
            onBackPress = {},
            onClearRecents = {},
            onDismiss = {},
        )
    }

/**
 * Keeps a query but sets the results to a NETWORK error, so the error presentation can be checked
 * next to recents and saved places.
 */
@Composable @AppPreview @Suppress("UnusedPrivateMethod")
private fun previewError() =
    PreviewTheme {
        val state =
            TravelDestinationSearchUiState(
                query = "Tampa",
                results = ResultsState.Error(ResultsState.ErrorType.NETWORK),
                recents = previewRecents,
                saved = previewSaved,
                hasCurrentLocation = true,
                savedIds = previewSavedIds,
            )
        TravelDestinationSearchContent(
            state = state,
            currentLocationItem = previewCurrentLocation,
            savedWeatherData = previewSavedWeather,
            avatarHeight = 48.dp,
            onQueryChanged = {},
            onUseCurrentLocation = {},
            onItemPress = {},
            onSavePress = {},
            onBackPress = {},
            onClearRecents = {},
            onDismiss = {},
        )
    }

/**
 * Pairs a query that matches nothing with ResultsState.NoResults, covering the empty-result case
 * as opposed to an error.
 */
@Composable @AppPreview @Suppress("UnusedPrivateMethod")
private fun previewNoResults() =
    PreviewTheme {
        val state =
            TravelDestinationSearchUiState(
                query = "Zzzzzzz",
                results = ResultsState.NoResults,
                recents = previewRecents,
                saved = previewSaved,
                hasCurrentLocation = true,
                savedIds = previewSavedIds,
            )
        TravelDestinationSearchContent(
            state = state,
            currentLocationItem = previewCurrentLocation,
            savedWeatherData = previewSavedWeather,
            avatarHeight = 48.dp,
            onQueryChanged = {},
            onUseCurrentLocation = {},
            onItemPress = {},
            onSavePress = {},
            onBackPress = {},
            onClearRecents = {},
            onDismiss = {},
        )
    }

/** List item with the centered "no results" message. */
internal fun LazyListScope.itemNoResultsBlock() {
    // Adds exactly one item to the enclosing lazy list each time it is called, so calling it twice
    // in one builder shows the message twice.
    item {
        // Full width with the fixed NO_RESULTS_BLOCK_HEIGHT gives the message a stable area to
        // center in. The test tag lets UI tests find this block.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(NO_RESULTS_BLOCK_HEIGHT)
                    .testTagId("travelSearchNoResults"),
            contentAlignment = Alignment.Center,
        ) {
            // The text is looked up by its localization key. The Box alignment centers the text
            // block, and TextAlign.Center also centers each line when a long translation wraps.
            LocalizedText(
                rawKey = "TravelHub:noResultsFound",
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
