/*
 * Draws a location search screen: a search field bound to LocationSearchViewModel, and under it a
 * results area whose content depends on the view model's UI state. LocationSearchView collects the
 * model's state flow, sends typed text to the model and turns focus changes and taps into model
 * calls followed by the caller's callbacks. SearchResults draws only while the caller's focus
 * provider reports focus. With no search it shows a current-location callout (only without
 * permission) and recent places; with results it shows a list or an empty message. Recent places,
 * focus and UI state are passed as lambdas, so they are read only when SearchResults runs.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.R
import com.weather.corgikit.location.LocationSearchViewModel
import com.weather.corgikit.sdui.designlib.places.PlaceCardData
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchField
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.locationsearch.LocationAdded
import com.weather.corgikit.sdui.rendernodes.locationsearch.LocationSearchUiState
import com.weather.corgikit.sdui.rendernodes.locationsearch.NoSearch
import com.weather.corgikit.sdui.rendernodes.locationsearch.ShowResults
import com.weather.location.model.Location
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.clickableIgnoreRipple

/**
 * Tappable row with a location icon, a label that fills the free width, and a chevron; a tap
 * anywhere on the row calls onClick.
 */
@Composable
private fun CurrentLocationCallOutBanner(
    onClick: () -> Unit
) {
    // The background comes before padding, so the rounded 12dp fill covers the 16dp inset as well
    // as the content.
    Row(
        modifier = Modifier
            .background(appColors.whale1, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .testTag("CurrentLocationCallOutCard")
            .clickableIgnoreRipple {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp,
            alignment = Alignment.Start
        )
    ) {
        Image(
            modifier = Modifier
                .size(16.dp),
            painter = painterResource(id = R.drawable.ic_current_location),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(appColors.panther),
        )
        // The weight of 1 lets the label take all leftover width, which pushes the chevron to the
        // row's end edge.
        LocalizedText(
            text = "Locations:use_Current_Location",
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.bodySRegular
        )
        // This spacer adds to the row's 8dp arrangement spacing, so the label and chevron end up 8
        // + 8 + 8 = 24dp apart.
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            modifier = Modifier
                .size(16.dp),
            painter = painterResource(id = R.drawable.chevron_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(appColors.panther),
        )
    }
}


/**
 * Search field plus results for picking a location. The default model is built with a factory that
 * takes the placeholder text. Selections reset the model and the field before the caller hears of
 * them. The caller owns focus state: it gets changes through onFocusChanged and hands them back
 * through focusStateProvider, which decides whether any results are drawn.
 */
@Composable
fun LocationSearchView(
    modifier: Modifier = Modifier,
    searchPlaceHolderText: String,
    focusStateProvider: () -> SearchFocusState,
    onFocusChanged: (SearchFocusState) -> Unit,
    onNewLocationSelected: (Location, Boolean) -> Unit,
    onCurrentLocationSelected: () -> Unit,
    onRecentLocationSelected: (PlaceCardData, Boolean) -> Unit,
    onSearchCancelled: () -> Unit,
    onSearchActivated: () -> Unit,
    recentPlacesProvider: () -> List<PlaceCardData>,
    capitalizedRecentsHeader: String,
    noResultsTitle: String,
    context: SearchContext,
    onSearchTextChanged: (String?) -> Boolean = { false },
    model: LocationSearchViewModel = viewModel(
        factory = LocationSearchViewModel.Factory(searchPlaceHolderText)
    ),
) {
    // Delegated state, so the lambdas below read the latest collected value when they run rather
    // than the value from when they were created.
    val uiState by model.uiStateFlow.collectAsState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clear action only drops focus. Resetting the model and reporting the cancel happen
        // in the focus-loss branch below, if that callback runs.
        SearchField(
            onValueChange = { model.onSearchStringChange(it) },
            placeholder = searchPlaceHolderText,
            context = context,
            icon = R.drawable.ic_location_search,
            onClear = {
                focusManager.clearFocus()
            },
            onFocusChanged = {
                if (uiState.disableFocusChangeCallback) {
                    // While the state sets this flag, focus changes are ignored completely:
                    // neither the model nor the caller, including onFocusChanged, is told.
                    return@SearchField
                }

                if (it.hasFocus) {
                    onSearchActivated()
                } else {
                    // The model is cleared before the caller hears of the cancel, so the caller
                    // sees a reset search state.
                    model.onClear()
                    onSearchCancelled()
                }
                onFocusChanged(SearchFocusState(it.hasFocus))
            }
        )
        // IME padding keeps the results area above the soft keyboard.
        Box(
            modifier = Modifier
                .imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Boolean that reaches onLocationSelected and onRecentSelected is the chosen
            // item's isSavedLocation value, not a separate shortcut flag.
            SearchResults(
                showCallout = { focusStateProvider().hasFocus },
                recentPlaces = recentPlacesProvider,
                uiStateProvider = { uiState },
                headerText = capitalizedRecentsHeader,
                noResultsTitle = noResultsTitle,
                context = context,
                onLocationSelected = { location, isCityShortcut ->
                    if (!isCityShortcut) {
                        // For an unsaved result the search is closed in this order: drop focus,
                        // reset the model, report the cancel, then tell the model a location was
                        // chosen. A saved result skips all four and leaves the search open. The
                        // caller is notified in both cases.
                        focusManager.clearFocus()
                        model.onClear()
                        onSearchCancelled()
                        model.onNewLocationSelected()
                    }
                    onNewLocationSelected(location, isCityShortcut)
                },
                onRecentSelected = { recentPlaceData, isCityShortcut ->
                    if (!isCityShortcut || context != SearchContext.PLACES) {
                        // The model records the recent selection unless a saved place is picked in
                        // PLACES context. For example, a saved place in PLACES is not recorded,
                        // while the same place in any other context is.
                        model.onRecentLocationSelected(
                            recentPlaceData.placeId,
                            recentPlaceData.locationType
                        )
                    }
                    onRecentLocationSelected(recentPlaceData, isCityShortcut)
                },
                onLocationAdded = {},
                onCalloutTap = {
                    keyboardController?.hide()
                    model.requestCurrentLocationPermission(
                        {
                            // The first callback passed to the permission request closes the
                            // search UI: it hides the keyboard, drops focus and reports a cancel.
                            // It does not reset the model.
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            onSearchCancelled()
                        },
                        { location ->
                            // Only a resolved location counts as a selection
                            if (location != null) {
                                // The model is told of the selection before the caller's
                                // current-location callback runs.
                                model.onNewLocationSelected()
                                onCurrentLocationSelected()
                            }
                        }
                    )
                },
                onSearchTextChanged = onSearchTextChanged,
            )
        }
    }
}

/**
 * Draws the area under the field from the current UI state. It draws nothing at all, including
 * results, while showCallout returns false. Row taps map indices back to the same list that built
 * the rows, and each row's location type is passed to onSearchTextChanged.
 */
@Composable
private fun SearchResults(
    showCallout: () -> Boolean,
    recentPlaces: () -> List<PlaceCardData>,
    uiStateProvider: () -> LocationSearchUiState,
    headerText: String,
    noResultsTitle: String,
    context: SearchContext,
    onLocationSelected: (Location, Boolean) -> Unit,
    onRecentSelected: (PlaceCardData, Boolean) -> Unit,
    onLocationAdded: () -> Unit,
    onCalloutTap: () -> Unit,
    onSearchTextChanged: (String?) -> Boolean = { false },
) {
    // The state is read once here, so every branch below works on the same snapshot.
    val uiState = uiStateProvider()

    if (showCallout()) {
        when (uiState) {
            is NoSearch -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The current-location callout appears only while the state reports no
                    // location permission.
                    if (!uiState.hasLocationPermission) {
                        CurrentLocationCallOutBanner(
                            onClick = { onCalloutTap() }
                        )
                    }
                    // The provider is called once and kept as it. The index handed to onItemTap
                    // therefore points into the same list the rows were built from.
                    recentPlaces().let {
                        // If there are no recent places, no header or list is drawn, so only the
                        // callout (if shown) remains.
                        if (it.isNotEmpty()) {
                            // The saved marker is shown only in PLACES context. In any other
                            // context a saved place renders as an ordinary row.
                            SearchResultList(
                                modifier = Modifier.fillMaxWidth(),
                                type = ResultsListType.RECENTS,
                                header = {
                                    LocalizedText(
                                        text = headerText,
                                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                                        style = AppTheme.typography.captionMBold,
                                        color = appColors.koala50,
                                    )
                                },
                                searchResultItems = it.map { place ->
                                    SearchResultItem(
                                        place.presentationName,
                                        place.contextName,
                                        place.isSavedLocation && context == SearchContext.PLACES,
                                        place.locationType
                                    )
                                },
                                ctaButton = { buttonModifier, onItemTap ->
                                    if (context == SearchContext.PLACES) {
                                        // PLACES context uses the onboarding round button. All
                                        // other contexts use a panther-filled custom button with a
                                        // chevron icon.
                                        RoundButton(
                                            modifier = buttonModifier,
                                            style = RoundButtonStyle.OnboardingLight,
                                            onClick = { onItemTap() }
                                        )
                                    } else {
                                        RoundButton(
                                            modifier = buttonModifier,
                                            style = RoundButtonStyle.Custom(
                                                background = appColors.panther,
                                                backgroundDisabled = appColors.transparent,
                                            ),
                                            icon = R.drawable.chevron_right,
                                            onClick = { onItemTap() }
                                        )
                                    }
                                },
                                onIndexClick = { index ->
                                    onRecentSelected(it[index], it[index].isSavedLocation)
                                },
                                isMasked = { item -> onSearchTextChanged(item.locationType) },
                            )
                        }
                    }
                }
            }

            is ShowResults -> {
                // An empty result list shows the no-results message, titled by the caller, instead
                // of an empty list.
                if (uiState.searchResults.isEmpty()) {
                    NoSearchResultList(noResultsTitle)
                } else {
                    SearchResultList(
                        modifier = Modifier.fillMaxWidth(),
                        type = ResultsListType.LOCATION,
                        searchResultItems = uiState.searchResults.map { result ->
                            SearchResultItem(
                                result.displayString,
                                result.contextName,
                                result.isSavedLocation && context == SearchContext.PLACES,
                                result.location.type
                            )
                        },
                        ctaButton = { buttonModifier, onItemTap ->
                            when (context) {
                                // UNKNOWN context shows a plain chevron image. It ignores both
                                // buttonModifier and onItemTap, so this trailing element has no
                                // tap of its own.
                                SearchContext.UNKNOWN -> Image(
                                    painter = painterResource(id = R.drawable.chevron_right),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(appColors.panther),
                                )

                                SearchContext.PLACES -> RoundButton(
                                    modifier = buttonModifier,
                                    style = RoundButtonStyle.OnboardingLight,
                                    onClick = { onItemTap() }
                                )

                                else -> RoundButton(
                                    modifier = buttonModifier,
                                    onClick = { onItemTap() }
                                )
                            }
                        },
                        onIndexClick = { index ->
                            onLocationSelected(
                                uiState.searchResults[index].location,
                                uiState.searchResults[index].isSavedLocation
                            )
                        },
                        isMasked = { item -> onSearchTextChanged(item.locationType) },
                    )
                }
            }

            is LocationAdded -> {
                // This runs during composition and draws nothing. LocationSearchView passes an
                // empty lambda, so nothing visible happens in this state.
                onLocationAdded()
            }
        }
    }
}
