/*
 * Handles swipe-to-dismiss changes for one place card: an EndToStart swipe deletes the card and
 * returns true to accept the change; any other value returns false.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.material3.SwipeToDismissBoxValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DismissStateChangeCallback(
    private val onLocationDeleted: (PlaceCardData, () -> Unit) -> Unit,
    private val card: PlaceCardData,
    private val deletedLocations: MutableList<PlaceCardData>,
    private val coroutine: CoroutineScope
) : (SwipeToDismissBoxValue) -> Boolean {

    override fun invoke(position: SwipeToDismissBoxValue) =
        if (position == SwipeToDismissBoxValue.EndToStart) {
            // The completion clears deletedLocations 400 ms after it is called, so even a
            // synchronous call clears only after the card is recorded below.
            onLocationDeleted(card) {
                coroutine.launch {
                    delay(400)
                    deletedLocations.clear()
                }
            }
            deletedLocations.clear()
            deletedLocations.add(card)
            true
        } else false
}
