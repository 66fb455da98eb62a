package com.weather.Weather.tropical

import com.weather.corgikit.maps.RadarViewDataFetcher
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.system.TwcBus
import com.weather.util.DataUnits
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Keeps the active storms: [refresh] fetches the tropical storms of the viewed location (the
 * current app's tropical view data, through the radar's data fetcher of Koin), keeps those that
 * are still active as [activeStorms] and posts them on [bus] as [Storms].
 */
@Singleton
class StormDataManager @Inject constructor() {

    private val bus: TwcBus = DataAccessLayer.BUS
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The storms of the last successful refresh; none before it. */
    @Volatile
    var activeStorms: Storms = Storms(emptyList())
        private set

    fun refresh() {
        scope.launch {
            val fetcher = GlobalContext.getOrNull()?.getOrNull<RadarViewDataFetcher>() ?: return@launch
            val units = DataUnits.getCurrentUnitType()
            fetcher.fetchTropicalStorms()
                .onSuccess { viewData ->
                    val storms = Storms(viewData.response?.storms.orEmpty().mapNotNull { StormData.fromStormInfo(it, units) })
                    activeStorms = storms
                    bus.post(storms)
                }
                .onFailure { LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "Storm data refresh failed: %s", it) }
        }
    }

    private companion object {
        const val TAG = "StormDataManager"
    }
}
