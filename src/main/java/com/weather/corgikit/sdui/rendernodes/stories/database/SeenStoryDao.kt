/*
 * Declares the Room queries over the seen_stories table: saving a story id once, reading all rows
 * or only liked ids, and setting either flag of one row by id.
 */
package com.weather.corgikit.sdui.rendernodes.stories.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SeenStoryDao {
    /**
     * IGNORE keeps the existing row, so saving an already seen story never resets its like flags.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(story: SeenStoryDbAdapter)

    @Query("SELECT * from seen_stories")
    suspend fun fetchSeenStories(): List<SeenStoryDbAdapter>

    @Query("SELECT id FROM seen_stories WHERE isLiked = 1")
    suspend fun fetchLikedStories(): List<String>

    @Query("UPDATE seen_stories SET isLiked = :isLiked WHERE id = :id")
    suspend fun updateLikeStatus(
        id: String,
        isLiked: Boolean,
    )

    @Query("UPDATE seen_stories SET likeEventSent = :sent WHERE id = :id")
    suspend fun updateLikeEventSent(
        id: String,
        sent: Boolean,
    )
}
