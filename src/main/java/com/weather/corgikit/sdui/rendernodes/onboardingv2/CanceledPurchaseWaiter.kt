/*
 * Suspends until the purchases library's cancellation flow emits once, then returns false.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

internal class CanceledPurchaseWaiter(
    private val viewModel: OnboardingV2ViewModel,
    private val canceledSubscribed: CompletableDeferred<Unit>,
) {
    suspend operator fun invoke(): Boolean {
        viewModel.purchasesLib
            .purchaseCanceledFlow()
            .onStart { canceledSubscribed.complete(Unit) }
            .first()
        return false
    }
}
