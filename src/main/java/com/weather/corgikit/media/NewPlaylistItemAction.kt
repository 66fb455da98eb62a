/*
 * Suspend callback that runs for each new playlist video. It logs the title and resets the shared
 * do-not-skip flag to false. It then empties the player, starts an ad-load trace and loads the
 * video as the only media item.
 */
package com.weather.corgikit.media

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import java.util.concurrent.atomic.AtomicBoolean

internal class NewPlaylistItemAction(
    private val viewModel: VideoPlayerViewModel,
    private val doNotSkipOnCompleted: AtomicBoolean,
) : suspend (VideoListItem.Video) -> Unit {
    override suspend fun invoke(video: VideoListItem.Video) {
        viewModel.logger.d(
            "VideoPlayerViewModel",
            LoggingMetaTags.viewModel,
        ) {
            "new playlist item=${video.title}"
        }

        // now go ahead and start playback of the new item
        doNotSkipOnCompleted.set(false)
        viewModel.player.clearMediaItems()
        viewModel.startAdLoadTrace()
        // checkNotNull throws IllegalStateException if the video cannot be turned into a media
        // item.
        viewModel.player.replaceMediaItem(
            mediaItem = checkNotNull(video.toPlayableItem().asMediaItem(0)),
        )
    }
}
