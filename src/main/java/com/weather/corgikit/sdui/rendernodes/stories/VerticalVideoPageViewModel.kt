/*
 * Runs a full-screen vertical video story pager: it publishes a UiState flow that starts as
 * Loading and becomes Success once the video view data is mapped into stories. Each move forward
 * or back replaces the Success value with a copy and updates play counts, analytics and a count of
 * distinct stories watched. That count is compared with videoCountUntilAds to decide when an
 * in-feed ad slot is due. Ad slots are prefetched in the background and marked failed when their
 * cache stays empty. onDataChanged resets all session tracking and starts observing view data for
 * the new id. onCleanup cancels prefetching and asks the prefetch service to drop every slot it
 * tried.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.VideoAttemptedEvent
import com.weather.corgikit.analytics.analytics.model.VideoBeginEvent
import com.weather.corgikit.analytics.analytics.model.VideoEndedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoEndedExitReason
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoProgress
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logVideoLikeEvent
import com.weather.corgikit.analytics.util.parseVideoLengthString
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.media.VvPreRollAdTagCache
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.viewdata.Video
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.Iab
import com.weather.helios.core.HeliosCoreService
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The page state lives in _uiState, beside several per-session tracking collections that
 * onDataChanged resets. The navigation, like and ad methods read the current Success value and
 * assign a modified copy rather than mutating it.
 */
class VerticalVideoPageViewModel(
    private val analyticsLogger: AnalyticsLogger,
    private val contextRepository: AnalyticsContextRepository,
    internal val storiesRepository: StoriesRepository,
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val heliosCoreService: HeliosCoreService,
    private val vvPreRollAdTagCache: VvPreRollAdTagCache,
    internal val logger: Logger,
    internal val monitor: Monitor,
    data: VerticalVideoPageViewModelData,
) : SduiViewModel<VerticalVideoPageViewModelData>(data), KoinComponent {
    /**
     * Loading covers the time before stories arrive and also an empty mapped list. Success carries
     * the whole list, the current position and the ad and pre-roll flags.
     */
    sealed class UiState {
        data object Loading : UiState()

        /**
         * completed is set when navigation runs past either end of the list. shouldShowAd,
         * currentAdSlotName and adDirection are set together by navigation and cleared together by
         * onAdDismissed.
         */
        data class Success(
            val stories: ImmutableList<Story>,
            val currentStory: Story,
            val currentStoryIndex: Int = 0,
            val currentStorySeen: Boolean = false,
            val shouldShowAd: Boolean = false,
            val currentAdSlotName: String? = null,
            val adDirection: AdDirection? = null,
            val completed: Boolean = false,
            val isPreRollAdSlot: Boolean = false,
            val vvPreRollSlotName: String? = null,
        ) : UiState() {
            /**
             * Rebuilt on every read from currentStory, so it follows the latest copy. Navigation
             * sets isPreRollAdSlot to false, so only the story shown by getUI can request a
             * pre-roll.
             */
            val currentVideo
                get() =
                    VideoListItem.Video(
                        id = currentStory.id,
                        parentPill = Pill(label = "", id = ""),
                        isBlockedContent = false,
                        title = currentStory.title,
                        thumbnailUrl = currentStory.thumbnailUrl,
                        videoUrl = currentStory.videoUrl,
                        adsmetrics = null,
                        videoLength = null,
                        pcollid = null,
                        lastModifiedDate = null,
                        captionUrl = null,
                        iab = null,
                        url = currentStory.videoUrl,
                        cf = null,
                        canShowPreRollAd = isPreRollAdSlot,
                        isVvPreRollSlot = isPreRollAdSlot,
                        vvPreRollSlotName = vvPreRollSlotName,
                        streamType = "vv",
                    )
        }
    }

    /**
     * No code here assigns it. When true, prefetchAdSlot, prefetchFirstVideoAdTag and
     * trackWatchedVideoAndGetAdSlot skip all ad work.
     */
    var isSubscriber: Boolean = false
        private set
    private var isVvStandardEnabled: Boolean = false
    /**
     * Counts how many times each story id has begun this session; any count above 1 logs a replay
     * click.
     */
    private val playCountMap = LinkedHashMap<String, Int>()
    /**
     * Holds the story ids whose view threshold has passed, so logVideoAttemptedEvent fires at most
     * once per story until the next reset.
     */
    private val viewValidTrackedMap = LinkedHashMap<String, Boolean>()
    private var videoWatchTimeJob by cancelingJob()
    private var observationJob by cancelingJob()
    private var subscriptionJob by cancelingJob()
    /**
     * Maps each slot name to its prefetch job. prefetchAdSlot reads and writes it under
     * synchronized(prefetchJobs), so a slot is not fetched twice while its job is active.
     */
    private val prefetchJobs = LinkedHashMap<String, Job>()

    /** All ad slot names for which prefetch was attempted — used for batch cache removal on cleanup. */
    private val attemptedPrefetchSlots = CopyOnWriteArrayList<String>()

    /**
     * Prefetch coroutines add to this concurrent set. It holds the slots whose cache was still
     * empty after prefetching; prefetchAdSlot will not retry these slots, and
     * trackWatchedVideoAndGetAdSlot skips their overlay.
     */
    private val failedPrefetchSlots: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** IDs of videos already counted as new for the ad frequency. */
    private val watchedVideoIds = mutableSetOf<String>()

    /**
     * Starts at 1 because getUI counts the first story shown. With a frequency of 3, landing on
     * the 2nd, 3rd and 4th distinct stories takes the count to 2, 3 and 4. The 4th exceeds 3, so
     * an ad is due there and the count resets to 1. After that an ad comes every third new story.
     */
    private var newVideosWatchedCount = 1
    /**
     * A value of null, zero or below turns off both in-feed ad slots and their prefetching.
     */
    private val adFrequency: Int? = data.videoCountUntilAds

    /**
     * An empty videoUrl falls back to fallbackVideoUrl. isNew is true when the id is absent from
     * seenSet, and isLiked is true when the id is in likedSet.
     */
    private fun toStory(
        seenSet: Set<String>,
        likedSet: Set<String>,
        video: Video,
    ): Story =
        Story(
            id = video.id,
            title = video.title,
            videoUrl = video.videoUrl.ifEmpty { video.fallbackVideoUrl },
            thumbnailUrl = video.thumbnailUrl,
            isNew = !seenSet.contains(video.id),
            isLive = video.isLiveStream,
            videoLength = video.videoLength,
            aspectRatio = video.aspectRatio,
            null,
            isLiked = likedSet.contains(video.id),
            providerName = video.providerName,
        )

    /**
     * Starts as Loading and goes back to Loading on every onDataChanged, before the new data is
     * observed.
     */
    internal val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    companion object {
        private const val TAG = "FullScreenStoryViewModel"
        // Milliseconds of continuous play after which a view counts as valid and the attempted
        // event is logged.
        private const val VIEW_VALID_THRESHOLD_MS = 3000L
        // prefetchAdSlot ignores slot indexes above this value.
        private const val MAX_AD_SLOTS = 5
        // A slot name is this prefix plus a 1-based index, for example weather.fscn2 for the
        // second ad.
        private const val AD_SLOT_PREFIX = "weather.fscn"
    }

    var uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Builds the first Success state and has side effects: the first story is counted as watched,
     * played once and begun for analytics.
     */
    internal fun getUI(stories: ImmutableList<Story>): UiState {
        if (stories.isEmpty()) return UiState.Loading

        // A null id or an id that is not found gives -1, which maps to index 0. For ids [a, b, c],
        // "b" gives 1 and "z" gives 0.
        val rawIndex = data.initialStoryId?.let { id -> stories.indexOfFirst { it.id == id } } ?: -1
        val initialIndex = if (rawIndex < 0) 0 else rawIndex
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "getUI: initialStoryId=${data.initialStoryId}, rawIndex=$rawIndex," +
                " initialIndex=$initialIndex, storiesCount=${stories.size}," +
                " firstId=${stories.firstOrNull()?.id}"
        }
        val firstStory = stories[initialIndex]
        // Seeds the new-video set, so coming back to this story later does not count toward an ad.
        watchedVideoIds.add(firstStory.id)
        trackPlayCount(firstStory.id)
        trackVideoBegin(firstStory)

        // A non-null click index selects the VV pre-roll slot shown before playback.
        val showVvPreRollAd = data.clickedVideoIndex != null
        // Click index 0 selects the live slot and any other index the standard slot. A null index
        // leaves both pre-roll fields null or false.
        val vvPreRollSlot = data.clickedVideoIndex?.let { clickIdx ->
            when (clickIdx) {
                0 -> "weather.vvlive"
                else -> "weather.vvstandard"
            }
        }

        return UiState.Success(
            stories = stories,
            currentStory = firstStory,
            currentStoryIndex = initialIndex,
            currentStorySeen = false,
            shouldShowAd = false,
            currentAdSlotName = null,
            adDirection = null,
            completed = false,
            isPreRollAdSlot = showVvPreRollAd,
            vvPreRollSlotName = vvPreRollSlot,
        )
    }

    /**
     * Only the four listed context keys are requested. A missing context map becomes empty, so
     * each of these fields is then null. Called from the watch-time job once the threshold passes.
     */
    private suspend fun logVideoAttemptedEvent(story: Story) {
        val contextData =
            contextRepository.getSerializedContextData(
                listOf(
                    "pageId",
                    "sourcePage",
                    "sourceModule",
                    "sourceElement",
                ),
                emptyMap(),
            ).orEmpty()
        analyticsLogger.logEvent(
            VideoAttemptedEvent(
                playMethod = VideoPlayMethod.Auto,
                pageId = contextData["pageId"]?.toString(),
                sourcePage = contextData["sourcePage"]?.toString(),
                sourceModule = contextData["sourceModule"]?.toString(),
                sourceElement = contextData["sourceElement"]?.toString(),
                contentId = story.id,
                orientation = story.aspectRatio,
                videoLength = parseVideoLengthString(story.videoLength),
                liveStream = story.isLive,
                videoProvider = story.providerName,
            ),
        )
    }

    /**
     * Only the first videoList entry is used, and a null anywhere in the chain gives an empty
     * list, which getUI turns into Loading. The sort is stable, so unseen stories come first with
     * their order kept. For example, [a seen, b new, c seen] becomes [b, a, c].
     */
    internal fun mapVideoContentData(
        data: VideoContentViewData?,
        seenStoryIds: Set<String>,
        likedStoryIds: Set<String>,
    ): ImmutableList<Story> =
        data
            ?.response
            ?.videoList
            ?.firstOrNull()
            ?.videos
            ?.asSequence()
            ?.map { toStory(seenStoryIds, likedStoryIds, it) }
            ?.sortedByDescending { it.isNew }
            ?.toImmutableList()
            ?: persistentListOf()

    /**
     * Pre-fetches the vertical video ad for the given slot index (1-based).
     */
    private fun prefetchAdSlot(slotIndex: Int) {
        if (isSubscriber) return
        val freq = adFrequency
        // Uses the same frequency checks as trackWatchedVideoAndGetAdSlot, so a slot is only
        // prefetched when ads can be due.
        if (freq == null || freq <= 0 || slotIndex > MAX_AD_SLOTS) return

        val slotName = "$AD_SLOT_PREFIX$slotIndex"
        // The lock makes the check and the insert one step, so two callers cannot start the same
        // slot together. A finished job gets replaced, so a slot that succeeded can be fetched
        // again.
        synchronized(prefetchJobs) {
            if (slotName in failedPrefetchSlots) return
            val existingJob = prefetchJobs[slotName]
            if (existingJob?.isActive == true) return

            // Recorded before the launch, so onCleanup still removes the slot from the ad cache if
            // the job is cancelled partway.
            attemptedPrefetchSlots.add(slotName)
            prefetchJobs[slotName] =
                viewModelScope.launch {
                    // With no prefetch service the job ends without marking the slot failed.
                    val prefetchService = heliosCoreService.getPrefetchService() ?: return@launch
                    prefetchService.prefetchVerticalVideoAd(slotName)
                    val verticalVideoAdsCache = heliosCoreService.adServer
                    // Checks the cache after the prefetch call returns. A missing ad server or an
                    // empty cache for the slot marks it failed.
                    if (verticalVideoAdsCache?.getCache(slotName) == null) {
                        failedPrefetchSlots.add(slotName)
                    }
                }
        }
    }

    /**
     * Pre-fetches the IMA pre-roll ad tag for the first video.
     */
    internal fun prefetchFirstVideoAdTag(video: Video, slotName: String) {
        if (isSubscriber) return
        // The deferred is handed to the tag cache so the player can await it. It resolves to null
        // when privacy settings make the app ads-free or when tag creation throws.
        val deferred =
            viewModelScope.async {
                if (heliosCoreService.getHeliosConfig().privacyConfig.adsFree == true) return@async null
                runCatching {
                    heliosCoreService.createIMATag(
                        slotName = slotName,
                        adUnitOverride = video.adsMetrics?.adZone,
                        url = video.url,
                        uuid = video.id,
                        collectionId = video.collectionId,
                        categoryId = null,
                        iab = video.tags.iab?.let { Iab(it.v1, it.v2, it.v3) },
                        videoLength = video.videoLength,
                        cf = null,
                        isBreakingNewsEnabled = false,
                        providerName = video.providerName,
                        isVerticalVideo = true,
                    )
                }.getOrElse { e ->
                    if (e is CancellationException) throw e
                    logger.e(TAG, LoggingMetaTags.viewModel, e) { "VV pre-roll ad tag pre-fetch failed for slot $slotName" }
                    null
                }
            }
        vvPreRollAdTagCache.prefetch(video.id, deferred)
    }

    // ── Ad pagination tracking ──────────────────────────────────────────

    private fun resetTrackingState() {
        // Starts counting from scratch for a new data set and cancels running prefetch jobs.
        // Unlike onCleanup, it does not ask the prefetch service to remove slots already cached.
        watchedVideoIds.clear()
        newVideosWatchedCount = 1
        adsShownCount = 0
        playCountMap.clear()
        viewValidTrackedMap.clear()
        failedPrefetchSlots.clear()
        prefetchJobs.values.forEach { it.cancel() }
        prefetchJobs.clear()
        attemptedPrefetchSlots.clear()
    }

    /**
     * For the order a, b, a, the second visit to a brings its count to 2 and logs a replay click.
     */
    private fun trackPlayCount(storyId: String) {
        val count = (playCountMap[storyId] ?: 0) + 1
        playCountMap[storyId] = count
        if (count > 1) {
            analyticsLogger.logClickEvent(data.id, "replay")
        }
    }

    /**
     * Launched so that the suspending context lookup does not hold up navigation; nothing waits
     * for it.
     */
    private fun trackVideoBegin(story: Story) {
        viewModelScope.launch {
            val contextData =
                contextRepository.getSerializedContextData(
                    listOf("pageId"),
                    emptyMap(),
                ).orEmpty()
            analyticsLogger.logEvent(
                VideoBeginEvent(
                    playMethod = VideoPlayMethod.Auto,
                    pageId = contextData["pageId"]?.toString(),
                    contentId = story.id,
                    orientation = story.aspectRatio,
                    videoLength = parseVideoLengthString(story.videoLength),
                    adProgress = null,
                    adClicked = null,
                    adSkipped = null,
                    liveStream = story.isLive,
                    videoProvider = story.providerName,
                ),
            )
        }
    }

    /**
     * Counts the in-feed ads scheduled so far. Its value after each increment names the next slot,
     * and onAdDismissed prefetches the slot after it.
     */
    private var adsShownCount = 0

    /**
     * Returns the slot name when an ad is due on arriving at storyId, and otherwise null. Counting
     * runs before the subscriber check, so the new-video count still advances for subscribers.
     */
    private fun trackWatchedVideoAndGetAdSlot(storyId: String): String? {
        if (isVvStandardEnabled) return null
        // A story already in the set returns here, before any counter changes.
        if (!watchedVideoIds.add(storyId)) return null
        newVideosWatchedCount++

        if (isSubscriber) return null

        val freq = adFrequency
        if (freq == null || freq <= 0) return null
        if (newVideosWatchedCount <= freq) return null

        // The counter advances even when the slot failed, so the next ad due uses the following
        // slot name.
        adsShownCount++
        newVideosWatchedCount = 1
        val slotName = "$AD_SLOT_PREFIX$adsShownCount"
        if (slotName in failedPrefetchSlots) {
            logger.d(TAG, LoggingMetaTags.viewModel) { "Prefetched ad for $slotName failed, skipping ad overlay" }
            // Prefetch the next slot in the background
            prefetchAdSlot(adsShownCount + 1)
            return null
        }
        return slotName
    }

    fun getShareUrl(story: Story): String = story.videoUrl

    /**
     * The seen flag is set only after the repository call succeeds. A failure is logged and leaves
     * the state unchanged.
     */
    fun markStoryAsSeen(story: Story) {
        viewModelScope.launch {
            try {
                storiesRepository.markStoryAsSeen(story)
                val currentState = _uiState.value
                if (currentState is UiState.Success) {
                    // State is read after the repository call returns, so the flag goes onto
                    // whichever story is current at that moment.
                    _uiState.value = currentState.copy(currentStorySeen = true)
                }
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.viewModel, e) { "Failed to mark story as seen: ${story.id}" }
            }
        }
    }

    /**
     * Returns the launched Job so a caller can wait for the state change.
     */
    fun nextVideo(): Job = viewModelScope.launch {
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            val currentStory = currentState.currentStory
            val nextIndex = currentState.currentStoryIndex + 1
            val nextStory = currentState.stories.getOrNull(nextIndex)
            if (nextStory != null) {
                val updatedStories =
                    currentState.stories
                        .map { story ->
                            if (story.id == currentStory.id) {
                                // The story being left keeps isNew only if it was not marked seen
                                // while it was current.
                                story.copy(isNew = !currentState.currentStorySeen)
                            } else {
                                story
                            }
                        }.toImmutableList()
                // Tracking runs before the state write, so the ad decision already includes this
                // move.
                trackPlayCount(nextStory.id)
                trackVideoBegin(nextStory)
                val slotName = trackWatchedVideoAndGetAdSlot(nextStory.id)
                _uiState.value =
                    currentState.copy(
                        stories = updatedStories,
                        currentStory = nextStory,
                        currentStoryIndex = nextIndex,
                        currentStorySeen = !nextStory.isNew,
                        shouldShowAd = slotName != null,
                        currentAdSlotName = slotName,
                        adDirection = if (slotName != null) AdDirection.Forward else null,
                        isPreRollAdSlot = false,
                    )
            } else if (nextIndex >= currentState.stories.size) {
                _uiState.value = currentState.copy(completed = true)
            }
        }
    }

    /**
     * Shows the sponsored ad due between stories in [modal] (the page calls this while it is in
     * the foreground); nothing is shown unless the current state asks for an ad with a slot and
     * the user has no subscription.
     */
    fun showModal(modal: Modal, sponsoredText: String?, pureWhite: Color) {
        // The launcher gets a new state holder that is set to the current value once; later
        // changes to _uiState do not reach that holder.
        SponsoredAdLauncher(
            this, modal, pureWhite, mutableStateOf(uiState.value), mutableStateOf(true), sponsoredText.orEmpty()
        ).show()
    }

    /**
     * Clears all three ad fields together, then starts prefetching the next slot so it can be
     * ready before it is due.
     */
    fun onAdDismissed() {
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            _uiState.value =
                currentState.copy(
                    shouldShowAd = false,
                    currentAdSlotName = null,
                    adDirection = null,
                )
            // Pre-fetch the next ad in the background
            prefetchAdSlot(adsShownCount + 1)
        }
    }

    /**
     * Prefetch jobs are cancelled before the attempted slots are copied. The list is copied and
     * then cleared, and only that copy is passed to the removal launched afterward.
     */
    override fun onCleanup() {
        vvPreRollAdTagCache.clear()
        prefetchJobs.values.forEach { it.cancel() }
        prefetchJobs.clear()
        failedPrefetchSlots.clear()
        val slotsToRemove = attemptedPrefetchSlots.toList()
        attemptedPrefetchSlots.clear()
        if (slotsToRemove.isNotEmpty()) {
            viewModelScope.launch {
                heliosCoreService.getPrefetchService()?.removeVerticalVideoAdCache(slotsToRemove)
            }
        }
    }

    fun onPlayerStateChanged(isPlaying: Boolean) {
        val action = if (isPlaying) "unpause" else "pause"
        // Every play and pause logs a click, whether or not it starts the view timer.
        analyticsLogger.logClickEvent(data.id, action)

        if (isPlaying) {
            val currentState = _uiState.value
            if (currentState is UiState.Success) {
                val storyId = currentState.currentStory.id
                // Only the first play that lasts the full threshold logs for each story. A pause
                // before then replaces the timer job, so the next play starts counting again.
                val alreadyTracked = viewValidTrackedMap.getOrDefault(storyId, false)
                if (!alreadyTracked) {
                    videoWatchTimeJob =
                        viewModelScope.launch {
                            delay(VIEW_VALID_THRESHOLD_MS)
                            viewValidTrackedMap[storyId] = true
                            // Uses the story captured when play started, not whatever story is
                            // current when the delay ends.
                            logVideoAttemptedEvent(currentState.currentStory)
                        }
                }
            }
        } else {
            // Replaces the pending timer job with one that is already complete, so no pending
            // delay remains stored in the field.
            videoWatchTimeJob = Job().apply { complete() }
        }
    }

    fun onShare() {
        analyticsLogger.logClickEvent(data.id, "share")
    }

    fun onVideoComplete() {
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            val story = currentState.currentStory
            val videoLength = parseVideoLengthString(story.videoLength)
            // The start and end positions are both the full parsed length, because this is only
            // called on completion.
            val videoProgress = VideoProgress(videoLength, videoLength, null)
            analyticsLogger.logEvent(
                VideoEndedEvent(
                    playMethod = VideoPlayMethod.Auto,
                    contentId = story.id,
                    orientation = story.aspectRatio,
                    adProgress = null,
                    contentProgress = videoProgress,
                    exitReason = VideoEndedExitReason.Completed,
                    rewound = false,
                    sessionId = null,
                    liveStream = story.isLive,
                    videoProvider = story.providerName,
                ),
            )
        }
    }

    /**
     * Works the same way as nextVideo but runs at once and returns nothing. The ad direction is
     * Backward.
     */
    fun previousVideo() {
        val currentState = _uiState.value
        if (currentState is UiState.Success) {
            val currentStory = currentState.currentStory
            val previousIndex = currentState.currentStoryIndex - 1
            val previousStory = currentState.stories.getOrNull(previousIndex)
            if (previousStory != null) {
                val updatedStories =
                    currentState.stories
                        .map { story ->
                            if (story.id == currentStory.id) {
                                story.copy(isNew = !currentState.currentStorySeen)
                            } else {
                                story
                            }
                        }.toImmutableList()
                trackPlayCount(previousStory.id)
                trackVideoBegin(previousStory)
                val slotName = trackWatchedVideoAndGetAdSlot(previousStory.id)
                _uiState.value =
                    currentState.copy(
                        stories = updatedStories,
                        currentStory = previousStory,
                        currentStoryIndex = previousIndex,
                        currentStorySeen = !previousStory.isNew,
                        shouldShowAd = slotName != null,
                        currentAdSlotName = slotName,
                        adDirection = if (slotName != null) AdDirection.Backward else null,
                        isPreRollAdSlot = false,
                    )
            } else if (previousIndex < 0) {
                _uiState.value = currentState.copy(completed = true)
            }
        }
    }

    fun toggleLike(story: Story) {
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.viewModel) { "toggleLike: storyId=${story.id}, currentIsLiked=${story.isLiked}" }
            // The like flips only after the repository succeeds. It toggles the value stored in
            // state rather than using the passed story's flag, so a stale story argument still
            // flips the stored story.
            storiesRepository
                .toggleLike(story)
                .onSuccess {
                    logger.d(TAG, LoggingMetaTags.viewModel) { "toggleLike success: storyId=${story.id}, newIsLiked=${!story.isLiked}" }
                    val currentState = _uiState.value
                    if (currentState is UiState.Success) {
                        val updatedStories =
                            currentState.stories
                                .map { s ->
                                    if (s.id == story.id) s.copy(isLiked = !s.isLiked) else s
                                }.toImmutableList()
                        val updatedCurrentStory =
                            if (currentState.currentStory.id == story.id) {
                                currentState.currentStory.copy(
                                    isLiked = !currentState.currentStory.isLiked,
                                )
                            } else {
                                currentState.currentStory
                            }
                        _uiState.value =
                            currentState.copy(
                                stories = updatedStories,
                                currentStory = updatedCurrentStory,
                            )
                        analyticsLogger.logVideoLikeEvent(
                            data.id,
                            videoId = story.id,
                            isLiked = updatedCurrentStory.isLiked,
                        )
                    }
                }.onFailure { error ->
                    logger.e(TAG, LoggingMetaTags.viewModel, error) { "Failed to toggle like for story ${story.id}" }
                }
        }
    }

    override fun onDataChanged(data: VerticalVideoPageViewModelData) {
        // First the state goes to Loading and the pre-roll tags are cleared. Then the data is
        // swapped and tracking is reset, and finally a new observation job streams view data for
        // the new id to the collector.
        _uiState.value = UiState.Loading
        vvPreRollAdTagCache.clear()
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "onDataChanged: id=${data.id}, initialStoryId=${data.initialStoryId}, videoNumberLimit=${data.videoNumberLimit}"
        }
        this.data = data
        resetTrackingState()
        observationJob =
            viewModelScope.launch {
                viewDataProvider.observeViewDataOf<VideoContentViewData>(data.id)
                    .collect(VerticalVideoPageViewModelCollector(this@VerticalVideoPageViewModel, data))
            }
    }
}
