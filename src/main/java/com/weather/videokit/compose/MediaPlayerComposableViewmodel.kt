/*
 * Keeps one MediaPlayer for the view model's lifetime, built on viewModelScope with the
 * application context rather than the view's. init creates the player and binds it to a view;
 * later view changes go through setPlayerView. setPlayerView and setPreviousButtonVisibility need
 * init to have run first.
 */
package com.weather.videokit.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView

import com.weather.util.logging.Logger
import com.weather.videokit.media.MediaPlayer

import okhttp3.OkHttpClient

// Holds the MediaPlayer for a composable; the player is created only once, on the first init call.
class MediaPlayerComposableViewmodel : ViewModel() {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var player: MediaPlayer

    fun init(playerView: PlayerView,
             okHttpClient: OkHttpClient,
             playWhenReady: Boolean,
             logger: Logger
    ) {
        // Repeat calls keep the existing player and ignore every argument, including a new view or
        // logger.
        if(!::player.isInitialized) {
           player = MediaPlayer(
               scope = viewModelScope,
               context = playerView.context.applicationContext,
               okHttpClient = okHttpClient,
               playWhenReady = playWhenReady,
               logger = logger
           )
            setPlayerView(playerView, playWhenReady)
        }
    }

    /**
     * Points the existing player at a possibly new view, then applies playWhenReady.
     */
    fun setPlayerView(playerView: PlayerView, playWhenReady: Boolean) {
        player.updatePlayerView(playerView)
        player.setPlayWhenReady(playWhenReady)
    }

    fun setPreviousButtonVisibility(playerView: PlayerView, isVisible: Boolean) {
        player.setPreviousButtonVisibility(playerView, isVisible)
    }
}
