package com.weather.corgikit.analytics.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity to track pending article views based on their last seen time.
 *
 * @property contentId The ID of the viewed article.
 * @property moduleId The ID of the module where the article is contained.
 * @property articleViewId The ID of the article view.
 * @property startTimeMillis The time that the article was initially viewed in milliseconds.
 * @property lastSeenAtMillis The time that the article was last seen in milliseconds.
 * @property sessionId ID of the session this article is tracked in.
 * @property pageId ID of the page this article view originated in.
 * @property sourcePage Name of the page this article view originated in.
 * @property sourceModule ID of the module this article originated in.
 * @property sourceElement ID of the element that caused the actions to happen.
 */
@Entity(tableName = "pending_article_views")
data class PendingArticleView(
    @PrimaryKey val contentId: String,
    val moduleId: String,
    val articleViewId: String,
    val startTimeMillis: Long,
    val lastSeenAtMillis: Long,
    val sessionId: String?,
    // Native context
    val pageId: String?,
    val sourcePage: String?,
    val sourceModule: String?,
    val sourceElement: String?,
)
