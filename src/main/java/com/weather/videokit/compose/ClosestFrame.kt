/*
 * Decodes the frame nearest a player position given in milliseconds, and returns null when the
 * retriever throws IllegalStateException.
 */
package com.weather.videokit.compose

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import kotlinx.coroutines.runInterruptible

private suspend fun closestFrame(
    mediaMetaDataRetriever: MediaMetadataRetriever,
    playerTime: Long,
): Bitmap? =
    try {
        // runInterruptible lets cancelling the coroutine interrupt the blocking decode.
        runInterruptible {
            // Player time is in milliseconds, the retriever expects microseconds
            mediaMetaDataRetriever.getFrameAtTime(
                playerTime * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST,
            )
        }
    } catch (_: IllegalStateException) {
        // Only IllegalStateException becomes null; other exceptions propagate to the caller.
        null
    }
