package com.weather.corgikit.media

import androidx.media3.common.PlaybackException
import java.io.IOException

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface VideoPlayerListener {
    fun onReadyToStart() {}

    fun onFirstFrame() {}

    /**
     * Fired when a media source load error occurs.
     * @param error the underlying I/O exception from the loader, if available.
     */
    fun onLoadError(error: IOException?) {}

    /**
     * Fired when an error occurs during playback.
     * @param error the playback exception carrying error code and message.
     */
    fun onPlayerError(error: PlaybackException?) {}
}
