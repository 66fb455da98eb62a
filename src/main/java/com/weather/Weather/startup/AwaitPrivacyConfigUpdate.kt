/*
 * Suspends until the privacy config update flow emits once, then discards the value.
 */
package com.weather.Weather.startup

import com.weather.corgikit.helios.HeliosConfigUpdaterProvider
import kotlinx.coroutines.flow.first

private suspend fun awaitPrivacyConfigUpdate(heliosProvider: HeliosConfigUpdaterProvider) {
    heliosProvider.privacyConfigUpdateFlow.first()
}
