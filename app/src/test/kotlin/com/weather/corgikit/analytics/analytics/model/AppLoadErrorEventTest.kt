package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.MainAnalyticsRepository
import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import com.weather.corgikit.analytics.analytics.service.ComscoreAnalyticsService
import com.weather.corgikit.analytics.analytics.service.DynamicAnalyticsServiceProvider
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.database.PendingArticleView
import com.weather.corgikit.analytics.database.PendingArticleViewDao
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshotFactory
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.generated.AppLoadError
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.node.AnalyticsNodeRepository
import com.weather.corgikit.analytics.partners.AnalyticsPartnersRepository
import com.weather.corgikit.analytics.session.model.Session
import com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper
import com.weather.corgikit.analytics.util.MainArticleViewTracker
import com.weather.corgikit.features.FeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetUnTriggeredNotificationReceivedEventUseCase
import com.weather.corgikit.sdui.rendernodes.notification.usecase.MarkAllNotificationsReceivedEventsAsTriggerUseCase
import com.weather.sensorkit.location.LocationEvent
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.Assert.assertEquals
import org.junit.Test

/** J33 analytics: an app load error reaches the Hightouch contract with its wire error type and context defaults; article views end once, from start to last seen, with their page context, and a failing store never breaks reading; events logged before the services start are queued and replayed, once the session starts them, to the enabled services only. */
class AppLoadErrorEventTest {

    @Test
    fun httpErrorMapsToContractWithContextAndDefaults() = runBlocking {
        // toContract needs nothing resolved; any call fails the test.
        val resolver = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContractResolver::class.java)) { _, m, _ ->
            error("unexpected ${m.name}")
        } as ContractResolver
        val ctx = ContextSnapshot(sessionId = "s1", hourOfDay = 7, evaStatus = "on", pageId = "today", regime = "gdpr")
        val event = AppLoadErrorEvent(AppLoadErrorEvent.ErrorType.Http(503), "Service Unavailable")

        assertEquals(
            AppLoadError(
                dayOfWeek = "", deviceTimeZone = 0.0, errorType = "503", evaStatus = "on", hourOfDay = 7.0,
                pageId = "today", sessionId = "s1", sessionStartTime = 0.0, experimentJoinList = null,
                message = "Service Unavailable", regime = "gdpr",
            ),
            event.toContract(ctx, resolver),
        )
        assertEquals("app-load-error", event.name)
        assertEquals(mapOf("errorType" to "503", "message" to "Service Unavailable"), event.attributes)
    }

    /** The DAO's table: rows by content id. */
    private class Views(var failing: Boolean = false) : PendingArticleViewDao {
        val rows = linkedMapOf<String, PendingArticleView>()
        private fun check() { if (failing) error("database is locked") }
        override suspend fun insert(view: PendingArticleView) { check(); rows[view.contentId] = view }
        override suspend fun getByModuleId(moduleId: String) = rows.values.firstOrNull { it.moduleId == moduleId }
        override suspend fun get(contentId: String) = rows[contentId]
        override suspend fun getAll(): List<PendingArticleView> { check(); return rows.values.toList() }
        override suspend fun updateLastSeen(contentId: String, lastSeenAt: Long) { check(); rows[contentId]?.let { rows[contentId] = it.copy(lastSeenAtMillis = lastSeenAt) } }
        override suspend fun updateNativeContextByModuleId(moduleId: String, pageId: String?, sourcePage: String?, sourceModule: String?, sourceElement: String?) {
            rows.replaceAll { _, v -> if (v.moduleId == moduleId) v.copy(pageId = pageId, sourcePage = sourcePage, sourceModule = sourceModule, sourceElement = sourceElement) else v }
        }
        override suspend fun delete(contentId: String) { check(); rows.remove(contentId) }
        override suspend fun clearAll() { check(); rows.clear() }
    }

    @Test
    fun articleViewsEndOnceWithTheirContext() = runBlocking {
        val views = Views()
        val tracker = MainArticleViewTracker(views, Logger())
        tracker.startView("a1", "m1", "v1", startTimeMillis = 1_000, sessionId = "s1")
        tracker.startView("a2", "m2", "v2", startTimeMillis = 2_000, sessionId = "s1")
        tracker.updateLastSeen("a1", 9_000)
        tracker.updateNativeContext("m1", "article", "Home Tabs Page", "NewsHeroGroup", "card")
        tracker.endViewByModuleId("m2")
        tracker.endViewByModuleId("m9")

        val ended = tracker.getAllPendingViewsToProcess().single().attributes
        assertEquals(
            listOf("v1", "a1", 9_000L, 8L, "Home Tabs Page", "NewsHeroGroup", "s1"),
            listOf("articleViewId", "contentId", "endTime", "timeOnArticle", "sourcePage", "sourceModule", "sessionId").map(ended::get),
        )
        assertEquals(emptyList<Any>(), tracker.getAllPendingViewsToProcess())

        tracker.startView("a3", "m3", "v3", startTimeMillis = 3_000, sessionId = null)
        views.failing = true
        tracker.startView("a4", "m4", "v4", startTimeMillis = 4_000, sessionId = null)
        tracker.updateLastSeen("a3", 5_000)
        assertEquals(emptyList<Any>(), tracker.getAllPendingViewsToProcess())
        views.failing = false
        assertEquals(listOf("a3" to 3_000L), tracker.getAllPendingViewsToProcess().map { it.attributes["contentId"] to it.attributes["endTime"] })
    }

    /** An AnalyticsService that records what it is asked. */
    private class Recording : AnalyticsService() {
        val calls = mutableListOf<String>()
        override val id: String? = null
        override suspend fun start() { calls += "start" }
        override suspend fun startSession(session: Session, location: LocationEvent?, pressure: Float?) { calls += "session ${session.id}" }
        override suspend fun logEvent(name: String, type: EventType, attributes: Map<String, Any>) { calls += "$name ${attributes["errorType"]}" }
    }

    /** Answers every call of [T] with [answer] (null where nothing is asked of it). */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /** The SDK-backed services stay switched off here, so they are allocated without their SDKs. */
    private inline fun <reified T> offService(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    @Test
    fun eventsLoggedBeforeTheServicesStartAreReplayedToTheEnabledOnes() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        startKoin { modules(module { single { scope } }) }
        try {
            val enabled = Recording()
            val disabled = Recording()
            val config = AnalyticsConfig(mParticleEnabled = false, appsflyerEnabled = false, comscoreEnabled = false, moEngageEnabled = true, hightouchEnabled = false)
            val features = object : FeatureProvider {
                @Suppress("UNCHECKED_CAST")
                override fun <C> feature(key: FeatureKey<C>) = flowOf(ResolvedFeature(true, config as C, null))
                override suspend fun awaitReady() = Unit
                override suspend fun warmUp() = Unit
                override suspend fun selectedSource() = error("unused")
            }
            val provider = DynamicAnalyticsServiceProvider(
                offService<MParticleAnalyticsService>(), enabled, offService<AppsflyerAnalyticsService>(), offService<ComscoreAnalyticsService>(),
                null, disabled, features, scope, Logger(),
            )
            lateinit var repository: MainAnalyticsRepository
            val queue = MainAnalyticsQueuingHelper(Logger(), {}, {}, {}, {}, {}, { repository.logEvent(it) })
            val alerts = fake<NotificationAlertRepository> { if (it.startsWith("get")) flowOf(emptyList<Any>()) else Unit }
            repository = MainAnalyticsRepository(
                provider, fake<AnalyticsContextRepository>(), fake<ApplicationLifeCycleFlow>(),
                object : ContextSnapshotFactory { override suspend fun create() = ContextSnapshot(sessionId = "s1", pageId = "today") },
                fake(), fake<AnalyticsNodeRepository>(), fake<AnalyticsPartnersRepository> { Unit }, queue, emptyList(), scope, Logger(),
                GetUnTriggeredNotificationReceivedEventUseCase(alerts), MarkAllNotificationsReceivedEventsAsTriggerUseCase(alerts),
            )

            repository.logEvent(AppLoadErrorEvent(AppLoadErrorEvent.ErrorType.Http(503), "Service Unavailable"))
            assertEquals(emptyList<String>(), enabled.calls)

            repository.startSession(Session("s1", 0), null, null)
            withTimeout(5_000) { while (enabled.calls.size < 4) delay(10) }
            assertEquals(listOf("start", "session s1", "session-start null", "app-load-error 503"), enabled.calls)
            assertEquals(emptyList<String>(), disabled.calls)
        } finally {
            stopKoin()
            scope.cancel()
        }
    }
}
