/*
 * Suspends until the view model's viewed location state yields a non-null location, and returns
 * that location.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.context.AppState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class ViewedLocationAwaiter(
    private val viewModel: OnboardingV2ViewModel,
) {
    suspend operator fun invoke(): AppState.Location =
        viewModel.viewedLocationState
            .filterNotNull()
            .first()
}
