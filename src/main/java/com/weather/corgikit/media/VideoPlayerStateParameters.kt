/*
 * Holds the mutable state of one video player: loop count, media URL or playlist, whether to start
 * playing and show controls, the player with its cache parameters, clip length and saved position,
 * plus the last I/O and playback errors with an error count.
 */
package com.weather.corgikit.media

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.videokit.media.ExoPlayerCacheParameters
import java.io.IOException

/**
 * As a data class, equals, hashCode and copy still use all thirteen constructor properties,
 * including the player and listener.
 */
data class VideoPlayerStateParameters(
    var loop: Int = 0,
    var mediaUrl: String? = null,
    var playWhenReady: Boolean = true,
    var listener: VideoPlayerListener? = null,
    var position: RepeatablePosition = RepeatablePosition(),
    var exoPlayer: ExoPlayer? = null,
    var cacheParameters: ExoPlayerCacheParameters? = null,
    var videoClipLength: Long = 0L,
    var lastException: IOException? = null,
    var lastExoplayerException: PlaybackException? = null,
    var errorCounter: Int = 0,
    var playlist: List<VideoListItem.Video>? = null,
    var showControls: Boolean = false,
) {
    // Only a short summary; player, listener and exceptions are left out
    override fun toString(): String =
        "VideoPlayerStateParameters(loop=$loop, mediaUrl=$mediaUrl, playWhenReady=$playWhenReady, errorCounter=$errorCounter)"
}
