/*
 * Suspend callback object that passes each PlaybackException straight to the view model's
 * handleVideoError.
 */
package com.weather.corgikit.media

import androidx.media3.common.PlaybackException

internal class VideoErrorHandlerRef(
    private val viewModel: VideoPlayerViewModel
) : suspend (PlaybackException) -> Unit {
    override suspend fun invoke(error: PlaybackException) {
        viewModel.handleVideoError(error)
    }
}
