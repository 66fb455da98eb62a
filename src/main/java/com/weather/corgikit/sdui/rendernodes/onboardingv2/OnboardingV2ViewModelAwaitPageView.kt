package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView

private const val TAG = "OnboardingV2ViewModel"

/**
 * Awaits a single page key from the SDUI repository.
 *
 * Called concurrently via [kotlinx.coroutines.async] from [awaitPageViews].
 * Suspends until the repository provides the [SduiView] for the page.
 *
 * @param pageKey The page key to await.
 * @return The [SduiView] for the requested page, or failure.
 */
internal suspend fun OnboardingV2ViewModel.awaitPageView(pageKey: String): Result<SduiView> {
    logger.d(TAG, LoggingMetaTags.module) { "awaiting pageKey: $pageKey" }
    // The Result is returned unchanged; failures are neither logged nor retried here, so callers
    // must check each one.
    return sduiRepository.awaitView(pageKey)
}
