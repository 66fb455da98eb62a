/*
 * Backs the onboarding interest screens by keeping one Compose state that holds the offered
 * personalization segments, the weather components and the ids the user picked. A collector fills
 * the two lists from the features repository, and pill clicks toggle ids in the selection. Each
 * update copies the current Ui value, so feature emissions keep the selection and clicks keep the
 * offered lists. Screens read the state through getSegmentsForName and isSegmentSelected, and
 * submit splits the selection into the two id lists it passes to submitInterests.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.Segment
import com.weather.corgikit.staticassets.features.SegmentsFeature
import com.weather.corgikit.staticassets.features.WeatherComponent
import com.weather.corgikit.staticassets.features.WeatherComponentsFeature
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class OnboardingInterestViewModel(
    private val featuresRepository: FeaturesRepository,
    internal val appStateRepository: AppStateRepository,
    private val logger: Logger,
    internal val upsxLib: UpsxLib,
) : ViewModel() {

    companion object {
        const val TAG = "OnboardingInterestViewModel"
    }

    /**
     * Holds the feature collection job started in init, which onCleared cancels.
     */
    private var job: Job by cancelingJob()

    data class Ui(
        val personalizationSegments: List<Segment> = emptyList(),
        val weatherSegments: List<WeatherComponent> = emptyList(),
        val selectedIds: List<String> = emptyList()
    )

    /**
     * Replaced with copies on every change rather than mutated in place, so Compose sees each
     * update.
     */
    val uiState = mutableStateOf(Ui())

    init {
        // Keeps the offered segments in sync with the segments and weather components features
        job = viewModelScope.launch {
            combine(
                featuresRepository.featureFlow<SegmentsFeature, SegmentsFeature.Config>(),
                featuresRepository.featureFlow<WeatherComponentsFeature, WeatherComponentsFeature.Config>(),
            ) { segmentsResult, weatherComponentsResult ->
                uiState.value.copy(
                    personalizationSegments = segmentsResult.getConfigOrDefault { SegmentsFeature.Config() }.segments,
                    weatherSegments = weatherComponentsResult.getConfigOrDefault { WeatherComponentsFeature.Config() }.segments,
                )
            }.collect { uiState.value = it }
        }
    }

    fun getSegmentsForName(configName: String): List<Segment> {
        // Compares keys lowercased, so a configName that differs only in case still matches; an
        // unmatched name falls back to the first step's default.
        return when (OnboardingStep.values().firstOrNull { it.key.lowercase() == configName.lowercase() } ?: OnboardingStep.values().first().default) {
            // Weather components are rebuilt as Segment with only id, title and icon, so both
            // steps hand the screen the same type.
            OnboardingStep.INTEREST_WEATHER -> uiState.value.weatherSegments.map { Segment(id = it.id, title = it.title, icon = it.icon) }
            OnboardingStep.INTEREST_PERSONAL -> uiState.value.personalizationSegments
            else -> emptyList()
        }
    }

    fun isSegmentSelected(id: String) = uiState.value.selectedIds.contains(id)

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    fun onClickPill(id: String) {
        viewModelScope.launch {
            val newList = uiState.value.selectedIds.toMutableList().apply {
                // Toggles the id: a selected id is removed and any other is appended, so two
                // clicks on one pill restore the list.
                if (contains(id)) remove(id) else add(id)
            }
            uiState.value = uiState.value.copy(selectedIds = newList)
            logger.d(TAG, LoggingMetaTags.onboarding) { "onClickPill:: selectedIds=${uiState.value.selectedIds}" }
        }
    }

    fun submit() {
        // Keeps the order of the offered list, not the click order. With selectedIds [b, a] and
        // segments [a, b, c], the result is [a, b]. Ids that neither list offers are dropped.
        val selectedPersonalizationIds = uiState.value.personalizationSegments.map { it.id }
            .filter(uiState.value.selectedIds::contains)
        val selectedWeatherComponentsIds = uiState.value.weatherSegments.map { it.id }
            .filter(uiState.value.selectedIds::contains)
        // Both id lists are taken before launching, so clicks after submit do not change what is
        // sent.
        viewModelScope.launch {
            submitInterests(
                selectedPersonalizationIds,
                selectedWeatherComponentsIds,
            )
        }
    }
}
