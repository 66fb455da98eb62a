/*
 * Wraps MediaPlayerComposable to play one MediaItem that loops a bounded number of times. Nullable
 * arguments fall back to defaults before being passed on. Inside the player content lambda, keyed
 * effects show or hide the time bar, mute, play or pause, and reload the item when its mediaId
 * changes. Loop stopping watches the player's currentPlayingItemState, and once enough distinct
 * repeatCount values have passed it disables looping. A private Logger.debug extension builds the
 * log text only when some adapter accepts it.
 */
package com.weather.videokit.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.weather.util.logging.Logger
import com.weather.videokit.logging.LoggingMetaTags
import com.weather.videokit.media.MediaPlayer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import org.koin.compose.koinInject

private const val TAG = "MediaPlayerLoop"

/**
 * Adds MediaItem logic to MediaPlayerComposable, allowing for looping.
 * @param enableCache - whether you want the player to cache downloaded video files.
 * @see MediaPlayerComposable for full details
 */
@Composable
fun MediaPlayerLoop(
        modifier: Modifier? = Modifier,
        key: Any? = Unit,
        playWhenReady: Boolean = true,
        showTimeline: Boolean = true,
        fullScreenHandler: FullScreenHandler? = FullScreenHandler,
        showController: Boolean = true,
        resizeMode: ResizeMode? = ResizeMode.IGNORE,
        callbacks: MediaPlayerLifecycleCallbacks? = MediaPlayerLifecycleCallbacks,
        autoPlay: Boolean = true,
        keepContentOnPlayerReset: Boolean = false,
        mediaItem: MediaItem,
        muted: Boolean,
        logger: Logger = koinInject(),
        lifecycle: Lifecycle? = LocalLifecycleOwner.current.lifecycle,
        playbackTimes: Int? = null,
        enableCache: Boolean = false,
        allowFullscreen: Boolean = false,
        isPlaying: Boolean = true,
        loop: Boolean = true,
        useTextureView: Boolean = false,
        content: @Composable (playerView: PlayerView, player: MediaPlayer) -> Unit = { _, _ -> },
) {
    // Null or negative values become Int.MAX_VALUE, which in practice never stops the loop. For
    // example, -1 becomes Int.MAX_VALUE and 3 stays 3.
    val playbackTimes = playbackTimes.takeIf { it != null && it >= 0 }
        ?.also {
            logger.debug(LoggingMetaTags.video, TAG) { "Playback $playbackTimes times" }
        }
        // Setting the timeline to the max times allowed when playbackTimes is null or was set to
        // an invalid value (negative number)
        ?: Int.MAX_VALUE.also {
            logger.debug(LoggingMetaTags.video, TAG) { "Invalid value for playback repeat times = $playbackTimes, setting playback repeat to =$it" }
        }

    // Playback starts automatically only when both playWhenReady and autoPlay are true.
    MediaPlayerComposable(
            modifier = modifier ?: Modifier,
            key = key ?: Unit,
            playWhenReady = playWhenReady && autoPlay,
            fullScreenHandler = fullScreenHandler ?: FullScreenHandler,
            useController = showController,
            resizeMode = resizeMode ?: ResizeMode.IGNORE,
            callbacks = callbacks ?: MediaPlayerLifecycleCallbacks,
            logger = logger,
            mediaId = mediaItem.mediaId,
            lifecycle = lifecycle ?: LocalLifecycleOwner.current.lifecycle,
            enableFullscreenButton = allowFullscreen,
            useTextureView = useTextureView
    ) { playerView, mediaPlayer ->
        LaunchedEffect(showTimeline) {
            // The controller's time bar (media3's exo_progress id, merged into the app's resources)
            val timeBarId = playerView.resources.getIdentifier("exo_progress", "id", playerView.context.packageName)
            // getIdentifier returns 0 when no resource has that name, so the visibility change is
            // skipped.
            if (timeBarId != 0) {
                playerView.findViewById<View?>(timeBarId)?.visibility = if (showTimeline) View.VISIBLE else View.GONE
            }
        }
        // This runs at first composition and again only when muted changes, not on every
        // recomposition.
        LaunchedEffect(muted) {
            mediaPlayer.muteVideo(muted)
        }
        LaunchedEffect(isPlaying) {
            if (isPlaying) mediaPlayer.play() else mediaPlayer.pause()
        }

        // This is keyed on mediaId alone, so changing loop, enableCache or
        // keepContentOnPlayerReset has no effect until the mediaId changes.
        LaunchedEffect(key1 = mediaItem.mediaId) {
            logger.debug(LoggingMetaTags.video, TAG) { "update media item. mediaId=${mediaItem.mediaId}" }
            var count = 0

            playerView.setKeepContentOnPlayerReset(keepContentOnPlayerReset)
            // Clearing first leaves the player holding exactly this one item.
            mediaPlayer.clearMediaItems()
            mediaPlayer.addMediaItem(mediaItem, enableCache)
            if (loop) mediaPlayer.enableLoop() else mediaPlayer.disableLoop()

            // Only changes in repeatCount are counted. The first playbackTimes distinct values are
            // dropped, and the next one turns looping off. With playbackTimes = 2, the third
            // distinct value stops looping, while 0 stops it on the first value. launchIn(this)
            // ties the collection to this effect, so it is cancelled when mediaId changes.
            mediaPlayer.currentPlayingItemState.map { it.repeatCount }.distinctUntilChanged().onEach {
                logger.debug(
                        LoggingMetaTags.video,
                        TAG
                ) { "total playback times=${playbackTimes}, playback left =${playbackTimes - count++}" }
            }.drop(playbackTimes).take(1).onEach {
                // Only the loop is turned off here; the pass already running plays to its end.
                mediaPlayer.disableLoop()
            }.launchIn(this)
        }

        content(playerView, mediaPlayer)
    }
}

/**
 * Sends a debug message to every adapter whose filter accepts [tag] and [tags].
 * The message is only built when at least one adapter accepts it.
 */
private inline fun Logger.debug(tags: Iterable<String>, tag: String, message: () -> String) {
    // The first check means the message lambda never runs when no adapter would log it.
    if (adapters.any { it.filter.d(tag, tags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(tag, tags)) {
                // Duplicate tags are removed before each adapter receives them.
                adapter.d(tag, tags.distinct(), text)
            }
        }
    }
}
