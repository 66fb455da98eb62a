/*
 * Renders the places modal: a close button, a search field, and below it either the saved-places
 * list or search results, depending on whether the search field has focus. PlacesSearchScreen owns
 * that focus flag and passes one PlacesSearchScreenData, which holds every text and callback, down
 * to MyPlaces and SearchContent. Leaving the field clears the query through onQueryChange(""). The
 * system back press and the field's own back button both clear focus, which returns the screen to
 * the list. The previews build on fakeData and override fields with copy.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Takes the place of the close button's row while searching. That row is 28 + 40 + 20 = 88dp tall,
 * so the search field moves up by 60dp when it gains focus.
 */
private val SHELF_COLLAPSED_HEIGHT = 28.dp

@Composable
fun PlacesSearchScreen(
    data: PlacesSearchScreenData,
    modifier: Modifier = Modifier,
) {
    // Saved with rememberSaveable, so the screen keeps showing list or search mode across
    // configuration changes.
    var isSearchFocused by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Without an add-place handler, the empty-state action focuses the search field.
    val onAddPlaceClicked: () -> Unit = data.onAddPlace ?: { focusRequester.requestFocus() }
    // Only intercepts back while searching. Clearing focus fires onFocusChange(false), which
    // empties the query and shows MyPlaces again. When the field is unfocused, back goes to outer
    // handlers such as the modal's own dismissal.
    BackHandler(enabled = isSearchFocused) { focusManager.clearFocus() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.dove)
            .testTagId("modalScaffold.places")
            .semantics { paneTitle = data.myPlacesTitle }
            .pointerInput(keyboardController) {
                // Hides only the keyboard. Focus stays, so a tap on empty space keeps the screen
                // in search mode.
                detectTapGestures(onTap = { keyboardController?.hide() })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isSearchFocused) {
            Spacer(Modifier.height(SHELF_COLLAPSED_HEIGHT))
        } else {
            BackButton(
                contentDescription = data.closeContentDescription,
                onTap = data.onClose,
                modifier = Modifier
                    .testTagId("closeButton")
                    .padding(
                        start = 16.dp,
                        top = 28.dp,
                        end = 16.dp,
                        bottom = 20.dp,
                    ),
                iconColor = appColors.koala10,
                size = 40.dp,
                icon = R.drawable.ic_close,
            )
        }
        // weight(1f) gives this column the height left below the button or spacer. The LazyColumns
        // inside then get bounded constraints for fillMaxSize.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The focus callback clears the query only on a focused-to-unfocused transition, and
            // it does so before flipping the flag. An unfocused callback while already unfocused
            // leaves the query untouched.
            PlacesSearchField(
                query = data.query,
                onQueryChange = data.onQueryChange,
                placeholder = data.searchPlaceholder,
                showBack = isSearchFocused,
                onFocusChange = { focused ->
                    if (isSearchFocused && !focused) data.onQueryChange("")
                    isSearchFocused = focused
                },
                onBack = { focusManager.clearFocus() },
                backContentDescription = data.searchBackContentDescription,
                clearContentDescription = data.clearSearchContentDescription,
                requester = focusRequester,
            )

            // Focus alone picks the content. A query that is non-empty but unfocused still shows
            // MyPlaces, although focus loss normally clears the query first.
            if (isSearchFocused) {
                SearchContent(data = data)
            } else {
                MyPlaces(data = data, onAddPlace = onAddPlaceClicked)
            }
        }
    }
}

@Composable
private fun MyPlaces(
    data: PlacesSearchScreenData,
    onAddPlace: () -> Unit,
) {
    MyPlacesHeader(
        title = data.myPlacesTitle,
        modifier = Modifier.padding(top = 28.dp, bottom = 12.dp),
        editText = data.editText,
        onEditClick = data.onEdit,
    )
    // Bottom padding comes from the safe areas, so the last item can scroll clear of the system
    // navigation area.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = LocalSafeAreas.current.bottom),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Item order is fixed: current location first, then the saved-places card, then the
        // optional notifications link.
        item { CurrentLocationCard(data = data.currentLocation) }
        item {
            // This card is always added to the list here, whatever the data holds. Its action is
            // the add-place handler or, when that is null, the focus request from
            // PlacesSearchScreen.
            SavedPlacesEmptyCard(
                title = data.emptyPlacesTitle,
                actionText = data.addPlaceText,
                onAction = onAddPlace,
            )
        }
        // Adds the link item only when a composable is supplied. With null, the list has just two
        // items.
        data.manageNotificationsLink?.let { link ->
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    link()
                }
            }
        }
    }
}

@Composable
private fun SearchContent(data: PlacesSearchScreenData) {
    val results = data.results
    // imePadding keeps the last rows scrollable above the on-screen keyboard, which is usually
    // open in this mode.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
    ) {
        // null results show at most the current-location callout, and nothing if its text is also
        // null. An empty list shows a single no-results message. Otherwise there is one row per
        // result, in the given order.
        when {
            results == null -> {
                if (data.useCurrentLocationText != null) {
                    item {
                        UseCurrentLocationCallout(
                            text = data.useCurrentLocationText,
                            onTap = data.onUseCurrentLocation,
                            modifier = Modifier.padding(top = 16.dp),
                        )
                    }
                }
            }
            results.isEmpty() -> {
                item { NoPlaceSearchResults(message = data.noResultsText) }
            }
            else -> {
                items(results) { result -> PlaceSearchResultRow(result = result) }
            }
        }
    }
}

/**
 * Base sample with an unresolved current location: its card has a prompt but no locationName.
 */
@ScreenClasses
@Composable
private fun PlacesSearchScreenOnboardingPreview() {
    PreviewDependencyProvider {
        PlacesSearchScreen(
            data = fakeData(),
        )
    }
}

/**
 * Same as the base sample, but the location card also has a resolved locationName.
 */
@ScreenClasses
@Composable
private fun PlacesSearchScreenResolvedLocationPreview() {
    PreviewDependencyProvider {
        PlacesSearchScreen(
            data = fakeData().copy(
                currentLocation = CurrentLocationCardData(
                    title = "Current Location",
                    onTap = {},
                    locationName = "ZHU",
                    prompt = "For forecasts that follow you, update settings.",
                ),
            ),
        )
    }
}

/**
 * Sets onEdit and manageNotificationsLink so both optional inputs are non-null. The list then
 * gains its third item.
 */
@ScreenClasses
@Composable
private fun PlacesSearchScreenWithEditAndNotificationsPreview() {
    PreviewDependencyProvider {
        PlacesSearchScreen(
            data = fakeData().copy(
                onEdit = {},
                manageNotificationsLink = {
                    ManageNotificationSettingsLink(
                        text = "Manage notification settings",
                        onClick = {},
                    )
                },
            ),
        )
    }
}

/**
 * Sample data shared by the previews. Parameters not passed here take the data class's defaults,
 * and each preview overrides only the fields it varies through copy.
 */
internal fun fakeData() = PlacesSearchScreenData(
    closeContentDescription = "Close",
    onClose = {},
    searchPlaceholder = "Search address, city, or ZIP code",
    searchBackContentDescription = "Back",
    clearSearchContentDescription = "Clear",
    query = "",
    onQueryChange = {},
    myPlacesTitle = "My Places",
    currentLocation = CurrentLocationCardData(
        title = "Current Location",
        onTap = {},
        prompt = "For forecasts that follow you, update settings.",
    ),
    emptyPlacesTitle = "Add places you care about to get more out of your forecast.",
    addPlaceText = "Add a place",
    noResultsText = "No results",
    useCurrentLocationText = "Use current location",
)
