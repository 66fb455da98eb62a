/*
 * Declares article view tracking: startView opens a view keyed by content, module and view ids
 * with a start time and optional session. endView and endViewByModuleId close it by either key,
 * and pending ArticleViewEndEvent items can be fetched.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.ArticleViewEndEvent

interface ArticleViewTracker {

    suspend fun startView(contentId: String, moduleId: String, articleViewId: String, startTimeMillis: Long, sessionId: String?)
    suspend fun endView(contentId: String)

    suspend fun endViewByModuleId(moduleId: String)
    suspend fun updateLastSeen(contentId: String, nowMillis: Long)
    suspend fun updateNativeContext(
        moduleId: String,
        pageId: String?,
        sourcePage: String?,
        sourceModule: String?,
        sourceElement: String?
    )

    suspend fun getAllPendingViewsToProcess(): List<ArticleViewEndEvent>

}
