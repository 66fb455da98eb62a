/*
 * Decides whether a swipe confirms deleting a card. Only an end-to-start swipe is accepted, and it
 * reports the card together with a delayed-clear callback.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.material3.SwipeToDismissBoxValue

import kotlinx.coroutines.CoroutineScope

class DismissToDeleteHandler(
    val onLocationDeleted: (PlaceCardData?, () -> Unit) -> Unit,
    val card: PlaceCardData,
    val deletedLocations: MutableList<PlaceCardData>,
    val coroutine: CoroutineScope
) : (SwipeToDismissBoxValue) -> Boolean {
    override fun invoke(it: SwipeToDismissBoxValue): Boolean {
        if (it == SwipeToDismissBoxValue.EndToStart) {
            onLocationDeleted.invoke(card, ClearDeletedCallback(coroutine, deletedLocations))
            // Clearing before adding keeps at most one entry, the card swiped most recently.
            deletedLocations.clear()
            deletedLocations.add(card)
            return true
        }

        // Returning false rejects every other swipe direction, so the row is not dismissed.
        return false
    }
}
