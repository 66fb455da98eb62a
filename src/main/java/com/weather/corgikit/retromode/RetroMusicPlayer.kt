package com.weather.corgikit.retromode

/**
 * Seam for the Retro Mode background music track, free of platform types.
 */
interface RetroMusicPlayer {

    /** Begin (or resume) playback. */
    fun play()

    /** Pause playback; used for transient focus loss. */
    fun pause()

    /** Stop playback; used when music should no longer play or focus is lost permanently. */
    fun stop()

    /** Set the player volume in [0f, 1f]; used to duck on transient focus loss and restore on gain. */
    fun setVolume(volume: Float)
}
