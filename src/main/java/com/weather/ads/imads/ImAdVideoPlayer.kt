/*
 * Plays one ad video from a URL inside a PlayerView with no on-screen controls, clipping it to 24
 * seconds. Callers set the URL first, then call init, which builds an ExoPlayer, starts playback
 * and attaches a listener. The listener loops a shorter clip from the start, schedules a pause
 * once the 24-second budget runs out, and maps player events onto the shared state. toggleAdVideo
 * reads that state to play or pause by visibility. reset and detaching from the window put the
 * state back to UNINITIALIZED so init can run again.
 */
package com.weather.ads.imads

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.concurrent.TimeUnit

/**
 * IM Fullscreen ad video player using [ExoPlayer].
 *
 * <p>The loaded video is clipped to 24 seconds. A shorter video loops from the start and is
 * paused once the total play time reaches that limit.
 *
 */
class ImAdVideoPlayer
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr), AdVideoPlayer {

    companion object {
        /**
         * Used in milliseconds as the loop budget and converted to microseconds as the clip end.
         */
        const val IM_AD_DEFAULT_MAX_DURATION_MS = 24_000L
    }

    private var exoPlayer: ExoPlayer? = null
    private var exoPlayerListener: Player.EventListener? = null
    private var mediaSource: MediaSource? = null

    // Written by the listener, reset and detach; read by init and toggleAdVideo.
    var state: State = State.UNINITIALIZED

    fun setVideoUrl(videoUrlStr: String) {
        val uri = try {
            Uri.parse(videoUrlStr)
        } catch (e: Exception) {
            LogUtil.e("ImAdVideoPlayer", LoggingMetaTags.TWC_AD, "setVideoUrl: error=%s", e.message)
            // A parse failure leaves any earlier media source in place.
            return
        }
        // The boolean arguments permit redirects across HTTP and HTTPS; the connect and read
        // timeouts are both 10 seconds.
        val mediaSource = ExtractorMediaSource.Factory(
            DefaultHttpDataSourceFactory(
                "exoplayer-im-ads",
                10_000,
                10_000,
                true
            )
        ).createMediaSource(uri)

        // The clip runs from 0 to 24_000_000 microseconds, so a longer video ends at 24 seconds.
        this.mediaSource = ClippingMediaSource(
            mediaSource,
            TimeUnit.MILLISECONDS.toMicros(IM_AD_DEFAULT_MAX_DURATION_MS)
        )
    }

    fun init() {
        // Repeated calls do nothing until reset or detach puts the state back to UNINITIALIZED.
        if (state == State.UNINITIALIZED) {
            if (mediaSource == null) {
                LogUtil.e("ImAdVideoPlayer", LoggingMetaTags.TWC_AD, "init: message=%s", "MediaSource is not setup.")
                return
            }
            useController = false
            // After a reset, the player is still held, so it is released before a new one is
            // built.
            exoPlayer?.release()
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                context,
                DefaultRenderersFactory(context),
                DefaultTrackSelector(),
                DefaultLoadControl()
            ).apply {
                playWhenReady = true
                seekTo(0, 0)
                prepare(mediaSource, true, true)
            }

            player = exoPlayer
            setupPlayerListener()
        }
    }

    private fun setupPlayerListener() {
        exoPlayer?.let { exoPlayer ->
            var remainDurationMs = IM_AD_DEFAULT_MAX_DURATION_MS
            var isPauseRequired = false
            exoPlayerListener = object : Player.EventListener {

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {

                        Player.STATE_ENDED -> {
                            // Example: for a 10-second clip, the first end leaves 14000 ms and
                            // loops, and the second end leaves 4000 ms. A clip of 24 seconds or
                            // longer leaves 0 ms and does not loop.
                            remainDurationMs -= exoPlayer.duration
                            if (remainDurationMs > 0) {
                                // With 4000 ms left and a 10000 ms clip, a full loop would overrun
                                // the budget, so a pause is flagged.
                                if (remainDurationMs < exoPlayer.duration) {
                                    // will have over play duration
                                    isPauseRequired = true
                                }

                                exoPlayer.seekTo(0)
                            }
                        }

                        Player.STATE_READY -> {
                            LogUtil.d("ImAdVideoPlayer", LoggingMetaTags.TWC_AD, "onPlayerStateChanged: playWhenReady=%b, playbackState=%d", playWhenReady, playbackState)
                            // Reaching READY with playWhenReady false, as after pause(), reports
                            // PAUSE.
                            state = if (playWhenReady) State.PLAY else State.PAUSE
                        }
                    }
                }

                override fun onSeekProcessed() {
                    // check if video is over the max play duration, pause it
                    if (isPauseRequired) {
                        // The Handler posts to the calling thread's looper and pauses after the
                        // remaining milliseconds, for example 4000 ms, bringing total play time to
                        // 24 seconds.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                pause()
                            }
                        }, remainDurationMs)
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException?) {
                    LogUtil.e("ImAdVideoPlayer", LoggingMetaTags.TWC_AD, "onPlayerError: error=%s", error?.message)
                    state = State.ERROR
                }
            }
            exoPlayer.addListener(exoPlayerListener)
        }
    }

    fun toggleAdVideo(isVisible: Boolean) {
        // In UNINITIALIZED or ERROR state, visibility changes are ignored.
        when {
            (state == State.PAUSE && isVisible) -> {
                play()
            }
            (state == State.PLAY && !isVisible) -> {
                pause()
            }
        }
    }

    private fun play() {
        exoPlayer?.playWhenReady = true
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun reset() {
        // Passing true also clears the prepared media source.
        exoPlayer?.stop(true)
        exoPlayer?.playWhenReady = true
        state = State.UNINITIALIZED
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before the player is released, and the view's player is cleared.
        exoPlayerListener?.let { exoPlayer?.removeListener(it) }
        exoPlayer?.release()
        exoPlayer = null
        player = null
        state = State.UNINITIALIZED
        super.onDetachedFromWindow()
    }
}
