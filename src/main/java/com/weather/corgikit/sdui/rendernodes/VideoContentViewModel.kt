package com.weather.corgikit.sdui.rendernodes

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler
import com.weather.corgikit.analytics.util.VideoAnalyticsHandler
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloader
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaRepository
import com.weather.corgikit.sdui.viewdata.Video
import com.weather.corgikit.sdui.viewdata.VideoContentData
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.utils.fastly.jpegToWebP
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.performance.utils.Monitor
import com.weather.util.collections.CircularListProgression
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class VideoContentViewModel(
  private val viewDataProvider: ViewDataProvider,
  private val appStateRepository: AppStateRepository,
  private val videoAnalyticsHandler: VideoAnalyticsHandler,
  private val logger: Logger,
  private val analyticsBackChevronEventHandler: AnalyticsBackChevronClickEventEnableStateHandler,
  private val featureFlagsRepository: FeatureFlagsRepository,
  data: VideoContentViewModelData,
  private val taboolaPreloader: TaboolaPreloader,
  private val taboolaRepository: TaboolaRepository,
  private val monitor: Monitor,
) : SduiViewModel<VideoContentViewModelData>(data) {

  /**
   * Assigned in getUI before the first Success state. The navigation methods return unless the
   * state is Success, so they read these only after assignment.
   */
  private lateinit var videoListProgression: CircularListProgression<VideoListItem>
  private lateinit var categoryPills: CircularListProgression<Pill>

  private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
  var uiState = _uiState.asStateFlow()

  /**
   * Reassigned on every data change; onCleanup cancels whichever job is held.
   */
  private var job: Job by cancelingJob()

  /**
   * Read by the navigation helpers. getUI shadows it with a local map and assigns it only when the
   * new map is non-empty.
   */
  private var videosByCategoryPill = emptyMap<Pill, List<VideoListItem>>()
  private var videosById: Map<String, Video> = emptyMap()

  init {
    // Paired with the reset to false in onCleanup.
    analyticsBackChevronEventHandler.setChevronClickEventState(true)
  }

  sealed interface UiState {
    data object Loading : UiState
    data class Success(
      val data: Map<Pill, List<VideoListItem>>,
      val currentPill: Pill,
      val nextPill: Pill,
      val userSelectedPill: Pill,
      val currentVideo: VideoListItem.Video,
      val nextVideo: VideoListItem.Video,
      val currentVideoStartMethod: VideoStartMethod = VideoStartMethod.Initial,
      val currentVideoPlayMethod: VideoPlayMethod = VideoPlayMethod.Click,
      val navigatedToDetailScreen: Boolean = false,
    ) : UiState {

      /**
       * A list of all videos, excluding "Upsell" items, across all video lists.
       */
      val all: List<VideoListItem.Video>
        get() = data.values.flatten().filterIsInstance<VideoListItem.Video>()

      fun isCurrentVideoFirstVideo(): Boolean {
        return all.firstOrNull() == currentVideo
      }

      /**
       * Throws when nextVideo's pill is missing from data, and gives -1 when the video is not in
       * that list.
       */
      val nextVideoIndex: Int
        get() = data[nextVideo.parentPill]?.indexOf(nextVideo)
          ?: error("Required value was null.")
    }
  }

  private fun setNextVideo(videoItem: VideoListItem) {
    val state = _uiState.value
    if(state is UiState.Success) {
      if(videoItem is VideoListItem.Video) {
        _uiState.value = state.copy(nextVideo = videoItem)
      }
    }
  }

  fun setUserSelectedPill(userSelectedPill: Pill) {
    when (val state = _uiState.value) {
      is UiState.Success -> {
        // Clear Taboola units only when the subtab actually changes.
        if (state.userSelectedPill != userSelectedPill) {
          logger.d(TAG, LoggingMetaTags.taboola) {
            "Subtab changed from ${state.userSelectedPill.label} to ${userSelectedPill.label}, clearing displayed Taboola units"
          }
          // Clear Taboola units when subtab changes
          taboolaRepository.clearTaboolaUnit(data.additionalModules)
        }
      // This copy must be written before setNextVideo runs, because setNextVideo rereads
      // _uiState.value. Written afterwards from the stale state, it would discard the new next
      // video.
      _uiState.value = state.copy(userSelectedPill = userSelectedPill)

      // Trigger preload in background when subtab changes
      data.additionalModules?.let { modules ->
        if (modules.isNotEmpty()) {
          // Runs on every call with modules, even when the same pill is reselected. Failures are
          // logged and do not propagate.
          viewModelScope.launch {
            try {
              taboolaPreloader.preloadTaboolaContent(modules)
            } catch (e: Exception) {
              logger.e(TAG, LoggingMetaTags.taboola, e) { "Failed to preload Taboola content: ${e.message}" }
            }
          }
        }
      }

        // There are two cases: Passed userSelectedList == state.currentPill is equal or not.
        // If equal, next video is the one right after current in the same list. If not,
        // then next video just picks first video of the newly selected list.

        if (state.currentPill == userSelectedPill) {
          val list = state.data[userSelectedPill]
          if (list != null) {
            // If the current video is not in this list, indexOf gives -1 and the first item
            // becomes next. Only one upsell is skipped; if the upsell is last, nextVideo stays
            // unchanged.
            val currentIndex = list.indexOf(state.currentVideo)
            val next = currentIndex + 1
            if (next < list.size) {
              val nextItem = list[next]
              if (!isUpSellItem(nextItem)) {
                setNextVideo(nextItem)
              } else {
                val nextNext = next + 1
                if (nextNext < list.size) {
                  setNextVideo(list[nextNext])
                }
              }
            }
          }
        } else {
          val list = state.data[userSelectedPill]
          if (list != null) {
            // A leading upsell is skipped, so the first Video of the list becomes next.
            list.firstOrNull { it is VideoListItem.Video }?.let { setNextVideo(it) }
          }
        }
      }

      else -> {}
    }
  }

  private fun isUpSellItem(videoItem: VideoListItem): Boolean = videoItem is VideoListItem.Upsell

  override fun onCleanup() {
    job.cancel()
    val state = _uiState.value
    // reset uiState to loading state if not navigated to detail screen
    if (state is UiState.Success && !state.navigatedToDetailScreen) {
      // navigatedToDetailScreen keeps the state when leaving for a detail screen, so the playback
      // position survives the return.
      _uiState.value = UiState.Loading
    }
    analyticsBackChevronEventHandler.setChevronClickEventState(false)
  }

  private fun getUI(
    videoContent: VideoContentViewData?,
    hasSubscriptions: Boolean,
    isPremiumUser: Boolean,
    screenSize: AppState.ScreenLogicalSize
  ): UiState {

    // Read before anything below replaces the state, to decide whether the current selection can
    // be kept.
    val lastUiState = uiState.value

    // For a non-premium user a whole list is hidden if any one of its videos is premium content.
    val unauthHiddenLists: Set<String?>? = if (!isPremiumUser) {
      videoContent?.response?.videoList
        ?.filter { list ->
          list.videos.any { it.isPremiumContent }
        }
        ?.map {
          it.listId
        }
        ?.toSet()
    } else {
      emptySet()
    }

    // Rebuilt before the null checks, so it becomes empty when the response is missing. On
    // duplicate ids the later video wins.
    videosById = videoContent?.response?.videoList
      ?.flatMap { it.videos }
      ?.associateBy { it.id } ?: emptyMap()

    videoContent
      ?: return UiState.Loading

    videoContent
      .response
      ?: return UiState.Loading

    // First, merge the available pills with the order of categories in response
    // Step 1: extract pills (with ids) from the backend response
    val pills = videoContent.response
      .categoryPills?.takeIf { it.isNotEmpty() }
      ?.filter { unauthHiddenLists?.contains(it.id) == false } // Filter out unauth hidden lists
      ?.map { Pill(it.label, it.id) }

      ?: return UiState.Loading

    // step 2: "Properly" initialize categories by configured initial displayed category
    val pillProgression = CircularListProgression(pills)
    // Precedence: override, then initialDisplayList, then defaultSelectedList; blank values count
    // as absent.
    val initialDisplayListId =
      data.videoListIdOverride?.takeIf(String::isNotBlank)
      ?: videoContent.response.initialDisplayList?.takeIf(String::isNotBlank)
      ?: videoContent.response.defaultSelectedList?.takeIf(String::isNotBlank)

    // Falls back to the first pill only when its id and label are both non-blank; otherwise the
    // screen stays Loading.
    val initialDisplayListIdPill = pills
      .firstOrNull { it.id == initialDisplayListId }
      ?: pills.firstOrNull()?.takeIf { it.id.isNotBlank() && it.label.isNotBlank() }
      ?: return UiState.Loading

    pillProgression.current = (initialDisplayListIdPill)
    categoryPills = pillProgression

    // Next, merge the available videos with the order of categories in response
    // Step 1: get original pills
    val categorizedVideoContent: List<Pair<Pill, VideoContentData>> =
      videoContent.response.videoList
        .mapNotNull {
          // Video lists whose listId has no visible pill are dropped.
          val pill = categoryPills.list.firstOrNull { pill ->
            it.listId == pill.id
          } ?: return@mapNotNull null
          pill to it
        }

    // Step 2: get list of pills => [video].
    //   This is available for consumption through the viewmodel ui state
    val videosByCategoryPill: Map<Pill, List<VideoListItem>> = categorizedVideoContent
      .associate { (pill, videoContentData) ->
        val videoItems = videoContentData.videos
        // Videos without a URL are removed before the upsell slot is applied, so the slot counts
        // only videos with a URL.
        val hasVideoUrl = videoItems.filter { it.videoUrl.isNotBlank() }
        val videoListItems = hasVideoUrl.map {
          val lockedForUser = it.isPremiumContent && !isPremiumUser
          it.toVideoListItem(pill, lockedForUser, screenSize)
        }
        val videoListWithUpsell = if (videoListItems.isNotEmpty() && !hasSubscriptions) {
          // Only the initially shown list gets slot 2. Unlike initialDisplayListId, blank values
          // are not skipped in this lookup.
          val hasUpsell = pill.id == (data.videoListIdOverride
            ?: videoContent.response.initialDisplayList
            ?: videoContent.response.defaultSelectedList)
          // Example: with five videos and slot 2 the upsell becomes the third item and the list
          // grows to six.
          val normalizedIndex = if(hasUpsell) 2 else data.upsellInfo.adPosition // Default Slot
          // The range includes size, so a slot equal to the video count appends the upsell at the
          // end. Any slot outside it leaves the list without one.
          if (normalizedIndex in 0..videoListItems.size) {
            videoListItems.toMutableList<VideoListItem>().apply {
              add(normalizedIndex, data.upsellInfo.toAdVideoListItem())
            }
          } else {
            videoListItems
          }
        } else {
          videoListItems
        }
        pill to videoListWithUpsell
      }
      // remove invisible videos (maybe because of auth).
      // If there are no visible ones, we cannot display any video
      // to make it easier, remove whole list if it's empty as it mismatches currentPill data stored
      .toMutableMap().apply {
        // Empty lists are dropped, so every remaining pill has at least one Video, since an upsell
        // is only inserted into a non-empty list. If every list is empty, getUI returns Loading
        // and the field videosByCategoryPill keeps its earlier map.
        for (pill in keys.toList()) {
          if (this[pill]?.isEmpty() == true) {
            this.remove(pill)
          }
        }
      }.takeIf { it.isNotEmpty() }
      ?.also { this.videosByCategoryPill = it }

      ?: return UiState.Loading

    // Step 3: merge categoryPills (created from response + view) with videosByCategoryPill
    val mergedCategoryPills = categoryPills.list.filter(videosByCategoryPill::containsKey)

    if (mergedCategoryPills.isEmpty()) {
      return UiState.Loading
    } else {
      val videoListIdOverrideOrBlank =
        data.videoListIdOverride?.takeIf { it.isNotBlank() }
      val initialDisplayListIdOrBlank = videoListIdOverrideOrBlank
        ?: videoContent.response.initialDisplayList?.takeIf { it.isNotBlank() }
        ?: videoContent.response.defaultSelectedList?.takeIf { it.isNotBlank() }

      // Rebuilt from the pills that still have videos. The initial pill is looked up again because
      // it may have been removed, falling back to the first remaining pill.
      categoryPills = CircularListProgression(mergedCategoryPills)
      categoryPills.current = (mergedCategoryPills.firstOrNull { it.id == initialDisplayListIdOrBlank }
        ?: mergedCategoryPills.firstOrNull())
    }

    // Step 4: create video list for the current category. The current video is the first one
    videoListProgression = getVideoListProgressionForCurrentPillWithCurrentAsFirst(data.videoId)

    // True only when the last state was Success and both its current and next videos are still in
    // the new lists. In that case the playback position is kept and only the data is replaced.
    val videoNotExistInLastUiState = !verifyPreviousDataExist(lastUiState, videosByCategoryPill)
    if (videoNotExistInLastUiState) {
      val currentPill = categoryPills.current
      val nextPill = calculateNextPill(categoryPills)

      if (currentPill != null && nextPill != null) {
        getRequestedVideoStatus(videoContent, currentPill, nextPill)?.let {
          return it
        } ?: run {
              // Update the progression to show the videos
              val currentVideo = videoListProgression.current as VideoListItem.Video
              val nextVideo = calculateNextVideo(videoListProgression) as VideoListItem.Video
              return UiState.Success(
                data = videosByCategoryPill,
                currentPill = currentPill,
                nextPill = nextPill,
                userSelectedPill = currentPill,
                currentVideo = currentVideo,
                nextVideo = nextVideo,
              )
            }
      } else {
        return UiState.Loading
      }

    } else {
      // verifyPreviousDataExist returns true only for Success, so this cast holds.
      val previousSuccess = uiState.value as UiState.Success
        // The progressions were just rebuilt from the new data, so they are moved back onto the
        // previous video and pill.
        videoListProgression.current = (previousSuccess.currentVideo)
        // Category Pill update is necessary for determining the next
        // video in ordered match with videosLists (maps).
        categoryPills.current = (previousSuccess.currentPill)

      return previousSuccess.copy(data = videosByCategoryPill)
    }
  }

  /**
   * Copies the progression so peeking does not move the shared categoryPills.
   */
  private fun calculateNextPill(progression: CircularListProgression<Pill>): Pill? {
    val pillProgression = progression.deepCopy()
    return pillProgression.next()
  }

  private fun getRequestedVideoStatus(
    videoContent: VideoContentViewData,
    currentPill: Pill,
    nextPill: Pill,
  ): UiState.Success? {
    // Null when no video was requested or its id is unknown; getUI then falls back to the first
    // Video of the current pill.
    return data.videoId?.let { requestedVideoId ->
      // Find the requested video
      val requestedVideo = videosById[requestedVideoId]
      val pill = videoContent.response.videoList.firstOrNull {
        requestedVideo?.let { video -> it.videos.contains(video) } == true
      }?.listId
      // If the list holding the requested video has no visible pill, the video is shown under the
      // current pill.
      val youPill = videosByCategoryPill.keys.firstOrNull { it.id == pill} ?: currentPill
      requestedVideo?.toVideoListItemVideo(youPill)
        ?.let {
          // videoListProgression was positioned on the requested id. If found there, the following
          // item is next; otherwise the progression sits on the list's first Video, which then
          // plays next.
          val isInCurrentList = videoListProgression.list.any { i -> (i as? VideoListItem.Video)?.id == it.id }
          UiState.Success(
            data = videosByCategoryPill,
            currentPill = it.parentPill,
            nextPill = nextPill,
            userSelectedPill = currentPill,
            currentVideo = it,
            // If the requested video is in the current list, the following one is next; otherwise the list's current
            nextVideo = (if (isInCurrentList) {
              calculateNextVideo(videoListProgression)
            } else {
              videoListProgression.current
            }) as VideoListItem.Video,
          )
        }
    }
  }

  /**
   * Moves the shared progressions. Skips upsells and blocked videos, and at the end of a list
   * advances categoryPills and restarts at the first Video of that pill's list.
   */
  private fun findNextPlayableVideo(): VideoListItem? {
    var next: VideoListItem?
    do {
      logger.d(TAG, LoggingMetaTags.viewModel) { "findNextPlayableVideo" }
      next = if (videoListProgression.isLast) {
        categoryPills.next()
        videoListProgression = getVideoListProgressionForCurrentPillWithCurrentAsFirst()
        videoListProgression.current
      } else {
        videoListProgression.next()
      }
    } while (next is VideoListItem.Upsell || next is VideoListItem.Video && next.isBlockedContent)
    return next
  }

  fun nextVideo(playMethod: VideoPlayMethod = VideoPlayMethod.Auto) {
    val state = _uiState.value
    if (state !is UiState.Success) {
      return
    }

    // There are two cases:
    //   Case 1: Current pill still same as pill of next video. Just progress in the video list.
    //   Case 2. Switched to another pill from the previous one. Set nextVideo as current and search
    //           for that pill when the current video here ends.

    val newCurrentVideo: VideoListItem?
    val newCurrentPill: Pill?

    if (state.currentPill == state.userSelectedPill) {
      // The user has not picked another pill, so playback just moves on, continuing in the next
      // pill when this list ends.
      newCurrentVideo = findNextPlayableVideo()
      newCurrentPill = categoryPills.current
    } else {
      // The user picked another pill during playback. Playback jumps to the first Video of that
      // pill, which setUserSelectedPill stored as nextVideo.
      videoListProgression = getVideoListProgressionForSelectedPillWithCurrentAsFirst(state.userSelectedPill)
      categoryPills.current = (state.userSelectedPill)
      // This is always true because we preload the next value anyways at init. Just use it.
      newCurrentVideo = state.nextVideo
      newCurrentPill = state.userSelectedPill
    }

    val newNextPill = calculateNextPill(categoryPills)

    if (newCurrentPill != null && newNextPill != null) {
      _uiState.value = state.copy(
        currentPill = newCurrentPill,
        nextPill = newNextPill,
        userSelectedPill = newCurrentPill,
        currentVideo = newCurrentVideo as VideoListItem.Video,
        nextVideo = calculateNextVideo(videoListProgression) as VideoListItem.Video,
        currentVideoStartMethod = VideoStartMethod.Auto,
        currentVideoPlayMethod = playMethod,
      )
    }
  }


  /**
   * Mirror of findNextPlayableVideo: at the start of a list it steps categoryPills back and
   * continues from the last Video of that pill's list.
   */
  private fun findPreviousPlayableVideo(): VideoListItem? {
    var previous: VideoListItem?
    do {
      logger.d(TAG, LoggingMetaTags.viewModel) { "findPreviousPlayableVideo" }
      previous = if (videoListProgression.isFirst) {
        categoryPills.previous()
        videoListProgression = getVideoListProgressionForCurrentPillWithCurrentAsLast()
        videoListProgression.current
      } else {
        videoListProgression.previous()
      }
    } while (previous is VideoListItem.Upsell || previous is VideoListItem.Video && previous.isBlockedContent)
    return previous
  }

  fun previousVideo(playMethod: VideoPlayMethod = VideoPlayMethod.NextClick) {
    val state = _uiState.value
    if (state !is UiState.Success) {
      return
    }

    // all follows the insertion order of data, which is the order of lists in the response, not
    // the pill order. At that first video going back does nothing rather than wrapping.
    if (state.isCurrentVideoFirstVideo()) {
      logger.d(TAG, LoggingMetaTags.viewModel) { "current video is first. Do nothing." }
    } else {
      val newCurrentVideo = findPreviousPlayableVideo()
      val newCurrentPill = if (state.currentPill == state.userSelectedPill) {
        categoryPills.current
      } else {
        state.userSelectedPill
      }
      // newCurrentPill keeps the user's pick when it differs from the playing pill, while
      // newCurrentPill2 always follows the pill of the video now playing.
      val newCurrentPill2 = categoryPills.current

      val newNextPill = calculateNextPill(categoryPills)

      if (newCurrentPill2 != null && newCurrentPill !=null && newNextPill != null) {
        _uiState.value = state.copy(
          currentPill = newCurrentPill2,
          nextPill = newNextPill,
          userSelectedPill = newCurrentPill,
          currentVideo = newCurrentVideo as VideoListItem.Video,
          nextVideo = calculateNextVideo(videoListProgression) as VideoListItem.Video,
          currentVideoStartMethod = VideoStartMethod.Auto,
          currentVideoPlayMethod = playMethod,
        )
      }
    }
  }

  fun setCurrentVideo(videoItem: VideoListItem) {
    logger.d(TAG, LoggingMetaTags.viewModel) { "set current video" }

    // Validate it exists in our lists...
    val uiState = _uiState.value
    if (uiState !is UiState.Success || videoItem !is VideoListItem.Video) {
      return
    }

    // Rejects items not present in their parent pill's list, so the lookups below find the pill as
    // a key.
    if (!validate(videoItem)) {
      return
    }

    categoryPills.current = (videoItem.parentPill)

    // ... then force the video lists
    videoListProgression = getVideoListProgressionForCurrentPillWithCurrentAsFirst()
    videoListProgression.current = (videoItem)

    val newCurrentVideo = videoListProgression.current as VideoListItem.Video
    // newCurrentPill holds the pill after the current one.
    val newCurrentPill = calculateNextPill(categoryPills)
    val newNextVideo = calculateNextVideo(videoListProgression) as VideoListItem.Video

    if (newCurrentPill != null) {
      // userSelectedPill is set from the next video's pill, which is the following pill when the
      // chosen video is the last Video of its list.
      _uiState.value = uiState.copy(
        currentPill = newCurrentVideo.parentPill,
        nextPill = newCurrentPill,
        userSelectedPill = newNextVideo.parentPill,
        currentVideo = newCurrentVideo,
        nextVideo = newNextVideo,
        currentVideoStartMethod = VideoStartMethod.Manual,
        currentVideoPlayMethod = VideoPlayMethod.PlaylistClick,
      )
    }
  }

  /**
   * Looks ahead without moving anything: the list progression is deep-copied on each pass and
   * categoryPills is copied before next(). At the end of a list it answers with the first Video of
   * the following pill's list.
   */
  private fun calculateNextVideo(progression: CircularListProgression<VideoListItem>): VideoListItem? {
    var videoListProgression = progression
    do {
      videoListProgression = videoListProgression.deepCopy()
      if (videoListProgression.isLast) {
        // pick next pill
        val nextPill = categoryPills.deepCopy().next()
        val nextPillVideos = videosByCategoryPill[nextPill]

        if (nextPillVideos == null) {
          // This should never happen but in case there is a bug in the logic
          // return null to avoid a crash
          logger.e(TAG, LoggingMetaTags.viewModel, null) { "No videos found for pill: ${nextPill?.id}" }
          return null
        }

        // Get the first playable video (skipping upsells if needed)
        val firstVideo = nextPillVideos.first()

        // If first video is upsell, check if we have any actual videos in the list
        if (firstVideo is VideoListItem.Upsell) {
          val hasActualVideos = nextPillVideos.any { it is VideoListItem.Video }
          if (hasActualVideos) {
            // Try to get the next playable video
            videoListProgression = CircularListProgression(nextPillVideos)
            continue
          } else {
            // All items are upsells, we can't play anything
            logger.e(TAG, LoggingMetaTags.viewModel, null) {
              "Next pill ${nextPill?.id} contains only upsells, no playable videos"
            }
            return null
          }
        }

        return firstVideo
      } else {
        // An upsell is skipped by looping again on the advanced copy.
        val next = videoListProgression.next()
        // Keep advancing until we find a non-upsell item
        return if (next !is VideoListItem.Upsell) {
          next
        } else {
          continue
        }
      }
    } while (true)
  }

  private fun getVideoListProgressionForCurrentPillWithCurrentAsFirst(requestedVideoId: String? = null): CircularListProgression<VideoListItem> {
    // The !! relies on categoryPills holding only pills that are keys of videosByCategoryPill.
    // getUI ensures this by building it from mergedCategoryPills, and setCurrentVideo checks it
    // with validate before moving the pill.
    val videoList = videosByCategoryPill[categoryPills.current]!!
    val videoListProgression = CircularListProgression(videoList)

    // If there's a requested video ID, try to find it in the list
    if (requestedVideoId != null) {
      val requestedVideo = videoListProgression.list.firstOrNull { item ->
        item is VideoListItem.Video && item.id == requestedVideoId
      }
      if (requestedVideo != null) {
        videoListProgression.current = (requestedVideo)
      } else {
        // Fallback to first item if requested video not found
        videoListProgression.current = (videoListProgression.list.firstOrNull {
          it is VideoListItem.Video
        })
      }
    } else {
      // Default behavior - set current to first playable item (skipping upsells)
      videoListProgression.current = (videoListProgression.list.firstOrNull {
        it is VideoListItem.Video
      })
    }

    return videoListProgression
  }

  /**
   * Used when stepping back into the previous pill so playback resumes at its last Video.
   */
  private fun getVideoListProgressionForCurrentPillWithCurrentAsLast(): CircularListProgression<VideoListItem> {
    val videoList = videosByCategoryPill[categoryPills.current]!!
    val videoListProgression = CircularListProgression(videoList)

    videoListProgression.current = (videoListProgression.list.lastOrNull {
      it is VideoListItem.Video
    })

    return videoListProgression
  }

  private fun getVideoListProgressionForSelectedPillWithCurrentAsFirst(selectedPill: Pill): CircularListProgression<VideoListItem> {
    val videoList = videosByCategoryPill[selectedPill]!!
    val videoListProgression = CircularListProgression(videoList)

    // Set first playable item as current, skipping any upsells
    videoListProgression.current = (videoListProgression.list.firstOrNull {
      it is VideoListItem.Video
    })

    return videoListProgression
  }

  private fun UpsellInfo.toAdVideoListItem(): VideoListItem.Upsell =
    VideoListItem.Upsell(adLink, adPosition, adTitle, linkText, actionTitle)

  /**
   * The playlist entry of this video under [pill]; a locked video is marked blocked, and the
   * thumbnail is fetched as WebP sized for the screen.
   */
  private fun Video.toVideoListItem(
    pill: Pill,
    lockedForUser: Boolean,
    screenSize: AppState.ScreenLogicalSize?,
  ): VideoListItem.Video =
    VideoListItem.Video(
      id,
      pill,
      lockedForUser,
      title,
      jpegToWebP(thumbnailUrl, screenSize),
      videoUrl,
      adsMetrics,
      videoLength,
      collectionId,
      lastModifiedDate,
      captionTrackUrl,
      tags.iab,
      url,
      captionTrackUrl,
      isLiveStream = isLiveStream,
      providerName = providerName,
      streamType = "av",
    )

  /**
   * A requested video under [pill]; it is blocked when it is premium and the user is not entitled
   * to it.
   */
  private fun Video.toVideoListItemVideo(pill: Pill): VideoListItem.Video =
    toVideoListItem(pill, isPremiumContent && !userIsEntitled, null)

  /**
   * False when the parent pill has no list.
   */
  private fun validate(videoItem: VideoListItem.Video) =
    (videosByCategoryPill[videoItem.parentPill]?.contains(videoItem)) ?: false

  // The previous state can be kept only if its current and next videos are still present in the new data
  private fun verifyPreviousDataExist(
    lastUiState: UiState,
    newData: Map<Pill, List<VideoListItem>>,
  ): Boolean = when (lastUiState) {
    UiState.Loading -> false
    is UiState.Success ->
      newData[lastUiState.currentVideo.parentPill]?.contains(lastUiState.currentVideo) == true &&
        newData[lastUiState.nextVideo.parentPill]?.contains(lastUiState.nextVideo) == true
  }

  override fun onDataChanged(data: VideoContentViewModelData) {
    job = viewModelScope.launch {
      onDataChangedCoroutine(data)
    }
  }

  /**
   * Rebuilds the UI state whenever the node's video content view data or the app state changes,
   * until the job is cancelled.
   */
  private suspend fun onDataChangedCoroutine(data: VideoContentViewModelData) {
    this.data = data
    combine(
      viewDataProvider.observeViewDataOf<VideoContentViewData>(data.id),
      appStateRepository.flow { it },
    ) { videoContent, appState ->
      getUI(
        videoContent,
        appState.hasSubscriptions(),
        appState.isAtLeastSubscribedTo(Subscription.Premium),
        appState.screenLogicalSize,
      )
    }.collect { _uiState.value = it }
  }

  /**
   * Set before opening a detail screen so onCleanup keeps the Success state instead of resetting
   * it to Loading.
   */
  fun onNavigateToSubScreen() {
    val state = _uiState.value
    if (state is UiState.Success) {
      _uiState.value = state.copy(navigatedToDetailScreen = true)
    }
  }

  fun resetSubScreenNavigation() {
    val state = _uiState.value
    if (state is UiState.Success && state.navigatedToDetailScreen) {
      _uiState.value = state.copy(navigatedToDetailScreen = false)
    }
  }

  companion object {

    private const val TAG = "VideoContentViewModel"
  }
}
