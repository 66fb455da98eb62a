package com.weather.helios.module.liveramp

import android.content.Context
import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosEvent
import com.weather.helios.ssps.prebid.PrebidManager
import com.weather.performance.utils.Monitor
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.flow.Flow

/**
 * Dependency contract for [LiveRampHeliosModule].
 */
interface LiveRampHeliosDeps {

    val context: Context
    /**
     * This can be null. Callers must handle having no Prebid manager.
     */
    val prebidManager: PrebidManager?

    suspend fun awaitFirstPrivacyConfigApplied()

    suspend fun getHeliosConfig():HeliosConfig

    /**
     * Returns a [Flow] of [HeliosEvent] that emits only events whose name
     * matches [eventName].
     */
    fun getEventFlowFor(eventName: String): Flow<HeliosEvent>

    /**
     * This can be null. Callers must handle having no preferences store.
     */
    val prefs:Prefs?

    val perfMonitor: Monitor

}
