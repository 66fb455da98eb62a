/*
 * Publishes whether an activities driver should be Loading, Hidden or Visible with a resolved
 * variant. The state starts as Loading; each onDataChanged call stores the new data and starts a
 * collection that combines the distinct active routine count with the debug override and segment
 * key flows. Any active routine hides the driver, otherwise the resolver decides, and an upstream
 * error also yields Hidden.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDebugOverrideStore
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant
import com.weather.corgikit.sdui.rendernodes.activityhub.PersonalizedActivitySegmentStore
import com.weather.corgikit.sdui.rendernodes.activityhub.ResolveActivityDriverVariantUseCase
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ActivitiesDriverViewModel(
    data: ActivitiesDriverViewModelData,
    private val resolveVariant: ResolveActivityDriverVariantUseCase,
    private val routinesRepository: RoutinesRepository,
    private val debugOverride: ActivityHubDebugOverrideStore,
    private val segmentStore: PersonalizedActivitySegmentStore,
    private val logger: Logger,
) : SduiViewModel<ActivitiesDriverViewModelData>(data) {

    /**
     * Holds the running collection so onCleanup can cancel it.
     */
    private var job by cancelingJob()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    override fun onCleanup() {
        job.cancel()
    }

    fun setDebugVariantOverride(variant: ActivityVariant?) {
        debugOverride.set(variant)
    }

    override fun onDataChanged(data: ActivitiesDriverViewModelData) {
        this.data = data
        // The combine emits only after all three flows have produced a value, so the state stays
        // Loading until then.
        job = viewModelScope.launch {
            combine(
                routinesRepository.observeActiveRoutineCount().distinctUntilChanged(),
                // Only used as a re-trigger so the resolver re-runs whenever the debug override
                // or segment store mutates — the actual values are unused here.
                debugOverride.override,
                segmentStore.segmentKey,
            ) { routineCount, _, _ -> routineCount }
                .catch { error ->
                    logger.e(
                        tag = TAG,
                        metaTags = LoggingMetaTags.viewModel,
                        t = error,
                    ) { "failed to observe routine count, defaulting to Hidden" }
                    // After catch handles an upstream error the flow completes, so the state stays
                    // Hidden until onDataChanged starts a new collection.
                    _uiState.value = UiState.Hidden
                }
                .collect { routineCount ->
                    _uiState.value = if (routineCount > 0) {
                        // For example, a count of 2 sets Hidden without calling the resolver.
                        UiState.Hidden
                    } else {
                        // With a count of 0 the resolver runs on every emission, including ones
                        // caused only by override or segment changes; a null result maps to
                        // Hidden.
                        resolveVariant()?.let { UiState.Visible(it) } ?: UiState.Hidden
                    }
                    logger.d(
                        tag = TAG,
                        metaTags = LoggingMetaTags.viewModel,
                    ) { "routineCount=$routineCount, state=${_uiState.value}" }
                }
        }
    }

    sealed interface UiState {
        /**
         * Only the initial value; the collection never sets Loading.
         */
        data object Loading : UiState
        data object Hidden : UiState
        data class Visible(val variant: ActivityVariant) : UiState
    }

    private companion object {
        const val TAG = "ActivitiesDriverViewModel"
    }
}
