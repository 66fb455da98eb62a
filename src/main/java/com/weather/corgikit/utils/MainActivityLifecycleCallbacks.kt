/*
 * Builds the app's list of lifecycle listeners and attaches them to the Application when register
 * is called. Its single listener starts analytics setup on a background coroutine scope as soon as
 * it is registered, rather than waiting for any activity event.
 */
package com.weather.corgikit.utils

import android.app.Application
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Main host for registering and composing application activity lifecycle callbacks.
 * */
class MainActivityLifecycleCallbacks(
    val application: Application
) : ActivityLifecycleCallbacks, KoinComponent {

    companion object {
        private const val TAG = "MainActivityLifecycleCallbacks"
    }

    private val analyticsRepository: AnalyticsRepository by inject()
    private val dispatchers: AppDispatchers by inject()
    private val logger: Logger by inject()

    /**
     * The dispatcher is resolved through Koin while this object is being built, so Koin must
     * already be started before construction.
     */
    private val scope: CoroutineScope = createScope(
        name = TAG,
        dispatcher = dispatchers.default
    )

    private val analyticsInitCallback = object : ActivityLifecycleCallbacks.DefaultLifeCycleCallbacks() {
        override fun onRegistered() {
            logger.i(
                TAG,
                LoggingMetaTags.analytics,
                { "Initializing analytics services in Application.onCreate" }
            )
            // The launch returns at once, so register does not wait for analytics setup to finish.
            scope.launch {
                analyticsRepository.initializeServicesInApplicationOnCreateIfNeeded()
            }
        }
    }

    private val all: List<ActivityLifecycleCallbacks.LifeCycleCallbacks> = listOf(
        analyticsInitCallback
    )

    override fun register() {
        // Every onRegistered hook runs before any listener is attached, so analytics setup starts
        // first. Calling register again launches it again.
        all.forEach { it.onRegistered() }
        all.forEach(application::registerActivityLifecycleCallbacks)
    }
}
