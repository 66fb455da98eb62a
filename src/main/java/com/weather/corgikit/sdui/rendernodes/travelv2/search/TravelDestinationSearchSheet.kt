/*
 * Renders the travel destination search as a rounded-top bottom sheet by wiring a search view
 * model to a content composable. On each recomposition it reads the search state, the global
 * saved-places state and the set of place ids pending deletion. From these it builds a filtered
 * search state and per-place weather card data, then passes them down with callbacks that mostly
 * forward to the view model. Two effects keyed on the view model forward selected trips to the
 * caller and show a save-limit modal. Save taps reset the app snackbar first whenever any deletion
 * is pending.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.places.MaxNumberOfSavedPlacesModal
import com.weather.corgikit.sdui.designlib.places.MyPlacesState
import com.weather.corgikit.sdui.designlib.places.PendingPlaceDeletions
import com.weather.corgikit.sdui.designlib.places.PlaceCardData
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPlaceItem
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPreviewTrip
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.LightColors
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toImmutableSet
import org.koin.androidx.compose.get

/**
 * Page key for the full-stack modal that the save-limit modal's edit action opens.
 */
private const val EDIT_PLACES_MODAL_PAGE_KEY = "Edit Places Modal"

private val SHEET_CORNER_RADIUS = 28.dp

/**
 * Search sheet for travel v2 destinations. Hides any place still pending deletion in the
 * Places undo queue by filtering its id out of the state before handing it to the content.
 */
@Composable
fun TravelDestinationSearchSheet(
    onDestinationSelected: (TravelPreviewTrip) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val model = TravelDestinationSearchViewModel.get()
    val uiState by model.uiState.collectAsState()

    // Read the global Places state so a pending-delete (queued in the undo snackbar but
    // not yet committed) is hidden from the search sheet.
    val placesViewModel = get<PlacesUiStateViewModel>()
    val pendingDeletions = get<PendingPlaceDeletions>()
    val placesUiState by placesViewModel.uiState.collectAsState()
    // Changes to this id set recompose the sheet, so places enter or leave the filtered lists as
    // deletions are queued or resolved.
    val pendingIds by pendingDeletions.idsFlow.collectAsState()

    val modal = LocalModal.current
    val appSnackbar = LocalAppSnackBar.current

    // Both effects are keyed on the view model instance, so their collection restarts only when a
    // different instance is returned.
    LaunchedEffect(model) {
        model.selectedDestination.collect { trip -> onDestinationSelected(trip) }
    }
    // Each emission opens a wrap-height modal; the emitted value itself is not used.
    LaunchedEffect(model) {
        model.saveLimitReached.collect {
            modal.show(
                variant = ModalVariant.Wrap(),
                backgroundColor = LightColors.dove,
                sheetContent = { sheetModal ->
                    MaxNumberOfSavedPlacesModal(
                        onEdit = remember(modal) {
                            {
                                // Opens the edit places page as a full-stack modal through the
                                // same modal host; the save-limit modal is not dismissed by this
                                // action.
                                modal.show(
                                    variant = ModalVariant.FullStack(),
                                    backgroundColor = LightColors.dove,
                                    pageKey = PageKey(EDIT_PLACES_MODAL_PAGE_KEY),
                                )
                            }
                        },
                        onCancel = remember(sheetModal) { { sheetModal.dismiss() } },
                    )
                }
            )
        }
    }

    // For example, with recents [a, b], savedPlaceIds {a, b} and pendingIds {b}, the content
    // receives recents [a] and savedPlaceIds {a}, so b is neither listed nor shown as saved.
    val filteredUiState = uiState.withPendingDeletionsFilteredOut(pendingIds)
    // The weather data is built from the Places state, not the search state, so it is not affected
    // by the pending-deletion filter.
    val currentLocationWeatherData = placesUiState.toCurrentLocationCardData()
    val savedPlaceWeather = placesUiState.toSavedPlaceWeather()
    val safeBottomPadding = LocalModalDecorations.current.safeBottomPadding

    TravelDestinationSearchContent(
        uiState = filteredUiState,
        currentLocationWeatherData = currentLocationWeatherData,
        savedPlaceWeather = savedPlaceWeather,
        bottomContentPadding = safeBottomPadding,
        onQueryChanged = remember(model) { model::onQueryChanged },
        onCancel = onDismiss,
        onDestinationSelected = remember(model) { model::onDestinationSelected },
        onSaveTapped = { item ->
            // Clear the undo snackbar while deletions are still pending
            if (pendingIds.isNotEmpty()) {
                appSnackbar.reset()
            }
            model.onSaveTapped(item)
        },
        onCurrentLocationSelected = remember(model) { model::onCurrentLocationSelected },
        onClearRecents = remember(model) { model::onClearRecents },
        onRetry = remember(model) { model::onRetry },
        modifier = modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = SHEET_CORNER_RADIUS,
                    topEnd = SHEET_CORNER_RADIUS,
                )
            )
            .background(appColors.pageBackground),
    )
}

/**
 * Returns a copy of this state with the given place IDs filtered out of every visible list
 * and the saved-IDs set. No-op when [pendingIds] is empty.
 */
private fun TravelDestinationSearchUiState.withPendingDeletionsFilteredOut(
    pendingIds: Set<String>,
): TravelDestinationSearchUiState {
    // Returning the same instance avoids allocating a copy when nothing is pending.
    if (pendingIds.isEmpty()) return this
    return copy(
        recents = recents.filterNotPending(pendingIds),
        savedPlaces = savedPlaces.filterNotPending(pendingIds),
        savedPlaceIds = (savedPlaceIds - pendingIds).toImmutableSet(),
    )
}

/**
 * Keeps the original order of the remaining items.
 */
private fun List<TravelPlaceItem>.filterNotPending(
    pendingIds: Set<String>,
): ImmutableList<TravelPlaceItem> = this
    .filterNot { it.placeId in pendingIds }
    .toImmutableList()

private fun MyPlacesState.toCurrentLocationCardData(): TravelPlaceWeatherData? {
    // Any MyPlacesState other than Success, a missing current location card, or a card without
    // locationData all yield null.
    val current = (this as? MyPlacesState.Success)?.currentLocationCardData ?: return null
    val data = current.locationData ?: return null
    return data.toWeatherData()
}

private fun MyPlacesState.toSavedPlaceWeather(): ImmutableMap<String, TravelPlaceWeatherData> {
    // Non-Success states yield an empty map. If two cards share a placeId, associate keeps the
    // later card's data.
    val places = (this as? MyPlacesState.Success)?.savedPlaces ?: return persistentMapOf()
    return places
        .associate { cardData -> cardData.placeId to cardData.toWeatherData() }
        .toImmutableMap()
}

/**
 * Blank strings become null so the content can leave those fields out. For example, temperature
 * "72" becomes "72°", a blank temperature becomes null, and a conditionIcon of 0 is treated as
 * having no icon.
 */
private fun PlaceCardData.toWeatherData(): TravelPlaceWeatherData = TravelPlaceWeatherData(
    locationName = contextName.takeIf { it.isNotBlank() },
    temperature = temperature.takeIf { it.isNotBlank() }?.let { "$it°" },
    highLow = formatHighLow(high, low),
    time = time.takeIf { it.isNotBlank() },
    conditionIcon = conditionIcon.takeIf { it != 0 },
)

/**
 * Both values must be non-blank. For example, high "75" and low "60" give "H 75° • L 60°", and a
 * blank low gives null.
 */
private fun formatHighLow(high: String, low: String): String? {
    if (high.isBlank() || low.isBlank()) return null
    return "H $high° • L $low°"
}
