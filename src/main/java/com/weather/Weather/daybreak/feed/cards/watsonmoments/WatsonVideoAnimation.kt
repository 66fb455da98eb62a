/*
 * Plays the Watson card's background video: an optional intro played once, then a looping clip
 * started after a delay. The constructor picks the sources. On API 24 and above it sets the loop
 * and, if asked, the intro; otherwise both are empty, so no player is ever built. viewAttached
 * turns the emitted sources into paused players, startAnimation starts the intro and schedules the
 * loop, and viewDetachedFromWindow stops and releases everything. The intro's listener shows and
 * hides its view and releases that player when playback ends.
 */
package com.weather.Weather.daybreak.feed.cards.watsonmoments

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.View

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.weather.Weather.R
import com.weather.util.android.ApiUtils
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.video.ExoPlayerCacheParameters
import com.weather.video.TwcMediaSourceFactory

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class WatsonVideoAnimation(context: Context, includeIntro:Boolean) {
    private val introVideoSource: Observable<MediaSource>
    private val loopVideoSource:Observable< MediaSource>
    /**
     * The intro player; it is null before attach, after the intro ends, and after detach.
     */
    private var player: SimpleExoPlayer? = null
    private val watsonHandler = Handler()
    private var playerLoop: SimpleExoPlayer? = null
    /**
     * This is set in viewAttached, before any listener or runnable that reads it can run.
     */
    private lateinit var view: View
    private var exoPlayer: ExoPlayer? = null
    private val disposables = CompositeDisposable()
    private val videoListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            view.findViewById<PlayerView>(R.id.background_watson_video_view)?.visibility = View.GONE
        }

        // Because the intro is built with repeat 0, STATE_ENDED arrives after a single play.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                view.findViewById<PlayerView>(R.id.background_watson_video_view)?.visibility = View.VISIBLE
            }
            if (playbackState == Player.STATE_ENDED) {
                view.findViewById<PlayerView>(R.id.background_watson_video_view)?.visibility = View.GONE
                // The listener is removed and the player released and nulled, so a later
                // startAnimation or detach does not touch a dead player.
                removeIntroVideoListener()
                player?.release()
                player = null
            }
        }
    }

    private fun removeIntroVideoListener() {
        player?.removeListener(videoListener)
    }

    /**
     * Despite the name, this cancels every pending post of videoRunnable on watsonHandler.
     */
    private fun removeVideoListener() {
        watsonHandler.removeCallbacks(videoRunnable)
    }

    init {
        if (ApiUtils.is24andAbove()) {
            if (includeIntro) {
                // Each video gets its own cache file name, so the intro and the loop are cached
                // separately.
                introVideoSource = TwcMediaSourceFactory.createMediaSource(context, Uri.parse("https://videos.example/moments/Flood Intro.mp4"), ExoPlayerCacheParameters(cacheFileName = "WatsonFirstVideo"))
                loopVideoSource = TwcMediaSourceFactory.createMediaSource(context, Uri.parse("https://videos.example/moments/Flood Intro Loop.mp4"), ExoPlayerCacheParameters(cacheFileName = "WatsonSecondVideo"))
                LogUtil.e("WatsonMoments", LoggingMetaTags.TWC_WATSON_MOMENTS_BASE_VIEW, "init: error=%s", "MediaSource not setup.")
                exoPlayer ?: run {
                    exoPlayer = ExoPlayerFactory.newSimpleInstance(context, DefaultRenderersFactory(context), DefaultTrackSelector(), DefaultLoadControl())
                }
            } else {
                // An empty Observable completes without emitting, so no intro player is built and
                // startAnimation plays nothing until the loop starts.
                introVideoSource = Observable.empty()
                loopVideoSource = TwcMediaSourceFactory.createMediaSource(context, Uri.parse("https://videos.example/moments/Flood Intro Loop.mp4"), ExoPlayerCacheParameters(cacheFileName = "WatsonSecondVideo"))
                LogUtil.e("WatsonMoments", LoggingMetaTags.TWC_WATSON_MOMENTS_BASE_VIEW, "init: error=%s", "MediaSource not setup.")
                exoPlayer ?: run {
                    exoPlayer = ExoPlayerFactory.newSimpleInstance(context, DefaultRenderersFactory(context), DefaultTrackSelector(), DefaultLoadControl())
                }
            }
        } else {
            // Below API 24 neither source emits, so every player stays null and each method here
            // is a no-op.
            introVideoSource = Observable.empty()
            loopVideoSource = Observable.empty()
        }
    }

    fun viewAttached(view: View) {
        this.view = view
        val subscription = introVideoSource
        .subscribe {
            // The intro player starts paused because initPlayer only prepares it; startAnimation
            // sets playWhenReady.
            player = view.findViewById<PlayerView>(R.id.background_watson_video_view)?.initPlayer(videoSource = it, repeat = 0)!!
            player?.addListener(videoListener)
        }

        val loopVideoSubscription = loopVideoSource
                .subscribe {
                    // repeat 1 makes the clip loop; it stays paused until videoRunnable or
                    // playStopLoopVideo starts it.
                    playerLoop = view.findViewById<PlayerView>(R.id.background_watson_intro_video_view)?.initPlayer(videoSource = it, repeat = 1)
                }

        // Detaching clears the container rather than disposing it, so a later attach of the same
        // instance can create players again.
        disposables.addAll(subscription, loopVideoSubscription)
    }

    /**
     * Players are paused before release, and the intro listener is removed first so no callback
     * fires on a released player.
     */
    fun viewDetachedFromWindow() {
        player?.playWhenReady = false
        playerLoop?.playWhenReady = false
        player?.removeListener(videoListener)
        player?.release()
        player = null
        playerLoop?.release()
        playerLoop = null
        exoPlayer?.release()
        exoPlayer = null
        // The pending loop start is cancelled so videoRunnable cannot run against the released,
        // nulled loop player.
        watsonHandler.removeCallbacks(videoRunnable)
        disposables.clear()
    }

    fun startAnimation() {
        player?.playWhenReady = true

        // Start the loop video once the intro has had time to play
        watsonHandler.postDelayed(videoRunnable, 8000)
    }

    /**
     * true starts or resumes the loop and false pauses it; this does nothing before attach or
     * after detach.
     */
    fun playStopLoopVideo(turnOnOff:Boolean) {
        playerLoop?.playWhenReady = turnOnOff
    }

    private val videoRunnable = object : Runnable {
        override fun run() {
            // If the loop player was never built, the runnable does nothing and leaves the loop
            // view as it is.
            playerLoop?.let {
                it.playWhenReady = true
                view.findViewById<PlayerView>(R.id.background_watson_intro_video_view)?.visibility = View.VISIBLE
                removeVideoListener()
            }
        }
    }
}
