/*
 * Immutable value holding a content id, module id, event name and attribute map.
 */
package com.weather.corgikit.analytics.util

data class ArticleViewedFlushPayload(
    val contentId: String,
    val moduleId: String,
    val eventName: String,
    val attributes: Map<String, Any?>
)
