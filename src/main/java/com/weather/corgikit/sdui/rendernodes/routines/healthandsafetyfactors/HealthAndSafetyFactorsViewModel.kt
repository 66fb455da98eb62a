/*
 * Turns a routine tab's summary into the rows of the health and safety card and publishes them as
 * a UiState flow, along with an isValid flag derived from that flow. Both construction and each
 * onDataChanged call rebuild the state from the tab context through buildState. buildState also
 * logs module-viewed analytics, but only when the summary differs from lastAnalyticsSummary. The
 * companion get reads the tab context from composition and includes it in the view-model key.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.ModuleViewedEvent
import com.weather.corgikit.sdui.rendernodes.routines.LocalRoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineHealthFactor
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class HealthAndSafetyFactorsViewModel(
    private val analyticsLogger: AnalyticsLogger,
    data: HealthAndSafetyViewModelData,
) : SduiViewModel<HealthAndSafetyViewModelData>(data) {

    /**
     * Loading is the value only until init runs buildState. From then on the state is Empty or
     * Success.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Empty : UiState()
        data class Success(val factors: List<HealthFactorItem>) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** Tracks the last summary object analytics were fired for. */
    private var lastAnalyticsSummary: RoutineSummaryResponse? = null

    // Valid as long as there is something to show
    override val isValid: StateFlow<Boolean> = _uiState
        .map { it !is UiState.Empty }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * This block must stay below the _uiState and isValid initializers, because Kotlin runs
     * initializers in source order and onDataChanged writes _uiState.
     */
    init {
        onDataChanged(data)
    }

    override fun onCleanup() = Unit

    /**
     * The data is stored before the rebuild, so buildState and later callers see the same tab
     * context.
     */
    override fun onDataChanged(data: HealthAndSafetyViewModelData) {
        this.data = data
        _uiState.value = buildState(data.tabContext)
    }

    private fun buildState(tabContext: RoutineTabContext): UiState {
        // A missing summary or missing healthFactors gives Empty without logging analytics, and
        // lastAnalyticsSummary is left unchanged.
        val summary = tabContext.summary ?: return UiState.Empty
        val healthFactors = summary.healthFactors ?: return UiState.Empty

        // Fire analytics only when summary has actually changed
        if (summary != lastAnalyticsSummary) {
            lastAnalyticsSummary = summary
            if (summary.pollenFallbackTriggered) {
                analyticsLogger.logEvent(ModuleViewedEvent("pollen-fod-fallback", null))
            }
            if (healthFactors.pollen != null) {
                logPollenModuleViewed(summary)
            }
        }

        // Rows always come in the order pollen, air quality, UV index, pavement temperature, and
        // null factors are skipped. If all four are null, ifEmpty returns Empty from buildState
        // itself.
        val factors = buildList {
            healthFactors.pollen?.let {
                add(buildFactorItem(HealthFactorType.Pollen, it, uvIndexMax = null))
            }
            healthFactors.airQuality?.let {
                add(buildFactorItem(HealthFactorType.AirQuality, it, uvIndexMax = null))
            }
            healthFactors.uvIndex?.let {
                add(buildFactorItem(HealthFactorType.UVIndex, it, uvIndexMax = summary.uvIndexMax))
            }
            healthFactors.pavementTemperature?.let {
                add(buildFactorItem(HealthFactorType.PavementTemperature, it, uvIndexMax = null))
            }
        }.ifEmpty { return UiState.Empty }

        return UiState.Success(factors)
    }

    private fun logPollenModuleViewed(summary: RoutineSummaryResponse) {
        analyticsLogger.logEvent(ModuleViewedEvent("pollen-fod-module", null))
    }

    private fun buildFactorItem(
        type: HealthFactorType,
        factor: RoutineHealthFactor,
        uvIndexMax: Int?,
    ): HealthFactorItem {
        val labelKey = when (type) {
            HealthFactorType.Pollen -> "Routine:pollen.title"
            HealthFactorType.AirQuality -> "Routine:airQuality.title"
            HealthFactorType.UVIndex -> "Routine:uvIndex.title"
            HealthFactorType.PavementTemperature -> "Routine:pavementTemperature.title"
        }
        // Only the UV row shows the daily maximum. For example, uvIndexMax 7 and level "high" give
        // "7 - High", while a null maximum gives just "High".
        val levelLabel = if (type == HealthFactorType.UVIndex && uvIndexMax != null) {
            "${uvIndexMax} - ${factor.level.replaceFirstChar { it.uppercase() }}"
        } else {
            factor.level.replaceFirstChar { it.uppercase() }
        }
        return HealthFactorItem(
            type = type,
            title = labelKey,
            riskLevel = factor.level.toHealthRiskLevel(),
            riskLevelLabel = levelLabel,
            description = factor.message.ifBlank { null },
            isClickable = type.detailPageKey != null,
            translateTitle = true,
        )
    }

    companion object {
        @Composable
        fun get(id: String): HealthAndSafetyFactorsViewModel {
            val tabContext = LocalRoutineTabContext.current
            val data = HealthAndSafetyViewModelData(id, tabContext)
            // The tab context is part of the key so each tab gets its own view model
            return sduiViewModel<HealthAndSafetyFactorsViewModel>(data, tabContext)
        }
    }
}
