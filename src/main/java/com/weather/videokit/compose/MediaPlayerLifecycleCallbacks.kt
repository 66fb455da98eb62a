/*
 * Defines hooks that receive the view and player at each lifecycle stage, and every hook does
 * nothing by default. The companion object is an implementation that keeps only these no-op
 * defaults. PlayOnResumePauseOnPauseLifeCycle prepares the player on create, plays on resume,
 * pauses on pause and releases on destroy. It leaves start and stop as no-ops.
 */
package com.weather.videokit.compose

import androidx.media3.ui.PlayerView

import com.weather.videokit.media.MediaPlayer

interface MediaPlayerLifecycleCallbacks {
    fun onCreate(playerView: PlayerView, player: MediaPlayer) = Unit
    fun onStart(playerView: PlayerView, player: MediaPlayer) = Unit
    fun onResume(playerView: PlayerView, player: MediaPlayer) = Unit
    fun onPause(playerView: PlayerView, player: MediaPlayer) = Unit
    fun onStop(playerView: PlayerView, player: MediaPlayer) = Unit
    fun onDestroy(playerView: PlayerView, player: MediaPlayer) = Unit

    /**
     * Because this is the companion, the bare interface name can be passed as the do-nothing
     * callbacks.
     */
    companion object: MediaPlayerLifecycleCallbacks

    object PlayOnResumePauseOnPauseLifeCycle: MediaPlayerLifecycleCallbacks {
        override fun onCreate(playerView: PlayerView, player: MediaPlayer) {
            // Each override runs the empty default first, then acts on the player.
            super.onCreate(playerView, player)
            player.prepare()
        }

        override fun onResume(playerView: PlayerView, player: MediaPlayer) {
            super.onResume(playerView, player)
            player.play()
        }

        override fun onPause(playerView: PlayerView, player: MediaPlayer) {
            super.onPause(playerView, player)
            player.pause()
        }

        override fun onDestroy(playerView: PlayerView, player: MediaPlayer) {
            super.onDestroy(playerView, player)
            // Release happens only here, so a host that never sends destroy keeps the player.
            player.release()
        }
    }
}
