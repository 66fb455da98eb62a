/*
 * Adds a recents section to a lazy list: a header row with a label and a clear action, followed by
 * one row per recent place. The caller supplies the texts, the recent places and callbacks; these
 * helpers only place items and forward taps, selections and swipe-deletes to those callbacks. The
 * test-tag constants mark the two header texts so UI tests can find them. A separate helper packs
 * two objects into Koin parameters.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.lists.modules.MyPlacesRecentLocationRow
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.location.model.PlaceId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Header row of the recents section: the label on the left, the clear action on the right.
private fun LazyListScope.recentsHeaderItem(
    textRecents: String,
    clearTitle: String,
    onClearRecentsTapped: () -> Unit,
) {
    item {
        // SpaceBetween puts the label at the left edge and the clear text at the right; the 40dp
        // top padding separates the section from the items above it.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            LocalizedText(
                text = textRecents,
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
                modifier = Modifier.testTagId(RECENTS_LABEL_TEST_TAG),
            )
            // This is the header's only clickable element; a tap calls onClearRecentsTapped with
            // no ripple feedback.
            LocalizedText(
                text = clearTitle,
                style =
                    AppTheme.typography.bodyMRegular.copy(
                        color = appColors.panther,
                    ),
                modifier =
                    Modifier
                        .clickableIgnoreRipple(onClick = { onClearRecentsTapped() })
                        .testTagId(CLEAR_BUTTON_TEST_TAG),
            )
        }
    }
}

// One list item per recent place.
private fun LazyListScope.recentItems(
    recentPlaces: List<PlaceCardData>,
    isLocationSaved: (place: PlaceCardData) -> Boolean,
    onRecentLocationSelected: (place: PlaceCardData, placeId: PlaceId) -> Unit,
    onSwipeToDelete: (placeId: PlaceId) -> Unit,
) {
    // Each item is keyed by placeId, presentationName and contextName joined together, e.g. "abc"
    // + "Paris" + "France" gives "abcParisFrance". Keys must be unique within a lazy list, so two
    // entries with the same id and names would share one key.
    recentPlaces.forEach { location ->
        item(
            key =
                location.placeId.plus(
                    location.presentationName.plus(location.contextName),
                ),
        ) {
            // The raw placeId string is wrapped in PlaceId. Selection passes on both the card data
            // and the id the row reports, and the saved flag is read per item each time it
            // composes.
            MyPlacesRecentLocationRow(
                location = PlaceId(location.placeId),
                title = location.presentationName,
                subTitle = location.contextName,
                onLocationRowSelected = { placeId -> onRecentLocationSelected(location, placeId) },
                onDeleteRecentLocation = { placeId -> onSwipeToDelete(placeId) },
                savedLocation = isLocationSaved(location),
            )
        }
    }
}

internal const val CLEAR_BUTTON_TEST_TAG = "clearButton"

internal const val RECENTS_LABEL_TEST_TAG = "recentsLabel"

// Default no-op action.
private fun emptyUnitAction() {
}

// Default predicate that matches no place.
private fun isNotRecent(
    @Suppress("UNUSED_PARAMETER") it: PlaceCardData,
) = false

/**
 * parametersOf keeps its values in order, so whoever consumes the holder must read the AppSnackbar
 * first and the LocationCoplanarViewModelData second.
 */
private fun createPlaceParameters(
    placesSearchAdapter: AppSnackbar,
    placesLookAdapter: LocationCoplanarViewModelData,
): ParametersHolder = parametersOf(placesSearchAdapter, placesLookAdapter)
