/*
 * Builds a SimpleExoPlayer with adaptive track selection, binds it to this PlayerView, and
 * prepares the source without starting it. The caller owns the returned player and must release
 * it.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView

fun PlayerView.initPlayer(videoSource: MediaSource, repeat: Int): SimpleExoPlayer {
    val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    val newPlayer = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
    player = newPlayer
    // repeat is an ExoPlayer repeat mode: the callers pass 0, REPEAT_MODE_OFF, or 1,
    // REPEAT_MODE_ONE, which loops the single item.
    newPlayer.repeatMode = repeat
    newPlayer.prepare(videoSource)
    return newPlayer
}
