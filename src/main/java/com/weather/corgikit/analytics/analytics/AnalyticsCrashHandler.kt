/*
 * Records an app crash from the uncaught-exception hook. It reads the current session snapshot and
 * the experiment join list from the context store, then passes them with the throwable's text to
 * the crash persistence handler. Dependencies are injected lazily through Koin, so they are first
 * resolved inside the crash path. Blocking keeps the crashing thread from returning until
 * persistence ends or the timeout elapses. Exceptions from that path are logged to matching
 * adapters, not rethrown.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.context.AnalyticsContextDataStore
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.util.AppCrashPersistenceHandler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * This class should be used as the `Thread.UncaughtExceptionHandler` setup by the Application.
 * It persists an app-crash event for the current session (its id and start time, if any),
 * waiting at most [PERSIST_TIMEOUT_MILLIS] for the persistence to finish.
 */
class AnalyticsCrashHandler : Thread.UncaughtExceptionHandler, KoinComponent {

    companion object {
        private const val TAG = "AnalyticsCrashHandler"
        private const val PERSIST_TIMEOUT_MILLIS = 2_000L
    }

    private val analyticsSessionDataStore: AnalyticsSessionDataStore by inject()
    private val analyticsContextDataStore: AnalyticsContextDataStore by inject()
    private val appCrashPersistenceHandler: AppCrashPersistenceHandler by inject()
    private val logger: Logger by inject()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // This is read once, before blocking, and is null when no session exists; in that case the
        // session id and start time are sent as null.
        val sessionDto = analyticsSessionDataStore.getSessionFlow().value
        try {
            runBlocking {
                // On timeout this returns null instead of throwing, so a persist that runs too
                // long is abandoned without reaching the catch block.
                withTimeoutOrNull(PERSIST_TIMEOUT_MILLIS.toDuration(DurationUnit.MILLISECONDS)) {
                    appCrashPersistenceHandler.scheduleAppCrashEvent(
                        message = throwable.toString(),
                        sessionId = sessionDto?.id,
                        sessionStartTime = sessionDto?.startTimeMillis,
                        experimentJoinList = analyticsContextDataStore.get<String>("experimentJoinList")
                    )
                }
            }
        } catch (unhandledThrowable: Exception) {
            val tags = LoggingMetaTags.analytics
            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, tags)) {
                        // Only adapters whose filter accepts error level for this tag and tag list
                        // receive the exception.
                        adapter.e(TAG, tags.distinct(), unhandledThrowable, "Failed to persist app-crash event")
                    }
                }
            }
        }
    }
}
