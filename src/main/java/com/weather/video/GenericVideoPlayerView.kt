package com.weather.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * A video view without controls for the backgrounds of the older app (card and integrated-ad
 * backgrounds): it plays one clip, for a given duration or number of loops, as
 * GenericVideoPlayerViewPresenter decides. A player handed in by init (a pooled one, see
 * MediaPlayerCache) stays its owner's; a player this view built is released by clear and detach.
 */
class GenericVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayer, VideoPlayerView {

    private val presenter = GenericVideoPlayerViewPresenter(this)
    private val playerView = StyledPlayerView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    private var exoPlayer: ExoPlayer? = null
    private var ownsPlayer = false
    private var mediaSource: MediaSource? = null
    private var mediaSourceDisposable: Disposable? = null
    private var pendingPlayWhenReady = false

    private val pauseRunnable = Runnable { presenter.handlePause() }
    private val retryRunnable = Runnable { retry() }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val player = exoPlayer ?: return
            when (playbackState) {
                Player.STATE_READY -> presenter.handleStateReady(player.playWhenReady)
                Player.STATE_ENDED -> presenter.handleStateEnded()
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            LogUtil.w(TAG, LoggingMetaTags.TWC_VIDEOS, "player error %s", error)
            if (error is ExoPlaybackException) {
                presenter.handleOnPlayerError(error)
            }
        }

        override fun onRenderedFirstFrame() {
            presenter.handleOnRenderedFirstFrame()
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                presenter.handleOnSeekProcessed()
            }
        }
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            presenter.handleOnLoadError(error)
        }
    }

    /**
     * Whether the clip plays once ready (false after a pause or once the clip has ended).
     */
    val playWhenReady: Boolean
        get() = presenter.getIsPlayWhenReady()

    /**
     * The play position, counting the replays of the clip.
     */
    val currentPosition: Long
        get() = presenter.getCurrentPosition()

    /**
     * A null URL loads nothing: the listener hears of a load error.
     */
    @JvmOverloads
    fun init(
        videoUrlStr: String?,
        playWhenReady: Boolean,
        videoPlayerListener: VideoPlayerListener?,
        videoIndex: Long,
        videoDuration: Long,
        exoPlayer: ExoPlayer?,
        shouldRewindVideoToBeginningWhenEnded: Boolean,
        cacheParameters: ExoPlayerCacheParameters,
        loop: Int? = null
    ) {
        presenter.init(videoUrlStr.orEmpty(), playWhenReady, videoPlayerListener, videoIndex, videoDuration, exoPlayer,
            shouldRewindVideoToBeginningWhenEnded, cacheParameters, loop)
    }

    override fun initialize(
        videoUrlStr: String,
        isPlayWhenReady: Boolean,
        videoPlayerListener: VideoPlayerListener,
        videoIndex: Long,
        videoDuration: Long,
        exoPlayer: ExoPlayer?,
        shouldRewindVideoToBeginningWhenEnded: Boolean,
        cacheParameters: ExoPlayerCacheParameters,
        loop: Int?
    ) {
        init(videoUrlStr, isPlayWhenReady, videoPlayerListener, videoIndex, videoDuration, exoPlayer,
            shouldRewindVideoToBeginningWhenEnded, cacheParameters, loop)
    }

    /**
     * The integrated ads' form: loop tells whether the clip repeats until videoDuration has run
     * out (true) or plays once (false).
     */
    fun initialize(
        videoUrlStr: String?,
        isPlayWhenReady: Boolean,
        videoPlayerListener: VideoPlayerListener,
        videoIndex: Long = 0,
        videoDuration: Long = 24000,
        exoPlayer: ExoPlayer? = null,
        shouldRewindVideoToBeginningWhenEnded: Boolean = false,
        cacheableType: ExoPlayerCacheParameters,
        loop: Boolean
    ) {
        init(videoUrlStr, isPlayWhenReady, videoPlayerListener, videoIndex, videoDuration, exoPlayer,
            shouldRewindVideoToBeginningWhenEnded, cacheableType, if (loop) null else 0)
    }

    fun play() {
        presenter.handlePlay()
    }

    fun pause() {
        presenter.handlePause()
    }

    fun clear() {
        presenter.clear()
    }

    fun detach() {
        presenter.detach()
    }

    override val playWhenReadyFromPresenter: Boolean
        get() = exoPlayer?.playWhenReady ?: pendingPlayWhenReady

    override fun setPlayWhenReadyFromPresenter(playWhenReady: Boolean) {
        pendingPlayWhenReady = playWhenReady
        exoPlayer?.playWhenReady = playWhenReady
    }

    override fun setupVideoSource(videoUrlStr: String, videoDuration: Long, cacheParameters: ExoPlayerCacheParameters) {
        mediaSourceDisposable?.dispose()
        // The presenter finishes its init before the source is ready, so it reads its start index
        // only then.
        mediaSourceDisposable = TwcMediaSourceFactory.createMediaSource(context, Uri.parse(videoUrlStr), cacheParameters)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ source ->
                mediaSource = source
                presenter.handleVideoSourceReady()
            }, { error ->
                LogUtil.w(TAG, LoggingMetaTags.TWC_VIDEOS, "video source error %s", error)
                if (error is IOException) {
                    presenter.handleOnLoadError(error)
                }
            })
    }

    override fun setupUI() {
        playerView.useController = false
    }

    override fun setupExoPlayer(exoPlayer: ExoPlayer?) {
        ownsPlayer = exoPlayer == null
        val player = exoPlayer ?: ExoPlayer.Builder(context).build()
        this.exoPlayer = player
        playerView.player = player
    }

    override fun setupExoPlayerListener() {
        exoPlayer?.addListener(playerListener)
        exoPlayer?.addAnalyticsListener(analyticsListener)
    }

    override fun preparePlayer() {
        val player = exoPlayer ?: return
        val source = mediaSource ?: return
        player.setMediaSource(source)
        player.playWhenReady = pendingPlayWhenReady
        player.prepare()
    }

    override fun playVideo() {
        setPlayWhenReadyFromPresenter(true)
    }

    override fun pauseVideo() {
        setPlayWhenReadyFromPresenter(false)
    }

    override fun pauseDelayed(delayTime: Long) {
        mainHandler.removeCallbacks(pauseRunnable)
        mainHandler.postDelayed(pauseRunnable, delayTime)
    }

    override fun retryDelayed(errRetryDelayMs: Long) {
        mainHandler.removeCallbacks(retryRunnable)
        mainHandler.postDelayed(retryRunnable, errRetryDelayMs)
    }

    private fun retry() {
        val player = exoPlayer ?: return
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "retry")
        player.prepare()
    }

    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    override fun currentPosition(): Long = exoPlayer?.currentPosition ?: 0L

    override fun duration(): Long = exoPlayer?.duration ?: 0L

    override fun handleClear() {
        releasePlayer()
    }

    override fun handleDetach() {
        releasePlayer()
    }

    private fun releasePlayer() {
        mainHandler.removeCallbacks(pauseRunnable)
        mainHandler.removeCallbacks(retryRunnable)
        mediaSourceDisposable?.dispose()
        mediaSourceDisposable = null
        mediaSource = null
        exoPlayer?.let { player ->
            player.removeListener(playerListener)
            player.removeAnalyticsListener(analyticsListener)
            if (ownsPlayer) {
                player.release()
            } else {
                player.stop()
            }
        }
        playerView.player = null
        exoPlayer = null
        ownsPlayer = false
    }

    companion object {
        private const val TAG = "GenericVideoPlayerView"
    }
}
