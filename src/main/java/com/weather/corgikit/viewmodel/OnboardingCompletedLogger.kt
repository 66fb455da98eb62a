/*
 * Writes the onboarding-completed flag to the view model's logger under the splash-screen meta
 * tags, only for adapters whose filter accepts them.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.collections.distinct

internal class OnboardingCompletedLogger(
    private val model: CorgiViewModel,
) {
    /**
     * The signature lets it be passed as a method reference to onEach in CorgiViewModelInit.
     */
    suspend fun log(isOnboardingCompleted: Boolean) {
        with(model) {
            val splashScreenIssue = LoggingMetaTags.splashScreenIssue
            // The message is only built when at least one adapter accepts the tag and meta tags.
            if (logger.adapters.any { it.filter.d("CorgiViewModel", splashScreenIssue) }) {
                val message = "isOnboardingCompleted=$isOnboardingCompleted"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("CorgiViewModel", splashScreenIssue)) {
                        // Each accepting adapter gets the tag list with duplicates removed.
                        adapter.d("CorgiViewModel", splashScreenIssue.distinct(), message)
                    }
                }
            }
        }
    }
}
