/*
 * Fakes an Amplitude engagement service for tests by recording what it receives. started boots it
 * only when an MParticle id is present. Once booted, logEvent records each event name and turns
 * page-viewed events into screen calls. Events logged before boot are dropped.
 */
package com.weather.corgikit.testfakes

import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService
import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.implementation.model.EventType
import kotlin.reflect.KClass

class FakeAmplitudeEngagementService : AmplitudeEngagementService() {
    private val _forwardedEventNames = mutableListOf<String>()
    val forwardedEventNames: List<String> get() = _forwardedEventNames

    private var booted = false
    private val _screenCalls = mutableListOf<String>()
    val screenCalls: List<String> get() = _screenCalls

    var bootCalled = false
        private set
    var bootUserId: String? = null
        private set

    fun boot(userId: String? = null) {
        booted = true
        bootCalled = true
        bootUserId = userId
    }

    override suspend fun logEvent(
        name: String,
        type: EventType,
        attributes: Map<String, Any>
    ) {
        if (!booted) return
        _forwardedEventNames.add(name)
        if (name == "page-viewed") {
            // A page-viewed event without a pageId is still recorded in forwardedEventNames but
            // makes no screen call.
            val pageId = attributes["pageId"]?.toString() ?: return
            screen(pageId)
        }
    }

    fun resetCallTracking() {
        _forwardedEventNames.clear()
        _screenCalls.clear()
        bootCalled = false
        bootUserId = null
        // Clearing booted means later events are ignored until boot or started runs again.
        booted = false
    }

    override fun screen(screenName: String) {
        _screenCalls.add(screenName)
    }

    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        val mParticleId =
            ids[MParticleAnalyticsService::class] ?: return
        boot(userId = mParticleId)
    }
}
