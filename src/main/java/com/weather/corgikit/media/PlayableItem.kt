package com.weather.corgikit.media

import androidx.media3.common.MediaItem

interface PlayableItem {
    val videoUrl: String
    /**
     * Nullable, so callers must handle items with no title.
     */
    val title: String?

    /**
     * Returns this item as a [MediaItem]; null unless overridden.
     */
    suspend fun asMediaItem(@Suppress("UNUSED_PARAMETER") index: Int): MediaItem? = null
}
