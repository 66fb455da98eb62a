/*
 * Holds the Helios configuration in a state flow and makes reads and updates wait until
 * initialization has finished. initialize awaits the deferred config, publishes it, starts the
 * listeners and then opens the gate. From then on, getHeliosConfig and update run without waiting.
 * The listeners feed premium changes into the mew config's context data and advertising ids into
 * the general config, both through update.
 */
package com.weather.helios.config

import com.weather.helios.AdsState
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.ads.AdvertisingIdProvider
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HeliosConfigRepository(
    private val heliosConfigDeferred: Deferred<HeliosConfig>,
    val scope: CoroutineScope,
    private val logger: Logger,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val heliosCoreService: HeliosCoreService,
) : HeliosConfigProvider {

    /**
     * Holds a default HeliosConfig until initialize replaces it with the awaited one.
     */
    private val heliosConfigFlow = MutableStateFlow(HeliosConfig())

    /**
     * Gate flag that stays false until initialize completes.
     */
    private val heliosIsInit = MutableStateFlow(false)

    private val updateHeliosMutex = Mutex()

    private var job by cancelingJob()

    private suspend fun isHeliosInit(): Boolean {
        // Suspends until the flag is true and returns at once after that, since a state flow
        // always has a current value.
        return heliosIsInit.filter { it }.first()
    }

    private fun setupListeners() {
        job = scope.launch {

            heliosCoreService.getEventFlowFor("ON_PREMIUM_UPDATE").onEach { event ->
                // update the mew config context data each time user premium changes
                var mewConfig = getHeliosConfig().mewConfig
                val contextData = mewConfig?.contextData?.toMutableMap() ?: mutableMapOf()
                // Assumes this flow only emits OnPremiumUpdate events. For example, context data
                // {"a":"1"} with isPremium true becomes {"a":"1","isPremium":"true"}.
                contextData["isPremium"] = (event as HeliosEvent.OnPremiumUpdate).isPremium.toString()
                // When there is no mew config, the result stays null and the isPremium entry is
                // not stored.
                mewConfig = mewConfig?.copy(
                    contextData = contextData
                )

                update { it.copy(mewConfig = mewConfig) }
            }.launchIn(this)

            advertisingIdProvider.googleAdvertisingId.onEach { adId ->
                logger.d(TAG, LoggingMetaTags.ads) { "adId received: $adId" }
                update { it.copy(generalConfig = it.generalConfig.copy(adId = adId)) }
            }.launchIn(this)
        }
    }

    override suspend fun getAdState(): AdsState {
        return getHeliosConfig().adsState
    }

    override suspend fun getHeliosConfig(): HeliosConfig {
        isHeliosInit()
        return heliosConfigFlow.first()
    }

    override suspend fun initialize() {
        val initialHeliosConfig = heliosConfigDeferred.await()
        heliosConfigFlow.value = initialHeliosConfig

        // Listeners start before the gate opens, so their reads and updates wait until the next
        // line sets the flag.
        setupListeners()
        heliosIsInit.value = true
    }

    override suspend fun update(mapper: (oldValue: HeliosConfig) -> HeliosConfig) {
        isHeliosInit()
        updateHeliosMutex.withLock {
            // The mutex stops two update calls from applying their mappers at the same moment.
            heliosConfigFlow.update {
                mapper(it)
            }
            logger.d(TAG, LoggingMetaTags.ads) { "HeliosConfigRepository.update" }
        }
    }

    private companion object {
        const val TAG = "HeliosConfigRepository"
    }
}
