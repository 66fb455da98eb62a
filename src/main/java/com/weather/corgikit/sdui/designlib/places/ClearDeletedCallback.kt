/*
 * Builds the completion callback passed to onLocationDeleted. Each call launches a coroutine in
 * the given scope, and that coroutine clears deletedLocations after the delay.
 */
package com.weather.corgikit.sdui.designlib.places

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearDeletedCallback(
    val coroutine: CoroutineScope,
    val deletedLocations: MutableList<PlaceCardData>
) : () -> Unit {
    override fun invoke() {
        coroutine.launch {
            DelayedClearDeleted(deletedLocations).run()
        }
    }
}
