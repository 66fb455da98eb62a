/*
 * Shows an activity hub upsell card whose UI state starts as Loading and becomes a Promo carrying
 * a resolved activity variant each time new data arrives. Card validity separately tracks the
 * routines feature flag and is false until the flag config emits.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.androidx.compose.get

class ActivityHubUpsellCardViewModel(
    data: ActivityHubUpsellCardViewModelData,
    private val logger: Logger,
    featureFlagsRepository: FeatureFlagsRepository,
) : SduiViewModel<ActivityHubUpsellCardViewModelData>(data) {

    sealed interface UiState {

        /** Before the first [onDataChanged] call. */
        data object Loading : UiState

        data class Promo(val variant: ActivityVariant) : UiState
    }

    /**
     * Only onDataChanged writes this, so the state stays Loading until the first data delivery.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // Valid only while routines are enabled in the feature flags.
    override val isValid: StateFlow<Boolean> =
        featureFlagsRepository.config
            .map { config -> config.isRoutinesEnabled }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)


    /**
     * Nothing to release; the flag flow stops with viewModelScope.
     */
    override fun onCleanup() = Unit

    override fun onDataChanged(data: ActivityHubUpsellCardViewModelData) {
        // Stored first so the base class holds the latest data before the state changes.
        this.data = data

        // A null activityType, or any key fromKey maps to null, yields Promo(Generic).
        val variant = ActivityVariant.fromKey(data.activityType) ?: ActivityVariant.Generic
        _uiState.value = UiState.Promo(variant)

        logger.d(TAG, LoggingMetaTags.viewModel) {
            "resolved variant=$variant, state=Promo"
        }
    }

    companion object {
        private const val TAG = "ActivityHubUpsellCardViewModel"

        @Composable
        fun get(id: String): ActivityHubUpsellCardViewModel {
            // Only the id is set here; every override field starts null, so the first state
            // resolves to the Generic variant.
            val data = ActivityHubUpsellCardViewModelData(id = id)
            val logger: Logger = get()
            val staticAssetsRepository: StaticAssetsRepository = get()

            return sduiViewModel(data)
        }
    }
}
