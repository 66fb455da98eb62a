/*
 * Drops playing items whose media item is null and passes the rest unchanged.
 */
package com.weather.videokit.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<MediaPlayer.PlayingItem>.withMediaItem(): Flow<MediaPlayer.PlayingItem> {
    return this.filter { it.mediaItem != null }
}
