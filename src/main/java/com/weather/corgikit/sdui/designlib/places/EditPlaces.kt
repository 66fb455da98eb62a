/*
 * Renders the current-location card shown in the edit-places layout. CurrentLocationRow reads the
 * places view model's UI state, picks the card data from it, and passes that to
 * CurrentLocationRowView. CurrentLocationRowView is a stateless composable that draws an icon, a
 * title, an optional subtitle and an optional trailing round button. Taps are reported through a
 * single callback, which both the card and the button use.
 *
 * EditPlacesScreen shows the editable list of saved places, but only while the state is Success and
 * showLocationsList is set: the current-location row on top, then one SavedPlacesItemCard per
 * saved non-current place with drag-to-reorder, then an add button while there are fewer than ten
 * places, then a bottom spacer. Long-press drag gestures on the whole LazyColumn drive the
 * draggable list state; each move is shifted by one to skip the top row and then sent to
 * viewModel.updateNewSavedLocationsOrder. Deletion uses per-place selection flags and a processing
 * list, so each place goes to onDeleteClicked only once until its onFinish callback runs.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.compose.rememberDraggableLazyListState
import com.weather.util.ui.testTagId
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.context.GlobalContext

private const val TAG = "EditPlacesModalLayout"

@Composable
private fun CurrentLocationRow(
    onCurrentLocationCardClicked: () -> Unit,
    appResourceProvider: ResourceProvider,
    currentLocationTitle: String,
    myPlacesViewModel: PlacesUiStateViewModel = koinInject()
) {
    // collectAsState subscribes to the flow, so every new state emission recomposes this row with
    // the latest card data.
    val uiState = myPlacesViewModel.uiState.collectAsState()
    // Any state other than MyPlacesState.Success falls back to a default CurrentLocationCardData,
    // so the row still renders while loading or on failure.
    val currentLocation: CurrentLocationCardData =
        (uiState.value as? MyPlacesState.Success)?.currentLocationCardData ?: CurrentLocationCardData()
    CurrentLocationRowView(
        currentLocationCardData = currentLocation,
        appResourceProvider = appResourceProvider,
        currentLocationTitle = currentLocationTitle,
        onCurrentLocationCardClicked = onCurrentLocationCardClicked
    )
}

@Composable
fun CurrentLocationRowView(
    currentLocationCardData: CurrentLocationCardData,
    appResourceProvider: ResourceProvider,
    currentLocationTitle: String,
    onCurrentLocationCardClicked: () -> Unit
) {
    // The card's tintColor is resolved through the resource provider, with koala40 passed as the
    // fallback color; the same tint colors both the prefix icon and the title.
    val tint = appResourceProvider.color(currentLocationCardData.tintColor, getAppColors().koala40)

    // Modifier order matters here. clip comes before background, so the fill gets the 16dp rounded
    // corners. clickableIgnoreRipple comes before padding, so the whole card, including its padded
    // edge, takes taps.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .testTagId("currentLocationPlace")
            .background(getAppColors().elephant30)
            .clickableIgnoreRipple {
                // The card only reacts while location permission is missing
                if (!currentLocationCardData.hasLocationPermission) {
                    onCurrentLocationCardClicked()
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all the width left after the trailing button, which
        // keeps the button pinned to the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Image(
                    modifier = Modifier.size(16.dp).testTagId("icon"),
                    painter = painterResource(currentLocationCardData.prefixIconRes),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(tint),
                )
                LocalizedText(
                    modifier = Modifier.testTagId("title"),
                    text = currentLocationTitle,
                    style = AppTheme.typography.headingH4,
                    color = tint
                )
            }

            // With a null subtitle nothing is emitted, so the column's 4dp spacing applies only
            // when a subtitle exists.
            currentLocationCardData.subTitle?.let {
                val colorKoala50 = getAppColors().koala50
                LocalizedText(
                    modifier = Modifier.testTagId("subtitle"),
                    text = it,
                    style = AppTheme.typography.bodySRegular,
                    color = colorKoala50
                )
            }
        }

        // The button appears only when an icon is supplied. It calls the callback whatever the
        // permission state, unlike the card's own click handler.
        currentLocationCardData.icon?.let { iconRes ->
            RoundButton(
                style = RoundButtonStyle.EditPlaces,
                contentDescription = stringResource(R.string.add_new_location),
                enabled = true,
                isSelected = false,
                icon = iconRes,
                onClick = { onCurrentLocationCardClicked() }
            )
        }
    }
}

@Suppress("LongParameterList", "LongMethod")
@Composable
fun EditPlacesScreen(
    modifier: Modifier = Modifier,
    currentLocationTitle: String,
    addButtonIconName: String,
    dragIconName: String,
    currentLocationIconName: String?,
    deleteIconName: String,
    savedLocationIconName: String,
    onDeleteClicked: (place: PlaceCardData, onFinish: () -> Unit) -> Unit,
    onEditLocationNameClicked: (place: PlaceCardData) -> Unit,
    onAddNewLocationClicked: () -> Unit,
    onCurrentLocationCardClicked: () -> Unit,
    appResourceProvider: ResourceProvider,
    viewModel: PlacesViewModel,
    stateProvider: () -> MyPlacesState,
    logger: Logger = koinInject(scope = GlobalContext.get().scopeRegistry.rootScope),
) {
    // The state is read on every recomposition; any state other than Success renders nothing at
    // all.
    val s = stateProvider()
    if (s is MyPlacesState.Success) {
        val logTag = "EditPlacesModalLayout"
        val module = LoggingMetaTags.module
        // The debug message is built only when at least one adapter accepts debug output for this
        // tag and module, and each adapter is checked again before it is written to.
        if (logger.adapters.any { it.filter.d(logTag, module) }) {
            val message = "uiState=$s"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(logTag, module)) {
                    adapter.d(logTag, module.distinct(), message)
                }
            }
        }

        // Current-location entries are dropped, so the saved card at list index i is element i - 1
        // here. This is a var because onItemMoved replaces it with the reordered list.
        var savedEditPlaces = s.savedEditPlaces.filterNot(PlaceCardData::isCurrentLocation)

        // Built only on first composition, with every place flagged true; places added later are
        // missing from the map and read as false at the card.
        val selectedPlacesState =
            remember {
                mutableStateOf(
                    savedEditPlaces.associateBy({ it.placeId }, { true }),
                )
            }
        // A plain list rather than state, used only as a guard against sending the same place for
        // deletion twice; changing it never triggers recomposition.
        val processingLocationsList =
            remember { mutableListOf<PlaceCardData>() }
        val pendingDeletionState =
            remember { mutableStateOf<PlaceCardData?>(null) }
        val scope = rememberCoroutineScope()
        val haptic = LocalHapticFeedback.current
        // The onMove callback does nothing; reorders are handled by onItemMoved, which is assigned
        // on every recomposition.
        val draggableListState =
            rememberDraggableLazyListState(
                onMove = { _, _ -> },
            )
        // Both indices count the current-location row at index 0. For example, dragging list row 3
        // to row 1 removes savedEditPlaces[2] and inserts it at position 0.
        draggableListState.onItemMoved = { fromIndex, toIndex ->
            // The first row of the list is the current location row
            savedEditPlaces =
                savedEditPlaces.toMutableList().apply {
                    add(toIndex - 1, removeAt(fromIndex - 1))
                }
            viewModel.updateNewSavedLocationsOrder(fromIndex - 1, toIndex - 1)
        }
        // Starts empty and is then replaced by each auto-scroll job launched during a drag.
        val overScrollJobState = remember { mutableStateOf<Job?>(null) }
        val draggedItemIndexState = remember { mutableStateOf<Int?>(null) }

        if (s.showLocationsList) {
            LazyColumn(
                modifier =
                    modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // onDragStart stores the dragged row index so its card can be
                            // highlighted. End and cancel both clear that index and cancel any
                            // running auto-scroll, so no scroll continues after the finger lifts.
                            detectDragGesturesAfterLongPress(
                                onDragStart = { offset ->
                                    draggableListState.onDragStart(offset)
                                    draggedItemIndexState.value = draggableListState.currentIndexOfDraggedItem
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                },
                                onDrag = { change, dragAmount ->
                                    change.consume()
                                    draggableListState.onDrag(dragAmount)
                                    draggedItemIndexState.value = draggableListState.currentIndexOfDraggedItem
                                    if (overScrollJobState.value?.isActive != true) {
                                        // Asked only when no scroll job is active, so at most one
                                        // scrollBy runs at a time while the item is dragged near
                                        // an edge.
                                        val overScroll = draggableListState.checkForOverScroll()
                                        // A zero overscroll means the dragged item is not past an
                                        // edge, so no job is launched.
                                        if (overScroll != 0f) {
                                            overScrollJobState.value =
                                                scope.launch { draggableListState.listState.scrollBy(overScroll) }
                                        }
                                    }
                                },
                                onDragEnd = {
                                    draggableListState.onDragInterrupted()
                                    draggedItemIndexState.value = null
                                    overScrollJobState.value?.cancel()
                                },
                                onDragCancel = {
                                    draggableListState.onDragInterrupted()
                                    draggedItemIndexState.value = null
                                    overScrollJobState.value?.cancel()
                                },
                            )
                        },
                state = draggableListState.listState,
                contentPadding = PaddingValues(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Always list index 0, which is why every index for a saved place is offset by
                // one.
                item {
                    CurrentLocationRow(
                        onCurrentLocationCardClicked = onCurrentLocationCardClicked,
                        appResourceProvider = appResourceProvider,
                        currentLocationTitle = currentLocationTitle,
                    )
                }

                // Keying by placeId keeps each card's composition with its place when the list is
                // reordered.
                itemsIndexed(
                    items = savedEditPlaces,
                    key = { index, item -> item.placeId },
                ) { index, place ->
                    SavedPlacesItemCard(
                        modifier = Modifier.fillMaxWidth(),
                        place = place,
                        dragIconName = dragIconName,
                        editIconName = currentLocationIconName,
                        deleteIconName = deleteIconName,
                        savedLocationIconName = savedLocationIconName,
                        appResourceProvider = appResourceProvider,
                        // The dragged index counts the current location row at the top
                        dragged = draggedItemIndexState.value == index + 1,
                        onEditNameClicked = {
                            onEditLocationNameClicked(place)
                        },
                        onDeleteClicked = {
                            if (place !in processingLocationsList) {
                                // The steps run in order: mark the place as processing, record it
                                // as pending, clear its selection flag, then hand it to
                                // onDeleteClicked. The onFinish callback undoes all three. Further
                                // swipes on the same place are ignored until onFinish runs.
                                processingLocationsList.add(place)
                                pendingDeletionState.value = place
                                selectedPlacesState.value = selectedPlacesState.value + (place.placeId to false)
                                scope.launch {
                                    onDeleteClicked(place) {
                                        processingLocationsList.remove(place)
                                        pendingDeletionState.value = null
                                        selectedPlacesState.value =
                                            selectedPlacesState.value + (place.placeId to true)
                                    }
                                }
                            }
                        },
                    )
                }

                // With ten or more saved places the add button is left out, so the list caps new
                // additions from this screen.
                if (savedEditPlaces.size < 10) {
                    item {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(Modifier.height(16.dp))
                            RoundButton(
                                style = RoundButtonStyle.EditPlaces,
                                contentDescription = stringResource(R.string.add_new_location),
                                isSelected = false,
                                size = 48.dp,
                                icon =
                                    if (addButtonIconName.isBlank()) {
                                        // A blank icon name falls back to the built-in add
                                        // drawable; any other name is resolved through the
                                        // resource provider.
                                        R.drawable.ic_place_add
                                    } else {
                                        appResourceProvider.drawable(addButtonIconName)
                                    },
                                color = appColors.panther,
                                iconColor = appColors.panther5,
                                onClick = { onAddNewLocationClicked() },
                            )
                        }
                    }
                }

                // Extra space at the bottom of the list
                item {
                    // A fixed 55dp spacer, so the last item can scroll clear of anything drawn
                    // over the bottom of the list.
                    Spacer(Modifier.height(55.dp))
                }
            }
        }
    }
}
