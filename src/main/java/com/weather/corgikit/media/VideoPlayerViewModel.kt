/*
 * Drives one media player for a video card and records ad and playback performance traces around
 * it. The init block loads the constructor's playlist and watches the interstitial-ad state;
 * onStart and onStop then open and close a job that collects the player's completion, ad, error
 * and seek flows and applies playlist changes. Ad-load and ad-error traces start together whenever
 * an item is loaded, and ad events later close them or open the ad-play trace. Every trace is
 * keyed by the current slot name, so load() changes which trace ids later events update. Locking
 * and a showing interstitial both hold back playback.
 */
package com.weather.corgikit.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.util.VideoAnalyticsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.helios.common.MediaAdData
import com.weather.helios.common.PerfMonitor
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.videokit.media.MediaPlayer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoPlayerViewModel(
  private val callbacks: Callbacks,
  private val logger: Logger,
  private val player: MediaPlayer,
  private val playlist: VideoListItem.Video,
  private val showPlayerControls: Boolean,
  private val videoAnalyticsHandler: VideoAnalyticsHandler,
  private val appsflyerLogger: AppsflyerLogger,
  private val perfMonitor: Monitor,
  private val appStateRepository: AppStateRepository,
  private val heliosCoreService: HeliosCoreService,
) : ViewModel() {
  /**
   * Holds the collectors launched in onStart; onStop and onCleared cancel it.
   */
  private var job by cancelingJob()
  /**
   * Kept in a property so the interstitial collector is tied to this ViewModel's lifetime.
   */
  private var interstitialObserverJob by cancelingJob()
  /**
   * Lets the first onCreate call skip reloading the item the init block has already added.
   */
  private var newInstance: Boolean = true
  /**
   * Starts with the constructor playlist, which matches appliedVideo, so the first collection in
   * onStart does not reload it.
   */
  private val _playlistFlow = MutableStateFlow<VideoListItem.Video?>(playlist)

  // Last playlist value already loaded into the player
  private var appliedVideo: VideoListItem.Video? = playlist

  // Last playing item that was an ad; its progress goes into the ad metrics
  private var lastPlayingAdItem: MediaPlayer.PlayingItem? = null

  // Use the slot name as the trace id
  private var slotName: String = determineSlotName(playlist)

  // While locked (e.g. premium content not unlocked) a loaded item does not start
  private var isLocked = false

  /**
   * The getters below rebuild each trace on every access, so after load() changes slotName, later
   * updates and ends go to the new id.
   */
  private val adLoadErrorTrace
    get() = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD_ERROR.copy(id = slotName)

  private val adLoadTrace
    get() = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD.copy(id = slotName)

  private val adPlayTrace
    get() = PerfTraceConstants.PERF_TRACE_NAME_VIDEO_AD_PLAY.copy(id = slotName)

  /**
   * Playback starts here rather than in onStart, so a new instance begins playing before any flow
   * collection exists.
   */
  init {
    viewModelScope.launch {
      startAdLoadTrace()
      player.clearMediaItems()
      // Throws IllegalStateException inside the launched coroutine if the playlist yields no media
      // item at index 0.
      val mediaItem = checkNotNull(playlist.toPlayableItem().asMediaItem(0))
      player.addMediaItem(mediaItem, play = false)
      // Don't start playback while an interstitial is showing.
      if (!appStateRepository.snapshot().adsState.isShowingInterstitial) {
        player.play()
      }
    }

    // Pause the video when a fullscreen ad (like an interstitial) shows on top of us,
    // then resume when it's dismissed. The current state is skipped.
    interstitialObserverJob =
      appStateRepository.flow { adsState.isShowingInterstitial }
        .drop(1)
        .distinctUntilChanged()
        .onEach { isShowing ->
          logger.d(TAG, LoggingMetaTags.viewModel) { "interstitial state changed: isShowing=$isShowing" }
          // Resuming is skipped while locked, so dismissing an interstitial never starts locked
          // content.
          if (isShowing) {
            pause()
          } else if (!isLocked) {
            play()
          }
        }
        .launchIn(viewModelScope)
  }

  /**
   * Collects the IMA ad metrics of [event] and adds its type under 'adEventType'.
   */
  private fun buildIMAMetrics(event: AdEvent?, playingItem: MediaPlayer.PlayingItem?): Map<String, Any> =
    buildMap {
      // With a null event the result is empty; with an event but no ad, only adEventType is added.
      val imaAd = event?.ad
      if (imaAd != null) {
        val imaAdData =
          MediaAdData(
            skippable = imaAd.isSkippable,
            advertiserName = imaAd.advertiserName,
            adSystem = imaAd.adSystem,
            creativeId = imaAd.creativeId,
            title = imaAd.title,
            description = imaAd.description,
            contentType = imaAd.contentType,
            vastMediaHeight = imaAd.vastMediaHeight,
            vastMediaWidth = imaAd.vastMediaWidth,
            duration = imaAd.duration,
            skipTimeOffset = imaAd.skipTimeOffset,
            isMuted = playingItem?.isMuted ?: false,
            progress = playingItem?.progressInMs ?: 0L,
            adWrapperSystems = imaAd.adWrapperSystems.toList(),
            adWrapperCreativeIds = imaAd.adWrapperCreativeIds.toList(),
            adString = imaAd.toString()
          )
        // Ad progress and mute state come from the last ad item seen, falling back to 0 and false
        // before any ad has played.
        val imaAttrs = PerfMonitor.buildImaAdMetric(imaAdData)
        putAll(imaAttrs)
      }
      event?.let { put("adEventType", it.type.name) }
    }

  /**
   * Records the failure on the error trace that startAdLoadTrace opened, then closes it.
   * adWatchedLength is 0 when no ad item has been seen yet.
   */
  private suspend fun handleAdError(e: AdError) {
    perfMonitor.updateAttributes(adLoadErrorTrace) { attributes ->
      attributes + mapOf(
        VIDEO_ERROR_CODE_ATTR to e.errorCodeNumber,
        "errorType" to e.errorType,
        "adWatchedLength" to (lastPlayingAdItem?.progressInMs ?: 0L),
        VIDEO_ERROR_MSG_ATTR to e.message
      )
    }
    perfMonitor.end(adLoadErrorTrace)
  }

  /**
   * Runs once per ad event from the collector in onStart, so events are handled one at a time in
   * arrival order.
   */
  private suspend fun handleAdEvent(event: AdEvent) {
    when (event.type) {
      AdEventType.LOADED -> {
        event.ad?.let(videoAnalyticsHandler::onAdLoaded)
        perfMonitor.updateAttributes(adLoadTrace) { attributes ->
          attributes + buildIMAMetrics(event, lastPlayingAdItem)
        }
        // A successful load closes the load trace and opens a fresh ad-play trace, which CLICKED,
        // COMPLETED or SKIPPED later close.
        perfMonitor.end(adLoadTrace)
        // Reset first so that a play trace left open by an earlier ad does not carry over into
        // this one.
        perfMonitor.reset(adPlayTrace)
        perfMonitor.start(adPlayTrace.copy(
          attributes = buildMap<String, Any> {
            put("slotName", slotName)
            heliosCoreService.getHeliosConfig().experimentsKV?.let { put("experiments", it) }
          }.toMutableMap()
        ))
      }
      AdEventType.CLICKED -> {
        videoAnalyticsHandler.onAdClicked()
        perfMonitor.updateAttributes(adPlayTrace) { attrs -> attrs + buildIMAMetrics(event, lastPlayingAdItem) }
        perfMonitor.end(adPlayTrace)
      }
      AdEventType.COMPLETED -> {
        videoAnalyticsHandler.onAdCompleted()
        appsflyerLogger.logEvent(AppsflyerEvent.VideoAdViewed)
        perfMonitor.updateAttributes(adPlayTrace) { attrs -> attrs + buildIMAMetrics(event, lastPlayingAdItem) }
        perfMonitor.end(adPlayTrace)
      }
      AdEventType.SKIPPED -> {
        videoAnalyticsHandler.onAdSkipped()
        perfMonitor.updateAttributes(adPlayTrace) { attrs -> attrs + buildIMAMetrics(event, lastPlayingAdItem) }
        perfMonitor.end(adPlayTrace)
      }
      // LOG events count as ad errors only when their adData holds an errorCode entry; other log
      // events are ignored.
      AdEventType.LOG -> {
        val errorCode = event.adData[VIDEO_ERROR_CODE_ATTR]
        if (errorCode != null) {
          perfMonitor.updateAttributes(adLoadErrorTrace) { attributes ->
            attributes + mapOf(
              VIDEO_ERROR_CODE_ATTR to errorCode,
              VIDEO_ERROR_MSG_ATTR to event.adData["errorMessage"],
              "errorType" to event.adData["type"]
            ) + buildIMAMetrics(event, lastPlayingAdItem)
          }
          perfMonitor.end(adLoadErrorTrace)
          // The ad will not play after this error, so the play trace is discarded rather than left
          // open.
          perfMonitor.reset(adPlayTrace)
        }
      }
      else -> {
        // nothing to do
      }
    }
  }

  /**
   * Starts and ends the trace at once, recording each playback error as a single point with its
   * code and message.
   */
  private suspend fun handleVideoError(error: PlaybackException) {
    perfMonitor.reset(MonitorEvents.videoPlayerError)
    perfMonitor.start(MonitorEvents.videoPlayerError.copy(attributes = mapOf(
      "errorCode" to error.errorCode.toString(),
      "message" to error.message)
    ))

    perfMonitor.end(MonitorEvents.videoPlayerError)
  }

  fun muteVideo(mute: Boolean) {
    player.muteVideo(mute)
  }

  class Callbacks(
    val onComplete: () -> Unit,
    val onNext: () -> Unit,
    val onPrevious: () -> Unit,
    val onMuted: (Boolean) -> Unit,
    val onProgressUpdate: (Float) -> Unit,
    val onPlayerStateChanged: (Boolean) -> Unit,
    val onAdPlaybackChanged: (Boolean) -> Unit = {}
  )

  /**
   * Releases the player after the collectors are cancelled so they stop reading from it first;
   * exit analytics are sent last.
   */
  override fun onCleared() {
    super.onCleared()
    job.cancel()
    player.release()
    videoAnalyticsHandler.onExit()
  }

  /**
   * Called on every re-creation. Apart from the first call, it reloads the constructor playlist,
   * not the latest value given to setCurrentVideo.
   */
  fun onCreate() = viewModelScope.launch {
    if (newInstance) {
      // the init block has already loaded the playlist for a fresh instance
      newInstance = false
      return@launch
    }

    player.clearMediaItems()
    val mediaItem = checkNotNull(playlist.toPlayableItem().asMediaItem(0))
    player.addMediaItem(mediaItem, play = false)
    // As in load(), don't start playback while locked or while an interstitial is showing.
    if (!isLocked && !appStateRepository.snapshot().adsState.isShowingInterstitial) {
      player.play()
    }

    // Also reached on later calls, where the flag is already false, so it has no effect there.
    newInstance = false
  }

  /**
   * Each call launches a new set of collectors into job; they run until onStop or onCleared
   * cancels them.
   */
  fun onStart() {
    // Explicitly turn off any looping before playing
    player.disableLoop()

    // Shared between the playlist-completed and playlist-change collectors
    val doNotSkipOnCompleted = AtomicBoolean(false)

    // The child collectors are launched in this coroutine, so cancelling job stops all of them
    // together.
    job = viewModelScope.launch {
      player.playListCompletedFlow
        .filter { completed -> completed && !doNotSkipOnCompleted.get() }
        .onEach { callbacks.onComplete() }
        .launchIn(this)

      // The StateFlow replays its current value to every new collector; it is skipped only when
      // that item is already in the player, so a value set while stopped is still loaded.
      _playlistFlow.filterNotNull()
        .filter { video -> video != appliedVideo }
        .onEach { video ->
          appliedVideo = video
          // The flag is set while the item is swapped, so any completed=true emitted between
          // clearMediaItems and play is dropped instead of firing onComplete.
          doNotSkipOnCompleted.set(true)
          player.clearMediaItems()
          val mediaItem = checkNotNull(video.toPlayableItem().asMediaItem(0))
          player.addMediaItem(mediaItem, play = false)
          // Unlike load() and onCreate, a playlist change plays even while locked or while an
          // interstitial is showing.
          player.play()
          doNotSkipOnCompleted.set(false)
        }
        .launchIn(this)

      // Track ad playback so the callbacks and the ad metrics know about it
      var wasPlayingAd = false
      // wasPlayingAd is local to each onStart call and starts false, so after a restart the first
      // ad item fires onAdPlaybackChanged(true) again.
      player.currentPlayingItemState.onEach { playingItem ->
        val isPlayingAd = playingItem?.hasAdPlayback == true
        if (isPlayingAd) {
          // Kept after the ad ends so error and event metrics can still report its progress and
          // mute state.
          lastPlayingAdItem = playingItem
        }
        if (isPlayingAd != wasPlayingAd) {
          wasPlayingAd = isPlayingAd
          callbacks.onAdPlaybackChanged(isPlayingAd)
        }
      }.launchIn(this)

      player.adEvents.onEach(::handleAdEvent).launchIn(this)

      player.adErrorFlow.onEach(::handleAdError).launchIn(this)

      player.videoErrorFlow.onEach(::handleVideoError).launchIn(this)

      player.mediaSeekFlow.onEach {
        videoAnalyticsHandler.onSeek()
      }.launchIn(this)
    }
  }

  /**
   * The interstitial observer and the player keep running; only the flow collectors stop.
   */
  fun onStop() {
    // Stop collecting the player flows started in onStart.
    job.cancel()
  }

  fun pause() {
    logger.d(TAG, LoggingMetaTags.viewModel) { "pause" }
    player.pause()
  }

  fun play() {
    logger.d(TAG, LoggingMetaTags.viewModel) { "play" }
    player.play()
  }

  /**
   * Replaces the player's item with [item]; [slotName] names the ad slot its traces are kept under.
   */
  fun load(item: PlayableItem, slotName: String) = viewModelScope.launch {
    this@VideoPlayerViewModel.slotName = slotName
    startAdLoadTrace()
    player.clearMediaItems()
    val mediaItem = checkNotNull(item.asMediaItem(0))
    // The item starts playing only when neither locked nor covered by an interstitial; otherwise
    // it waits for play().
    player.addMediaItem(
      mediaItem,
      play = !isLocked && !appStateRepository.snapshot().adsState.isShowingInterstitial
    )
  }

  /**
   * Unlocking only clears the flag and does not resume; the caller or the next interstitial
   * dismissal must call play.
   */
  fun setLocked(locked: Boolean) {
    isLocked = locked
    if (locked) {
      player.pause()
    }
  }

  /**
   * A value equal to the current one does not emit, and a value set while stopped is applied when
   * onStart next collects.
   */
  fun setCurrentVideo(playlist: VideoListItem.Video) {
    _playlistFlow.value = playlist
  }

  /**
   * Opens both the load and the error trace for the current slot. LOADED closes the first, and an
   * ad error or a LOG error closes the second. Both are reset first so each load starts them
   * afresh.
   */
  private suspend fun startAdLoadTrace() {
    perfMonitor.reset(adLoadTrace)
    perfMonitor.reset(adLoadErrorTrace)
    perfMonitor.start(adLoadTrace.copy(
      attributes = buildMap<String, Any> {
        put("slotName", slotName)
        heliosCoreService.getHeliosConfig().experimentsKV?.let { put("experiments", it) }
      }.toMutableMap()
    ))
    perfMonitor.start(adLoadErrorTrace.copy(
      attributes = buildMap<String, Any> {
        put("slotName", slotName)
        heliosCoreService.getHeliosConfig().experimentsKV?.let { put("experiments", it) }
      }.toMutableMap()
    ))
  }

  companion object {
    private const val TAG = "VideoPlayerViewModel"

    /**
     * Attribute keys shared by the ad-error and LOG-error handlers, so both write the code and
     * message under the same names.
     */
    private const val VIDEO_ERROR_CODE_ATTR = "errorCode"

    private const val VIDEO_ERROR_MSG_ATTR = "message"
  }
}
