/*
 * Each row of seen_stories is keyed by story id, and both flags default to false when a newly seen
 * story is saved.
 */
package com.weather.corgikit.sdui.rendernodes.stories.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "seen_stories")
data class SeenStoryDbAdapter(
    @PrimaryKey
    val id: String,
    val isLiked: Boolean = false,
    val likeEventSent: Boolean = false,
)
