package com.weather.corgikit.sdui.rendernodes.newsnearby

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData
import com.weather.corgikit.sdui.viewdata.ContentSyndicationCarouselViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Per-instance view model for the News Near You render node.
 *
 * Behavior on data change:
 * 1. Set UI state to [UiState.Loading].
 * 2. Subscribe to [ViewDataProvider]'s reactive view-data stream for this node id.
 * 3. Map the resolved ViewData through the transformer; write the result to UI state.
 *
 * Empty conditions:
 * - The view model collapses to Empty when the ViewData is missing or has no items, when
 *   the transformer yields fewer cards than `data.minItems` (default 1), or when resolving
 *   the view data fails.
 *
 * Loading state:
 * - Emitted at the start of every `onDataChanged`.
 *
 * @param data Initial node data; re-emitted via [onDataChanged] on reconfiguration.
 * @param viewDataProvider Reactive ViewData access.
 */
internal class NewsNearYouViewModel(
  data: NewsNearYouData,
  private val viewDataProvider: ViewDataProvider,
  private val transformer: NewsNearYouDataTransformer,
  private val logger: Logger,
) : SduiViewModel<NewsNearYouData>(data) {

  /**
   * UI state for the News Near You carousel.
   *
   * Loading and Empty are markers; Success is a `data class` because it holds payload fields
   * (display title, card models, pageKeys).
   */
  sealed class UiState {
    data object Loading : UiState()
    data object Empty : UiState()
    data class Success(
      val title: String?,
      val cards: ImmutableList<NewsNearYouCardData>,
      val videoPageKey: String,
      val articlePageKey: String,
    ) : UiState()
  }

  private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
  val uiState: StateFlow<UiState> = _uiState.asStateFlow()

  /**
   * Only Empty makes the node invalid, so Loading counts as valid and the initial value is true.
   * The upstream stays shared for 5 seconds after the last subscriber leaves.
   */
  override val isValid: StateFlow<Boolean> = _uiState
    .map { it !is UiState.Empty }
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

  /**
   * This is reassigned on every onDataChanged call.
   */
  private var observationJob: Job by cancelingJob()

  override fun onDataChanged(data: NewsNearYouData) {
    this.data = data
    // Reset before subscribing so a Success from the previous data is not shown while the new node
    // id resolves.
    _uiState.value = UiState.Loading

    observationJob = viewDataProvider
      .observeViewDataOf<ContentSyndicationCarouselViewData>(data.id, null)
      // Map ViewData → UiState.
      .map { viewData ->
        val resultDataList = viewData?.response?.data?.filterNotNull() ?: emptyList()
        when {
          // A null viewData, response or data list, or a list of only nulls, all end up here.
          resultDataList.isEmpty() -> UiState.Empty
          else -> {
            val cards = transformer.transform(resultDataList, data.maxItems)
            // A null minItems means at least one card. For example, with minItems 3 and two cards
            // back from the transformer, the state is Empty.
            val minItems = data.minItems ?: 1
            if (cards.size < minItems) {
              UiState.Empty
            } else {
              UiState.Success(
                title = data.title,
                cards = cards,
                videoPageKey = data.videoPageKey,
                articlePageKey = data.articlePageKey,
              )
            }
          }
        }
      }
      .onEach { _uiState.value = it }
      .catch { t ->
        logger.e(TAG, LoggingMetaTags.viewData, t) { "Failed to resolve News Near You view data; rendering Empty" }
        // The catch sits after map and onEach, so it also traps failures thrown by the
        // transformer. After it runs, the flow completes, and nothing updates until the next
        // onDataChanged.
        _uiState.value = UiState.Empty
      }
      .launchIn(viewModelScope)
  }

  override fun onCleanup() {
  }

  companion object {
    private const val TAG = "NewsNearYouViewModel"

    @Composable
    fun get(data: NewsNearYouData): NewsNearYouViewModel = sduiViewModel(data)
  }
}
