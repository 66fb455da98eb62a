/*
 * A suspend action that ignores its coroutine scope and reports a drawer dismissal to the view
 * model's login drawer manager.
 */
package com.weather.corgikit.ui.impl.landing

import kotlinx.coroutines.CoroutineScope

/**
 * Tells the login drawer manager of [LandingViewModel] that the login drawer was dismissed.
 */
internal class OfferLoginDrawerAction(
    private val viewModel: LandingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loginDrawerManager.onDrawerDismissed()
    }
}
