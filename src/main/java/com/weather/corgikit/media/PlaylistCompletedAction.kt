/*
 * Suspend callback that, whenever invoked, logs that the playlist finished, then calls the
 * analytics handler's onVideoCompleted and then the callbacks' onComplete.
 */
package com.weather.corgikit.media

import com.weather.corgikit.logging.LoggingMetaTags

internal class PlaylistCompletedAction(
    private val viewModel: VideoPlayerViewModel
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(completed: Boolean) {
        viewModel.logger.d(
            "VideoPlayerViewModel",
            LoggingMetaTags.viewModel,
        ) {
            "playlist completed playing"
        }

        viewModel.videoAnalyticsHandler.onVideoCompleted()
        viewModel.callbacks.onComplete()
    }
}
