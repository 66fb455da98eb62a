/*
 * Pauses the player, reads its position, looks up a bitmap for that position through
 * getFrameToBlur using both retrievers, and stores the result in frameToBlur as an ImageBitmap.
 */
package com.weather.videokit.compose

import android.media.MediaMetadataRetriever
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.media3.ui.PlayerView

private suspend fun blurCurrentFrame(
    mediaMetadataRetriever: MediaMetadataRetriever,
    keyframeMediaMetadataRetriever: MediaMetadataRetriever,
    playerView: MutableState<PlayerView?>,
    frameToBlur: MutableState<ImageBitmap?>,
) {
    // The player is paused before its position is read, so the position stops advancing once it
    // has been taken.
    playerView.value?.player?.pause()

    // With no view or no player, the position falls back to 0 ms.
    val position = playerView.value?.player?.currentPosition ?: 0L

    val value = getFrameToBlur(
        mediaMetadataRetriever,
        keyframeMediaMetadataRetriever,
        position,
    )

    // A null lookup leaves frameToBlur untouched, so any earlier frame stays.
    value?.let {
        frameToBlur.value = value.asImageBitmap()
    }
}
