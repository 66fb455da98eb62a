/*
 * Responds to a creative fatal error in one slot by logging it, raising the view model's
 * fatal-error flag and resetting refresh for the slot's ad model.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

/**
 * Handles AdCreativeFatalError events: flags the fatal error and resets the refresh cycle.
 */
internal class CreativeFatalErrorHandler(
    private val viewModel: AdViewModel,
    private val slotName: String
) {
    suspend operator fun invoke(event: HeliosEvent) {
        viewModel.logger.d("AdViewModel", LoggingMetaTags.ads) { "[$slotName] AdCreativeFatalError Event: ${viewModel.adModel.hasCreativeFatalError()}" }
        viewModel._creativeHasFatalError.value = true
        // No reset happens when the core service has no refresh service set.
        viewModel.heliosCoreService.refreshService?.resetRefresh(viewModel.adModel)
    }
}
