/*
 * A snapshot card that plays one video message through ExoPlayer, reading through a size-limited
 * on-disk cache, with a mute toggle tied to audio focus, a remaining-time countdown and a share
 * button. onDataLoaded builds an HLS or progressive media source from the message's first stream
 * and creates a new player on the bound PlayerView; bindViews does the same whenever views are
 * bound. onDisplay and onHide start and stop playback, the countdown loop, audio focus and
 * analytics, while scrolling pauses and resumes the player. Mute state is shared through the
 * presenter's IsMutedListener, the player's first ready state fixes the auto-advance duration, and
 * clearResources releases the player and cache.
 */
package com.weather.Weather.snapshot.videocard

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.share.SimpleUrlSharer
import com.weather.Weather.snapshot.initPlayer
import com.weather.Weather.snapshot.Util.isAutoAdvanceOn
import com.weather.Weather.snapshot.Util.showSnackBar
import com.weather.Weather.snapshot.Util.snapshotAirlockFeature
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.listeners.IsMutedListener
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardPresenter
import com.weather.Weather.video.VideoMessage
import com.weather.Weather.video.dsx.VideoStreamType
import com.weather.util.app.AbstractTwcApplication

import io.reactivex.Notification
import io.reactivex.Observable

import java.io.File

/**
 * This SnapshotCard is used to display videos in the Snapshot section of the UI
 */
class VideoCard
/**
 * @param presenter required for supplying the presentation data for this card.
 */
(activity: Activity, handler: Handler, private val presenter: VideoCardPresenter) : SnapshotCard<VideoMessage>(activity, handler, SnapshotCardPresenter(presenter.config, Observable.defer { Observable.just(Notification.createOnNext(presenter.video)) }, presenter)),
        VideoCardMVPContract.View {
    // Last message given to onDataLoaded; bindViews uses it to wire the share button when data
    // arrived before the views.
    private var videoMessage: VideoMessage? = null
    private var title: String = ""
    private var share: View? = null
    // Auto-advance length: first parsed from the message's duration string, then replaced by the
    // player's own duration on its first ready state.
    private var videoDuration: Long = 0
    private lateinit var errorMessageStyleHolder: TextView
    private lateinit var muteImageView: AppCompatImageView
    private lateinit var durationView: TextView
    // Starts true to match the zero volume every new player is given.
    private var isMuted = true
    private lateinit var snackbarContainer: CoordinatorLayout
    // Owned by this card and nulled once clearResources has released it.
    private var cache: SimpleCache? = null

    private var player: SimpleExoPlayer? = null
    private var simpleExoPlayerView: PlayerView? = null
    private val isMutedListener: IsMutedListener
    // Null until onDataLoaded finds a stream, so a player built in bindViews before any data
    // arrives has no source.
    private var videoSource: MediaSource? = null

    private var cacheDataSourceFactory: CacheDataSource.Factory
    private val audioManager: AudioManager
    private val video: VideoMessage

    // Auto-advance defaults to the video's duration as currently known.
    override fun getDefaultAutoAdvanceDuration(): Long = videoDuration

    init {
        presenter.setView(this)
        this.video = presenter.video
        this.isMutedListener = presenter.isMutedListener

        // Video cache limited to 100 MB
        val windowBackground = context.cacheDir
        // hashCode is per instance, so each card writes to its own folder under the app cache
        // directory.
        val uniqueId = VideoCard::class.java.simpleName + hashCode().toString()
        this.cache = SimpleCache(File(windowBackground, uniqueId), LeastRecentlyUsedCacheEvictor(104857600L))
        val userAgent = Util.getUserAgent(context, AbstractTwcApplication.getApplicationName())
        val httpDataSourceFactory = DefaultDataSourceFactory(context, userAgent)

        cacheDataSourceFactory = CacheDataSource.Factory().setCache(cache!!).setUpstreamDataSourceFactory(httpDataSourceFactory).setFlags(2)

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A missing duration is parsed as an empty string.
        this.videoDuration = SnapshotUtils.parseTime(video.getDuration() ?: "")

    }

    private fun showErrorMessage(errorMessage: String) {
        // Clearing the container first keeps earlier messages from piling up; the indefinite
        // snackbar borrows its typeface from errorMessageStyleHolder.
        snackbarContainer.removeAllViews()
        // Show the snackbar once the container has been laid out
        snackbarContainer.post {
            showSnackBar(snackbarContainer, errorMessage, Snackbar.LENGTH_INDEFINITE,
                    errorMessageStyleHolder.typeface)
        }
    }

    // False whenever the airlock feature has no configuration.
    private val isAutoAdvanceEnabled: Boolean
        get() {
            val configuration = snapshotAirlockFeature.configuration
            return configuration != null && configuration.isAutoAdvanceOn()
        }

    // Without auto-advance the video loops on itself; with it, the video plays through once.
    private val repeatMode: Int
        get() = if (!isAutoAdvanceEnabled) {
            Player.REPEAT_MODE_ONE
        } else Player.REPEAT_MODE_OFF

    protected override fun getCardProgressTitle(): String {
        return title
    }

    override fun onDataLoaded(data: VideoMessage?) {
        // The title is the snapshot config's category, or empty when the data, its config or the
        // category is missing.
        title = if (data != null && data.getSnapshotConfig() != null) data.getSnapshotConfig()!!.category ?: "" else ""
        videoMessage = data
        share?.let { registerShareListener(it, data, presenter.getVideoSharer(context)) }
        videoDuration = SnapshotUtils.parseTime(data?.getDuration() ?: "")
        // Only the first stream entry is used; if there is none, the current source and player are
        // left as they are.
        data?.getVideoStreamInfo(true)?.firstOrNull()?.let { videoStreamInfo ->
            videoSource = if (videoStreamInfo.type == VideoStreamType.HLS) {
                HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoStreamInfo.url)))
            } else {
                ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoStreamInfo.url)))
            }
            // The old player is detached from the error listener and released before the new one
            // is built, so only one player ever reports to this card.
            player?.let { it.removeListener(loadingErrorListener); it.release() }
            player = this.simpleExoPlayerView?.initPlayer(videoSource = videoSource, repeatMode = repeatMode)
            // Every new player starts silent; onDisplay then applies the shared mute state.
            player?.volume = 0f
            player?.addListener(loadingErrorListener)
        }
        checkViewAndUpdate()

    }

    // Besides finding views, this rebuilds the player for the newly found PlayerView using
    // whatever source onDataLoaded has set so far.
    protected override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        snackbarContainer = rootView.findViewById(R.id.snapshot_video_snackbar_container)
        errorMessageStyleHolder = rootView.findViewById(R.id.snapshot_video_error_message_style_holder)
        muteImageView = rootView.findViewById(R.id.snapshot_video_mute)
        share = rootView.findViewById<LinearLayout>(R.id.snapshot_video_share)
        durationView = rootView.findViewById(R.id.snapshot_video_duration)
        simpleExoPlayerView = rootView.findViewById(R.id.snapshot_video_exoplayer)
        this.share?.let { registerShareListener(it, videoMessage, presenter.getVideoSharer(context)) }
        muteImageView.setOnClickListener { changeValue() }
        player?.let { it.removeListener(loadingErrorListener); it.release() }
        player = simpleExoPlayerView?.initPlayer(videoSource = videoSource, repeatMode = repeatMode)
        player?.volume = 0f
        player?.addListener(loadingErrorListener)

    }

    override fun getLayoutResId(): Int = R.layout.snapshot_video

    protected override fun updateUi() {

    }

    override fun onDisplay() {
        super.onDisplay()
        // Views are not bound yet, so display is retried through onDisplayRunnable after 250 ms.
        if (!isBound) {
            handler.postDelayed(onDisplayRunnable, 250)
        } else {
            preparePlayerIfNeeded()
            player?.setPlayWhenReady(true)
            // Mute state comes from the shared listener, so a choice made on one card carries over
            // to the next.
            if (isMutedListener.isMuted) {
                muteVideo()
            } else {
                unMuteVideo()
            }

            // Removing first keeps a single countdown loop running even if onDisplay is called
            // twice.
            handler.removeCallbacks(runnable)
            if (player != null) {
                handler.post(runnable)
            }
            videoMessage?.let {
                LocalyticsHandler.getInstance().snapshotVideoRecorder.recordVideoTitle(it.getTitle())
            }
        }

    }
    override fun onHide() {
        super.onHide()
        // Unbound cards have no player state to reset, so only pending callbacks are cancelled.
        if (!isBound) {
            handler.removeCallbacks(onDisplayRunnable)
            handler.removeCallbacks(runnable)
        } else {
            LocalyticsHandler.getInstance().snapshotVideoRecorder.submitEvent()
            // Rewinding means the video starts from the beginning the next time the card is shown.
            player?.seekTo(0)
            player?.setPlayWhenReady(false)
            stopPlayerIfNeeded()
            audioManager.abandonAudioFocus(audioFocusChangeListener)
            handler.removeCallbacks(onDisplayRunnable)
            handler.removeCallbacks(runnable)
        }

    }

    override fun onStartScrolling() {
        super.onStartScrolling()
        // Playback pauses while the user scrolls and resumes when scrolling stops.
        player?.setPlayWhenReady(false)
    }

    override fun onStopScrolling() {
        super.onStopScrolling()
        player?.setPlayWhenReady(true)
    }


    override fun clearResources() {
        super.clearResources()
        // Listener removal comes before release so a released player cannot reach this card.
        player?.let { it.removeListener(loadingErrorListener); it.release() }
        player = null
        cache?.let { it.release() }
        cache = null
    }

    private fun preparePlayerIfNeeded() {
        // Prepare and stop run only on API 23 and below; stopping and clearing the media items
        // there resets the player, so onDisplay has to prepare it again.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            videoSource?.let { player?.prepare(it) }
        }
    }

    private fun stopPlayerIfNeeded() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            player?.stop()
            player?.clearMediaItems()
        }
    }

    // Toggles mute; unmuting happens only when audio focus is granted, so a refused request leaves
    // the video muted. The analytics call records the resulting state even then. With no player
    // nothing happens.
    private fun changeValue() {
        if (player != null) {
            if (isMuted) {
                val audioFocusRequest = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                if (audioFocusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    unMuteVideo()
                }
            } else {
                muteVideo()
                audioManager.abandonAudioFocus(audioFocusChangeListener)
            }
            LocalyticsHandler.getInstance().snapshotVideoRecorder.recordMuteToggle(isMuted)
        }
    }

    private fun unMuteVideo() {
        isMuted = false
        muteImageView.setImageResource(R.drawable.video_sound_on)
        player?.volume = 1f
        isMutedListener.isMuted = isMuted
    }

    private fun muteVideo() {
        isMuted = true
        muteImageView.setImageResource(R.drawable.video_sound_off)
        player?.volume = 0f
        isMutedListener.isMuted = isMuted
    }

    // A null message removes the click listener, leaving the share button inert.
    private fun registerShareListener(share: View, videoMessage: VideoMessage?, sharer: SimpleUrlSharer) {
        if (videoMessage == null) {
            share.setOnClickListener(null)
        } else {
            share.setOnClickListener { sharer.share(videoMessage) }
        }
    }

    private val loadingErrorListener: Player.Listener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                // Only the first STATE_READY per card sets the duration. Example: 12345 ms gives
                // 12345 % 100 = 45, 200 - 45 = 155, and 12345 + 155 = 12500; 12300 also becomes
                // 12500, so the result is the duration cut down to whole hundreds plus 200.
                if (!isDurationSet) {
                    player?.let { videoDuration = it.duration
                        videoDuration += (200 - videoDuration % 100) }
                    setAutoAdvanceDuration(videoDuration)
                    isDurationSet = true
                }
            }
        }

        // Any playback error is shown as the no-connection message.
        override fun onPlayerError(exception: PlaybackException) {
            val errorMessage = context.getString(R.string.snapshot_no_connection_message)
            showErrorMessage(errorMessage)
        }
    }

    private var isDurationSet: Boolean = false

    // Ticks every 500 ms; while no player exists it only reschedules itself.
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (player == null) {
                handler.postDelayed(this, 500L)
            } else {
                val duration = player?.let{ it.duration } ?: 0L
                val position = player?.let { it.contentPosition } ?: 0L

                // Shows time left, for example 30000 - 12000 = 18000 ms, clamped at 0 if the
                // position runs past the duration.
                durationView.setText(SnapshotUtils.stringForDurationTime(Math.max(duration - position, 0L)))

                handler.postDelayed(this, 500L)
            }

        }
    }

    // Regaining focus unmutes only when a player exists; every kind of loss, including the
    // duckable one, mutes instead of lowering volume.
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> player?.playWhenReady?.let {
                unMuteVideo()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS ->
                muteVideo()

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> muteVideo()
        }
    }
}
