/*
 * Exposes one boolean per server-driven node by combining that node's headline alert data with the
 * cached feature flags. Composables get the view model by node id through the companion's get.
 * Each onDataChanged call launches a coroutine in viewModelScope that collects the combined flows
 * and writes each result into a private state flow, read through isSevereWarningActive. onCleanup
 * cancels that coroutine.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.HeadlineAlertsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.staticassets.features.repository.CachedFeatureFlagsConfig
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Tracks whether an active severe warning exists for an alert node that participates in
 * severe activity suppression.
 *
 * Reads [HeadlineAlertsViewData] for the node from the [ViewDataProvider].
 */
class SevereWarningSuppressionViewModel(
    private val logger: Logger,
    private val viewDataProvider: ViewDataProvider,
    private val featureFlags: CachedFeatureFlagsConfig,
    private val timeProvider: TimeProvider,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
    /**
     * Holds the coroutine that collects alert and flag state, and is reassigned on each data
     * change.
     */
    private var job by cancelingJob()

    /**
     * Starts false, so observers see no active warning until the first combined value arrives.
     */
    private val _isSevereWarningActive = MutableStateFlow(false)

    /**
     * True only when the severe activity suppression feature flag is enabled AND an active
     * severe warning exists.
     */
    val isSevereWarningActive: StateFlow<Boolean> = _isSevereWarningActive.asStateFlow()

    override fun onCleanup() {
        // Stops the collection started by the most recent onDataChanged.
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job =
            viewModelScope.launch {
                // combine emits only after both sources have produced a value, then again on each
                // new value from either. The current time is read only at that moment, so the
                // result does not change just because time passes. The alert check is skipped when
                // the flag is off.
                combine(
                    viewDataProvider.observeViewDataOf<HeadlineAlertsViewData>(data.id, null),
                    featureFlags.state,
                ) { headlineAlertsViewData, flags ->
                    flags.isSevereActivitySuppressionEnabled &&
                        headlineAlertsViewData.hasActiveSevereWarning(timeProvider.millis)
                }.collect { active ->
                    logger.d(TAG, LoggingMetaTags.viewModel) { "severe warning active=$active for node=${data.id}" }
                    _isSevereWarningActive.value = active
                }
            }
    }

    companion object {
        private const val TAG = "SevereWarningSuppressionViewModel"

        @Composable
        operator fun get(id: String): SevereWarningSuppressionViewModel {
            val data = GenericIdData(id)
            // The node id is the only data used to look up this view model.
            return sduiViewModel(data)
        }
    }
}
