/*
 * Cancels the given completed deferred, then returns shouldAdvance unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import kotlinx.coroutines.Deferred

internal class CancelCompletedOnResult(
    private val completed: Deferred<Boolean>,
) {
    suspend operator fun invoke(shouldAdvance: Boolean): Boolean {
        // Cancelling an already finished deferred has no effect.
        completed.cancel()
        return shouldAdvance
    }
}
