/*
 * Suspends for 400 milliseconds and then empties the shared list of recently deleted cards.
 */
package com.weather.corgikit.sdui.designlib.places

import kotlinx.coroutines.delay

class DelayedClearDeleted(
    val deletedLocations: MutableList<PlaceCardData>
) {
    suspend fun run() {
        delay(400)
        deletedLocations.clear()
    }
}
