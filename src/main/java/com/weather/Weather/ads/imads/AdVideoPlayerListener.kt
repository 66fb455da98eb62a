package com.weather.Weather.ads.imads

/**
 * Receives callbacks from ImAdVideoPlayer. onReady fires on every entry into the ready state, so
 * it can fire more than once.
 */
interface AdVideoPlayerListener {
    /**
     * A method that is called once the video player is ready to be played
     */
    fun onReady()

    /**
     * A method that is called if the video player encounters an error
     * This method only fires if the player was unable to recover from an error
     */
    fun onError()
}
