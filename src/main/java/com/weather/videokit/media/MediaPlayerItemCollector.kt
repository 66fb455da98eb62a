/*
 * Consumes (MediaItem, flag) pairs from the player's item flow, appends each item to the player,
 * then prepares the player. When the flag is false, the item is added as a plain media item. When
 * it is true, a media source is built from the item's mediaId using the player's OkHttp client. On
 * failure the error is logged; on the source path the same item is then sent back into the flow
 * with the flag false, so it is retried once as a plain item.
 */
package com.weather.videokit.media

import android.net.Uri
import androidx.media3.common.MediaItem
import com.weather.videokit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class MediaPlayerItemCollector(private val mediaPlayer: MediaPlayer) : FlowCollector<Pair<MediaItem, Boolean>> {
    override suspend fun emit(value: Pair<MediaItem, Boolean>) {
        val (item, reorder) = value
        try {
            if (!reorder) {
                mediaPlayer.player.addMediaItem(item)
            } else {
                // On this path mediaId is parsed as the stream address, so it must hold a URI
                // rather than an arbitrary id.
                val uri = Uri.parse(item.mediaId)
                val source = TwcMediaSourceFactory.createMediaSource(
                    mediaPlayer.okHttpClient,
                    uri,
                    ExoPlayerCacheParameters(),
                )
                mediaPlayer.player.addMediaSource(source)
            }

            // prepare runs after every successful addition, whichever path added the item.
            mediaPlayer.player.prepare()
        } catch (e: Exception) {
            val logger = mediaPlayer.logger
            val metaTags = LoggingMetaTags.video
            if (logger.adapters.any { it.filter.e("MediaPlayerView", metaTags) }) {
                val message = "Error adding media item: ${e.message}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("MediaPlayerView", metaTags)) {
                        adapter.e("MediaPlayerView", metaTags.distinct(), null, message)
                    }
                }
            }

            // Retry the item as a plain media item
            if (reorder) {
                // The retry carries false, so a second failure is only logged and cannot cause
                // another retry.
                mediaPlayer.mediaItemsToPlayFlow.emit((item to false))
            }
        }
    }
}
