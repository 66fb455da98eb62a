/*
 * Contract for the analytics backend, which also logs through AnalyticsLogger. It covers the
 * session lifecycle, user identity, newsletter email, device location and tracking, consent and
 * startup.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.session.model.Session
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.sensorkit.location.LocationEvent
import com.weather.upsx.model.UserDemographics

public interface AnalyticsRepository : AnalyticsLogger {
    // Session management
    public suspend fun startSession(session: Session, location: LocationEvent?, pressure: Float?)
    /**
     * Takes the elapsed session length in whole seconds.
     */
    public suspend fun endSession(session: Session, durationSeconds: Long)

    // Cleanup
    public suspend fun reset()

    // Identify management
    public suspend fun register(user: UserDemographics)
    public suspend fun login(user: UserDemographics)
    public suspend fun logout()
    public suspend fun setUserAttributes(attributes: Map<String, Any>)

    // User Communications Settings
    public suspend fun setAnonymousNewsletterEmail(email: String)

    // Location tracking
    public suspend fun setDeviceLocation(location: AppState.Location?)
    /**
     * Enabling and disabling tracking are separate calls that take no arguments.
     */
    public suspend fun enableLocationTracking()
    public suspend fun disableLocationTracking()

    /**
     * This is the only member that does not suspend, so it can be called outside a coroutine.
     */
    public fun start()

    /**
     * Starts the analytics services from Application.onCreate unless they were started already.
     */
    public suspend fun initializeServicesInApplicationOnCreateIfNeeded()

    /**
     * Takes the whole PrivacyState rather than a single flag.
     */
    public suspend fun setConsentState(privacyState: PrivacyState)
    public suspend fun processQueuedNotificationsReceived()
}
