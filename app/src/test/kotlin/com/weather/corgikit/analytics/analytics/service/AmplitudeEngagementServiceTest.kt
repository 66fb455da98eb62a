package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import android.content.Intent
import com.amplitude.android.engagement.AmplitudeBootOptions
import com.amplitude.android.engagement.AmplitudeEngagement
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.core.events.BaseEvent
import com.weather.corgikit.LokiConfigFake
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.security.Keys
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J35 in-app messages: the Amplitude Engagement service drops events until start() has made the SDK with the Amplitude key, then forwards each event, and a page view with a pageId is also recorded as that screen. */
class AmplitudeEngagementServiceTest {

    private val calls = mutableListOf<String>()
    private val engagement = object : AmplitudeEngagement {
        override fun boot(options: AmplitudeBootOptions) = Unit
        override fun screen(screenName: String) { calls += "screen $screenName" }
        override fun forwardEvent(event: BaseEvent) { calls += "event ${event.eventType} ${event.eventProperties}" }
        override fun setThemeMode(themeMode: ThemeMode) = Unit
        override fun handleLinkIntent(intent: Intent?) = false
        override fun shutdown() = Unit
        override fun repositionPinNudges() = Unit
        override fun publishViewHierarchyMutation() = Unit
    }

    @Test
    fun eventsWaitForStartAndPageViewsAlsoRecordTheScreen() = runBlocking {
        val loki = object : LokiDataRepository {
            override val data = MutableSharedFlow<LokiData>(replay = 1).apply { tryEmit(LokiData()) }
            override suspend fun insertLogs(logs: List<String>) = Unit
        }
        val keys = Keys(Logger(), loki, LokiConfigFake(authority = "loki", useDevEnvironment = false))
        keys.cacheKeys(ApiKeys(amplitudeExperiments = mapOf("default" to ApiKeys.AmplitudeExperiments("amp-key", "deploy"))))
        val service = AmplitudeEngagementService(Application(), keys) { _, apiKey -> calls += "made $apiKey"; engagement }

        service.logEvent("page-viewed", EventType.Navigation, mapOf("pageId" to "early"))
        assertEquals(emptyList<String>(), calls)

        service.start()
        service.logEvent("page-viewed", EventType.Navigation, mapOf("pageId" to "p"))
        service.logEvent("page-viewed", EventType.Navigation, mapOf("source" to "s"))
        assertEquals(
            listOf("made amp-key", "event page-viewed {pageId=p}", "screen p", "event page-viewed {source=s}"),
            calls,
        )
    }
}
