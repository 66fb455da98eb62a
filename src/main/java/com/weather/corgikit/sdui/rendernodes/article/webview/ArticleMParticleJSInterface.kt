package com.weather.corgikit.sdui.rendernodes.article.webview

import android.webkit.JavascriptInterface
import com.mparticle.BaseEvent
import com.mparticle.MPEvent
import com.mparticle.internal.MParticleJSInterface
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.WebViewAnalyticsEvent
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler
import com.weather.corgikit.analytics.util.ArticleViewedFlushPayload
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG = "ArticleMParticleJSInterface"

/**
 * JavaScript interface that forwards mParticle events from the article page WebView
 * to native code via [AnalyticsLogger].
 * **Bridge Name:** "appsMparticleWebviewBridge"
 */
class ArticleMParticleJSInterface(
    private val analyticsLogger: AnalyticsLogger,
    private val coroutineScope: CoroutineScope,
    private val moduleId: String,
    private val persistenceHandler: ArticleAnalyticsPersistenceHandler,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
) : MParticleJSInterface() {

    /**
     * The contentId of the article currently being viewed in this WebView instance.
     * Set in [logEvent] and read by the last-seen ticker coroutine, hence `@Volatile`.
     * Null means no article has been cached yet.
     */
    @Volatile
    internal var currentContentId: String? = null

    init {
        startLastSeenTicker()
    }

    private fun startLastSeenTicker() {
        // Runs until coroutineScope is cancelled. The first write happens one interval (5 s) after
        // construction, not right away.
        coroutineScope.launch {
            while (isActive) {
                delay(LAST_SEEN_TICK_INTERVAL)

                // Read the volatile field once so the null check and the update use the same
                // value.
                val cid = currentContentId
                if (cid != null) {
                    persistenceHandler.updateLastSeen(cid, timeProvider.millis)
                }
            }
        }
    }

    /**
     * The bridge method the web page invokes: the served mParticle core logs the event itself, so
     * the JSON is read here into an event (commerce events as such) and handed to [logEvent].
     */
    @JavascriptInterface
    override fun logEvent(json: String) {
        val message = JSONObject(json)
        logEvent(
            if (message.optInt(JS_KEY_EVENT_DATATYPE) == JS_MSG_TYPE_COMMERCE) toCommerceEvent(message)
            else MPEvent.Builder(message.optString(JS_KEY_EVENT_NAME))
                .customAttributes(convertToMap(message.optJSONObject(JS_KEY_EVENT_ATTRIBUTES))).build()
        )
    }

    /**
     * Called for each event the web page sends through the native bridge.
     * @param event the event received from the web page
     */
    fun logEvent(event: BaseEvent) {
        // The catch below keeps a failing event from reaching the scope, which could otherwise
        // cancel it along with the ticker.
        coroutineScope.launch {
            try {
                // Any event that is not an MPEvent gets the generic name.
                val eventName = (event as? MPEvent)?.eventName ?: "webview_event"
                val customAttributes = event.customAttributes ?: emptyMap()

                if (eventName == ARTICLE_VIEWED_EVENT_NAME) {
                    val incomingContentId = customAttributes[ATTR_CONTENT_ID]?.toString() ?: ""

                    // A missing attribute also ends up here, because it falls back to "". The
                    // event is sent at once, and currentContentId keeps its old value, so the
                    // ticker keeps updating the previous article.
                    if (incomingContentId.isBlank()) {
                        logger.e(TAG, LoggingMetaTags.articleWebView) { "article-viewed missing '$ATTR_CONTENT_ID' attribute — forwarding as-is without caching" }
                        analyticsLogger.logEvent(WebViewAnalyticsEvent(eventName, customAttributes, moduleId))
                    } else {
                        // Flush before scheduling so the article-viewed event already cached for
                        // this moduleId is sent before the new one is stored. Null means nothing
                        // was waiting.
                        val flushed = persistenceHandler.flushArticleViewedEventByModuleId(
                            moduleId = moduleId,
                            leaveMillis = timeProvider.millis,
                        )
                        if (flushed != null) {
                            fireFlushedEvent(flushed)
                        }

                        persistenceHandler.scheduleArticleViewedEvent(
                            contentId = incomingContentId,
                            moduleId = moduleId,
                            eventName = eventName,
                            attributes = customAttributes,
                            startTimeMillis = timeProvider.millis,
                        )
                        // Set only after scheduling, so the ticker never writes last-seen for a
                        // contentId that has no scheduled entry.
                        currentContentId = incomingContentId

                        logger.d(TAG, LoggingMetaTags.articleWebView) { "Cached article-viewed for contentId=$incomingContentId moduleId=$moduleId" }
                    }
                } else {
                    analyticsLogger.logEvent(WebViewAnalyticsEvent(eventName, customAttributes, moduleId))

                    logger.d(TAG, LoggingMetaTags.articleWebView) { "WebView event forwarded to AnalyticsLogger: $eventName" }
                }
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.articleWebView, e) { "Failed to forward WebView event through AnalyticsLogger" }
            }
        }
    }

    /**
     * Fires a flushed article-viewed event through [analyticsLogger].
     */
    private fun fireFlushedEvent(payload: ArticleViewedFlushPayload) {
        analyticsLogger.logEvent(
            WebViewAnalyticsEvent(
                eventName = payload.eventName,
                eventAttributes = payload.attributes,
                moduleId = payload.moduleId,
            )
        )
    }

    companion object {
        /**
         * JavaScript bridge name for WebView integration.
         */
        const val bridgeName = "appsMparticleWebviewBridge"
        /**
         * For example, "mParticleAndroid_appsMparticleWebviewBridge_v2".
         */
        val fullBridgeName = "mParticleAndroid_${bridgeName}_v2"

        /**
         * How often `lastSeenMillis` is written for the article that
         * is currently on screen.
         */
        private val LAST_SEEN_TICK_INTERVAL = 5.seconds

        private const val ARTICLE_VIEWED_EVENT_NAME = "article-viewed"
        private const val ATTR_CONTENT_ID = "contentId"
    }
}
