package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.logging.LoggingMetaTags

/** Writes a debug message to every log adapter whose filter accepts it.
 */
internal fun OnboardingV2ViewModel.logDebug(message: String) {
    val tag = LoggingMetaTags.module
    // This check skips the per-adapter loop when no filter accepts debug output for this tag.
    if (logger.adapters.any { it.filter.d("OnboardingV2ViewModel", tag) }) {
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d("OnboardingV2ViewModel", tag)) {
                adapter.d("OnboardingV2ViewModel", tag.distinct(), message)
            }
        }
    }
}
