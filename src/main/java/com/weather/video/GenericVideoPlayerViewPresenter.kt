/*
 * Presents a video in a VideoPlayerView by handling the view's player callbacks and keeping
 * playback state in one InternalState. init sets up the view and player only while the engine
 * state is UNINITIALIZED; clear and detach drop the listener and return to that state so init can
 * run again. When playback ends, handleStateEnded seeks back to 0 until the looped total duration
 * runs out, then stops. Player errors are retried a few times before they reach the optional
 * VideoPlayerListener.
 */
package com.weather.video

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException

class GenericVideoPlayerViewPresenter(private val theView: VideoPlayerView) {

    private var videoPlayerListener: VideoPlayerListener? = null
    /**
     * Shared by every handler; init overwrites its fields, and nullifyAllAndResetState resets only
     * engineState.
     */
    private var state = InternalState()

    private fun nullifyAllAndResetState() {
        videoPlayerListener = null
        state.engineState = State.UNINITIALIZED
    }

    fun clear() {
        theView.handleClear()
        nullifyAllAndResetState()
    }

    fun detach() {
        theView.handleDetach()
        nullifyAllAndResetState()
    }

    /**
     * Delegates to state.index, which tracks position across repeated passes, not only the
     * player's own position.
     */
    fun getCurrentPosition() = state.index.currentPosition(theView)

    /**
     * Reads from the view, not from state.isPlayWhenReady, so it reflects setIsPlayWhenReady calls
     * too.
     */
    fun getIsPlayWhenReady(): Boolean {
        return theView.playWhenReadyFromPresenter
    }

    fun handleOnLoadError(error: IOException) {
        videoPlayerListener?.onLoadError(error)
    }

    fun handleOnPlayerError(error: ExoPlaybackException) {
        // errorCounter counts errors since the last init: errors 1 to 3 each schedule a retry
        // after 2000 ms, and the 4th and later go to the listener.
        state.engineState = State.ERROR
        state.errorCounter++

        if (state.errorCounter > 3) {
            videoPlayerListener?.onPlayerError(error)
        } else if (state.errorCounter <= 3) {
            theView.retryDelayed(2000)
        }
    }

    fun handleOnRenderedFirstFrame() {
        videoPlayerListener?.onFirstFrame()
    }

    fun handleOnSeekProcessed() {
    }

    fun handlePause() {
        theView.pauseVideo()
    }

    fun handlePlay() {
        theView.playVideo()
    }

    fun handleStateEnded() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"Handle Stated End")

        // assertion # 1: we assume the duration on the UI is not Unknown. Otherwise is a bug in the app.
        val videoLength: Long = theView.duration()
        // Kotlin's assert only throws when JVM assertions are enabled; otherwise execution
        // continues with the returned duration.
        assert(videoLength != -9223372036854775807L)

        // assertion # 2: we should always have loop >= 0, except that it can be null
        state.loop?.toInt()?.let {
            // A negative loop is stored as 0, and the total becomes one length times loop+1, e.g.
            // 10000 ms with loop 2 gives 30000 ms; with a null loop, the duration passed to init
            // stays.
            if (it < 0) state.loop = 0
            // loop will always be 0 (play only once) or higher
            state.videoDuration = videoLength * (maxOf(it, 0) + 1)
        }
        // calculate if we still have time left to play the video.
        val timeLeft = state.index.timeLeft(state.videoDuration, theView)

        if (timeLeft > 0) {
            // With less than one pass left, a pause is scheduled after timeLeft, e.g. 5000 ms left
            // of a 10000 ms video cuts the last pass at 5000 ms.
            if (timeLeft < videoLength) {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"timeLeft($timeLeft) < single video length ($videoLength)")
                theView.pauseDelayed(timeLeft)
            } else {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"still have > single video len")
            }
            // video got replayed and there is more time left to play.
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"handle stated end: restart single video")
            // Restarts the pass and advances the index by one length, so the next timeLeft call
            // counts the completed pass.
            theView.seekTo(0)
            state.index.increment(videoLength)
        } else {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"handle stated end: no more time left")
            // this video is fully played and there is no more time left
            theView.setPlayWhenReadyFromPresenter(false)
            // playWhenReady is already false here, so either seek leaves the player paused at the
            // start or at the view's reported duration.
            if (state.shouldRewindToBeginningWhenEnded) {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"handle stated end: the flag said seek to 0")
                theView.seekTo(0)
            } else {
                LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"handle stated end: seek to end-10, a trick")
                theView.seekTo(theView.duration())
            }
        }
    }

    fun handleStateReady(playWhenReady: Boolean) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"handleStateReady: playWhenReady = $playWhenReady")
        state.engineState = if (playWhenReady) {
            State.PLAY
        } else {
            State.PAUSE
        }
        state.isPlayWhenReady = playWhenReady
        // Refreshes the index's length on every ready event, since the duration may be unknown
        // until the player is ready.
        state.index.videoLength = theView.duration()
        videoPlayerListener?.onReady(playWhenReady)
    }

    fun handleVideoSourceReady() {
        theView.preparePlayer()

        // The start offset was clamped by init; a zero offset skips the seek.
        if (state.videoDurationIndex != 0L) {
            theView.seekTo(state.videoDurationIndex)
        }
    }

    fun init(videoUrlStr: String,
             playWhenReady: Boolean,
             videoPlayerListener: VideoPlayerListener?,
             videoIndex: Long,
             videoDuration: Long,
             exoPlayer: ExoPlayer?,
             shouldRewindVideoToBeginningWhenEnded: Boolean,
             cacheParameters: ExoPlayerCacheParameters,
             loop: Int?) {
        // Repeated init calls are ignored until clear or detach resets the engine state.
        if (state.engineState == State.UNINITIALIZED) {
            theView.setupVideoSource(videoUrlStr, videoDuration, cacheParameters)
            theView.setupUI()
            theView.setupExoPlayer(exoPlayer)

            state.isPlayWhenReady = playWhenReady
            theView.setPlayWhenReadyFromPresenter(state.isPlayWhenReady)
            this.videoPlayerListener = videoPlayerListener
            theView.setupExoPlayerListener()

            state.index = RepeatablePosition()
            state.errorCounter = 0
            state.loop = loop
            state.videoDuration = videoDuration

            // Clamps the start offset to 0..videoDuration, e.g. -5 becomes 0, and 50000 with a
            // 30000 duration becomes 30000.
            if (videoIndex < 0) {
                state.videoDurationIndex = 0L
            } else if (videoIndex > state.videoDuration) {
                state.videoDurationIndex = state.videoDuration
            } else {
                state.videoDurationIndex = videoIndex
            }
            state.shouldRewindToBeginningWhenEnded = shouldRewindVideoToBeginningWhenEnded

            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEOS,"Init finished. state=$state")
        }
    }

    /**
     * Only the view is updated; state.isPlayWhenReady is left unchanged until the next ready event
     * or init.
     */
    fun setIsPlayWhenReady(value: Boolean) {
        theView.setPlayWhenReadyFromPresenter(value)
    }

    companion object {
        private const val LOG_TAG = "GenericVideoPlayerPresenter"
    }
}
