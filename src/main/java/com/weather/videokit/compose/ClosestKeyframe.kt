/*
 * Gets the sync frame nearest a player position, returning null when the retriever throws
 * IllegalStateException.
 */
package com.weather.videokit.compose

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

internal suspend fun closestKeyframe(
    keyframeMediaMetaDataRetriever: MediaMetadataRetriever,
    playerTime: Long
): Bitmap? = try {
    // Player time is in milliseconds and the retriever takes microseconds, so 1500 becomes
    // 1500000.
    keyframeMediaMetaDataRetriever.getFrameAtTime(
        playerTime.times(1000),
        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
    )
} catch (e: IllegalStateException) {
    null
}
