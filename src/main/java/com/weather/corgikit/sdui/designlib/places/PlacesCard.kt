/*
 * Draws the places list from a state that the caller's lambda supplies, and only when that state
 * is a Success with its locations list switched on. It collects the shared pieces the content
 * needs: a remembered list of removed places, a coroutine scope, the app snackbar, the hosting
 * activity and a Koin-resolved view model. It passes these along with every key, text and callback
 * to MyPlacesListContent. The scrollable flag picks the container: a LazyColumn holding one item,
 * or a plain Column.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.location.model.PlaceId
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Most callbacks default to no-ops. onAddPlaceClicked, onManageNotificationsClick, the keys and
 * the empty-state texts have no defaults and must be supplied. The filter accepts every card
 * unless the caller replaces it.
 */
@Composable
public fun MyPlacesList(
    _id: String,
    stateProvider: () -> MyPlacesState,
    onClick: () -> Unit = {},
    onPlaceCardClick: (card: PlaceCardData, onRemove: () -> Unit) -> Unit = { _, _ -> },
    onPlaceSelected: (placeId: PlaceId, locationType: String?) -> Unit = { _, _ -> },
    onAddPlaceClicked: () -> Unit,
    onEmptyStateClick: () -> Unit = {},
    editKey: String,
    clearKey: String,
    recentPlacesKey: String,
    savedPlaceEmptyStateTitle: String,
    savedPlaceEmptyStateBtnText: String,
    myPlacesKey: String,
    onPlaceRemoved: (placeId: PlaceId) -> Unit = {},
    extraKey: String?,
    onManageNotificationsClick: (recentPlaceKey: String?) -> Action?,
    showHeader: Boolean = true,
    scrollable: Boolean = true,
    placeCardContent: (@Composable (
        placeId: String,
        countryCode: String,
        onRemoved: () -> Unit,
    ) -> Unit)? = null,
    showRecent: Boolean = true,
    filter: (PlaceCardData) -> Boolean = { _ -> true },
) {
    // A plain list kept in remember, not snapshot state, so it survives recomposition but changing
    // its contents does not by itself trigger one.
    val removedPlaces = remember { mutableListOf<PlaceCardData>() }
    val coroutineScope = rememberCoroutineScope()
    val snackBar = LocalAppSnackBar.current
    // The cast throws if the composition's context is not a ComponentActivity, so this composable
    // must be hosted directly in such an activity.
    val activity = LocalContext.current as ComponentActivity
    // The view model is resolved through Koin with the snackbar and this list's id as parameters
    val viewModelData = LocationCoplanarViewModelData(_id)
    val viewModel = koinViewModel<LocationCoplanarViewModel>(
        parameters = { parametersOf(snackBar, viewModelData) },
    )

    // The provider is called again on each recomposition. Loading and Error deliberately draw
    // nothing, so the list area is empty until a Success arrives.
    when (val state = stateProvider()) {
        is MyPlacesState.Loading -> {
        }

        is MyPlacesState.Error -> {
        }

        is MyPlacesState.Success -> {
            val myPlacesState = state
            // A Success with showLocationsList false also renders nothing.
            if (myPlacesState.showLocationsList) {
                // The same content goes in either container. Only whether this composable supplies
                // its own scrolling changes.
                if (scrollable) {
                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        userScrollEnabled = scrollable,
                    ) {
                        // All content sits in a single lazy item, so the LazyColumn scrolls it as
                        // one block rather than composing entries lazily one by one.
                        item {
                            MyPlacesListContent(
                                myPlacesState,
                                _id,
                                showHeader,
                                myPlacesKey,
                                editKey,
                                clearKey,
                                recentPlacesKey,
                                savedPlaceEmptyStateTitle,
                                savedPlaceEmptyStateBtnText,
                                extraKey,
                                onEmptyStateClick,
                                onPlaceSelected,
                                onPlaceCardClick,
                                onAddPlaceClicked,
                                onClick,
                                onPlaceRemoved,
                                onManageNotificationsClick,
                                snackBar,
                                activity,
                                coroutineScope,
                                viewModel,
                                removedPlaces,
                                placeCardContent,
                                showRecent,
                                filter
                            )
                        }
                    }
                } else {
                    // Lays the content out with the same 8 dp spacing but no scrolling of its own.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The arguments are positional and in the same order as the lazy branch's
                        // call, so any change to the parameter list must be made identically in
                        // both places.
                        MyPlacesListContent(
                            myPlacesState,
                            _id,
                            showHeader,
                            myPlacesKey,
                            editKey,
                            clearKey,
                            recentPlacesKey,
                            savedPlaceEmptyStateTitle,
                            savedPlaceEmptyStateBtnText,
                            extraKey,
                            onEmptyStateClick,
                            onPlaceSelected,
                            onPlaceCardClick,
                            onAddPlaceClicked,
                            onClick,
                            onPlaceRemoved,
                            onManageNotificationsClick,
                            snackBar,
                            activity,
                            coroutineScope,
                            viewModel,
                            removedPlaces,
                            placeCardContent,
                            showRecent,
                            filter
                        )
                    }
                }
            }
        }
    }
}
