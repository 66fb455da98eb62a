/*
 * Keeps a stored record of each article view that is still open, so a view that never closed
 * normally can still be reported later. startView inserts a row whose start and last-seen times
 * are equal. updateLastSeen and updateNativeContext then refine that row, and endView or
 * endViewByModuleId remove it when the view closes normally. getAllPendingViewsToProcess drains
 * whatever rows remain and turns each into an end event whose exit reason is Unknown. Every method
 * logs and swallows storage errors but rethrows CancellationException.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.ArticleViewEndEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.ArticleExitReason
import com.weather.corgikit.analytics.database.PendingArticleView
import com.weather.corgikit.analytics.database.PendingArticleViewDao
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException

class MainArticleViewTracker(
    private val pendingArticleViewDao: PendingArticleViewDao,
    private val logger: Logger
) : ArticleViewTracker {

    companion object {
        private const val TAG = "ArticleViewTracker"
    }

    override suspend fun startView(
        contentId: String,
        moduleId: String,
        articleViewId: String,
        startTimeMillis: Long,
        sessionId: String?
    ) {
        try {
            val pendingArticleView = PendingArticleView(
                contentId = contentId,
                moduleId = moduleId,
                articleViewId = articleViewId,
                startTimeMillis = startTimeMillis,
                lastSeenAtMillis = startTimeMillis,
                sessionId = sessionId,
                pageId = null,
                sourcePage = null,
                sourceModule = null,
                sourceElement = null
            )
            pendingArticleViewDao.insert(pendingArticleView)
            logger.d(TAG, LoggingMetaTags.analytics) {
                "Tracking article view: contentId=$contentId moduleId=$moduleId articleViewId=$articleViewId"
            }
        } catch (e: CancellationException) {
            // Without this rethrow, the Exception branch below would log a cancellation as a
            // failure and let the cancelled coroutine carry on.
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to track article view for contentId=$contentId"
            }
        }
    }

    override suspend fun updateLastSeen(contentId: String, nowMillis: Long) {
        try {
            // This updates rows by contentId, the same value that endView uses to delete them.
            pendingArticleViewDao.updateLastSeen(contentId, nowMillis)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to update lastSeen for contentId=$contentId"
            }
        }
    }

    override suspend fun updateNativeContext(
        moduleId: String,
        pageId: String?,
        sourcePage: String?,
        sourceModule: String?,
        sourceElement: String?
    ) {
        try {
            // This matches on moduleId rather than contentId, so it works before the caller knows
            // which content the module shows.
            pendingArticleViewDao.updateNativeContextByModuleId(
                moduleId = moduleId,
                pageId = pageId,
                sourcePage = sourcePage,
                sourceModule = sourceModule,
                sourceElement = sourceElement
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to update native context for moduleId=$moduleId"
            }
        }
    }

    override suspend fun endView(contentId: String) {
        try {
            pendingArticleViewDao.delete(contentId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to end tracked article view for contentId=$contentId"
            }
        }
    }

    override suspend fun endViewByModuleId(moduleId: String) {
        try {
            // If no row has this module, nothing happens. Otherwise the row is removed by its
            // contentId, just as endView would remove it.
            val view = pendingArticleViewDao.getByModuleId(moduleId) ?: return
            pendingArticleViewDao.delete(view.contentId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to end tracked article view for moduleId=$moduleId"
            }
        }
    }

    override suspend fun getAllPendingViewsToProcess(): List<ArticleViewEndEvent> {
        try {
            val all = pendingArticleViewDao.getAll()
            // Returning early skips clearAll when there is nothing to drain.
            if (all.isEmpty()) {
                logger.i(TAG, LoggingMetaTags.analytics) {
                    "No pending article views to process."
                }
                return emptyList()
            }

            logger.i(TAG, LoggingMetaTags.analytics) {
                "Processing ${all.size} pending article views."
            }

            // Clearing after the read means a successful call returns each stored view once. If
            // clearAll throws, the catch returns an empty list and the rows stay for a later call.
            pendingArticleViewDao.clearAll()

            return all.map { view ->
                ArticleViewEndEvent(
                    articleViewId = view.articleViewId,
                    contentId = view.contentId,
                    startTimeMillis = view.startTimeMillis,
                    endTimeMillis = view.lastSeenAtMillis,
                    exitReason = ArticleExitReason.Unknown,
                    sessionId = view.sessionId,
                    pageId = view.pageId,
                    sourcePage = view.sourcePage,
                    sourceModule = view.sourceModule,
                    sourceElement = view.sourceElement
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) {
                "Failed to process pending article views"
            }
            // On failure the caller gets an empty list rather than an exception, so it cannot tell
            // failure apart from having nothing to process.
            return emptyList()
        }
    }
}
