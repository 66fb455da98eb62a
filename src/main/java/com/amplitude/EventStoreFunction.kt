/*
 * Function object that forwards each replay event to WebViewManager.storeEvent.
 */
package com.amplitude

/**
 * A class responsible for storing replay events.
 *
 * @property receiver The [WebViewManager] instance that receives the events.
 */
class EventStoreFunction(private val receiver: WebViewManager) : (ReplayEvent) -> Unit {
    override fun invoke(event: ReplayEvent) {
        receiver.storeEvent(event)
    }
}
