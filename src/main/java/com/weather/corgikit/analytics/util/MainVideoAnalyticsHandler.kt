/*
 * Turns player and ad callbacks for one on-screen video into analytics events by tracking a single
 * State at a time. onItemSelected starts a Playing state and loads page and session context in the
 * background. A progress report of zero then logs the attempted and attempt events once. The first
 * nonzero progress, ad completion or ad skip logs one begin event and schedules an app-close ended
 * event. Completion and exit log played and ended events, switching videos logs some of them
 * depending on the start and play method, and every ended event cancels the scheduled one.
 * Callbacks other than onItemSelected do nothing while the state is NotSet.
 */
package com.weather.corgikit.analytics.util

import com.google.ads.interactivemedia.v3.api.Ad
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.VideoAttemptEvent
import com.weather.corgikit.analytics.analytics.model.VideoAttemptedEvent
import com.weather.corgikit.analytics.analytics.model.VideoBeginEvent
import com.weather.corgikit.analytics.analytics.model.VideoEndedEvent
import com.weather.corgikit.analytics.analytics.model.VideoPlayedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.NavigationEntryPoint
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoEndedExitReason
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoExitReason
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoProgress
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import com.weather.corgikit.sdui.viewdata.Video
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainVideoAnalyticsHandler(
    private val contextRepository: AnalyticsContextRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val coroutineScope: CoroutineScope,
    private val persistenceHandler: VideoAnalyticsPersistenceHandler,
    private val analyticsSessionDataStore: AnalyticsSessionDataStore
) : VideoAnalyticsHandler {

    /**
     * Either no video is tracked (NotSet) or one is, along with how it was started and its running
     * ad and content progress; most callbacks read it with an as? cast to Playing and return early
     * otherwise.
     */
    sealed interface State {
        data object NotSet : State

        /**
         * Replaced as a whole on each change through update and copy; adState stays null until
         * onAdLoaded, so ad progress, click and skip callbacks before that leave it null.
         */
        data class Playing(
            val video: Video,
            val startMethod: VideoStartMethod,
            val playMethod: VideoPlayMethod,
            val adState: AdState?,
            val videoState: VideoState
        ) : State
    }

    /**
     * Millisecond progress and length of the current ad, plus whether the user clicked or skipped
     * it; events include these only when durationMillis is above zero.
     */
    data class AdState(
        val progressMillis: Long,
        val durationMillis: Long,
        val clicked: Boolean,
        val skipped: Boolean
    )

    /**
     * Content playback position and length in milliseconds; rewound, once set, stays true until a
     * new video is selected.
     */
    data class VideoState(
        val progressMillis: Long,
        val durationMillis: Long,
        val rewound: Boolean
    )

    /**
     * Starts as NotSet and is written only through update.
     */
    private var state: State = State.NotSet

    /**
     * Guards init so the attempted and attempt events fire once per selection; onItemSelected
     * resets it to false.
     */
    private var initialized = false

    /**
     * Page and source context loaded by contextJob; the attempt, attempted and played events read
     * all four source fields, the begin event reads pageId and the ended event reads sessionId.
     */
    private var sourcePage: String? = null
    private var sourceElement: String? = null
    private var sourceModule: String? = null
    private var pageId: String? = null
    private var sessionId: String? = null

    /**
     * Id of the video whose begin event has been launched, which makes logBeginEvent a no-op for
     * repeated progress and ad callbacks of the same video; cleared on each selection.
     */
    private var beginEventLoggedForVideoId: String? = null

    /**
     * Job loading the context fields for the latest selection; init captures it and joins it
     * before logging.
     */
    private var contextJob: Job? = null

    /**
     * Closes out the previous video before tracking the new one: reselecting the same video is
     * ignored, a manual start logs played and ended events for the old video, a non-manual start
     * with NextClick logs only an ended event, and other cases log nothing for it. These calls
     * must come before update, since they read the still-Playing previous state.
     */
    override fun onItemSelected(video: Video, startMethod: VideoStartMethod, playMethod: VideoPlayMethod) {
        state.let { previousState ->
            when (previousState) {
                is State.Playing -> {
                    // Returns before any reset, so the current progress, rewind flag and
                    // logged-event guards for this video stay as they are.
                    if (previousState.video == video) return
                    when (startMethod) {
                        VideoStartMethod.Manual -> {
                            logPlayedEvent(VideoExitReason.UserClickedAnotherVideo)
                            logEndedEvent(VideoEndedExitReason.NewVideo)
                        }

                        else -> when (playMethod) {
                            VideoPlayMethod.NextClick -> {
                                logEndedEvent(VideoEndedExitReason.Next)
                            }

                            else -> {

                            }
                        }
                    }
                }

                else -> {

                }
            }
        }

        // Both guards are cleared so the new video gets its own attempt and begin events, even
        // when its id matches the one just tracked.
        initialized = false

        beginEventLoggedForVideoId = null

        // These fields are filled asynchronously. init() waits for this job before logging the
        // attempt events; other events logged before it has run read the previous video's values.
        contextJob = coroutineScope.launch {
            contextRepository.saveVideoPlayed()
            pageId = getSerializedContextAttribute("pageId")
            sourcePage = getSerializedContextAttribute("sourcePage")
            sourceModule = getSerializedContextAttribute("sourceModule")
            sourceElement = getSerializedContextAttribute(
                "sourceElement"
            )
            sessionId = analyticsSessionDataStore.getActive()?.id
        }

        // The previous adState is dropped here, so the new video's events report no ad until
        // onAdLoaded fires for it.
        update(state) {
            State.Playing(
                video = video,
                startMethod = startMethod,
                playMethod = playMethod,
                adState = null,
                videoState = VideoState(
                    progressMillis = 0L,
                    durationMillis = parseVideoLength(video.videoLength).inWholeMilliseconds,
                    rewound = false
                )
            )
        }
    }

    override fun onVideoCompleted() {
        // Progress is set to the full duration before logging, so both events report complete
        // playback. The state is reset afterwards, so the completed video is not logged again.
        val playing = state as? State.Playing ?: return
        // Uses the captured playing value; for example, a 90000 ms video stopped at 84000 ms is
        // logged as 90000 of 90000 watched.
        update(playing) {
            it.copy(
                videoState = it.videoState.copy(
                    progressMillis = playing.videoState.durationMillis
                )
            )
        }
        logPlayedEvent(VideoExitReason.VideoCompleted)
        logEndedEvent(VideoEndedExitReason.Completed)
        update(state) { State.NotSet }
    }

    /**
     * Reports leaving the page while a video is tracked; nothing happens when no video is
     * selected.
     */
    override fun onExit() {
        state.let { state ->
            when (state) {
                is State.Playing -> {
                    // Counts as leaving during the ad when an ad has loaded and content progress
                    // is still exactly 0, e.g. leaving 5 s into a 15 s preroll; once any nonzero
                    // content progress has arrived it is a plain exit.
                    val exitReason = when {
                        state.adState != null && state.videoState.progressMillis == 0L -> {
                            VideoExitReason.UserExitedDuringAd
                        }
                        else -> {
                            VideoExitReason.UserExited
                        }
                    }
                    // Both log calls return early on NotSet, so they must run before the reset
                    // below.
                    logPlayedEvent(exitReason)
                    logEndedEvent(VideoEndedExitReason.PageExit)
                    update(state) { State.NotSet }
                    // Cleared only after the events are logged; navigationEntryPoint is also the
                    // key logAttemptedEvent looks up when it chooses a push play method.
                    analyticsLogger.setContextValue("navigationEntryPoint", null)
                }

                else -> {

                }
            }
        }
    }

    override fun onAdLoaded(ad: Ad) {
        val playing = state as? State.Playing ?: return
        // The ad duration is truncated to whole seconds before converting to milliseconds
        val durationMillis = ad.duration.toLong().seconds.inWholeMilliseconds
        // Replaces any earlier ad state, so progress, click and skip start fresh for each loaded
        // ad. For example, a 15.9 s ad stores 15000, and an ad shorter than one second stores 0,
        // which later events treat as no ad.
        update(playing) {
            it.copy(
                adState = AdState(
                    progressMillis = 0L,
                    durationMillis = durationMillis,
                    clicked = false,
                    skipped = false
                )
            )
        }
    }

    /**
     * Ignored until onAdLoaded has created adState, since copying a null adState leaves it null.
     */
    override fun onAdProgress(progressMillis: Long) {
        val playing = state as? State.Playing ?: return
        update(playing) {
            it.copy(
                adState = it.adState?.copy(
                    progressMillis = progressMillis
                )
            )
        }
    }

    /**
     * Marks the ad as fully watched, then logs the begin event, which therefore reports ad
     * progress equal to its duration unless begin was already logged for this video.
     */
    override fun onAdCompleted() {
        val playing = state as? State.Playing ?: return
        update(playing) {
            it.copy(
                adState = it.adState?.copy(
                    progressMillis = it.adState.durationMillis
                )
            )
        }
        logBeginEvent()
    }

    /**
     * Sets the flag only when an ad is loaded; it stays on that ad state until another onAdLoaded
     * replaces it.
     */
    override fun onAdClicked() {
        val playing = state as? State.Playing ?: return
        update(playing) {
            it.copy(
                adState = it.adState?.copy(
                    clicked = true
                )
            )
        }
    }

    /**
     * A seek counts as scrubbing the video, which the summary events report as videoRewind.
     */
    override fun onSeek() {
        // Unlike onVideoProgress, this sets rewound for forward seeks as well.
        val playing = state as? State.Playing ?: return
        update(playing) {
            it.copy(videoState = it.videoState.copy(rewound = true))
        }
    }

    /**
     * Sets skipped before logging the begin event, so that event reports the skip along with the
     * ad progress reached so far.
     */
    override fun onAdSkipped() {
        val playing = state as? State.Playing ?: return
        update(playing) {
            it.copy(
                adState = it.adState?.copy(
                    skipped = true
                )
            )
        }
        logBeginEvent()
    }

    /**
     * A report of 0 only triggers the attempt events and leaves the stored progress untouched; any
     * other value stores the position, sets rewound when it is below the stored one, and tries to
     * log the begin event.
     */
    override fun onVideoProgress(progressMillis: Long) {
        val currentState = state as? State.Playing ?: return
        // Example: with 30000 ms stored, a report of 12000 ms marks rewound, while a report of
        // 31000 ms does not.
        val rewound = currentState.videoState.progressMillis > progressMillis

        when (progressMillis) {
            0L -> {
                init()
            }

            else -> {
                update(currentState) {
                    when {
                        rewound -> {
                            it.copy(videoState = it.videoState.copy(
                                progressMillis = progressMillis,
                                rewound = true
                            ))
                        }

                        else -> {
                            it.copy(videoState = it.videoState.copy(
                                progressMillis = progressMillis
                            ))
                        }
                    }
                }

                logBeginEvent()
            }
        }
    }

    /**
     * Runs once per selection. The state and current contextJob are captured before launching, so
     * the events describe the video that got the 0 report even if another one is selected during
     * the join.
     */
    private fun init() {
        if (initialized) return
        initialized = true
        (state as? State.Playing)?.let { state ->
            val job = contextJob
            coroutineScope.launch {
                // Waits for this selection's context fields; the attempted event is logged before
                // the attempt event within the same coroutine.
                job?.join()
                logAttemptedEvent(state.video, state.playMethod)
                logAttemptEvent(state.video, state.startMethod)
            }
        }
    }

    /**
     * Reads the context fields when it runs; init calls it only after contextJob has finished.
     */
    private suspend fun logAttemptEvent(video: Video, startMethod: VideoStartMethod) {
        analyticsLogger.logEvent(
            VideoAttemptEvent(
                pageId = pageId,
                sourcePage = sourcePage,
                sourceModule = sourceModule,
                sourceElement = sourceElement,
                video = video,
                startMethod = startMethod,
                videoLength = parseVideoLength(video.videoLength),
                launchSource = contextRepository.getLaunchSource()
            )
        )
    }

    /**
     * Requests one attribute by name with no extra values and returns its string form, or null
     * when the repository returns no map or no entry for that name.
     */
    private suspend fun getSerializedContextAttribute(name: String): String? {
        return contextRepository.getSerializedContextData(listOf(name), emptyMap())?.get(name)?.toString()
    }

    /**
     * Logs the attempted event, replacing the given play method with MarketingPush or AliPush when
     * the navigationEntryPoint context value names one of them and destinationPageKey matches the
     * current page.
     */
    private suspend fun logAttemptedEvent(video: Video, videoPlayMethod: VideoPlayMethod) {
        val destinationPage = getSerializedContextAttribute("destinationPageKey")

        // Matched against entry keys ignoring case; an unknown value falls back to the default of
        // the first entry, while a missing value stays null.
        val navigationEntryPoint = getSerializedContextAttribute("navigationEntryPoint")
            ?.let { navigationEntryPointStr ->
                NavigationEntryPoint.entries.firstOrNull { it.key.lowercase() == navigationEntryPointStr.lowercase() } ?:
                NavigationEntryPoint.entries.first().default
            }

        val playMethod = when {
            // Case-insensitive substring check, so destinationPage videoDetails matches pageId
            // video. A null pageId becomes the empty string, which every non-null destinationPage
            // contains; a null destinationPage never matches.
            destinationPage?.contains(pageId ?: "", ignoreCase = true) == true -> {
                navigationEntryPoint?.let { navigationEntryPoint ->
                    when (navigationEntryPoint) {
                        NavigationEntryPoint.MarketingPush -> VideoPlayMethod.MarketingPush
                        NavigationEntryPoint.AliPush -> VideoPlayMethod.AliPush
                        else -> videoPlayMethod
                    }
                } ?: videoPlayMethod
            }
            else -> {
                videoPlayMethod
            }
        }
        analyticsLogger.logEvent(
            VideoAttemptedEvent(
                playMethod = playMethod,
                pageId = pageId,
                sourcePage = sourcePage,
                sourceModule = sourceModule,
                sourceElement = sourceElement,
                contentId = video.id,
                orientation = video.aspectRatio,
                videoLength = parseVideoLength(video.videoLength),
                videoProvider = video.providerName
            )
        )
    }

    /**
     * Sets the guard before launching, so rapid progress callbacks cannot log two begin events for
     * one video. The ad fields are null rather than false when there is no ad or its duration is
     * 0.
     */
    private fun logBeginEvent() {
        val playing = state as? State.Playing ?: return
        if (beginEventLoggedForVideoId == playing.video.id) return

        beginEventLoggedForVideoId = playing.video.id

        val adState = playing.adState

        coroutineScope.launch {
            analyticsLogger.logEvent(
                VideoBeginEvent(
                    playMethod = playing.playMethod,
                    pageId = pageId,
                    contentId = playing.video.id,
                    orientation = playing.video.aspectRatio,
                    videoLength = parseVideoLength(playing.video.videoLength),
                    adProgress = adState?.takeIf { it.durationMillis > 0L }?.let {
                        VideoProgress(
                            watched = it.progressMillis.milliseconds,
                            total = it.durationMillis.milliseconds
                        )
                    },
                    adClicked = adState?.takeIf { it.durationMillis > 0L }?.clicked,
                    adSkipped = adState?.takeIf { it.durationMillis > 0L }?.skipped,
                    videoProvider = playing.video.providerName
                )
            )

            // Keep an ended event scheduled in case the app is closed during playback
            createVideoEndedEvent(VideoEndedExitReason.AppClose)?.let {
                // createVideoEndedEvent runs inside the coroutine, so the scheduled event reflects
                // the state at that moment, and nothing is scheduled if the state has already
                // returned to NotSet.
                persistenceHandler.scheduleVideoEndedEvent(it)
            }
        }
    }

    /**
     * Logs synchronously from the current state, then launches removal of this video's scheduled
     * AppClose ended event, since a real ended event has now been logged.
     */
    private fun logEndedEvent(exitReason: VideoEndedExitReason) {
        val playing = state as? State.Playing ?: return

        createVideoEndedEvent(exitReason)?.let {
            analyticsLogger.logEvent(it)
        }

        coroutineScope.launch {
            persistenceHandler.unscheduleVideoEndedEvent(playing.video.id)
        }
    }

    /**
     * Returns null when no video is tracked. Content progress is always included, and ad progress
     * only when an ad with nonzero duration has loaded. sessionId comes from contextJob and is
     * null until it has run.
     */
    private fun createVideoEndedEvent(exitReason: VideoEndedExitReason): VideoEndedEvent? {
        val playing = state as? State.Playing ?: return null
        val adState = playing.adState
        val videoState = playing.videoState

        return VideoEndedEvent(
            playMethod = playing.playMethod,
            contentId = playing.video.id,
            orientation = playing.video.aspectRatio,
            adProgress = adState?.takeIf { it.durationMillis > 0L }?.let {
                VideoProgress(
                    watched = it.progressMillis.milliseconds,
                    total = it.durationMillis.milliseconds
                )
            },
            contentProgress = VideoProgress(
                watched = videoState.progressMillis.milliseconds,
                total = videoState.durationMillis.milliseconds
            ),
            exitReason = exitReason,
            rewound = videoState.rewound,
            sessionId = sessionId,
            videoProvider = playing.video.providerName
        )
    }

    /**
     * The ad and content state are read before the coroutine starts, so the reset that follows in
     * onExit and onVideoCompleted does not change them; the context fields and launch source are
     * read when the coroutine runs. adClicked is false, not null, when there is no ad.
     */
    private fun logPlayedEvent(exitReason: VideoExitReason) {
        val playing = state as? State.Playing ?: return
        val adState = playing.adState
        val videoState = playing.videoState

        coroutineScope.launch {
            analyticsLogger.logEvent(
                VideoPlayedEvent(
                    pageId = pageId,
                    sourcePage = sourcePage,
                    sourceModule = sourceModule,
                    sourceElement = sourceElement,
                    video = playing.video,
                    startMethod = playing.startMethod,
                    exitReason = exitReason,
                    adProgress = adState?.takeIf { it.durationMillis > 0L }?.let {
                        VideoProgress(
                            watched = it.progressMillis.milliseconds,
                            total = it.durationMillis.milliseconds
                        )
                    },
                    contentProgress = VideoProgress(
                        watched = videoState.progressMillis.milliseconds,
                        total = videoState.durationMillis.milliseconds
                    ),
                    adClicked = adState?.takeIf { it.durationMillis > 0L }?.clicked ?: false,
                    rewound = videoState.rewound,
                    launchSource = contextRepository.getLaunchSource()
                )
            )
        }
    }

    /**
     * Writes the transform's result as the new state; callers pass the value they just read, so
     * the transform sees it typed as T, which lets Playing callers use copy.
     */
    private fun <T : State> update(state: T, transform: (T) -> State) {
        this.state = transform(state)
    }

    /**
     * Supplies both the stored content duration and the videoLength of the attempt, attempted and
     * begin events.
     */
    private fun parseVideoLength(value: String): Duration {
        return parseVideoLengthString(value)
    }
}
