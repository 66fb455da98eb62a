/*
 * Suspend callback for each playing-item update. It shows controls only when they are enabled and
 * no ad is playing, and reports changes in ad state to callbacks. Ad updates feed ad analytics and
 * are saved on the view model. Video updates feed video analytics and the progress, play-state and
 * mute callbacks.
 */
package com.weather.corgikit.media

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.videokit.media.MediaPlayer
import kotlin.jvm.internal.Ref

internal class PlayingItemAction(
    private val viewModel: VideoPlayerViewModel,
    private val lastAdPlayback: Ref.BooleanRef,
) : suspend (MediaPlayer.PlayingItem) -> Unit {
    override suspend fun invoke(item: MediaPlayer.PlayingItem) {
        viewModel.logger.d(
            "VideoPlayerViewModel",
            LoggingMetaTags.viewModel
        ) {
            "current item state changed. item=$item"
        }

        viewModel.player.useController(viewModel.showPlayerControls && !item.hasAdPlayback)
        // lastAdPlayback persists across calls, so values false, true, true, false fire
        // onAdPlaybackChanged twice: first true, then false.
        if (item.hasAdPlayback != lastAdPlayback.element) {
            lastAdPlayback.element = item.hasAdPlayback
            viewModel.callbacks.onAdPlaybackChanged(item.hasAdPlayback)
        }
        if (item.hasAdPlayback) {
            viewModel.videoAnalyticsHandler.onAdProgress(item.progressInMs)
            viewModel.lastPlayingAdItem = item
        } else {
            viewModel.videoAnalyticsHandler.onVideoProgress(item.progressInMs)
            viewModel.callbacks.onProgressUpdate(item.progress)
            viewModel.callbacks.onPlayerStateChanged(item.isVideoPlaying)
            viewModel.callbacks.onMuted(item.isMuted)
        }

    }
}
