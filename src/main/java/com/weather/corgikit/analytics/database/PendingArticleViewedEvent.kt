/*
 * Defines a Room table row for one pending article-viewed analytics event, keyed by content ID,
 * with timing and optional navigation context.
 */
package com.weather.corgikit.analytics.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_article_viewed_events")
data class PendingArticleViewedEvent(
    @PrimaryKey val contentId: String,
    val moduleId: String,
    val eventName: String,
    val attributesJson: String,
    val startTimeMillis: Long,
    val lastSeenAtMillis: Long,
    val pageId: String?,
    val sourcePage: String?,
    val sourceModule: String?,
    val sourceElement: String?
)
