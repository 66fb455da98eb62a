/*
 * Clears the captured frame from shared state and resumes the player only when playWhenReady is
 * true.
 */
package com.weather.videokit.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.media3.ui.PlayerView

private fun clearBlurAndPlay(
    frameToBlur: MutableState<ImageBitmap?>,
    playWhenReady: Boolean,
    playerView: MutableState<PlayerView?>,
) {
    frameToBlur.value = null
    if (playWhenReady) {
        playerView.value?.player?.play()
    }
}
