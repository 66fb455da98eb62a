/*
 * Emits one debug line recording the target color scheme and the scroll-derived alpha. Each logger
 * adapter's own filter decides whether that adapter receives it.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

internal class UpdateColorSchemeLogger(
    private val logger: Logger,
    private val targetColorScheme: String,
    private val scrollProgress: Float
) {
    operator fun invoke() {
        val module = LoggingMetaTags.module
        // The message is only built when at least one adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d("NewDynamicExperience", module) }) {
            val message = "Updating color scheme to: $targetColorScheme (alpha=$scrollProgress)"
            for (adapter in logger.adapters) {
                // The any-check above only proves that one adapter accepts, so each adapter is
                // checked again before the shared message is sent to it.
                if (adapter.filter.d("NewDynamicExperience", module)) {
                    adapter.d("NewDynamicExperience", module.distinct(), message)
                }
            }
        }
    }
}
