/*
 * Declares storage for article-viewed analytics: scheduling records an event with attributes and a
 * start time. Flushing by content id or module id, with a leave time, returns a payload or null.
 * Separate calls update the last-seen time and native page and source context.
 */
package com.weather.corgikit.analytics.util

interface ArticleAnalyticsPersistenceHandler {

    suspend fun scheduleArticleViewedEvent(contentId: String, moduleId: String, eventName: String, attributes: Map<String, Any?>, startTimeMillis: Long)
    suspend fun flushArticleViewedEvent(contentId: String, leaveMillis: Long): ArticleViewedFlushPayload?
    suspend fun flushArticleViewedEventByModuleId(moduleId: String, leaveMillis: Long): ArticleViewedFlushPayload?

    suspend fun updateLastSeen(contentId: String, nowMillis: Long)
    suspend fun updateNativeContext(
        moduleId: String,
        pageId: String?,
        sourcePage: String?,
        sourceModule: String?,
        sourceElement: String?
    )


    suspend fun getAllPendingEventsToProcess(): List<ArticleViewedFlushPayload>

}
