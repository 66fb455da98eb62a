/*
 * Chooses between freezing on a captured frame and resuming playback. When blurring is requested
 * and both retrievers report a data source, it captures the current frame. Otherwise it clears any
 * frame and may restart the player. Both branches run on the main dispatcher.
 */
package com.weather.videokit.compose

import android.media.MediaMetadataRetriever
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateFrameAndPlayback(
    isBlurring: Boolean,
    mediaMetadataRetriever: MediaMetadataRetriever,
    keyframeMediaMetadataRetriever: MediaMetadataRetriever,
    playerView: MutableState<PlayerView?>,
    frameToBlur: MutableState<ImageBitmap?>,
    playWhenReady: Boolean,
) {
    @Suppress("MaxLineLength")
    if (isBlurring && mediaMetadataRetriever.isDataSourceSet() && keyframeMediaMetadataRetriever.isDataSourceSet()) {
        withContext(Dispatchers.Main) {
            blurCurrentFrame(
                mediaMetadataRetriever = mediaMetadataRetriever,
                keyframeMediaMetadataRetriever = keyframeMediaMetadataRetriever,
                playerView = playerView,
                frameToBlur = frameToBlur,
            )
        }
    } else {
        withContext(Dispatchers.Main) {
            clearBlurAndPlay(
                frameToBlur = frameToBlur,
                playWhenReady = playWhenReady,
                playerView = playerView,
            )
        }
    }
}
