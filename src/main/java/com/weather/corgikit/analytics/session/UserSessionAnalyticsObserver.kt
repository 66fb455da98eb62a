package com.weather.corgikit.analytics.session

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.session.model.Session
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.withFractionalDigitsPrecision
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.sensorkit.SensorKit
import com.weather.util.android.SessionEventProvider
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A [AnalyticsObserver] which observes for changes in the Application process state and submit user session events for analytics purpose.
 */
class UserSessionAnalyticsObserver(
    private val analyticsSessionDataStore: AnalyticsSessionDataStore,
    private val timeProvider: TimeProvider,
    private val sensorKit: SensorKit,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger,
    private val sessionEventProvider: SessionEventProvider,
    private val launchSourceHandler: AnalyticsLaunchSourceHandler,
) : AnalyticsObserver {

    companion object {
        /**
         * A background stretch shorter than this never ends the session.
         */
        private const val SESSION_TIMEOUT_MILLIS = 15_000L
        private const val TAG = "UserSessionAnalyticsObserver"
    }

    private lateinit var analyticsRepository: AnalyticsRepository

    /**
     * Ends the active session, if any, reporting its duration in seconds, then clears it from the store.
     */
    private suspend fun endCustomSession() {
        // With no active session nothing is reported and the session id is not reset.
        val session = analyticsSessionDataStore.getActive() ?: return
        // Measured when the timeout fires, so the duration includes the 15 s delay; toSeconds
        // truncates, e.g. 29_999 ms gives 29.
        val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(timeProvider.millis - session.startTimeMillis)
        analyticsRepository.endSession(session, durationSeconds)
        analyticsSessionDataStore.clearActive()
        /**
         * Reset Session Id for every session end.
         */
        sessionEventProvider.resetSessionId()
    }

    private fun handleSessionEndEvent() = Unit
        .also { logger.d(TAG, LoggingMetaTags.lifecycle) { "handleSessionEndEvent:: called" } }
        .run {
            sessionTimeoutJob = coroutineScope.launch {
                delay(SESSION_TIMEOUT_MILLIS)
                // Ensure the job is still active after delay before actually recording session end event
                ensureActive()
                endCustomSession()
            }
        }

    /**
     * Cancels any pending session timeout then starts a new session if one is not already active.
     */
    private fun handleSessionStartEvent() = Unit
        .also { logger.d(TAG, LoggingMetaTags.lifecycle) { "handleSessionStartEvent:: called" } }
        .run {
            // Cancelling the pending timeout means a START within 15 s of END keeps the existing
            // session, because getActive below then returns it and no new session begins.
            sessionTimeoutJob.cancel()
            coroutineScope.launch {
                val activeSession = analyticsSessionDataStore.getActive()
                if (activeSession == null) {
                    startCustomSession()
                }
            }
        }

    private var sessionTimeoutJob: Job by cancelingJob()

    private suspend fun startCustomSession() {
        val sessionId = sessionEventProvider.sessionIdFlow.first()
        val session = Session(id = sessionId, startTimeMillis = timeProvider.millis)
        // Saved before the launch-source wait so a START arriving during that wait finds an active
        // session and does not start a second one.
        analyticsSessionDataStore.save(session)
        // Wait until a launch source is known for this session
        launchSourceHandler.launchSource
            .filterNot { it?.source.isNullOrEmpty() && it?.isCurrentSessionLaunchSource == false }
            .first()
        // Location and pressure may each be null.
        val location = sensorKit.location.foreground.last()?.withFractionalDigitsPrecision(5)
        val pressure = sensorKit.barometer.read()?.pressureHPa
        analyticsRepository.startSession(session, location, pressure)
    }

    override suspend fun observe(repository: AnalyticsRepository) {
        // Assigned before collecting, so every handler below sees it initialised.
        analyticsRepository = repository
        sessionEventProvider.sessionEventFlow.collect { event ->
            when (event) {
                SessionEventProvider.Event.START -> handleSessionStartEvent()
                SessionEventProvider.Event.END -> handleSessionEndEvent()
            }
        }
    }
}
