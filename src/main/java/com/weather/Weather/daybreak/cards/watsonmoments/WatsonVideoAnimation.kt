/*
 * Plays the card's background videos with two players. A one-shot intro plays on one PlayerView,
 * and a repeating loop plays on another. The sources are set up at construction. viewAttached
 * subscribes to them and builds one player per source on the stored view. startAnimation plays the
 * intro at once and posts the loop start after a fixed delay. viewDetachedFromWindow only pauses
 * the players; viewDetached releases them and cancels the pending start, so a later viewAttached
 * can build them again.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.weather.Weather.R
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.video.ExoPlayerCacheParameters
import com.weather.video.TwcMediaSourceFactory

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class WatsonVideoAnimation(context: Context, shouldAnimate: Boolean) {

    companion object {
        const val WATSON_FIRST_VIDEO_NAME = "Flood Intro.mp4"
        const val WATSON_SECOND_VIDEO_NAME = "Flood Intro Loop.mp4"
        const val WATSON_BASE_URL = "https://media.example/moments/"

        /**
         * The delay in milliseconds (8 seconds) from startAnimation to the loop start. It comes
         * from a handler post, not from the intro actually ending.
         */
        const val WATSON_INTRO_VIDEO_TIME: Long = 8000
    }

    private val watsonHandler = Handler()
    private val disposables = CompositeDisposable()

    private var player: SimpleExoPlayer? = null
    private var playerLoop: SimpleExoPlayer? = null
    private lateinit var view: View

    private val introVideoSource: Observable<MediaSource>
    private val loopVideoSource: Observable<MediaSource>
    private var exoPlayer: ExoPlayer? = null

    /**
     * Below API level N both sources are empty, so no players are ever created and every playback
     * call acts on null players. With shouldAnimate false only the loop source exists, so
     * startAnimation just schedules the loop.
     */
    init {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            if (shouldAnimate) {
                introVideoSource = TwcMediaSourceFactory.createMediaSource(context, Uri.parse("$WATSON_BASE_URL$WATSON_FIRST_VIDEO_NAME"), ExoPlayerCacheParameters(cacheStringTag = "WatsonFirstVideo"))

                loopVideoSource = TwcMediaSourceFactory.createMediaSource(context, Uri.parse("$WATSON_BASE_URL$WATSON_SECOND_VIDEO_NAME"), ExoPlayerCacheParameters(cacheStringTag = "WatsonSecondVideo"))


                LogUtil.e("WatsonMoments", LoggingMetaTags.TWC_WATSON_MOMENTS_BASE_VIEW, "init: error=%s", "MediaSource not setup.")
                // exoPlayer is still null during init, so this block always builds it;
                // viewDetached releases it.
                exoPlayer ?: let {
                    this.exoPlayer = ExoPlayer.Builder(context, DefaultRenderersFactory(context)).setTrackSelector(DefaultTrackSelector(context)).setLoadControl(DefaultLoadControl()).build()
                }
            } else {
                introVideoSource = Observable.empty()
                loopVideoSource = TwcMediaSourceFactory.createMediaSource(context, Uri.parse("$WATSON_BASE_URL$WATSON_SECOND_VIDEO_NAME"), ExoPlayerCacheParameters(cacheStringTag = "WatsonSecondVideo"))

                LogUtil.e("WatsonMoments", LoggingMetaTags.TWC_WATSON_MOMENTS_BASE_VIEW, "init: error=%s", "MediaSource not setup.")
                exoPlayer ?: let {
                    this.exoPlayer = ExoPlayer.Builder(context, DefaultRenderersFactory(context)).setTrackSelector(DefaultTrackSelector(context)).setLoadControl(DefaultLoadControl()).build()
                }
            }
        } else {
            introVideoSource = Observable.empty()
            loopVideoSource = Observable.empty()
        }
    }


    /**
     * Registered only on the intro player. READY shows the intro view. ENDED hides that view,
     * removes this listener, releases the player and nulls it, so later startAnimation calls leave
     * it alone.
     */
    private val videoListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                view.findViewById<PlayerView>(R.id.background_watson_video_view).visibility = View.VISIBLE
            }
            if (playbackState == Player.STATE_ENDED) {
                view.findViewById<PlayerView>(R.id.background_watson_video_view).visibility = View.GONE
                removeIntroVideoListener()
                player?.release()
                player = null
            }
        }

        // A failed intro only hides its view; the player stays until ENDED or viewDetached
        // releases it.
        override fun onPlayerError(error: PlaybackException) {
            view.findViewById<PlayerView>(R.id.background_watson_video_view).visibility = View.GONE
        }
    }

    private fun removeIntroVideoListener() {
        player?.removeListener(videoListener)
    }

    /**
     * Removes every pending post of videoRunnable; the runnable calls this itself once the loop
     * has started.
     */
    private fun removeVideoListener() {
        watsonHandler.removeCallbacks(videoRunnable)
    }

    // Starts the looping video once the intro has had time to play
    private val videoRunnable = Runnable {
        // If the loop source has not emitted by the time the delay ends, playerLoop is null and
        // nothing happens; the runnable is not posted again.
        playerLoop?.let {
            it.playWhenReady = true
            view.findViewById<PlayerView>(R.id.background_watson_intro_video_view).visibility = View.VISIBLE
            removeVideoListener()
        }
    }

    fun startAnimation() {
        player?.playWhenReady = true
        // Each call adds another post. For example, calls at 0 ms and 3000 ms queue runs at 8000
        // and 11000 ms, but the first run removes the second through removeVideoListener.
        watsonHandler.postDelayed(videoRunnable, WATSON_INTRO_VIDEO_TIME)
    }

    /**
     * Does nothing before the loop source emits or after viewDetached, because playerLoop is null
     * then.
     */
    fun playStopLoopVideo(shouldPlay: Boolean) {
        playerLoop?.playWhenReady = shouldPlay
    }

    /**
     * Must run before any listener or runnable fires, because they read the lateinit view. Each
     * emission builds a new player on its own PlayerView: the intro without repeat and with
     * videoListener, the loop with repeat-one. Neither plays until playWhenReady is set.
     */
    fun viewAttached(view: View) {
        this.view = view

        disposables.addAll(introVideoSource
                .subscribe { videoSource ->
                    this.player = view.findViewById<PlayerView>(R.id.background_watson_video_view).initPlayer(videoSource, Player.REPEAT_MODE_OFF).also {
                        it.addListener(videoListener)
                    }
                }, loopVideoSource
                .subscribe { videoSource ->
                    this.playerLoop = view.findViewById<PlayerView>(R.id.background_watson_intro_video_view).initPlayer(videoSource, Player.REPEAT_MODE_ONE)
                }
        )
    }

    /**
     * Subscriptions are cleared rather than disposed, so a later viewAttached on this instance
     * can create players again.
     */
    fun viewDetached() {
        // Removes the listener before release so that the released intro cannot change the view's
        // visibility. The players are nulled so that startAnimation, playStopLoopVideo and
        // videoRunnable find nothing to start until viewAttached runs again.
        player?.removeListener(videoListener)
        player?.release()
        player = null
        playerLoop?.release()
        playerLoop = null
        watsonHandler.removeCallbacks(videoRunnable)
        exoPlayer?.release()
        exoPlayer = null
        disposables.clear()
    }

    /**
     * Pauses without releasing, so both players keep their prepared state and position while the
     * view is off the window.
     */
    fun viewDetachedFromWindow(){
        player?.playWhenReady = false
        playerLoop?.playWhenReady = false
    }
}
