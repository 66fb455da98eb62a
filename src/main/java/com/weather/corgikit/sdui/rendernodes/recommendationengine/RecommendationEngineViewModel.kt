/*
 * Backs a server-driven recommendations section by fetching personalized view data and exposing it
 * as a UI state. Each data change resets the state to Loading, builds request params from the
 * section's count, content type and fallback asset, and queries the repository without the disk
 * cache. The returned items become cards, giving Success, or Empty when there are none or the call
 * fails. Publishing the result also marks the page ready, and section validity is derived from
 * that state.
 */
package com.weather.corgikit.sdui.rendernodes.recommendationengine

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardData
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.PageReadinessCoordinator
import com.weather.corgikit.sdui.viewdata.ForYouViewData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class RecommendationEngineViewModel(
    data: RecommendationEngineData,
    private val sduiRepository: SduiRepository,
    private val paramsBuilder: ForYouRequestParamsBuilder,
    private val transformer: RecommendationEngineDataTransformer,
    private val pageReadiness: PageReadinessCoordinator
) : SduiViewModel<RecommendationEngineData>(data) {

    companion object {
        @Composable
        fun get(data: RecommendationEngineData): RecommendationEngineViewModel {
            val viewModel: RecommendationEngineViewModel = sduiViewModel(data)
            return viewModel
        }
    }

    /**
     * Loading is both the initial value and the value set at the start of every fetch, so
     * observers never see a stale Success while a new request runs.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Empty : UiState()
        data class Success(
            val title: String?,
            val cards: ImmutableList<RecommendationCardData>,
            val videoPageKey: String?,
            val articlePageKey: String?
        ) : UiState()
    }

    /**
     * Held through the cancelingJob delegate; onCleanup cancels whichever fetch job it currently
     * holds.
     */
    private var fetchJob: Job by cancelingJob()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // The section stays valid unless the fetch ended with no cards
    override val isValid: StateFlow<Boolean> = _uiState
        .map { it !is UiState.Empty }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = true)

    /**
     * Failure and an empty card list both end as Empty, which turns isValid false and so
     * invalidates the section.
     */
    override fun onDataChanged(data: RecommendationEngineData) {
        this.data = data
        _uiState.value = UiState.Loading

        fetchJob = viewModelScope.launch {
            val viewData = sduiRepository.getViewData(
                clazz = ForYouViewData::class,
                viewDataParams = paramsBuilder.build(data.count, data.contentType, data.fallbackAssetID),
                cacheConfig = SduiRepository.CacheConfig.SkipDiskCache
            ).fold(
                onSuccess = { response ->
                    val items = (response.response?.items ?: emptyList()).filterNotNull()
                    val cards = transformer.transformForYou(items, data.count)
                    if (cards.isEmpty()) UiState.Empty
                    else UiState.Success(data.title, cards, data.videoPageKey, data.articlePageKey)
                },
                onFailure = { UiState.Empty }
            )

            _uiState.value = viewData
            // Runs after the state is set on both success and failure paths, so readiness is
            // reported only once a final state exists.
            pageReadiness.markReady()
        }
    }

    override fun onCleanup() {
        fetchJob.cancel()
    }
}
