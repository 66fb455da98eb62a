/*
 * Suspends until the purchases library's completion flow emits once, then returns true.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

internal class CompletedPurchaseWaiter(
    private val viewModel: OnboardingV2ViewModel,
    private val completedSubscribed: CompletableDeferred<Unit>,
) {
    suspend operator fun invoke(): Boolean {
        viewModel.purchasesLib
            .purchaseCompletedFlow()
            .onStart { completedSubscribed.complete(Unit) }
            .first()
        return true
    }
}
