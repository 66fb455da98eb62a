/*
 * Room data-access methods for the pending article-viewed events table: lookups by content or
 * module ID, a replace-on-conflict insert, updates of native context and last-seen time, and
 * deletes of one row or all rows.
 */
package com.weather.corgikit.analytics.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PendingArticleViewedEventDao {
    @Query("SELECT * FROM pending_article_viewed_events")
    suspend fun getAll(): List<PendingArticleViewedEvent>

    /**
     * At most one row matches because contentId is the primary key; the next query by moduleId can
     * match several, and LIMIT 1 returns just one.
     */
    @Query("SELECT * FROM pending_article_viewed_events WHERE contentId = :contentId LIMIT 1")
    suspend fun get(contentId: String): PendingArticleViewedEvent?

    @Query("SELECT * FROM pending_article_viewed_events WHERE moduleId = :moduleId LIMIT 1")
    suspend fun getByModuleId(moduleId: String): PendingArticleViewedEvent?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: PendingArticleViewedEvent)

    /**
     * Overwrites the four context columns on every row with this module ID; if no row matches,
     * nothing changes.
     */
    @Query(
        "UPDATE pending_article_viewed_events SET pageId = :pageId, sourcePage = :sourcePage, " +
            "sourceModule = :sourceModule, sourceElement = :sourceElement WHERE moduleId = :moduleId"
    )
    suspend fun updateNativeContextByModuleId(
        moduleId: String,
        pageId: String?,
        sourcePage: String?,
        sourceModule: String?,
        sourceElement: String?
    )

    @Query("DELETE FROM pending_article_viewed_events WHERE contentId = :contentId")
    suspend fun delete(contentId: String)

    @Query("DELETE FROM pending_article_viewed_events")
    suspend fun clearAll()

    /**
     * Changes only lastSeenAtMillis, and updates nothing for an unknown contentId.
     */
    @Query("UPDATE pending_article_viewed_events SET lastSeenAtMillis = :lastSeenAt WHERE contentId = :contentId")
    suspend fun updateLastSeen(contentId: String, lastSeenAt: Long)
}
