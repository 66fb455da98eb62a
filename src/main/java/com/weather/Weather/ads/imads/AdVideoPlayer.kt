package com.weather.Weather.ads.imads

import com.google.android.exoplayer2.ExoPlayer

/**
 * This method is used to initialize the video player
 * playback
 *
 * @param videoUrlStr: The ad video resource that needs to be played
 * @param adVideoPlayerListener: A listener used to communicate when the ad is ready to be played,
 * or the player encounters an error.
 * @param index: Used in the case that the player has played this resource before and needs
 * to start in the middle instead of from the beginning
 * @param exoPlayer: Optional parameter, an existing player to use instead of creating a new one
 * @param shouldReviewVideoToBeginningWhenEnded: Optional parameter, used when the video is expected to loop. An
 * example of this is the homescreen video ads
 * @param cacheParameters: Optional parameter, the cache folder and size used for the video
 */
interface AdVideoPlayer {
    /**
     * THIS IS A REQUIRED METHOD THAT SETS UP THE PLAYER
     */
    fun init(
        videoUrlStr: String,
        adVideoPlayerListener: AdVideoPlayerListener?,
        index: Long = 0L,
        exoPlayer: ExoPlayer? = null,
        shouldReviewVideoToBeginningWhenEnded: Boolean = false,
        cacheParameters: ExoPlayerCacheParameters = ExoPlayerCacheParameters()
    )
}
