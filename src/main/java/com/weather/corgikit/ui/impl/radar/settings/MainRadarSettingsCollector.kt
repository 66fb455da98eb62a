/*
 * Turns a one-off radar configuration and a stream of AppState snapshots into published radar
 * settings. run first waits for the configuration. It then starts the layer-order and UPSX
 * watchers in the given scope and waits a bounded time for the first inputs. Finally it collects
 * the flow into an InputsCollector built from that configuration's catalog, so run stays suspended
 * for as long as that collection does.
 */
package com.weather.corgikit.ui.impl.radar.settings

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.canPurchaseSubscriptions
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.corgikit.ui.impl.radar.premium.radarTier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Startup work of [MainRadarSettingsRepository]: reads the radar configuration once, builds the
 * [MainRadarSettingsRepository.Catalog] from it, launches the two watchers and then publishes the
 * settings model for every [MainRadarSettingsRepository.Inputs] snapshot taken from AppState.
 * If no configuration arrives, nothing is launched.
 */
internal class MainRadarSettingsCollector(
    private val radarConfiguration: Flow<RadarConfiguration>,
    private val repository: MainRadarSettingsRepository,
) {
    /**
     * Waits up to [MainRadarSettingsRepository.SUBSCRIPTION_WAIT] for the first inputs before
     * collecting; on timeout a warning is logged and the current tier is published anyway.
     */
    suspend fun run(scope: CoroutineScope) {
        // Only the first configuration is read, so the catalog never reflects later emissions of
        // radarConfiguration.
        val configuration = radarConfiguration.firstOrNull() ?: return
        val catalog = MainRadarSettingsRepository.Catalog.from(configuration)

        // The watchers are children of scope, so they already run during the input wait below and
        // stop when scope is cancelled.
        scope.launch { ServerLayerOrderLoader(repository).load() }
        scope.launch { UpsxRegistrationWatcher(repository).watch() }
        val flow = repository.appStateRepository.flow { buildInputs(it) }
        // A null result means the wait timed out.
        val inputs = withTimeoutOrNull(MainRadarSettingsRepository.SUBSCRIPTION_WAIT) {
            flow.firstSubscriptionReady()
        }
        if (inputs == null) {
            val logger = repository.logger
            val tags = LoggingMetaTags.viewModel
            // The message string is built only if at least one adapter accepts a warning for this
            // tag.
            if (logger.adapters.any { it.filter.w("RadarSettingsRepository", tags) }) {
                val message = "subscriptions not ready after ${MainRadarSettingsRepository.SUBSCRIPTION_WAIT}: " +
                    "publishing the current tier"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("RadarSettingsRepository", tags)) {
                        adapter.w("RadarSettingsRepository", tags.distinct(), message)
                    }
                }
            }
        }
        // Collection starts whether or not the wait above succeeded.
        flow.collect(InputsCollector(repository, catalog))
    }

    /**
     * upsxIsRegistered == true turns a null flag into false, and radarTier and
     * canPurchaseSubscriptions are both computed from the same snapshot.
     */
    companion object {
        /**
         * Adapts the settings facts of a single AppState snapshot to the model inputs.
         */
        fun buildInputs(state: AppState): MainRadarSettingsRepository.Inputs =
            MainRadarSettingsRepository.Inputs(
                radarSettings = state.radarSettings,
                theme = state.theme,
                tier = state.radarTier(),
                canPurchaseSubscriptions = state.canPurchaseSubscriptions(),
                canReorder = state.upsxIsRegistered == true,
                isSubscriptionReady = state.isSubscriptionReady,
            )
    }
}
