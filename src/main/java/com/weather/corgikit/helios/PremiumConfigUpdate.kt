/*
 * Turns a premium subscription update into Helios privacy state and marks subscriptions as ready.
 * Each call logs the subscription list and writes an ad-free flag into the privacy config. It then
 * emits OnPremiumUpdate carrying the same flag, sets the provider's isSubscriptionUpdated and ends
 * the subscription wait trace. Finally it completes subscriptionReadyDeferred and asks the
 * provider whether the privacy config is ready.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.premium
import com.weather.corgikit.context.premiumPro
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosEvent
import kotlinx.collections.immutable.ImmutableList

/**
 * Handles premium subscription updates from AppState.
 *
 * Updates the ad-free flag of the privacy configuration when premium
 * subscriptions change. Signals subscription readiness by completing the
 * subscription deferred and ending the perf trace.
 */
internal class PremiumConfigUpdate(
    private val provider: HeliosConfigUpdaterProvider
) {
    /**
     * Returns a copy of helios whose privacy config is the given config with only isAdFree
     * replaced; every other field of helios is kept.
     */
    fun applyPrivacyConfig(
        config: HeliosConfig.PrivacyConfig,
        isAdFree: Boolean,
        helios: HeliosConfig
    ): HeliosConfig = helios.copy(
        privacyConfig = config.copy(isAdFree = isAdFree)
    )

    suspend operator fun invoke(value: Triple<Boolean, ImmutableList<String>, AppState>) {
        // The first Triple component is ignored; the subscription list is used only for logging
        // and the app state only for the flag.
        val (_, premiumSubs, appState) = value
        val logger = provider.logger
        val ads = LoggingMetaTags.ads
        // Build the message only when an adapter accepts the ads tags.
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", ads) }) {
            val message = "premiumSubscriptions: $premiumSubs"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", ads)) {
                    adapter.d("HeliosConfigBuilderProvider", ads.distinct(), message)
                }
            }
        }
        // Read once before the update; the lambda below copies this snapshot rather than the
        // privacy config of the HeliosConfig it is handed.
        val privacyConfig = provider.heliosCoreService.getHeliosConfig().privacyConfig
        // Any one of the three states is enough: for example adFree false, premium true and
        // premiumPro false gives true.
        val premiumStatus = appState.adFree() || appState.premium() || appState.premiumPro()
        provider.heliosCoreService.updateHeliosConfig { applyPrivacyConfig(privacyConfig, premiumStatus, it) }

        // Emit premium update event to inform listeners that app state has changed.
        provider.heliosCoreService.emitEvent(
            HeliosEvent.OnPremiumUpdate(isAdFree = premiumStatus)
        )
        
        provider.isSubscriptionUpdated = true
        // Signal subscription ready before calling checkIfPrivacyConfigReady.
        provider.heliosCoreService.perfMonitor.end(
            PerfTraceConstants.PERF_TRACE_NAME_SUBSCRIPTION_READY_WAIT
        )
        provider.subscriptionReadyDeferred.complete(Unit)
        provider.checkIfPrivacyConfigReady()
    }
}
