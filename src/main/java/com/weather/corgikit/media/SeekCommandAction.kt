package com.weather.corgikit.media

import com.weather.videokit.media.MediaPlayer
import kotlinx.coroutines.flow.first

internal class SeekCommandAction(
    private val viewModel: VideoPlayerViewModel
) : suspend (MediaPlayer.SeekCommand) -> Unit {
    override suspend fun invoke(command: MediaPlayer.SeekCommand) {
        // Commands other than Next and Back are ignored.
        when (command) {
            MediaPlayer.SeekCommand.Next -> {
                viewModel.callbacks.onNext()
            }
            MediaPlayer.SeekCommand.Back -> {
                // Suspends until the state flow emits. At exactly 5000 ms the item does not
                // restart; it goes to the previous item.
                val item = viewModel.player.currentPlayingItemState.first()

                // more than 5 secs (5000 ms) into the current playlist item, going back
                // restarts it; otherwise it goes to the previous item
                if (item.progressInMs > 5000L) {
                    viewModel.player.seekTo(0L)
                } else {
                    viewModel.callbacks.onPrevious()
                }
            }

            else -> {}
        }
    }
}
