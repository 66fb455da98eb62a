/*
 * Wraps a Media3 ExoPlayer with IMA client-side ad insertion and exposes its state through Kotlin
 * flows. Commands such as play, seek and mute go straight to the player, while addMediaItem sends
 * items through a shared flow collected in init so they reach the player in order. A
 * Player.Listener and an ad-player callback both write into one MutableStateFlow of PlayingItem,
 * which currentPlayingItemState combines with a 500 ms position poll. The player's builder reads
 * playerView through checkNotNull, so updatePlayerView must have set it whenever that builder
 * runs. Ad events, ad errors and playback errors go out on small buffered flows, and release
 * detaches the ads loader and frees the player only if it was built.
 */
package com.weather.videokit.media

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.weather.util.coroutines.cleanable
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import com.weather.videokit.R
import com.weather.videokit.logging.LoggingMetaTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient

/**
 * Instances are owned by one coroutine scope: every launched emit, the media item collector and
 * the progress poll run in it. playWhenReady is a var because setPlayWhenReady overwrites it, and
 * ad callbacks read it later.
 */
@SuppressLint("UnsafeOptInUsageError")
class MediaPlayer(
    private val scope: CoroutineScope,
    private val context: Context,
    private val logger: Logger,
    private var playWhenReady: Boolean = true,
    private val config: MediaPlayerConfig = MediaPlayerConfig(),
    private val okHttpClient: OkHttpClient
) {

    companion object {
        /**
         * Passed as the tag to every debug log, so adapter filters select this class's messages by
         * this value.
         */
        private const val TAG = "MediaPlayerView"
    }

    /**
     * Writes a debug message to every log adapter whose filter accepts the tag and meta tags.
     * The message is only built when at least one adapter accepts it.
     */
    private inline fun Logger.logDebug(tags: Iterable<String>, tag: String, message: () -> String) {
        // The first pass only checks whether any adapter accepts, so the message lambda, which may
        // format a media id or a whole state, runs at most once and never when all adapters reject
        // it.
        if (adapters.any { it.filter.d(tag, tags) }) {
            val text = message()
            for (adapter in adapters) {
                if (adapter.filter.d(tag, tags)) {
                    // Meta tags are deduplicated per adapter call; the text is shared by all
                    // accepting adapters.
                    adapter.d(tag, tags.distinct(), text)
                }
            }
        }
    }

    // volume restored when the video is unmuted
    private var oldNonMutedVolume = 50f

    /**
     * Has no replay and no buffer: emit waits for the collector started in init, and a value
     * emitted with no subscriber is lost, so addMediaItem first waits for that collector. Items
     * reach the player in emission order.
     */
    private val mediaItemsToPlayFlow = MutableSharedFlow<Pair<MediaItem, Boolean>>()

    init {
        // The collector runs as a child of the launched coroutine, so it lives as long as scope
        // and stops when scope is cancelled. It is the subscriber that addMediaItem waits for.
        scope.launch {
            mediaItemsToPlayFlow
                .onEach { (mediaItem, play) ->
                    player.addMediaItem(mediaItem)
                    // Play is requested only after the item is added, so play() runs against a
                    // playlist that already holds the item.
                    if (play) play()
                }
                .launchIn(this)
        }
    }

    /**
     * Keeps PlayingItem's ad flags in step with the ad player: loaded and playing ads clear
     * isVideoPlaying and set hasAdPlayback, and the end of an ad clears hasAdPlayback again.
     */
    private val videoAdPlayerCallback = object : DefaultVideoAdPlayerCallback(logger) {
        override fun onEnded(adMediaInfo: AdMediaInfo) {
            super.onEnded(adMediaInfo)
            // Content resumes after an ad only when the playWhenReady field is true. That field
            // holds the last value given to the constructor or setPlayWhenReady.
            _currentPlayingItemState.update { state -> val newState = state.copy(hasAdPlayback = false); newState }
            if (playWhenReady) {
                this@MediaPlayer.play()
            }
        }

        override fun onLoaded(adMediaInfo: AdMediaInfo) {
            super.onLoaded(adMediaInfo)
            _currentPlayingItemState.update { it.copy(isVideoPlaying = false, hasAdPlayback = true) }
        }

        override fun onPause(adMediaInfo: AdMediaInfo) {
            super.onPause(adMediaInfo)
            // Pausing the ad also pauses the content player, since both go through this player.
            this@MediaPlayer.pause()
        }

        override fun onPlay(adMediaInfo: AdMediaInfo) {
            super.onPlay(adMediaInfo)
            _currentPlayingItemState.update { it.copy(isVideoPlaying = false, hasAdPlayback = true) }
        }

        override fun onResume(adMediaInfo: AdMediaInfo) {
            super.onResume(adMediaInfo)
            // Resume follows the same rule as onEnded: content only restarts when playWhenReady is
            // true.
            if (playWhenReady) {
                this@MediaPlayer.play()
            }
        }
    }

    /**
     * Becomes true only inside the builder lambda below, so release can skip player.release when
     * no ExoPlayer was ever created.
     */
    private var playerBuilt = false

    /**
     * The cleanup lambda releases the loader and then detaches it from the player, the same two
     * steps release and clearMediaItems take.
     */
    private var adsLoader: ImaAdsLoader by cleanable({ createAdsLoader() }) {
        it.release()
        it.setPlayer(null)
    }

    private val player: ExoPlayer by cleanable({
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "creating player"
        }
        // The ads loader is handed in as a provider lambda, so the media source factory reads
        // adsLoader when it needs it rather than holding one instance. checkNotNull throws
        // IllegalStateException if playerView is null when this builder runs.
        ExoPlayer.Builder(context)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build()
            )
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(context)
                    .setLocalAdInsertionComponents(
                        { adsLoader },
                        checkNotNull(playerView)
                    )
            )
            .build()
            .also { exoPlayer ->
                exoPlayer.addListener(MediaPlayerListener())
                // The loader is bound to the player right after build, and the stored
                // playWhenReady is applied so a value set before creation still takes effect.
                adsLoader.setPlayer(exoPlayer)
                exoPlayer.playWhenReady = playWhenReady
                playerBuilt = true
            }
    }) {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "releasing player"
        }
        // Player cleanup reuses release, which also clears playerView and releases the ads loader.
        this@MediaPlayer.release()
    }

    private var playerView: PlayerView? = null

    /**
     * Both listeners use tryEmit on flows with a 10-slot buffer that drops the oldest, so they
     * never suspend the IMA callback thread; with no subscriber the value is simply not delivered.
     */
    private fun createAdsLoader(): ImaAdsLoader {
        return ImaAdsLoader.Builder(context)
            .setAdEventListener { adEvent -> _adEvents.tryEmit(adEvent) }
            .setAdErrorListener { adErrorEvent ->
                val adError = adErrorEvent.error
                _adErrorFlow.tryEmit(adError)
            }
            .setVideoAdPlayerCallback(videoAdPlayerCallback)
            .build()
    }

    //region Media Player Methods
    fun addMediaItem(item: MediaItem, enableCache: Boolean = false, play: Boolean = false) {
        // Returns at once; the item is added later from scope, so a call right after this one may
        // still see the old playlist.
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "addMediaItem; item=${item.mediaId}"
        }
        scope.launch {
            // Suspends until the init collector has subscribed, because an emit with no subscriber
            // would be lost on this flow with no replay.
            mediaItemsToPlayFlow.subscriptionCount.first { it > 0 }
            mediaItemsToPlayFlow.emit(item to play)
        }
    }

    fun clearMediaItems() {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "clearMediaItems"
        }
        // The ads loader is detached while the playlist is cleared and then bound again to the
        // same player.
        adsLoader.release()
        adsLoader.setPlayer(null)
        player.clearMediaItems()
        adsLoader.setPlayer(player)
        // The reset state has no mediaItem, so currentPlayingItemState filters it out and its
        // subscribers keep the last item until the next transition.
        _currentPlayingItemState.value = PlayingItem()
    }

    fun disableLoop() {
        player.setRepeatMode(Player.REPEAT_MODE_OFF)
    }

    fun enableLoop() {
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
    }

    fun muteVideo(mute: Boolean) {
        // Example: at volume 0.8, mute stores 0.8 and sets 0; a second mute sees 0 and keeps 0.8;
        // unmute restores 0.8.
        if (mute) {
            // mute the video
            if (player.volume > 0f) oldNonMutedVolume = player.volume
            player.volume = 0f
        } else {
            // unmute the video
            player.volume = oldNonMutedVolume
        }
        // isMuted follows the requested state, not the player's actual volume.
        _currentPlayingItemState.update { state, ->
            state.copy(isMuted = mute)
        }
    }

    fun nextMediaItem() {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "nextMediaItem"
        }
        // seekToNext and seekToPrevious follow the player's own rules for moving between items or
        // within the current one.
        player.seekToNext()
    }

    fun pause() {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "pause"
        }
        player.pause()
    }

    fun play() {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "play"
        }
        player.play()
    }

    fun prepare() {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "prepare"
        }
        player.prepare()
    }

    fun previousMediaItem() {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "previousMediaItem"
        }
        player.seekToPrevious()
    }

    /**
     * call when done with the player
     */
    fun release() {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "release"
        }
        playerView = null
        adsLoader.release()
        adsLoader.setPlayer(null)
        // The ads loader is always released, but the player only if its builder ran; playerView is
        // cleared first so a later build would fail checkNotNull until updatePlayerView is called
        // again.
        if (playerBuilt) player.release()
    }

    fun replaceMediaItem(
        index: Int = 0,
        item: MediaItem
    ) {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "replaceMediaItem;index=$index, item=${item.mediaId}"
        }
        // index defaults to 0, the first item in the playlist.
        player.replaceMediaItem(index, item)
    }

    fun seekTo(positionInMs: Long) {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "seekTo; positionInMs=$positionInMs"
        }
        player.seekTo(positionInMs)
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        // The field is kept as well as the player flag because the ad callback reads the field on
        // ad end and resume.
        this.playWhenReady = playWhenReady
        player.playWhenReady = playWhenReady
    }

    fun setPreviousButtonVisibility(playerView: PlayerView, visible: Boolean) {
        // The !! throws if the view has no custom_exo_prev button. INVISIBLE keeps the button's
        // layout space, unlike GONE.
        playerView.findViewById<ImageButton>(R.id.custom_exo_prev)!!.apply {
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun updatePlayerView(newPlayerView: PlayerView) {
        // playerView is assigned before player is read, so a player built by this call finds the
        // view through checkNotNull.
        playerView = newPlayerView
        newPlayerView.setPlayer(player)
        // bind listeners
        newPlayerView.findViewById<ImageButton>(R.id.custom_exo_prev)!!.apply {
            setOnClickListener {
                // The buttons do not seek the player themselves; they emit a command on
                // _mediaSeekFlow. That flow has no buffer, so the emit is launched to keep the
                // click handler from suspending, and it waits until current subscribers take the
                // value.
                scope.launch { _mediaSeekFlow.emit(SeekCommand.Back) }
            }
        }

        newPlayerView.findViewById<ImageButton>(R.id.custom_exo_next)!!.apply {
            setOnClickListener {
                scope.launch { _mediaSeekFlow.emit(SeekCommand.Next) }
            }
        }
    }

    /**
     * If set to false, user is unable to pause and abort video playback.
     *
     * If true, user it able to pause and abort playback
     */
    fun useController(use: Boolean) {
        // Does nothing while no PlayerView is attached.
        playerView?.useController = use
    }

    //endregion

    //region Media Player Listener
    inner class MediaPlayerListener : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // Maps the bundle's int flags to PlayerEvent entries by platformValue, so the log and
            // the check below work with named events.
            val eventsEnums = PlayerEvent.entries.filter { events.contains(it.platformValue) }
            logger.logDebug(LoggingMetaTags.video, TAG) {
                "onEvents; eventsEnums=$eventsEnums"
            }
            // Counts a repeat only when a first frame is rendered after a REPEAT transition.
            // Example: with enableLoop, each loop makes the player report reason 0, mapped to
            // MEDIA_ITEM_TRANSITION_REASON_REPEAT, and the next rendered frame raises repeatCount
            // by one.
            if (
                eventsEnums.contains(PlayerEvent.EVENT_RENDERED_FIRST_FRAME) &&
                _currentPlayingItemState.value.transitionReason ==
                MediaItemTransitionReason.MEDIA_ITEM_TRANSITION_REASON_REPEAT
            ) {
                _currentPlayingItemState.update { state, ->
                    state.copy(repeatCount = state.repeatCount + 1)
                }
            }
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            // Records every positive volume change, including ones made outside this class, so
            // unmute restores the latest audible level.
            if (volume > 0.0) {
                oldNonMutedVolume = volume
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            logger.logDebug(LoggingMetaTags.video, TAG) {
                "onIsPlayingChanged; isPlaying=$isPlaying"
            }
            _currentPlayingItemState.update { it.copy(isVideoPlaying = isPlaying) }
        }

        // Listen for media transition reason
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // The int reason is matched against each entry's string key. Example: reason 1 becomes
            // "1", which is MEDIA_ITEM_TRANSITION_REASON_AUTO; a number with no key falls back to
            // the first entry's default, UNKNOWN.
            val transitionReason = MediaItemTransitionReason.entries.find {
                it.key.lowercase() == reason.toString().lowercase()
            } ?: MediaItemTransitionReason.entries.first().default
            logger.logDebug(LoggingMetaTags.video, TAG) {
                "onMediaItemTransition; reason=$transitionReason, mediaItem=${mediaItem?.mediaId}"
            }
            // mediaItem is updated here, so this callback is what lets states pass the non-null
            // filter of currentPlayingItemState.
            _currentPlayingItemState.update { state, ->
                state.copy(mediaItem = mediaItem, transitionReason = transitionReason)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Same key lookup as for transition reasons: the player's states 1 to 4 map to
            // STATE_IDLE through STATE_ENDED, and anything else to UNKNOWN.
            val state = PlaybackState.entries.find {
                it.key.lowercase() ==
                        playbackState.toString().lowercase()
            } ?: PlaybackState.entries.first().default
            logger.logDebug(LoggingMetaTags.video, TAG) {
                "onPlaybackStateChanged; playbackState=$state"
            }
            when (state) {
                // STATE_ENDED marks the playlist as completed; a later STATE_READY sets it back to
                // false.
                PlaybackState.STATE_ENDED -> _playListCompletedFlow.value = true

                PlaybackState.STATE_READY ->
                    // the playlist is not completed while an item is ready
                    _playListCompletedFlow.value = false
                // no change to the playlist state
                PlaybackState.STATE_BUFFERING, PlaybackState.STATE_IDLE, PlaybackState.UNKNOWN -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Uses the same non-suspending, drop-oldest buffer as the ad flows.
            _videoErrorFlow.tryEmit(error)
        }
    }
    //endregion

    //region Media Play Events & State
    private val _adEvents: MutableSharedFlow<AdEvent> =
        MutableSharedFlow(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Whether the playlist has finished playing
     */
    private val _playListCompletedFlow = MutableStateFlow(false)
    /**
     * onEach turns the StateFlow into a plain Flow, and each collector logs every value it
     * receives, starting with the current one.
     */
    val playListCompletedFlow = _playListCompletedFlow.asStateFlow().onEach {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "playListCompletedFlow; new value=$it"
        }
    }

    private fun duration(): Duration {
        val duration = player.duration
        // C.TIME_UNSET, which the player reports before the duration is known, becomes
        // Duration.Unset rather than a raw number.
        return if (duration == C.TIME_UNSET) {
            Duration.Unset
        } else {
            Duration.TimeInMS(duration)
        }
    }

    private fun progressFlow(): SharedFlow<Progress> {
        return flow {
            // The first sample comes 500 ms after collection starts, then one every 500 ms.
            delay(500)
            while (true) {
                // we divide the current position of the player by the player duration
                val progress = player.currentPosition.toFloat() / player.duration
                emit(Progress(progress, player.currentPosition))
                delay(500)
            }
        }.shareIn(scope, started = SharingStarted.WhileSubscribed())
    }

    private val _currentPlayingItemState = MutableStateFlow(PlayingItem())
    private val _mediaSeekFlow = MutableSharedFlow<SeekCommand>()
    val mediaSeekFlow = _mediaSeekFlow.asSharedFlow().onEach {
        logger.logDebug(LoggingMetaTags.video, TAG) {
            "seek command=$it"
        }
    }
    /**
     * combine waits until both sources have emitted, so nothing appears before a non-null item and
     * the first progress tick. Later it re-emits on every state change or tick.
     */
    val currentPlayingItemState =
        _currentPlayingItemState
            .asStateFlow()
            .filter { it.mediaItem != null }
            .combine(progressFlow()) { item, (progress, inMs) ->
                // compute the current position and duration of the player as part of the state
                item.apply {
                    // apply writes the progress fields into the PlayingItem held by the StateFlow
                    // itself, not into a copy.
                    internalProgress = progress
                    internalProgressInMs = inMs
                    internalDuration = this@MediaPlayer.duration()
                }
            }
            // snapshot of the state so that changes can be detected
            .map { it.copy(internalDuration = duration()) }
            .distinctUntilChanged()
            .onEach {
                logger.logDebug(LoggingMetaTags.video, TAG) {
                    "_currentPlayingItem; item=$it"
                }
            }

    /**
     * Content state plus progress fields; the internal vars are constructor properties, so copy
     * and equals include them.
     */
    data class PlayingItem(
        val mediaItem: MediaItem? = null,
        val transitionReason: MediaItemTransitionReason = MediaItemTransitionReason.UNKNOWN,
        val isVideoPlaying: Boolean = false,
        val hasAdPlayback: Boolean = false,
        /**
         * number of times the current media item has been repeated
         */
        val repeatCount: Int = 0,
        // duration of the current media item
        internal var internalDuration: Duration = Duration.Unset,
        // current playback position in milliseconds
        internal var internalProgressInMs: Long = 0L,
        // the proportion of the video that has been played (a number between 0 and 1)
        internal var internalProgress: Float = 0f,
        val isMuted: Boolean = false
    ) {
        /**
         * Read-only views over the internal vars that currentPlayingItemState fills in on each
         * tick.
         */
        val duration: Duration
            get() = internalDuration
        val progressInMs: Long
            get() = internalProgressInMs
        val progress: Float
            get() = internalProgress
    }

    /**
     * proportion is position divided by duration; inMs is the position in milliseconds.
     */
    data class Progress(val proportion: Float, val inMs: Long)

    /**
     * Unset stands for a duration the player does not know yet; TimeInMS holds it in milliseconds.
     */
    sealed interface Duration {
        data class TimeInMS(val duration: Long) : Duration
        data object Unset : Duration
    }

    /**
     * Same buffer policy as the ad event flow: ten extra slots and the oldest value dropped on
     * overflow, so tryEmit never fails.
     */
    private val _adErrorFlow: MutableSharedFlow<AdError> =
        MutableSharedFlow(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Exposed read-only, so only this class emits ad errors.
     */
    val adErrorFlow: Flow<AdError> =
        _adErrorFlow.asSharedFlow()

    /**
     * Read-only view of the ad events that the ads loader listener pushes.
     */
    val adEvents: SharedFlow<AdEvent> =
        _adEvents.asSharedFlow()

    /**
     * Fed from onPlayerError, with the same buffer and overflow policy as the ad flows.
     */
    private val _videoErrorFlow: MutableSharedFlow<PlaybackException> =
        MutableSharedFlow(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Read-only view of the playback errors reported by the player listener.
     */
    val videoErrorFlow: Flow<PlaybackException> =
        _videoErrorFlow.asSharedFlow()
    //endregion

    //region Media Play Data Objects
    enum class SeekCommand(override val key: String) : EnumConverter<SeekCommand> {
        /**
         * user wants to move forward
         */
        Next("next"),

        /**
         * user wants to go back
         */
        Back("back"),

        /**
         * default value, app doesn't know what to do
         */
        Unknown("Unknown");

        // Unknown is the fallback value for this enum.
        override val default
            get() = Unknown
    }


    /**
     * Keys are the decimal strings of the reason ints the player passes to onMediaItemTransition,
     * which compares against them.
     */
    enum class MediaItemTransitionReason(override val key: String) :
        EnumConverter<MediaItemTransitionReason> {
        /**
         * The media item has been repeated.
         */
        MEDIA_ITEM_TRANSITION_REASON_REPEAT("0"),

        /**
         * The player starts playing another media item automatically.
         */
        MEDIA_ITEM_TRANSITION_REASON_AUTO("1"),

        /**
         * A seek to another media item has occurred.
         */
        MEDIA_ITEM_TRANSITION_REASON_SEEK("2"),

        /**
         * The current media item has changed because of a change in the player's playlist.
         */
        MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED("3"),
        /**
         * Default value for the app to be able to decide what to do while the transition
         * reason is unknown.
         */
        UNKNOWN("UNKNOWN");

        /**
         * UNKNOWN is what onMediaItemTransition records when no key matches.
         */
        override val default
            get() = UNKNOWN
    }

    /**
     * Keys 1 to 4 are the string forms of the player's playback state ints; only READY and ENDED
     * change the playlist completion flag.
     */
    enum class PlaybackState(override val key: String) : EnumConverter<PlaybackState> {
        STATE_IDLE("1"),
        STATE_BUFFERING("2"),
        STATE_READY("3"),
        STATE_ENDED("4"),
        /**
         * Default value for the app to be able to decide what to do while playback state is unknown.
         */
        UNKNOWN("UNKNOWN");

        /**
         * UNKNOWN is the fallback that onPlaybackStateChanged handles as no change.
         */
        override val default
            get() = UNKNOWN
    }

    /**
     * Wrapper for [Player.Event] values
     */
    enum class PlayerEvent(
        override val key: String, val platformValue: Int
    ) : EnumConverter<PlayerEvent> {
        /**
         * Each key is the string form of platformValue, and platformValue is the flag that
         * onEvents checks in Player.Events.
         */
        EVENT_TIMELINE_CHANGED("0", 0),
        EVENT_MEDIA_ITEM_TRANSITION("1", 1),
        EVENT_TRACKS_CHANGED("2", 2),
        EVENT_IS_LOADING_CHANGED("3", 3),
        EVENT_PLAYBACK_STATE_CHANGED("4", 4),
        EVENT_PLAY_WHEN_READY_CHANGED("5", 5),
        EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED("6", 6),
        EVENT_IS_PLAYING_CHANGED("7", 7),
        EVENT_REPEAT_MODE_CHANGED("8", 8),
        EVENT_SHUFFLE_MODE_ENABLED_CHANGED("9", 9),
        EVENT_PLAYER_ERROR("10", 10),
        EVENT_POSITION_DISCONTINUITY("11", 11),
        EVENT_PLAYBACK_PARAMETERS_CHANGED("12", 12),
        EVENT_AVAILABLE_COMMANDS_CHANGED("13", 13),
        EVENT_MEDIA_METADATA_CHANGED("14", 14),
        EVENT_PLAYLIST_METADATA_CHANGED("15", 15),
        EVENT_SEEK_BACK_INCREMENT_CHANGED("16", 16),
        EVENT_SEEK_FORWARD_INCREMENT_CHANGED("17", 17),
        EVENT_MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED("18", 18),
        EVENT_TRACK_SELECTION_PARAMETERS_CHANGED("19", 19),
        EVENT_AUDIO_ATTRIBUTES_CHANGED("20", 20),
        EVENT_AUDIO_SESSION_ID("21", 21),
        EVENT_VOLUME_CHANGED("22", 22),
        EVENT_SKIP_SILENCE_ENABLED_CHANGED("23", 23),
        EVENT_SURFACE_SIZE_CHANGED("24", 24),
        EVENT_VIDEO_SIZE_CHANGED("25", 25),
        /**
         * This event, together with a REPEAT transition, raises repeatCount in onEvents.
         */
        EVENT_RENDERED_FIRST_FRAME("26", 26),
        EVENT_CUES("27", 27),
        EVENT_METADATA("28", 28),
        EVENT_DEVICE_INFO_CHANGED("29", 29),
        EVENT_DEVICE_VOLUME_CHANGED("30", 30),
        /**
         * Default value for the app to be able to decide what to do while the value for
         * playback event enum is unknown.
         */
        UNKNOWN("", -1);

        /**
         * UNKNOWN, with platformValue -1, is the fallback value for this enum.
         */
        override val default
            get() = UNKNOWN
    }
    //endregion

}
