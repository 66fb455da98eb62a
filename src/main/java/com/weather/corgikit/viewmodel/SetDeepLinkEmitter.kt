/*
 * For each onboarding-completion value, parses the intent into navigation data, logs the result,
 * and stores it as the pending deep link when allowed.
 */
package com.weather.corgikit.viewmodel

import android.content.Intent
import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.collections.distinct
import kotlinx.coroutines.flow.FlowCollector

internal class SetDeepLinkEmitter(
    private val model: CorgiViewModel,
    private val intent: Intent,
) : FlowCollector<Boolean> {
    override suspend fun emit(isOnboardingCompleted: Boolean) {
        with(model) {
            // The flag stays true for the whole parse-and-store step and is reset to false at the
            // end of each emission.
            isResolvingDeepLink.value = true
            val navigationData = deepLinkConverter().parse(intent, isOnboardingCompleted)
            val splashScreenIssue = LoggingMetaTags.splashScreenIssue
            // The message is only built when at least one adapter accepts the tag and meta tags.
            if (logger.adapters.any { it.filter.d("CorgiViewModel", splashScreenIssue) }) {
                val message = "setDeepLinkUri - it=$isOnboardingCompleted, navigationData=$navigationData"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("CorgiViewModel", splashScreenIssue)) {
                        adapter.d("CorgiViewModel", splashScreenIssue.distinct(), message)
                    }
                }
            }
            // Stores only after onboarding is completed and the parsed page key has non-blank
            // text; null data or a blank key leaves the previous deep link unchanged.
            if (isOnboardingCompleted && navigationData != null && navigationData.pageKey.isNotBlank()) {
                deepLinks.value = navigationData
            }

            isResolvingDeepLink.value = false
        }
    }
}
