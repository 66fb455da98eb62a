package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.sdui.composer.SduiView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Awaits the views for all [pageKeys] concurrently.
 *
 * Uses [kotlinx.coroutines.async] on [Dispatchers.IO] to fan out one coroutine per page key,
 * each calling [awaitPageView].
 *
 * @return List of [Result] wrapping the [SduiView]s, one per page key.
 */
internal suspend fun CoroutineScope.awaitPageViews(
    viewModel: OnboardingV2ViewModel,
    pageKeys: Set<String>,
): List<Result<SduiView>> {
    // Fan out N concurrent awaits — one per page key.
    val deferreds = pageKeys.map { pageKey ->
        async(Dispatchers.IO) { viewModel.awaitPageView(pageKey) }
    }
    // Results follow the set's iteration order, and an empty set yields an empty list. Failed
    // Results stay in the list, while a thrown exception makes awaitAll throw.
    return deferreds.awaitAll() // Preserve order; return raw Results
}
