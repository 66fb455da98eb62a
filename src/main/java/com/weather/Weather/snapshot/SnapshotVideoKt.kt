package com.weather.Weather.snapshot

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Initializes an ExoPlayer for this view with the given video source. Returns the newly
 * instantiated player, or null if [videoSource] is null.
 */
fun PlayerView.initPlayer(videoSource: MediaSource?,
                          repeatMode: Int = Player.REPEAT_MODE_ONE): SimpleExoPlayer? {
    // With no source, no player is created and the view's current player is left unchanged.
    if (videoSource == null) {
        return null
    }
    val trackSelector = DefaultTrackSelector(this.context, AdaptiveTrackSelection.Factory())
    val player = SimpleExoPlayer.Builder(this.context).setTrackSelector(trackSelector).build()
    // The view shows this player, but the returned instance still has to be released by its
    // holder.
    this.player = player
    // The default repeats the single source in a loop.
    player.repeatMode = repeatMode
    player.prepare(videoSource)
    return player
}
