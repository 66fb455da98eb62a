/*
 * Shows one video message as a snapshot card: it streams the message's first video stream through
 * a disk-cached ExoPlayer, counts down the remaining time, ties mute to audio focus and offers
 * sharing. The message is handed to the superclass as a single deferred notification, and
 * onDataLoaded receives it to build the media source and a new player; bindViews also builds a
 * player against the inflated views. onDisplay and onHide start and stop playback, the countdown
 * runnable and audio focus, and scrolling pauses and resumes playback. The mute choice is read
 * from and written to the shared IsMutedListener, so it carries over between cards. clearResources
 * releases the player and the cache.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.share.ShareSimpleUrlSupport
import com.weather.Weather.share.ShareableUrl
import com.weather.Weather.share.SimpleUrlSharer
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.Util.isAutoAdvanceOn
import com.weather.Weather.snapshot.Util.showSnackBar
import com.weather.Weather.snapshot.Util.snapshotAirlockFeature
import com.weather.Weather.snapshot.listeners.IsMutedListener
import com.weather.Weather.video.VideoMessage
import com.weather.Weather.video.dsx.VideoStreamType
import com.weather.util.app.AbstractTwcApplication

import io.reactivex.Notification
import io.reactivex.Observable

import java.io.File

import org.json.JSONObject

class VideoCard(activity: Activity,
                handler: Handler,
                video: VideoMessage,
                videoCardConfig: VideoCardConfig,
                private val isMutedListener: IsMutedListener

) : SnapshotCard<VideoMessage>(activity, handler, Observable.defer { Observable.just(Notification.createOnNext(video)) }, videoCardConfig, null) {

    // Milliseconds used as the auto-advance duration; it starts from the parsed message duration
    // and is replaced by the padded player duration once the player is ready.
    private var videoDuration: Long = 0
    // Makes the padding on STATE_READY run once, so later buffering-to-ready transitions don't
    // change the auto-advance duration again.
    private var isDurationSet = false
    private var simpleExoPlayerView: PlayerView? = null
    private var videoMessage: VideoMessage? = null
    private var videoSource: MediaSource? = null
    private var player: SimpleExoPlayer? = null

    private lateinit var muteImageView: AppCompatImageView
    private var share: View? = null
    private lateinit var durationView: TextView

    private var isMuted = true
    private var title: String = ""

    // Listens on every player this card creates and is removed before each player is released, so
    // a released player can't update the duration or show errors.
    private val loadingErrorListener: Player.EventListener = object : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> if (!isDurationSet) {
                    player?.let {
                        // Pad the real duration so the card doesn't advance before the video ends
                        videoDuration = it.duration
                        // Rounds up past the next hundred, e.g. 12345 ms: 12345 % 100 = 45, 200 -
                        // 45 = 155, giving 12500 ms.
                        videoDuration += (200 - videoDuration % 100)
                    }
                    setAutoAdvanceDuration(videoDuration)
                    isDurationSet = true
                }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) = showErrorMessage(context.getString(R.string.snapshot_no_connection_message))
    }

    private lateinit var snackbarContainer: CoordinatorLayout
    private lateinit var errorMessageStyleHolder : TextView

    // Clears the container and then posts the snackbar to the view's queue; it stays until
    // dismissed and uses the typeface of the hidden style-holder TextView.
    private fun showErrorMessage(error : String) {
        with(snackbarContainer) {
            this.removeAllViews()
            this.post { showSnackBar(snackbarContainer, error, Snackbar.LENGTH_INDEFINITE, errorMessageStyleHolder.typeface) }
        }
    }

    // False when the feature has no configuration.
    private fun isAutoAdvanceEnabled() = snapshotAirlockFeature.configuration?.let(JSONObject::isAutoAdvanceOn) ?: false

    // Loop the video when auto-advance is off
    private fun getRepeatMode() = if (!isAutoAdvanceEnabled()) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF

    // Updates the remaining-time label every 500 ms, clamped at zero, e.g. duration 30000 and
    // position 12500 show 17500 ms. It reschedules itself even while player is null, so only
    // removeCallbacks in onHide stops it.
    private val runnable = object : Runnable {
        override fun run() {
            if (player != null) {
                val duration = player?.duration ?: 0L
                val position = player?.contentPosition ?: 0L
                durationView.text = SnapshotUtils.stringForDurationTime(Math.max(duration - position, 0L))
                handler.postDelayed(this, 500)
            } else handler.postDelayed(this, 500)
        }
    }

    override fun getCardProgressTitle(): String {
        return title
    }

    override fun getDefaultAutoAdvanceDuration(): Long {
        return videoDuration
    }

    private val videoSharer: SimpleUrlSharer = SimpleUrlSharer(object : ShareSimpleUrlSupport(
            context, R.string.share_subject_template,
            R.string.share_message_template,
            R.string.share_twitter_template,
            R.string.video_share_chooser_title, "https://share.example%s") {
        override fun fireBeacon(shareable: ShareableUrl) {
            LocalyticsHandler.getInstance().snapshotRecorder.recordShare(videoCardConfig.snapshotCardId)
        }
    })

    // Any loss of audio focus mutes the video, and regaining focus unmutes it; both paths also
    // update the shared mute state.
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {

            AudioManager.AUDIOFOCUS_GAIN -> {
                player?.run {
                    val prevPlayWhenReady = playWhenReady
                    unMuteVideo()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> muteVideo()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> muteVideo()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> muteVideo()

        }
    }

    private var cache: SimpleCache? = null
    private val audioManager: AudioManager
    private lateinit var cacheDataSourceFactory: CacheDataSourceFactory

    init {
        val cacheDir = context.cacheDir
        // Names the cache folder after this instance's hash code, so each card gets its own
        // SimpleCache directory.
        val cacheName = VideoCard::class.java.simpleName + hashCode()
        val cache = File(cacheDir, cacheName)
        // Evicts least recently used content once the cache passes MAX_CACHE_BYTES.
        val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES)
        this.cache = SimpleCache(cache, evictor)

        val userAgent = Util.getUserAgent(context, AbstractTwcApplication.getApplicationName())
        val factory = DefaultDataSourceFactory(context, userAgent)
        // On a cache read error, data is read from the upstream factory instead of failing
        // playback.
        cacheDataSourceFactory = CacheDataSourceFactory(this.cache, factory,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Gives the card a duration before data loads; an absent duration is parsed from an empty
        // string.
        videoDuration = SnapshotUtils.parseTime(video.duration ?: "")
    }

    // Rebuilds the media source and player only when the message has at least one stream;
    // otherwise the existing player and source are kept. Every new player starts at volume 0 until
    // onDisplay applies the shared mute state.
    override fun onDataLoaded(videoMessage: VideoMessage?) {
        title = videoMessage?.snapshotConfig?.category ?: ""
        this.videoMessage = videoMessage
        share?.let { registerShareListener(it, videoMessage, videoSharer) }
        videoDuration = SnapshotUtils.parseTime(videoMessage?.duration ?: "")
        videoMessage?.getVideoStreamInfo(true)?.firstOrNull()?.let {
            // HLS streams need the HLS source, and every other stream type is read as a
            // progressive file by the extractor source.
            videoSource = if (it.type === VideoStreamType.HLS) {
                HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(it.url))
            } else {
                ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(it.url))
            }
            player?.removeListener(loadingErrorListener)
            player?.release()
            // Stays null when views are not yet bound; bindViews then creates the player with this
            // source.
            player = simpleExoPlayerView?.let { playerView -> initPlayer(playerView, videoSource, getRepeatMode()) }
            player?.volume = 0.0f
            player?.addListener(loadingErrorListener)
        }
        checkViewAndUpdate()
    }

    override fun updateUi() { }

    override fun getLayoutResId(): Int = R.layout.snapshot_video

    override fun bindViews(view: View) {
        super.bindViews(view)

        snackbarContainer = view.findViewById(R.id.snackbar_container)
        errorMessageStyleHolder = view.findViewById(R.id.error_message_style_holder)

        muteImageView = view.findViewById(R.id.snapshot_video_mute)
        share = view.findViewById(R.id.video_share_button)
        // Rebinds sharing because the message may have loaded before the share button existed.
        share?.let { registerShareListener(it, videoMessage, videoSharer) }

        durationView = view.findViewById(R.id.snapshot_video_duration)
        simpleExoPlayerView = view.findViewById(R.id.snapshot_media_video)
        muteImageView.setOnClickListener({ changeValue() })
        player?.removeListener(loadingErrorListener)
        player?.release()
        // Before data loads, videoSource is still null here, and onDataLoaded replaces this player
        // once a source exists.
        player = simpleExoPlayerView?.let { initPlayer(it, videoSource, getRepeatMode()) }
        player?.volume = 0.0f
        player?.addListener(loadingErrorListener)
    }

    override fun onDisplay() {
        super.onDisplay()
        // If views aren't ready, retries the display after 250 ms and skips playback setup.
        if (!isBound()) {
            handler.postDelayed(onDisplayRunnable, 250)
            return
        }
        preparePlayerIfNeeded()
        player?.playWhenReady = true
        // Applies the mute choice shared across cards so the mute icon, volume and focus match the
        // previous card.
        if (isMutedListener.isMuted) muteVideo() else unMuteVideo()
        // Removing first keeps only one countdown loop running when onDisplay is called
        // repeatedly.
        handler.removeCallbacks(runnable)
        if (player != null) {
            handler.post(runnable)
        }
        videoMessage?.let { LocalyticsHandler.getInstance().snapshotVideoRecorder.recordVideoTitle(it.title) }
    }

    override fun onHide() {
        super.onHide()
        if (!isBound()) {
            handler.removeCallbacks(onDisplayRunnable)
            handler.removeCallbacks(runnable)
            return
        }
        LocalyticsHandler.getInstance().snapshotVideoRecorder.submitEvent()
        // Rewinds so the next display starts from the beginning.
        player?.seekTo(0)
        player?.playWhenReady = false
        stopPlayerIfNeeded()
        // Releases any focus taken by unmuting, so other apps resume their audio.
        audioManager.abandonAudioFocus(audioFocusChangeListener)
        handler.removeCallbacks(onDisplayRunnable)
        handler.removeCallbacks(runnable)
    }

    override fun onStartScrolling() {
        super.onStartScrolling()
        player?.playWhenReady = false
    }

    override fun onStopScrolling() {
        super.onStopScrolling()
        player?.playWhenReady = true
    }

    // Removes the listener before release, then frees the cache; nulling both makes later player
    // and cache calls no-ops.
    override fun clearResources() {
        super.clearResources()
        player?.removeListener(loadingErrorListener)
        player?.release()
        player = null
        cache?.release()
        cache = null
    }

    // On API 23 and below the player is prepared on every display and stopped with reset on every
    // hide; on newer versions neither call is made.
    private fun preparePlayerIfNeeded() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            player?.prepare(videoSource)
        }
    }

    private fun stopPlayerIfNeeded() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            player?.stop(true)
        }
    }

    // Audio focus is requested only when unmuting; if it is not granted the video stays muted, yet
    // the toggle is still recorded with the unchanged state.
    private fun changeValue() {
        if (player != null) {
            if (isMuted) {
                val requestAudioFocus = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                if (requestAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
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
        isMutedListener.setMuted(isMuted)
    }

    private fun muteVideo() {
        isMuted = true
        muteImageView.setImageResource(R.drawable.video_sound_off)
        player?.volume = 0f
        isMutedListener.setMuted(isMuted)
    }

    // A null message clears the click listener so the button does nothing until data arrives.
    private fun registerShareListener(target: View, videoMessage: VideoMessage?, sharer: SimpleUrlSharer) =
            if (videoMessage == null) {
                target.setOnClickListener(null)
            } else {
                target.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        sharer.share(videoMessage)
                    }
                })
            }

    companion object {
        /**
         * 100 MiB (100 × 1024 × 1024 bytes).
         */
        private const val MAX_CACHE_BYTES = 104857600L
    }
}
