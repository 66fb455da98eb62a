package com.mediatrust.mediafilter

import kotlinx.coroutines.flow.collectLatest

class StateCollector(
    private val applier: ConfigApplier,
    // Callback to handle incoming configurations.
    private val action: (SdkConfiguration) -> Unit
) {
    /**
     * Collects the latest configuration from the flow and delegates it to a ConfigSubscriber for processing.
     */
    suspend fun collect() {
        val subscriber = ConfigSubscriber(action)

        // SharedFlow never completes, so this suspends until the coroutine is cancelled.
        // collectLatest cancels an unfinished handler when a newer value arrives.
        applier.sharedFlow.collectLatest(subscriber::onValue)
    }
}
