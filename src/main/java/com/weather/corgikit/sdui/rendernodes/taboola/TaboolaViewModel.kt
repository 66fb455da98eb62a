/*
 * Supplies a Taboola compose unit for one placement by checking a local map, then the shared
 * repository, and otherwise creating a unit and fetching it. Units that are found or created go
 * into the local map under the factory's config key, so later calls return the same instance. A
 * new unit's listener reports fetch results and positive heights to the repository, whose height
 * map is exposed as state. Cleanup clears the repository's displayed marks for this view model's
 * id.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import com.taboola.android.TBLClassicComposeUnit
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Data-driven Taboola view model that maintains a cache of TBLClassicComposeUnit
 * and exposes helpers to get or create units for a given placement.
 */
class TaboolaViewModel(
    private val taboolaRepository: TaboolaRepository,
    private val taboolaUnitFactory: TaboolaUnitFactory,
    private val logger: Logger,
    data: TaboolaViewModelData,
) : SduiViewModel<TaboolaViewModelData>(data) {
    private val TAG = "TaboolaViewModel"

    /**
     * Keyed only by the config key, while repository lookups also pass data.id as the module id.
     */
    private val uiCache = ConcurrentHashMap<String, TBLClassicComposeUnit>()

    val taboolaHeightMapState: Map<String, Int>
        get() = taboolaRepository.heightState

    fun key(config: TaboolaConfig): String = taboolaUnitFactory.getConfigKey(config)

    fun getOrCreateUnit(config: TaboolaConfig, isDarkMode: Boolean): TBLClassicComposeUnit? {
        val id = data.id
        val k = key(config)

        // Check UI cache first
        uiCache[k]?.let { return it }

        // Check repository cache
        val entry = taboolaRepository[config, id]
        if (entry != null) {
            logger.d(TAG, LoggingMetaTags.taboola) { "Using preloaded Taboola unit for $k" }
            // Re-reports the stored height so the repository's height state holds it for this
            // config.
            entry.height?.let {
                taboolaRepository.markHeight(config, it)
            }
            uiCache[k] = entry.unit
            return entry.unit
        }

        // Create new unit if needed
        logger.d(TAG, LoggingMetaTags.taboola) {
            "Creating new Taboola unit for $k"
        }
        return try {
            val listener = taboolaUnitFactory.createListener(
                config,
                onSuccess = {
                    taboolaRepository.markFetched(config, true)
                },
                onFail = {
                    taboolaRepository.markFetched(config, false)
                },
                onResize = {
                    if (it > 0) taboolaRepository.markHeight(config, it)
                }
            )
            val newUnit = taboolaUnitFactory.createComposeUnit(config, listener, isDarkMode)
            // Fetch starts before the unit is stored, so an exception here skips storing and
            // caching, and the method returns null.
            newUnit.fetchContent()
            taboolaRepository.store(config, id, newUnit)

            uiCache[k] = newUnit
            newUnit
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.taboola, e) {
                "Failed to create Taboola unit for $k"
            }
            null
        }
    }

    override fun onCleanup() {
        taboolaRepository.clearDisplayedUnits(data.id)
    }

    override fun onDataChanged(data: TaboolaViewModelData) {
        this.data = data
    }
}
