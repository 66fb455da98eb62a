/*
 * Plays a place card's exit transition, waits 500 ms, then asks the caller to delete the place and
 * records it as the only entry in the deleted list.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun removePlaceWithDelay(
    transitionState: MutableTransitionState<Boolean>,
    onDeleteClicked: (PlaceCardData, () -> Unit) -> Unit,
    placeItem: PlaceCardData,
    deletedLocations: MutableList<PlaceCardData>,
    scope: CoroutineScope,
    revertedPlace: MutableState<PlaceCardData?>,
) {
    transitionState.targetState = false
    delay(500)
    // The callback handed over marks the place as reverted and, 600 ms later, clears both the
    // deleted list and the reverted marker.
    onDeleteClicked(placeItem) {
        revertedPlace.value = placeItem
        scope.launch {
            delay(600)
            deletedLocations.clear()
            revertedPlace.value = null
        }
    }
    deletedLocations.clear()
    deletedLocations.add(placeItem)
}
