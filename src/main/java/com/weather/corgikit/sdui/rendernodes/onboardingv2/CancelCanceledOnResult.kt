/*
 * Cancels the given canceled deferred, then returns shouldAdvance unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import kotlinx.coroutines.Deferred

internal class CancelCanceledOnResult(
    private val canceled: Deferred<Boolean>,
) {
    suspend operator fun invoke(shouldAdvance: Boolean): Boolean {
        // Cancelling an already completed deferred has no effect.
        canceled.cancel()
        return shouldAdvance
    }
}
