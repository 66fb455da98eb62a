/*
 * Base class for analytics destinations in which every session, consent, location, user and event
 * hook is a suspending no-op, so subclasses override only what they need. Initialization is
 * tracked in a state flow that starts false and becomes true only when start runs. Callers can
 * observe isInitialized to wait until a service has started.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.session.model.Session
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.features.config.AnalyticsDestination
import com.weather.sensorkit.location.LocationEvent
import com.weather.upsx.model.UserDemographics
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class AnalyticsService {

    abstract val id: String?

    open suspend fun start() {
        _isInitialized.emit(true)
    }

    /**
     * Receives an id string for each service class; the default ignores it.
     */
    open suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) = Unit

    open suspend fun startSession(session: Session, location: LocationEvent?, pressure: Float?) = Unit

    open suspend fun endSession(session: Session, durationSeconds: Long) = Unit

    open suspend fun setConsentState(privacyState: PrivacyState) = Unit

    open suspend fun setDeviceLocation(location: AppState.Location?) = Unit

    open suspend fun setUserAttributes(attributes: Map<String, Any>) = Unit

    open suspend fun logEvent(name: String, type: EventType, attributes: Map<String, Any>) = Unit

    open suspend fun register(user: UserDemographics) = Unit

    open suspend fun login(user: UserDemographics) = Unit

    open suspend fun logout() = Unit

    open suspend fun reset() = Unit

    open suspend fun disableLocationTracking() = Unit

    open suspend fun enableLocationTracking() = Unit

    open suspend fun setAnonymousNewsletterEmail(email: String) = Unit

    open suspend fun initializeServiceInApplicationOnCreateIfNeeded() = Unit

    /**
     * Null by default; subclasses may declare which destination they represent.
     */
    open val destination: AnalyticsDestination? = null

    /**
     * Private mutable flow behind isInitialized, so only this class can change it; it starts
     * false.
     */
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized
}
