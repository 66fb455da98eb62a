package com.weather.corgikit.view

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.invalidateCache
import com.weather.corgikit.context.refreshUI
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Forces a refresh of the content (skeleton and activity root).
 */
object RootRefreshState : KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so the object can be referenced before its
     * dependencies are registered.
     */
    private val appStateRepository: AppStateRepository by inject()
    private val sduiKit: DeferredValue<Weather> by inject(KoinNamed.Deferred.sduiKit)
    private const val TAG = "RootRefreshState"
    private val logger: Logger by inject()

    private val refreshCount = MutableStateFlow(0L)

    /**
     * Emits the refresh count; changes whenever a refresh happens.
     */
    val state: StateFlow<Long> = refreshCount

    /**
     * Increments the refresh count and returns the previous value.
     */
    fun increment() = refreshCount.value.also {
        refreshCount.value = it + 1
    }

    /**
     * Refreshes and invalidates the app state, then invalidates the SDUI weather data.
     */
    suspend fun refresh() {
        try {
            appStateRepository.update(inspectInfo()) {
                refreshUI().invalidateCache()
            }
            // App state is updated before this await, so that update does not wait for the weather
            // data.
            val weather = sduiKit.await()
            weather.invalidate()
        } catch (ce: CancellationException) {
            throw ce
        } catch (ex: Exception) {
            logger.e(TAG, LoggingMetaTags.lifecycle, ex) { "refresh() failed" }
        }
    }
}
