/*
 * Declares the state and commands a video player view offers its presenter: observable flows for
 * mute, play state, current media id, subtitles, playlist completion and ad events, and calls to
 * set up the player and media source, play, pause, seek, retry and end playback.
 */
package com.weather.corgikit.media

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.weather.videokit.media.ExoPlayerCacheParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The contract that the view exposes to the presenter.
 */
interface VideoPlayerView {
    var lockedAdRequest: Boolean
    var playWhenReadyFromPresenter: Boolean
    /**
     * Each StateFlow always holds a current value, so a new collector gets the latest state at
     * once; adEventFlow is a plain Flow and carries no current value.
     */
    val mutedStateFlow: StateFlow<Boolean>
    val playStateFlow: StateFlow<Boolean>
    val currentlyPlayingMediaIdFlow: StateFlow<String>
    val subtitlesEnabledFlow: StateFlow<Boolean>
    val playlistCompletedFlow: StateFlow<Boolean>
    val adEventFlow: Flow<AdEvent>
    fun handleEvent(event: PlayerEvent)
    fun preparePlayer()
    fun setupUI(showControls: Boolean)
    fun play() // view layer
    fun pause() // view layer
    fun playVideo() // presenter layer
    fun pauseVideo() // presenter layer
    fun prepare()
    fun stopAndResetMediaSource()
    fun setPlaylist(videoUrls: List<MediaItem>)
    fun setupExoPlayer(cachedExoPlayer: ExoPlayer?)
    fun handleClear()
    fun handleDetach()
    fun setupExoPlayerListener()
    /**
     * Both the single media item and the playlist may be null, but cache parameters are always
     * required.
     */
    fun setupVideoSource(mediaItem: MediaItem?, playlist: List<MediaItem>?, cacheParameters: ExoPlayerCacheParameters)
    fun goToPlaylistItem(index: Int, position: Long)
    fun toggleSubtitleVisibility()
    fun toggleMute()
    fun endDelayed(delayTime: Long)
    fun end()
    fun pauseDelayed(delayTime: Long)
    /**
     * Of the delayed calls, only this parameter's name gives its unit as milliseconds.
     */
    fun retryDelayed(errRetryDelayMs: Long)
    fun retry()
    fun seekTo(position: Long)
    fun currentPosition(): Long
    fun duration(): Long
    fun isPlayingAd(): Boolean

    fun sendEvent(resultEvent: PlayerEvent)
}
