package com.weather.video

/**
 * The play position across replays of one clip: index holds the time of the passes already played
 * (a replay seeks the player back to 0), the player gives the position in the current pass.
 */
class RepeatablePosition {
    var index: Long = 0
    var videoLength: Long = 0

    fun increment(videoLength: Long) {
        index += videoLength
    }

    fun currentPosition(view: VideoPlayerView): Long = index + view.currentPosition()

    /**
     * Time left to play of totalDuration, from the current position.
     */
    fun timeLeft(totalDuration: Long, view: VideoPlayerView): Long = totalDuration - currentPosition(view)

    override fun toString(): String {
        return "RepeatablePosition(index=$index, videoLength=$videoLength)"
    }
}
