package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.database.PendingArticleView
import com.weather.corgikit.analytics.database.PendingArticleViewDao
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.generated.AppLoadError
import com.weather.corgikit.analytics.util.MainArticleViewTracker
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J33 analytics: an app load error reaches the Hightouch contract with its wire error type and context defaults; article views end once, from start to last seen, with their page context, and a failing store never breaks reading. */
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
}
