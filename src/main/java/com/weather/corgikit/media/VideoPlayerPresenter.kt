/*
 * Passed to state entry and exit calls; prepare has both a parameterless and a parameter-taking
 * overload.
 */
package com.weather.corgikit.media

interface VideoPlayerPresenter{
    fun prepare()
    fun playVideo()
    fun calculate()
    fun prepare(state: VideoPlayerStateParameters)
    fun pauseVideo()
    fun handleWhenVideoEnds()
    fun retry()
    fun initialize(state: VideoPlayerStateParameters)
    fun updateLatestStateParameters()
}
