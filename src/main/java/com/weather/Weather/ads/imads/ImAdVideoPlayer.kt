/*
 * Plays one ad video in a PlayerView without controls, clipped to 24 seconds, and tracks how much
 * of that time has played across loops. init works only while state is UNINITIALIZED: it builds
 * the clipped source, creates or adopts an ExoPlayer, seeks to the resume point, prepares the
 * player and adds a listener. clear releases everything and returns to UNINITIALIZED. After init
 * the listener drives playback: it records the duration, loops on end, posts a pause when the
 * 24-second budget is used up and retries failed preparation.
 */
package com.weather.Weather.ads.imads

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.util.concurrent.TimeUnit

/**
 * This class is a wrapper
 * It is used to load, play and
 * release ad video content
 */
class ImAdVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PlayerView(context, attrs, defStyleAttr), AdVideoPlayer {

    internal var adVideoPlayerListener: AdVideoPlayerListener? = null
    /**
     * Set from the loop flag in init; such ads skip the resume seek and the end-of-video pause.
     */
    internal var isHomeScreenAd = false

    private var exoPlayerListener: Player.Listener? = null
    private var cacheParameters: ExoPlayerCacheParameters = ExoPlayerCacheParameters()
    private var mediaSource: MediaSource? = null

    /**
     * Position in ms where the current pass began; it is subtracted from player progress so
     * earlier time is not counted twice.
     */
    private var startPosition = 0L
    private var isEndOfVideo = false
    /**
     * Clipped duration read from the player; while it is 0, setSeek does not seek.
     */
    private var adDuration: Long = 0
    /**
     * Milliseconds played before the current pass; it grows by one pass each time the video ends
     * and loops.
     */
    internal var totalPlayedDuration = 0L

    /**
     * Becomes PLAY or PAUSE only in READY callbacks, ERROR on playback errors, and UNINITIALIZED
     * in clear.
     */
    internal var state = State.UNINITIALIZED
    internal var exoPlayer: ExoPlayer? = null

    companion object {
        private const val TAG = "ImAdVideoPlayer"

        // Ad videos are clipped to this length in milliseconds
        private const val LIMIT_END_OF_AD_LIMIT = 24000L
    }

    /**
     * Clamps a resume point to the clip limit: 30000 returns 24000 with isEndOfVideo true, and
     * 10000 returns 10000 with it false.
     */
    private fun resetIndex(startPosition: Long): Long {
        var index = startPosition
        if (startPosition >= LIMIT_END_OF_AD_LIMIT) {
            isEndOfVideo = true
            index = LIMIT_END_OF_AD_LIMIT
        } else {
            isEndOfVideo = false
        }
        return index
    }

    /**
     * This method is used to initialize the video player
     * object. This must be called before playback
     */
    override fun init(
        videoUrlStr: String,
        adVideoPlayerListener: AdVideoPlayerListener?,
        index: Long,
        exoPlayer: ExoPlayer?,
        shouldReviewVideoToBeginningWhenEnded: Boolean,
        cacheParameters: ExoPlayerCacheParameters
    ) {
        if (state != State.UNINITIALIZED) {
            return
        }

        this.cacheParameters = cacheParameters
        setupVideoSource(videoUrlStr)

        // No player is created and state stays UNINITIALIZED, so init can be retried.
        if (mediaSource == null) {
            LogUtil.e(
                TAG,
                LoggingMetaTags.TWC_AD,
                "init: error=%s", "MediaSource not setup."
            )
            return
        }

        setUseController(false)
        isHomeScreenAd = shouldReviewVideoToBeginningWhenEnded

        if (exoPlayer == null) {
            this.exoPlayer = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
                .setTrackSelector(DefaultTrackSelector(context))
                .setLoadControl(DefaultLoadControl())
                .build()
        } else {
            this.exoPlayer = exoPlayer
        }

        var seekIndex = 0L
        // Looping ads start at 0 and leave totalPlayedDuration untouched; other ads resume at the
        // clamped index, which counts as already played.
        if (!shouldReviewVideoToBeginningWhenEnded) {
            seekIndex = resetIndex(index)
            totalPlayedDuration = seekIndex
        }

        this.exoPlayer?.let {
            it.playWhenReady = true

            it.setMediaSource(mediaSource!!, true)

            if (!shouldReviewVideoToBeginningWhenEnded) {
                setSeek(seekIndex)
            } else {
                it.seekTo(0, 0)
            }

            it.prepare()
        }

        player = this.exoPlayer
        this.adVideoPlayerListener = adVideoPlayerListener
        setupPlayerListener(seekIndex)
    }

    /**
     * At end of video it takes adDuration without seeking. With a known duration it seeks to
     * position modulo duration, so 13000 in a 10000 clip seeks to 3000. With duration 0 it keeps
     * position.
     */
    private fun setSeek(position: Long) {
        var index = position
        when {
            isEndOfVideo -> index = adDuration
            adDuration != 0L -> {
                index = position % adDuration
                exoPlayer?.seekTo(index)
            }
            else -> {}
        }
        startPosition = index
    }

    /**
     * Each call returns totalPlayedDuration plus the progress since startPosition without storing
     * it. With start 0 and position 5000, every call at 5000 returns 5000.
     */
    fun getCurrentPosition(): Long {
        return totalPlayedDuration + ((player?.currentPosition ?: 0L) - startPosition)
    }

    private fun setupVideoSource(videoUrlStr: String) {
        try {
            val uri = Uri.parse(videoUrlStr)
            val mediaSourceFactory = TwcAdMediaSourceFactory
                .createMediaSource(context, uri, cacheParameters)
            // 24000 ms becomes 24,000,000 µs; an exception is logged and leaves mediaSource as it
            // was.
            mediaSource = ClippingMediaSource(
                mediaSourceFactory,
                TimeUnit.MILLISECONDS.toMicros(LIMIT_END_OF_AD_LIMIT)
            )
        } catch (e: Exception) {
            LogUtil.e(
                TAG,
                LoggingMetaTags.TWC_AD,
                "setupVideoSource: error=%s", e.message
            )
        }
    }

    private fun setupPlayerListener(playedDuration: Long) {
        exoPlayer?.let { exoPlayer ->
            val exoPlayerListener = object : Player.Listener {
                private val handler = Handler()
                private var isPauseRequired = false
                // Budget left in ms: resuming at 6000 leaves 18000.
                private var remainDurationMs = LIMIT_END_OF_AD_LIMIT - playedDuration
                private var errorCounter = 0

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    when {
                        playbackState == Player.STATE_READY -> {
                            LogUtil.d(
                                TAG,
                                LoggingMetaTags.TWC_AD,
                                "onPlayerStateChanged: playWhenReady=%s, playbackState=%s",
                                playWhenReady,
                                playbackState
                            )

                            // This callback also reports playWhenReady changes, so state tracks
                            // play/pause while ready and onReady can fire more than once.
                            state =
                                if (playWhenReady) State.PLAY
                                else State.PAUSE

                            adVideoPlayerListener?.onReady()

                            if (!isHomeScreenAd) {
                                adDuration = exoPlayer.duration

                                // The seek to the end triggers a discontinuity, and that callback
                                // posts the pause with a delay of 24000 - 24000 = 0.
                                if (isEndOfVideo) {
                                    exoPlayer.seekTo(exoPlayer.duration)
                                }
                            }
                        }
                        playbackState == Player.STATE_ENDED -> {
                            // Trace with start 0 and a 10000 ms clip: the budget of 24000 becomes
                            // 14000 and the video loops. On the next end it becomes 4000, which is
                            // below the duration, so isPauseRequired is set and the seek back to 0
                            // posts a pause after 4000 ms. At 0 or below it returns without
                            // seeking and the player stays ended.
                            remainDurationMs -= (exoPlayer.duration - startPosition)
                            if (remainDurationMs <= 0L) {
                                return@onPlayerStateChanged
                            } else if (remainDurationMs < exoPlayer.duration) {
                                isPauseRequired = true
                            }

                            // Non-looping ads that resumed past the limit stay at the end.
                            if (isHomeScreenAd || !isEndOfVideo) {
                                exoPlayer.seekTo(0L)
                            }

                            totalPlayedDuration += (exoPlayer.duration - startPosition)
                            startPosition = 0L
                        }
                    }
                }

                override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                    if (reason != Player.DISCONTINUITY_REASON_SEEK) return
                    adDuration = exoPlayer.duration
                    // && binds before ||, so the end-of-video pause applies only to non-looping
                    // ads.
                    if (isPauseRequired || isEndOfVideo && !isHomeScreenAd) {
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                // Keeps a delayed pause from acting after clear or once another
                                // player was set.
                                if (this@ImAdVideoPlayer.exoPlayer === exoPlayer) {
                                    pause()
                                }
                            }
                        }, remainDurationMs)
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    LogUtil.e(
                        TAG,
                        LoggingMetaTags.TWC_AD,
                        "onPlayerError: error=%s",
                        error.message
                    )
                    state = State.ERROR
                    // The first two errors re-prepare the player after 2000 ms; the third calls
                    // onError.
                    errorCounter++
                    if (errorCounter < 3) {
                        handler.postDelayed(
                            object : Runnable {
                                override fun run() {
                                    this@ImAdVideoPlayer.exoPlayer?.prepare()
                                }
                            },
                            2000
                        )
                    } else {
                        adVideoPlayerListener?.onError()
                    }
                }
            }
            this.exoPlayerListener = exoPlayerListener
            exoPlayer.addListener(exoPlayerListener)
        }
    }

    /**
     * Acts only on a PLAY/PAUSE mismatch and ignores other states. The state itself changes later,
     * when the listener reports the new playWhenReady.
     */
    fun toggleAdVideo(play: Boolean) {
        if (state == State.PAUSE && play) {
            play()
        } else if (state == State.PLAY && !play) {
            pause()
        }
    }

    private fun play() {
        exoPlayer?.playWhenReady = true
    }

    internal fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun clear() {
        exoPlayer?.let {
            // The listener is removed before release so no more callbacks reach this view;
            // adDuration, startPosition and totalPlayedDuration keep their values.
            exoPlayerListener?.let(it::removeListener)
            it.release()
            exoPlayer = null

            this.exoPlayerListener = null
            this.adVideoPlayerListener = null
            this.mediaSource = null
            this.state = State.UNINITIALIZED
        }
    }
}
