package com.weather.video

import com.google.android.exoplayer2.ExoPlayer

/**
 * The contract that GenericVideoPlayerView offers its presenter.
 */
interface VideoPlayerView {
    val playWhenReadyFromPresenter: Boolean
    fun setPlayWhenReadyFromPresenter(playWhenReady: Boolean)
    fun setupVideoSource(videoUrlStr: String, videoDuration: Long, cacheParameters: ExoPlayerCacheParameters)
    fun setupUI()
    fun setupExoPlayer(exoPlayer: ExoPlayer?)
    fun setupExoPlayerListener()
    fun preparePlayer()
    fun playVideo()
    fun pauseVideo()
    fun pauseDelayed(delayTime: Long)
    fun retryDelayed(errRetryDelayMs: Long)
    fun seekTo(position: Long)
    fun currentPosition(): Long
    fun duration(): Long
    fun handleClear()
    fun handleDetach()
}
