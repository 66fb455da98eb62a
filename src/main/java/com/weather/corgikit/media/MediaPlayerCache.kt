package com.weather.corgikit.media

import androidx.media3.exoplayer.ExoPlayer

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
