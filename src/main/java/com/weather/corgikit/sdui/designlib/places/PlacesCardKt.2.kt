/*
 * Builds the rows of the places list inside a lazy list. `myPlacesListItems` adds items in a fixed
 * order: an optional header, the current-location card or a no-location card, saved places or an
 * empty state, an optional text link, and then recents with their header. Each row is drawn by one
 * of the private composables below. Callbacks and the coplanar view model pass through unchanged
 * to the row that uses them. The state must already be `MyPlacesState.Success` when the list is
 * built.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.text.element.TextLink
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import kotlinx.coroutines.CoroutineScope

/**
 * Adds every row of the places list to the receiving `LazyListScope`, in display order.
 * `myPlacesState` is cast to `Success` without a check, so any other state throws
 * `ClassCastException` while the list is built. Most parameters are passed straight to a single
 * row helper. `isEditMode` is used only to pick which recents are shown.
 */
private fun LazyListScope.myPlacesListItems(
    isMyPlaces: Boolean,
    myPlacesState: MyPlacesState,
    textLinkLabel: String?,
    isEditMode: Boolean,
    myPlacesLabel: String,
    toggleEditMode: () -> Unit,
    editRightHeaderLabel: String,
    isHomeLocation: (PlaceCardData) -> Boolean,
    onPlaceClicked: suspend (PlaceCardData) -> Unit,
    snackbar: AppSnackbar,
    coplanarViewModel: LocationCoplanarViewModel,
    coplanarActivity: ComponentActivity,
    noLocationMessage: String,
    emptySavedPlacesView: (@Composable (String, String, () -> Unit) -> Unit)?,
    emptyStateTitle: String,
    emptyStateMessage: String,
    addPlace: () -> Unit,
    swipeToDelete: (PlaceCardData, Int) -> Unit,
    coroutineScope: CoroutineScope,
    itemList: List<PlaceCardData>,
    onTextLinkClicked: (String) -> Unit,
    recentsHeaderTitle: String,
    onRecentsClearAll: () -> Unit,
    recentsHeaderRightLabel: String,
    onRecentDeleted: (PlaceCardData) -> Unit
) {
    // The label row with the edit toggle is added only in my-places mode; the rest of the list is
    // added in both modes.
    if (isMyPlaces) {
        item {
            myPlacesLabelItem(
                myPlacesLabel = myPlacesLabel,
                toggleEditMode = toggleEditMode,
                editRightHeaderLabel = editRightHeaderLabel,
            )
        }
    }

    // This is an unchecked cast, so callers must handle loading or error states before building
    // the list.
    val successState = myPlacesState as MyPlacesState.Success
    val currentLocationCardData = successState.currentLocationCardData
    val currentPlace = currentLocationCardData.locationData
    // A null `locationData` means there is no place to show. The no-location card is drawn
    // instead, using the same `currentLocationCardData` for its GPS flag.
    if (currentPlace != null) {
        item {
            myPlacesCurrentLocationItem(
                currentPlace = currentPlace,
                isHomeLocation = isHomeLocation,
                currentLocationCardData = currentLocationCardData,
                onPlaceClicked = onPlaceClicked,
                snackbar = snackbar,
                coplanarViewModel = coplanarViewModel,
                coplanarActivity = coplanarActivity
            )
        }
    } else {
        item {
            myPlacesNoCurrentLocationItem(
                currentLocationCardData = currentLocationCardData,
                noLocationMessage = noLocationMessage,
            )
        }
    }

    // Only saved places other than the current location decide whether the empty state is shown.
    if (successState.savedPlaces.filter { !it.isCurrentLocation }.isEmpty()) {
        item {
            myPlacesEmptySavedItem(
                emptySavedPlacesView = emptySavedPlacesView,
                emptyStateTitle = emptyStateTitle,
                emptyStateMessage = emptyStateMessage,
                addPlace = addPlace
            )
        }
    } else {
        // The full list is rendered here, including any current-location entries, even though the
        // check above ignored those entries. For example, a list that holds only the
        // current-location entry shows the empty state instead of that entry.
        val savedPlaces = successState.savedPlaces
        // Each row is keyed by `placeId`, so ids must be unique within `savedPlaces`; Compose
        // rejects duplicate keys in a lazy list. The index and the whole list go to each row for
        // swipe-to-delete handling.
        itemsIndexed(
            items = savedPlaces,
            key = { _, place -> place.placeId },
        ) { index, place ->
            myPlacesSavedItem(
                place = place,
                index = index,
                savedPlaces = savedPlaces,
                swipeToDelete = swipeToDelete,
                coroutineScope = coroutineScope,
                itemList = itemList,
                isHomeLocation = isHomeLocation,
                onPlaceClicked = onPlaceClicked
            )
        }
    }

    // A null label leaves out the link row completely rather than drawing an empty link.
    if (textLinkLabel != null) {
        item {
            myPlacesTextLinkItem(
                textLinkLabel = textLinkLabel,
                onTextLinkClicked = onTextLinkClicked
            )
        }
    }

    // Which recents appear depends on both the state and `isEditMode`. The header and the
    // divider are added only when at least one recent will be displayed, so an empty recents
    // section leaves no trailing header.
    val displayedRecents = recentsForDisplay(myPlacesState, isEditMode)
    if (displayedRecents.isNotEmpty()) {
        item {
            myPlacesRecentsHeader(
                recentsHeaderTitle = recentsHeaderTitle,
                recentsHeaderRightLabel = recentsHeaderRightLabel,
                onRecentsClearAll = onRecentsClearAll
            )
        }
        item { dividerItem() }
    }

    // Each recent is its own unkeyed item, so Compose tracks these rows by position rather than by
    // place.
    displayedRecents.forEach { recent ->
        item {
            myPlacesRecentsListItem(
                place = recent,
                isHomeLocation = isHomeLocation,
                onPlaceClicked = onPlaceClicked,
                onRecentDeleted = onRecentDeleted,
            )
        }
    }
}

@Composable
private fun LazyItemScope.myPlacesTextLinkItem(
    textLinkLabel: String,
    onTextLinkClicked: (String) -> Unit
) {
    // The spacer sits inside the same lazy item as the link, giving an 8dp gap above the centered
    // link.
    Spacer(modifier = Modifier.height(8.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        TextLink(textLinkLabel, emptyMap(), onTextLinkClicked)
    }
}

@Composable
private fun myPlacesLabelItem(
    myPlacesLabel: String,
    toggleEditMode: () -> Unit,
    editRightHeaderLabel: String
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(28.dp))
        // The controller is read during composition because composition locals cannot be read
        // inside the click lambda. It may be null when no soft keyboard controller is available.
        val keyboardController = LocalSoftwareKeyboardController.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 4.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            LocalizedText(
                text = myPlacesLabel,
                modifier = Modifier.testTagId("myPlacesLabel"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
            // Tapping the edit label first hides any open soft keyboard, then toggles edit mode.
            // The `?.` call means the toggle still runs when there is no controller.
            LocalizedText(
                text = editRightHeaderLabel,
                modifier = Modifier
                    .clickableIgnoreRipple(onClick = {
                        keyboardController?.hide()
                        toggleEditMode()
                    })
                    .testTagId("editButton"),
                style = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
            )
        }
    }
}

@Composable
private fun LazyItemScope.myPlacesNoCurrentLocationItem(
    currentLocationCardData: CurrentLocationCardData,
    noLocationMessage: String
) {
    // Only the GPS flag and the message reach the view, so the other fields of
    // `currentLocationCardData` do not affect this row.
    NoCurrentLocationPlacesView(currentLocationCardData.gpsEnabled, noLocationMessage)
}

@Composable
private fun myPlacesEmptySavedItem(
    emptySavedPlacesView: (@Composable (String, String, () -> Unit) -> Unit)?,
    emptyStateTitle: String,
    emptyStateMessage: String,
    addPlace: () -> Unit
) {
    // A view supplied by the caller takes precedence. The default `SavedPlacesEmptyStateCard` is
    // used only when none is supplied, and both receive the same title, message and add action.
    if (emptySavedPlacesView != null) {
        emptySavedPlacesView(emptyStateTitle, emptyStateMessage, addPlace)
    } else {
        SavedPlacesEmptyStateCard(emptyStateTitle, emptyStateMessage) { addPlace() }
    }
}

@Composable
private fun myPlacesCurrentLocationItem(
    currentPlace: PlaceCardData,
    isHomeLocation: (PlaceCardData) -> Boolean,
    currentLocationCardData: CurrentLocationCardData,
    onPlaceClicked: suspend (PlaceCardData) -> Unit,
    snackbar: AppSnackbar,
    coplanarViewModel: LocationCoplanarViewModel,
    coplanarActivity: ComponentActivity
) {
    // Whether this place is home is found by calling back into the caller's predicate with the
    // current place.
    val isHome = isHomeLocation(currentPlace)
    val gpsEnabled = currentLocationCardData.gpsEnabled
    val locationPermissionLost = currentLocationCardData.locationPermissionLost
    val prefixIcon = currentLocationCardData.prefixIconRes
    // The tint is looked up by key through the resource provider, with `appColors.panther` as the
    // fallback color.
    val tintColor = LocalResourceProvider.current.color(currentLocationCardData.tintColor, appColors.panther)
    val hasBackgroundPermission = currentLocationCardData.hasBackgroundPermission
    SavedPlacesCard(
        place = currentPlace,
        isCurrentLocation = true,
        locationPermissionLost = locationPermissionLost,
        hasBackgroundPermission = hasBackgroundPermission,
        gpsEnabled = gpsEnabled,
        prefixIcon = prefixIcon,
        locationPermissionColor = tintColor,
        onItemClicked = {
            onPlaceClicked(currentPlace)
        },
        onViewMoreClicked = {
            coplanarViewModel.onCoplanarCardTapped(coplanarActivity)
        },
        isHomeLocation = isHome
    )
}
