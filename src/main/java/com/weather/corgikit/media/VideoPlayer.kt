/*
 * Player contract that exposes its latest state and parameters and takes lifecycle calls and
 * playlist replacements.
 */
package com.weather.corgikit.media

interface VideoPlayer{
    val latestState: VideoPlayerState
    val latestStateParameters: VideoPlayerStateParameters
    fun initialize(stateParametersVideo: VideoPlayerStateParameters)
    fun prepare()
    fun reset()
    fun clear()
    fun updatePlaylist(playlist: List<PlayableItem>)
}
