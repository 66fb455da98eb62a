package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Scrolls the element attached to [requester] into view.
 */
private suspend fun requestBringIntoView(requester: BringIntoViewRequester) {
    // Suspends until the scroll request is handled, so it must be called from a coroutine.
    requester.bringIntoView()
}
