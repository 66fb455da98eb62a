/*
 * Receives JSON envelopes from an article web page through a JavaScript interface, checks them
 * synchronously and returns a JSON status reply, then runs the side effects on a background scope.
 * Article view start and end events update the article view tracker, and every accepted event is
 * forwarded to Hightouch with this bridge's module id added. A ticker launched at construction
 * records a last-seen time each second for the content id the view handlers set and clear. The
 * companion exposes a manifest script listing the accepted events and a teardown script that calls
 * the page's flush hook.
 */
package com.weather.corgikit.sdui.rendernodes.article.webview

import android.webkit.JavascriptInterface

import com.weather.corgikit.analytics.analytics.model.custom.hightouch.HightouchEvent
import com.weather.corgikit.analytics.analytics.service.HightouchLogger
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.analytics.util.ArticleViewTracker
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.serialization.AnyValueMapSerializer
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

private const val TAG = "ArticleAnalyticsBridge"

/**
 * Native bridge for article-webview analytics.
 */
public class ArticleAnalyticsBridge(
    private val coroutineScope: CoroutineScope,
    private val dispatchScope: CoroutineScope = createScope("ArticleAnalyticsBridge", dispatcher = Dispatchers.IO),
    private val moduleId: String,
    private val hightouchLogger: HightouchLogger,
    private val articleViewTracker: ArticleViewTracker,
    private val analyticsSessionDataStore: AnalyticsSessionDataStore,
    private val timeProvider: TimeProvider,
    private val nativeContext: () -> ArticleNativeContext,
    private val json: Json,
    private val logger: Logger,
) {
    /**
     * Volatile because it is written by dispatch coroutines on the IO scope and read by the ticker
     * running on a different scope, which may be on another thread.
     */
    @Volatile
    private var currentContentId: String? = null

    init {
        startLastSeenTicker()
    }

    private fun startLastSeenTicker() {
        coroutineScope.launch {
            while (isActive) {
                // The delay comes before the read, so the first last-seen update lands about one
                // second after a view starts. The loop only stops when coroutineScope is
                // cancelled.
                delay(LAST_SEEN_TICK_INTERVAL)
                // With no current view the tick is skipped but the loop keeps running, so a later
                // article-viewed resumes updates without restarting the ticker.
                val contentId = currentContentId ?: continue
                articleViewTracker.updateLastSeen(contentId, timeProvider.millis)
            }
        }
    }

    /**
     * Synchronous: parses the envelope, returns a status reply and defers only the
     * side effects to a background coroutine.
     */
    @JavascriptInterface
    @Suppress("TooGenericExceptionCaught")
    public fun post(rawJson: String): String {
        // A decode failure is logged and turned into null, so the page gets an invalid reply
        // instead of an exception thrown across the JavaScript boundary.
        val envelope = try {
            json.decodeFromString(AnyValueMapSerializer, rawJson)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.articleWebView, e) { "Malformed bridge envelope" }
            null
        }

        // A missing or non-string event also yields null. For example, {"event": 5} gets status
        // "invalid" with detail "malformed envelope".
        val event = envelope?.get(ENVELOPE_EVENT) as? String
        if (envelope == null || event == null) {
            return reply(STATUS_INVALID, "malformed envelope")
        }
        if (event !in supportedEvents) {
            logger.d(TAG, LoggingMetaTags.articleWebView) { "Unsupported bridge event: $event" }
            return reply(STATUS_UNSUPPORTED, "unknown event: $event")
        }

        // A missing or non-map payload becomes an empty map, and the event is still dispatched.
        val payload = envelope[ENVELOPE_PAYLOAD] as? Map<String, Any> ?: emptyMap()

        // The reply is returned before dispatch runs, so "accepted" means only that the event
        // passed validation, not that it was handled.
        dispatchScope.launch {
            dispatch(event, payload)
        }
        return reply(STATUS_ACCEPTED)
    }

    /**
     * Any exception from a handler or from Hightouch is caught and logged here. A handler failure
     * also skips forwarding that event.
     */
    private suspend fun dispatch(event: String, payload: Map<String, Any>) {
        try {
            when (event) {
                ARTICLE_VIEWED_EVENT_NAME -> handleArticleViewed(payload)
                ARTICLE_VIEW_END_EVENT_NAME -> handleArticleViewEnd(payload)
            }
            // Every event is forwarded as a custom Hightouch event, tagged with the module id.
            val mergedPayload = payload + mapOf(
                ATTR_MODULE_ID to moduleId,
            )
            // Map plus keeps the right-hand entry, so a moduleId sent by the page is replaced with
            // this bridge's moduleId.
            hightouchLogger.logCustomEvent(
                object : HightouchEvent.Custom(event, mergedPayload) {}
            )
            logger.d(TAG, LoggingMetaTags.articleWebView) { "Bridged event forwarded to Hightouch: $event" }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.articleWebView, e) { "Failed to dispatch bridged event: $event" }
        }
    }

    private suspend fun handleArticleViewed(payload: Map<String, Any>) {
        // toString lets non-string ids through, so a numeric contentId 42 becomes "42".
        val contentId = payload[ATTR_CONTENT_ID]?.toString()
        val articleViewId = payload[ATTR_ARTICLE_VIEW_ID]?.toString()
        if (contentId.isNullOrBlank() || articleViewId.isNullOrBlank()) {
            logger.e(TAG, LoggingMetaTags.articleWebView) {
                "${ARTICLE_VIEWED_EVENT_NAME} missing $ATTR_CONTENT_ID/$ATTR_ARTICLE_VIEW_ID — " +
                    "kill-recovery skipped for this view"
            }
            // Returning here skips only the tracker bookkeeping. dispatch still forwards the event
            // to Hightouch.
            return
        }
        // The lambda is called again for each view, so it supplies the page and source values
        // current at dispatch time.
        val nativeContext = nativeContext()
        // The start time is taken when the background dispatch runs, not when the page posted. The
        // session id is null when there is no active session.
        articleViewTracker.startView(
            contentId = contentId,
            moduleId = moduleId,
            articleViewId = articleViewId,
            startTimeMillis = timeProvider.millis,
            sessionId = analyticsSessionDataStore.getActive()?.id,
        )
        articleViewTracker.updateNativeContext(
            moduleId = moduleId,
            pageId = nativeContext.pageId,
            sourcePage = nativeContext.sourcePage,
            sourceModule = nativeContext.sourceModule,
            sourceElement = nativeContext.sourceElement,
        )
        // This is set only after both tracker calls succeed, so the ticker never updates last-seen
        // for a view whose start was not recorded.
        currentContentId = contentId
    }

    private suspend fun handleArticleViewEnd(payload: Map<String, Any>) {
        val contentId = payload[ATTR_CONTENT_ID]?.toString()
        // Without a contentId, every view for this module is ended.
        if (contentId != null) {
            articleViewTracker.endView(contentId)
        } else {
            articleViewTracker.endViewByModuleId(moduleId)
        }
        // Clears the ticker when the ended view is the one being ticked, or when all module views
        // end. An end for another content id leaves last-seen updates running for the current one.
        if (contentId == null || currentContentId == contentId) {
            currentContentId = null
        }
    }

    /**
     * Produces {"status":"accepted"} or, with a detail, {"status":"unsupported","detail":"unknown
     * event: x"}.
     */
    private fun reply(status: String, detail: String? = null): String {
        val reply = if (detail != null) {
            mapOf(REPLY_STATUS to status, REPLY_DETAIL to detail)
        } else {
            mapOf(REPLY_STATUS to status)
        }
        return json.encodeToString(AnyValueMapSerializer, reply)
    }

    public companion object {
        public const val BRIDGE_NAME: String = "TwcAnalyticsBridge"
        public const val MANIFEST_GLOBAL_NAME: String = "__twcWebviewAnalytics"

        // Envelope keys
        private const val ENVELOPE_EVENT = "event"
        private const val ENVELOPE_PAYLOAD = "payload"

        // Reply keys / statuses
        private const val REPLY_STATUS = "status"
        private const val REPLY_DETAIL = "detail"
        private const val STATUS_ACCEPTED = "accepted"
        private const val STATUS_UNSUPPORTED = "unsupported"
        private const val STATUS_INVALID = "invalid"

        // Event names the dispatcher switches on.
        private const val ARTICLE_VIEWED_EVENT_NAME = "article-viewed"
        private const val ARTICLE_VIEW_END_EVENT_NAME = "article-view-end"

        // Payload keys.
        private const val ATTR_MODULE_ID = "moduleId"
        private const val ATTR_CONTENT_ID = "contentId"
        private const val ATTR_ARTICLE_VIEW_ID = "articleViewId"

        private val LAST_SEEN_TICK_INTERVAL = 1.seconds

        public fun manifestScript(): String {
            // setOf keeps insertion order, so the events array lists "article-viewed" first and
            // "slideshow-click" last. Names are quoted but not escaped.
            val eventArray = supportedEvents.joinToString(separator = ",") { "\"$it\"" }
            return "window.$MANIFEST_GLOBAL_NAME = " +
                "{ v: 1, mode: 'native-bridge', bridge: { version: 1, events: [$eventArray] } };"
        }

        /**
         * Events the bridge accepts from the page.
         */
        public val supportedEvents: Set<String> = setOf(
            ARTICLE_VIEWED_EVENT_NAME,
            ARTICLE_VIEW_END_EVENT_NAME,
            "content-shared",
            "asset-viewed",
            "module-viewed",
            "interaction",
            "video-begin",
            "video-ended",
            "ad-started",
            "content-link-click",
            "slideshow-click",
        )

        /**
         * Calls the page's article flush hook, if the page defines one.
         */
        public const val TEARDOWN_FLUSH_SCRIPT: String =
            "window.__twcArticleFlush && window.__twcArticleFlush();"
    }
}
