/*
 * Builds an adaptive-track player, binds it to this PlayerView, sets its repeat mode and prepares
 * the given source. The caller owns the returned player and must release it.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView

fun PlayerView.initPlayer(videoSource: MediaSource, repeatMode: Int): SimpleExoPlayer {
    val trackSelector = DefaultTrackSelector(this.context, AdaptiveTrackSelection.Factory())
    val simpleExoPlayer = SimpleExoPlayer.Builder(this.context).setTrackSelector(trackSelector).build()
    this.player = simpleExoPlayer
    simpleExoPlayer.repeatMode = repeatMode
    simpleExoPlayer.prepare(videoSource)
    return simpleExoPlayer
}
