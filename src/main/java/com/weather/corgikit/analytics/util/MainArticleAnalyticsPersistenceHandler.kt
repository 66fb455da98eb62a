/*
 * Keeps article-viewed analytics events in a DAO-backed store while a view is in progress, then
 * turns a stored row into a flush payload with a computed duration. scheduleArticleViewedEvent
 * stores a row with JSON-encoded attributes, updateLastSeen and updateNativeContext amend it, and
 * a flush reads, deletes and converts one row. getAllPendingEventsToProcess converts every
 * remaining row, using its last-seen time as the leave time, then clears the store. Each public
 * method catches any exception, logs it and returns null, an empty list or nothing instead of
 * throwing.
 */
package com.weather.corgikit.analytics.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.analytics.database.PendingArticleViewedEvent
import com.weather.corgikit.analytics.database.PendingArticleViewedEventDao
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.logging.e
import com.weather.util.logging.i
import java.util.concurrent.TimeUnit

class MainArticleAnalyticsPersistenceHandler(
    private val pendingArticleViewedEventDao: PendingArticleViewedEventDao,
    moshi: Moshi,
    private val logger: Logger,
) : ArticleAnalyticsPersistenceHandler {

    /**
     * One adapter serves both directions: it encodes attributes when a row is scheduled and
     * decodes them in buildPayload, where values come back as Moshi's generic types, so numbers
     * read back as Double.
     */
    private val attributesAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        )

    /**
     * Returns null only when the stored attributes JSON fails to parse; a JSON null decodes to an
     * empty map instead. Duration is leave minus start, floored at zero and truncated to whole
     * seconds: start 1000 and leave 4500 give 3500 ms, so 3; a leave time before the start gives
     * 0.
     */
    private fun buildPayload(row: PendingArticleViewedEvent, leaveMillis: Long): ArticleViewedFlushPayload? {
        val baseAttrs = try {
            attributesAdapter.fromJson(row.attributesJson) ?: emptyMap()
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to deserialize attributes for contentId=${row.contentId}"
            }
            return null
        }

        val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(
            (leaveMillis - row.startTimeMillis).coerceAtLeast(0L),
        )

        // These keys are put after the stored attributes, so they overwrite any same-named
        // entries, and they are added even when their value is null.
        val attributes = baseAttrs.toMutableMap().apply {
            put(ATTR_DURATION, durationSeconds)
            put("pageId", row.pageId)
            put("sourcePage", row.sourcePage)
            put("sourceModule", row.sourceModule)
            put("sourceElement", row.sourceElement)
        }

        return ArticleViewedFlushPayload(
            contentId = row.contentId,
            moduleId = row.moduleId,
            eventName = row.eventName,
            attributes = attributes,
        )
    }

    override suspend fun flushArticleViewedEvent(contentId: String, leaveMillis: Long): ArticleViewedFlushPayload? {
        return try {
            val row = pendingArticleViewedEventDao.get(contentId) ?: return null
            // The row is deleted before the payload is built, so a row whose attributes fail to
            // parse is still removed and null is returned; a second flush for the same contentId
            // finds nothing.
            pendingArticleViewedEventDao.delete(contentId)
            buildPayload(row, leaveMillis)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to flush article-viewed event for contentId=$contentId"
            }
            null
        }
    }

    override suspend fun flushArticleViewedEventByModuleId(
        moduleId: String,
        leaveMillis: Long,
    ): ArticleViewedFlushPayload? {
        return try {
            val row = pendingArticleViewedEventDao.getByModuleId(moduleId) ?: return null
            // The row is found by moduleId but deleted by its own contentId, the key the DAO's
            // delete takes.
            pendingArticleViewedEventDao.delete(row.contentId)
            buildPayload(row, leaveMillis)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to flush article-viewed event for moduleId=$moduleId"
            }
            null
        }
    }

    override suspend fun getAllPendingEventsToProcess(): List<ArticleViewedFlushPayload> {
        return try {
            val rows = pendingArticleViewedEventDao.getAll()
            if (rows.isEmpty()) {
                logger.i(TAG, LoggingMetaTags.analytics) { "No pending article-viewed events to process." }
                return emptyList()
            }
            logger.i(TAG, LoggingMetaTags.analytics) { "Processing ${rows.size} pending article-viewed events." }
            // The last time a row was seen serves as its leave time.
            val payloads = rows.mapNotNull { row ->
                buildPayload(row, row.lastSeenAtMillis)
            }
            // Clearing runs after mapping, so rows whose attributes could not be parsed are
            // discarded along with the converted ones.
            pendingArticleViewedEventDao.clearAll()
            payloads
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to process pending article-viewed events" }
            emptyList()
        }
    }

    override suspend fun scheduleArticleViewedEvent(
        contentId: String,
        moduleId: String,
        eventName: String,
        attributes: Map<String, Any?>,
        startTimeMillis: Long,
    ) {
        try {
            val json = attributesAdapter.toJson(attributes)
            // Native context fields start null and are filled only if updateNativeContext is later
            // called with this row's moduleId.
            val event = PendingArticleViewedEvent(
                contentId = contentId,
                moduleId = moduleId,
                eventName = eventName,
                attributesJson = json,
                startTimeMillis = startTimeMillis,
                lastSeenAtMillis = startTimeMillis,
                pageId = null,
                sourcePage = null,
                sourceModule = null,
                sourceElement = null,
            )
            pendingArticleViewedEventDao.insert(event)
            logger.d(TAG, LoggingMetaTags.analytics) {
                "Scheduled pending article-viewed for contentId=$contentId moduleId=$moduleId"
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to schedule article-viewed event for contentId=$contentId"
            }
        }
    }

    /**
     * Keyed by contentId, whereas updateNativeContext addresses the row by moduleId.
     */
    override suspend fun updateLastSeen(contentId: String, nowMillis: Long) {
        try {
            pendingArticleViewedEventDao.updateLastSeen(contentId, nowMillis)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to update lastSeen for contentId=$contentId" }
        }
    }

    override suspend fun updateNativeContext(
        moduleId: String,
        pageId: String?,
        sourcePage: String?,
        sourceModule: String?,
        sourceElement: String?,
    ) {
        try {
            pendingArticleViewedEventDao.updateNativeContextByModuleId(
                moduleId = moduleId,
                pageId = pageId,
                sourcePage = sourcePage,
                sourceModule = sourceModule,
                sourceElement = sourceElement,
            )
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to update native context for moduleId=$moduleId" }
        }
    }

    companion object {
        private const val TAG = "ArticleAnalyticsPersistence"
        /**
         * Key under which buildPayload stores the computed whole-second duration.
         */
        private const val ATTR_DURATION = "duration"
    }
}
