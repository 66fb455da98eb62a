/*
 * Renders the My Places list as sibling composables emitted straight into the caller's layout,
 * driven by one MyPlacesState.Success snapshot plus callbacks. Data flows into three sections: the
 * current location card or a no-location view, then saved places without current-location entries
 * or an empty state, then recents from recentsForDisplay. Every card or row asks isCardSelected
 * for its highlight, and clicks go back through onLocationSelected together with that entry's
 * locationType. Missing location permission leads either to a snackbar message or to
 * viewModel.requestLocationPermission with the given activity.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.lists.modules.MyPlacesRecentLocationRow
import com.weather.corgikit.sdui.designlib.text.element.TextLink
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.location.model.PlaceId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the "My Places" list: an optional header with an edit button, the current
 * location card, the saved places (or their empty state), an optional footer link and
 * the recent places with a clear button.
 */
@Composable
internal fun MyPlacesListContent(
    success: MyPlacesState.Success,
    noCurrentLocationText: String,
    showMyPlacesLabel: Boolean,
    myPlacesTitle: String,
    editLabel: String,
    clearLabel: String,
    recentsTitle: String,
    emptyTitle: String,
    emptyBody: String,
    footerLinkText: String?,
    onEditClick: () -> Unit,
    onLocationSelected: (PlaceId, String?) -> Unit,
    onCardAction: (PlaceCardData, () -> Unit) -> Unit,
    onAddPlaceClick: () -> Unit,
    onClearRecentsClick: () -> Unit,
    onAddRecentLocationToSaveLocations: (PlaceId) -> Unit,
    onLinkClick: (String) -> Action?,
    appSnackBar: AppSnackbar,
    activity: ComponentActivity,
    scope: CoroutineScope,
    viewModel: LocationCoplanarViewModel,
    places: List<PlaceCardData>,
    emptyStateContent: (@Composable (title: String, body: String, onAddClick: () -> Unit) -> Unit)? = null,
    includeRecents: Boolean = true,
    isCardSelected: (PlaceCardData) -> Boolean = { false },
) {
    // The header with the title and edit button appears only when showMyPlacesLabel is set;
    // otherwise the list starts directly with the current location section.
    if (showMyPlacesLabel) {
        Column {
            Spacer(modifier = Modifier.height(28.dp))
            // The keyboard controller is read during composition because a CompositionLocal cannot
            // be read inside the click lambda, so the edit click can hide the soft keyboard before
            // calling onEditClick.
            val keyboardController = LocalSoftwareKeyboardController.current
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                LocalizedText(
                    myPlacesTitle,
                    Modifier.testTagId("myPlacesLabel"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                )
                LocalizedText(
                    editLabel,
                    Modifier
                        .clickableIgnoreRipple(onClick = {
                            keyboardController?.hide()
                            onEditClick()
                        })
                        .testTagId("editButton"),
                    style = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
                )
            }
        }
    }

    val currentLocationState = success.currentLocationCardData
    val currentPlaceCard = currentLocationState.locationData
    // A null locationData means there is no current location to show, so
    // NoCurrentLocationPlacesView is drawn instead, using only gpsEnabled and
    // noCurrentLocationText.
    if (currentPlaceCard != null) {
        val selected = isCardSelected(currentPlaceCard)
        val gpsEnabled = currentLocationState.gpsEnabled
        val locationPermissionLost = currentLocationState.locationPermissionLost
        val prefixIconRes = currentLocationState.prefixIconRes
        // The state's tint color is resolved through the resource provider, and appColors.panther
        // is the fallback.
        val tintColor = LocalResourceProvider.current.color(currentLocationState.tintColor, appColors.panther)
        val hasBackgroundPermission = currentLocationState.hasBackgroundPermission
        // The positional true marks this as the current location card; saved place cards pass
        // false.
        SavedPlacesCard(
            currentPlaceCard,
            true,
            locationPermissionLost,
            hasBackgroundPermission,
            gpsEnabled,
            prefixIconRes,
            tintColor,
            onPlaceSelected = { placeId ->
                // Without location permission the current location cannot be opened
                if (currentLocationState.hasLocationPermission) {
                    // The click only opens the place when hasLocationPermission is true; otherwise
                    // the message key below is handed to showLocationPermissionStateMessage
                    // unchanged.
                    onLocationSelected(placeId, currentPlaceCard.locationType)
                } else {
                    showLocationPermissionStateMessage(appSnackBar, "Alerts:noCurrentLocationAccessInfo")
                }
            },
            onPermissionAction = { viewModel.onCoplanarCardTapped(activity) },
            isSelected = selected,
        )
    } else {
        NoCurrentLocationPlacesView(currentLocationState.gpsEnabled, noCurrentLocationText)
    }

    // This filtered list only decides between the empty state and the cards. For example, if
    // savedPlaces holds just the current-location entry, the result is empty and the empty state
    // is shown.
    val savedPlaces = success.savedPlaces.filter { !it.isCurrentLocation }
    if (savedPlaces.isEmpty()) {
        // A caller-supplied emptyStateContent replaces the default empty card and receives the
        // same title, body and add callback.
        if (emptyStateContent != null) {
            emptyStateContent(emptyTitle, emptyBody, onAddPlaceClick)
        } else {
            SavedPlacesEmptyStateCard(emptyTitle, emptyBody, onAddPlaceClicked = onAddPlaceClick)
        }
    } else {
        // The loop walks the unfiltered list and skips current-location entries again, so cards
        // keep their original order.
        for (card in success.savedPlaces) {
            if (!card.isCurrentLocation) {
                // The state is remembered per placeId, so each card keeps its own transition state
                // across recompositions. Because it starts visible with target true, cards appear
                // without an enter transition.
                val visibleState = remember(card.placeId) {
                    MutableTransitionState(true).apply { targetState = true }
                }
                val selected = isCardSelected(card)
                SavedPlacesCard(
                    card,
                    false,
                    visibleState = visibleState,
                    onPlaceSelected = { placeId -> onLocationSelected(placeId, card.locationType) },
                    isSelected = selected,
                )
            }
        }
    }

    // The footer link is drawn only when footerLinkText is non-null, with an empty argument map.
    if (footerLinkText != null) {
        Spacer(modifier = Modifier.height(8.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            TextLink(footerLinkText, emptyMap(), onLinkClick)
        }
    }

    // The recents header and divider appear only when recentsForDisplay returns entries; with an
    // empty list the loop below emits nothing.
    val recents = success.recentsForDisplay(includeRecents)
    if (recents.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            LocalizedText(
                recentsTitle,
                Modifier.testTagId("recentsLabel"),
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
            LocalizedText(
                clearLabel,
                Modifier
                    .clickableIgnoreRipple(onClick = { onClearRecentsClick() })
                    .testTagId("clearButton"),
                style = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
            )
        }
        Divider()
    }

    for (recent in recents) {
        // Each recent entry's placeId is wrapped in PlaceId for the row. A tap selects it with the
        // recent's own locationType, and the add action forwards the id the row supplies.
        val placeId = PlaceId(recent.placeId)
        val selected = isCardSelected(recent)
        MyPlacesRecentLocationRow(
            placeId,
            recent.presentationName,
            recent.contextName,
            { id -> onLocationSelected(id, recent.locationType) },
            { onAddRecentLocationToSaveLocations(it) },
            selected,
        )
    }
}
