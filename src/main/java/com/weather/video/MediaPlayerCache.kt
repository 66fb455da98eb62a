package com.weather.video

import com.google.android.exoplayer2.ExoPlayer

/**
 * A reusable holder of a media player.
 */
interface MediaPlayerCache {

    /**
     * The held media player
     */
    var exoPlayer: ExoPlayer?

    /**
     * recycle this cache of player
     */
    fun recycle()
}
