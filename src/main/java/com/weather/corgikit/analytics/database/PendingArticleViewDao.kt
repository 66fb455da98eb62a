/*
 * Stores one pending article view per contentId, since contentId is the primary key. Callers
 * create rows with insert, then change only selected columns through the update queries, read them
 * back by module, content or in full, and remove them singly or all at once.
 */
package com.weather.corgikit.analytics.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Data access object for [PendingArticleView] entities.
 *
 * Provides methods to insert, update, query and delete pending ArticleView items.
 */
@Dao
interface PendingArticleViewDao {
    /**
     * With REPLACE, inserting a contentId that already exists drops the old row, so every field,
     * including startTimeMillis, takes the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(view: PendingArticleView)

    /**
     * moduleId is not unique and the query has no ORDER BY, so when several rows match, only one
     * is returned.
     */
    @Query("SELECT * FROM pending_article_views WHERE moduleId = :moduleId")
    suspend fun getByModuleId(moduleId: String): PendingArticleView?

    @Query("SELECT * FROM pending_article_views WHERE contentId = :contentId")
    suspend fun get(contentId: String): PendingArticleView?

    @Query("SELECT * FROM pending_article_views")
    suspend fun getAll(): List<PendingArticleView>

    /**
     * An unknown contentId matches no row, so nothing changes and no error is raised.
     */
    @Query("UPDATE pending_article_views SET lastSeenAtMillis = :lastSeenAt WHERE contentId = :contentId")
    suspend fun updateLastSeen(
        contentId: String,
        lastSeenAt: Long,
    )

    /**
     * Every row with this moduleId is rewritten. A null argument stores NULL rather than keeping
     * the old value.
     */
    @Query(
        """
        UPDATE pending_article_views
        SET pageId = :pageId,
            sourcePage = :sourcePage,
            sourceModule = :sourceModule,
            sourceElement = :sourceElement
        WHERE moduleId = :moduleId
        """,
    )
    suspend fun updateNativeContextByModuleId(
        moduleId: String,
        pageId: String?,
        sourcePage: String?,
        sourceModule: String?,
        sourceElement: String?,
    )

    /**
     * Deleting a contentId that is not stored is a no-op.
     */
    @Query("DELETE FROM pending_article_views WHERE contentId = :contentId")
    suspend fun delete(contentId: String)

    @Query("DELETE FROM pending_article_views")
    suspend fun clearAll()
}
