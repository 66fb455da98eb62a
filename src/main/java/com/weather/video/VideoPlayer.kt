/*
 * Declares a single initialization call that takes a URL, a listener and cache parameters. The
 * other arguments have defaults, such as index 0, duration 24000 and a null player.
 */
package com.weather.video

import com.google.android.exoplayer2.ExoPlayer

interface VideoPlayer {

    fun initialize(
        videoUrlStr: String,
        isPlayWhenReady: Boolean,
        videoPlayerListener: VideoPlayerListener,
        videoIndex: Long = 0,
        videoDuration: Long = 24000,
        exoPlayer: ExoPlayer? = null,
        shouldRewindVideoToBeginningWhenEnded: Boolean = false,
        cacheParameters: ExoPlayerCacheParameters,
        loop: Int? = null
    )
}
