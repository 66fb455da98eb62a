/*
 * Holds one story's display and playback data as an immutable value. It plugs into the media layer
 * as a PlayableItem through title, videoUrl and asMediaItem, and most optional fields default to
 * false, empty or null.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.media3.common.MediaItem
import com.weather.corgikit.media.PlayableItem

data class Story(
    val id: String, override val title: String,
    override val videoUrl: String,
    val thumbnailUrl: String,
    val isNew: Boolean,
    val isLive: Boolean = false,
    val videoLength: String,
    val aspectRatio: String = "",
    val expirationDate: Long?,
    val isLiked: Boolean = false,
    val viewCount: Int? = null,
    val likeCount: Int? = null,
    val description: String? = null,
    val providerName: String? = null,
    /** Whether the story is a local one (the snapshot's isLocal), shown with the local icon. */
    val isLocalIcon: Boolean = false,
): PlayableItem {
    /**
     * Only delegates to the PlayableItem default and passes the index through unchanged.
     */
    override suspend fun asMediaItem(index: Int): MediaItem? {
        return super.asMediaItem(index)
    }
}
