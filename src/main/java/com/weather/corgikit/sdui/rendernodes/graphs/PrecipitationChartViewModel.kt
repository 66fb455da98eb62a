/*
 * Builds one UI state for a precipitation chart and drives a real-time rain alert toggle.
 * onDataChanged starts a job that reads the current subscriptions and, in parallel, combines the
 * chart and insights view-data streams through getUI into _uiState. onNotificationToggleClick
 * subscribes or unsubscribes through UpsxLib; both paths set isLoading first and end in
 * updateUiState, which re-reads subscriptions to set the toggle and clear loading. A successful
 * subscribe also sets a flag on the shared PrecipChartSessionConfig, which getUI reads when
 * deciding whether the toggle stays visible.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.usecases.location.GetLocationAndNotificationPermissionUseCase
import com.weather.corgikit.diagnostics.strictMode
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.PrecipChartInstanceData
import com.weather.corgikit.sdui.viewdata.PrecipChartViewData
import com.weather.corgikit.sdui.viewdata.PrecipInsightInstanceData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertTarget
import com.weather.upsx.model.AlertType
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * View model for one SDUI node, identified by data.id. It exposes uiState and takes toggle clicks
 * from the view.
 */
internal class PrecipitationChartViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val upsxLib: UpsxLib,
    private val getLocationAndNotificationPermission: GetLocationAndNotificationPermissionUseCase,
    private val precipChartSessionConfig: PrecipChartSessionConfig,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Immutable snapshot rendered by the view. The snow fields are filled only when the insight
     * supplement holds numeric snowfall. isRealTimeRainToggleOn reflects server-side
     * subscriptions, not view data.
     */
    data class UI(
        val title: String? = null,
        val precipitationData: PrecipChartInstanceData? = null,
        val showSnowData: Boolean = false,
        val snowfallAmountsTitle: String? = null,
        val snowfallAmount1: SnowfallAmount? = null,
        val snowfallAmount2: SnowfallAmount? = null,
        val snowfallAmount3: SnowfallAmount? = null,
        val isRealTimeRainToggleOn: Boolean? = false,
        val showRealTimeRainToggle: Boolean = true,
        var isLoading: Boolean = false,
    )

    /**
     * Holds the collection job started by onDataChanged; onCleanup cancels it.
     */
    private var job by cancelingJob()
    private val _uiState = MutableStateFlow(UI())
    /**
     * Exposes the mutable state read-only. Writes go through _uiState only.
     */
    var uiState: StateFlow<UI> = _uiState.asStateFlow()

    /**
     * A failed fetch becomes an empty list, so the toggle then reads as off. Only REAL_TIME_RAIN
     * subscriptions whose target is follow-me are kept; a null target is dropped.
     */
    private suspend fun getRealTimeRainAlerts(): List<AlertSubscription> {
        return upsxLib.getAllAlertSubscriptions().getOrDefault(defaultValue = emptyList())
            .filter { it.type == AlertType.REAL_TIME_RAIN }.filter { it.target?.isFollowMe == true }

    }

    /**
     * Maps view data to UI. A non-null toggle value only affects visibility here; the caller in
     * onDataChanged passes none.
     */
    private fun getUI(
        precipitationViewData: PrecipChartViewData?,
        insightsViewData: InsightsViewData?,
        isRealTimeRainToggleOn: Boolean? = null
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$precipitationViewData isRealTimeRainToggleOn=$isRealTimeRainToggleOn" }
        // Takes the first precip insight in the response. A null provider, response or match falls
        // through to the plain chart UI at the end.
        val insightData = insightsViewData?.response?.firstOrNull { it is PrecipInsightInstanceData }
            ?.let { it as PrecipInsightInstanceData }
        // Once the toggle is on, it stays visible only if it was enabled during this session.
        val realTimeRainToggleInitialVisibilityEnabled =
            isRealTimeRainToggleOn != true || precipChartSessionConfig.toggleEnabledInCurrentSession
        // Three outcomes: numeric snow data gives the snow layout, an insight without numeric snow
        // gives the plain chart, and no insight also gives the plain chart.
        return insightData?.let {
            when {
                // One parseable value is enough. For example, snowNext1 = "0.5" with the other two
                // null picks the snow layout. All three values are still passed on as raw strings.
                it.supplement?.snowPast24?.toDoubleOrNull() != null
                        || it.supplement?.snowNext1?.toDoubleOrNull() != null
                        || it.supplement?.snowNext6?.toDoubleOrNull() != null -> {
                    // Past-24-hour amount. The label is built from the "hour" unit, the count and
                    // a resource key.
                    val snowfallAmount1 = SnowfallAmount(
                        label = SduiUtils.getLocalizedString(
                            "hour",
                            "24",
                            resourceProvider = resourceProvider, "Weather:pastHrs"
                        ),
                        value = insightData.supplement?.snowPast24,
                    )
                    // Next-hour amount, with a plain resource string as its label.
                    val snowfallAmount2 = SnowfallAmount(
                        label = resourceProvider.string("Weather:next1Hr"),
                        value = insightData.supplement?.snowNext1,
                    )
                    // Next-6-hour amount, labelled the same way as the 24-hour one.
                    val snowfallAmount3 = SnowfallAmount(
                        label = SduiUtils.getLocalizedString(
                            "hour",
                            "6",
                            resourceProvider = resourceProvider, "Weather:nextHrs"
                        ),
                        value = insightData.supplement?.snowNext6,
                    )
                    // Snow layout, with its own title and the three amounts in a fixed order: past
                    // 24h, next 1h, next 6h.
                    UI(
                        title = resourceProvider.string("Weather:snowfallPrecipModuleTitle"),
                        precipitationData = precipitationViewData?.response,
                        showSnowData = true,
                        snowfallAmountsTitle = resourceProvider.string("Weather:snowfallAmounts"),
                        snowfallAmount1 = snowfallAmount1,
                        snowfallAmount2 = snowfallAmount2,
                        snowfallAmount3 = snowfallAmount3,
                        isRealTimeRainToggleOn = isRealTimeRainToggleOn,
                        showRealTimeRainToggle = realTimeRainToggleInitialVisibilityEnabled,
                    )
                }

                else -> {
                    // The insight exists but no snow value parses, so only the chart data and the
                    // toggle fields are set.
                    UI(
                        precipitationData = precipitationViewData?.response,
                        isRealTimeRainToggleOn = isRealTimeRainToggleOn,
                        showRealTimeRainToggle = realTimeRainToggleInitialVisibilityEnabled,
                    )
                }
            }
        } ?: UI(
            precipitationData = precipitationViewData?.response,
            isRealTimeRainToggleOn = isRealTimeRainToggleOn,
            showRealTimeRainToggle = realTimeRainToggleInitialVisibilityEnabled,
        )
    }

    /**
     * True when at least one follow-me real-time rain subscription exists. This costs a UpsxLib
     * fetch on every call.
     */
    private suspend fun PrecipitationChartViewModel.isRealTimeRainToggleOn(): Boolean {
        return getRealTimeRainAlerts().isNotEmpty()
    }

    /**
     * Sends one follow-me REAL_TIME_RAIN subscription for the given lat/lon string.
     */
    private suspend fun subscribeAlerts(latLng: String) {
        val target = AlertTarget(isFollowMe = true, latlon = latLng)

        val alertSubscriptions = listOf(
            AlertSubscription(
                type = AlertType.REAL_TIME_RAIN,
                target = target,
            )
        )
        // Loading is set before the network call so the view can show progress; updateUiState
        // clears it on both outcomes.
        _uiState.update { it.copy(isLoading = true) }
        val result = upsxLib.subscribeAlerts(alertSubscriptions)
        if (result.isSuccess) {
            val ids = result.getOrThrow()
            // Records the subscribe for this session. getUI keeps the toggle visible when it is on
            // only if this flag is set.
            precipChartSessionConfig.toggleEnabledInCurrentSession = true
            logger.d(TAG, LoggingMetaTags.viewModel) { "subscribeAlerts ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN} ids=$ids" }
            // Converts subscription types to analytics alerts and removes duplicates.
            // Government-issued alerts are skipped, and each remaining alert logs one "subscribed"
            // event.
            alertSubscriptions.map { AlertSubscriptionChangedEvent.Alert.from(it.type) }.distinct()
                .filterNot { it == AlertSubscriptionChangedEvent.Alert.GOVERNMENT_ISSUED_ALERTS }
                .forEach {
                    analyticsLogger.logAlertSubscriptionChangedEvent(data.id, it, true)
                }
            // The toggle is refreshed from the server's list rather than assumed on.
            updateUiState()
        }
        result.onFailure { error ->
            logger.e(TAG, LoggingMetaTags.viewModel, error) { "failed to subscribeAlerts ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN}" }
            strictMode { "failed to subscribeAlerts ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN}, exception=$error" }
            // A failure also refreshes, so the toggle shows whatever the server still holds, and
            // loading is cleared.
            updateUiState()
        }
    }

    /**
     * Removes every matching real-time rain subscription, not just one.
     */
    private suspend fun unsubscribeAlert() {
        val realTimeRainAlerts = getRealTimeRainAlerts()
        // Subscriptions without an id cannot be unsubscribed and are dropped.
        val ids = realTimeRainAlerts.mapNotNull { it.id }
        // With nothing to remove it returns before setting isLoading, so the state is left
        // untouched.
        if (ids.isEmpty()) return
        _uiState.update { it.copy(isLoading = true) }
        val result = upsxLib.unsubscribeAlerts(ids)
        if (result.isSuccess) {
            logger.d(TAG, LoggingMetaTags.viewModel) { "unsubscribeAlert ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN} ids=$ids" }
            // Mirrors the subscribe analytics, logging "unsubscribed" events for the removed
            // types.
            realTimeRainAlerts.map { AlertSubscriptionChangedEvent.Alert.from(it.type) }.distinct()
                .filterNot { it == AlertSubscriptionChangedEvent.Alert.GOVERNMENT_ISSUED_ALERTS }
                .forEach {
                    analyticsLogger.logAlertSubscriptionChangedEvent(data.id, it, false)
                }
            updateUiState()

        }
        // On failure the state is re-read, so the toggle can stay on if the subscriptions remain.
        result.onFailure { error ->
            logger.e(TAG, LoggingMetaTags.viewModel, error) { "failed to unsubscribeAlert ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN} ids=$ids" }
            updateUiState()
        }
    }

    /**
     * The single place where isLoading returns to false after a toggle action. It always
     * re-queries rather than trusting the request result.
     */
    private suspend fun updateUiState() {
        val isOn = isRealTimeRainToggleOn()
        _uiState.update { it.copy(isRealTimeRainToggleOn = isOn, isLoading = false) }
    }

    /**
     * Stops the view-data collection started in onDataChanged.
     */
    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Runs off the main thread. Any exception, including one from the location use case, is caught
     * and logged so the click cannot crash the scope.
     */
    fun onNotificationToggleClick(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Disabling only unsubscribes. Enabling needs a location (with notification
            // permission); without one nothing is sent and the toggle state is left as it was.
            try {
                if (!enabled) {
                    unsubscribeAlert()
                } else {
                    // A failed location or permission result is treated the same as a missing
                    // location.
                    val latLng = getLocationAndNotificationPermission.invoke().getOrNull()?.originalLatLng
                    if (latLng != null) {
                        subscribeAlerts(latLng)
                    } else {
                        logger.d(TAG, LoggingMetaTags.viewModel) { "skipped subscribing Alert; no location" }
                    }
                }
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.viewModel, e) { "failed to subscribe Alert on notification toggle click; $e" }
                strictMode { "failed to subscribe Alert on notification toggle click; $e" }
            }
        }
    }

    /**
     * Each call stores the new node data and assigns a fresh job that observes that node id.
     */
    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job = viewModelScope.launch {
            // A child coroutine, so the subscription lookup runs alongside collection instead of
            // delaying it.
            launch {
                val isOn = isRealTimeRainToggleOn()
                _uiState.update { it.copy(isRealTimeRainToggleOn = isOn) }
            }
            // distinctUntilChanged avoids rebuilding the UI for equal consecutive emissions.
            val precipChartViewDataFlow = viewDataProvider.observeViewDataOf<PrecipChartViewData>(
                nodeId = data.id,
                resultSets = null,
            ).distinctUntilChanged()
            val insightsViewDataFlow = viewDataProvider.observeViewDataOf<InsightsViewData>(
                nodeId = data.id,
                resultSets = null,
            ).distinctUntilChanged()

            // combine emits only after both flows have produced a value, then again whenever
            // either changes. In the merge, getUI's result carries isLoading false and a null
            // toggle value, so isToggleEnable reduces to the current state's
            // showRealTimeRainToggle. The current toggle value and isLoading are carried over.
            combine(
                precipChartViewDataFlow,
                insightsViewDataFlow,
            ) { precipChartViewData, insightsViewData ->
                getUI(
                    precipitationViewData = precipChartViewData,
                    insightsViewData = insightsViewData
                )
            }.collect { viewData ->
                _uiState.update { uiState ->
                    val isToggleEnable =
                        uiState.showRealTimeRainToggle || viewData.isLoading || (viewData.isRealTimeRainToggleOn == true)
                    // isRealTimeRainToggleOn is kept from the current state because
                    // subscriptions are queried separately, not here. isLoading is also kept, so
                    // a view-data refresh does not clear it.
                    viewData.copy(
                        isRealTimeRainToggleOn = uiState.isRealTimeRainToggleOn,
                        showRealTimeRainToggle = isToggleEnable,
                        isLoading = uiState.isLoading,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Log tag for every logger call in this class.
         */
        private const val TAG = "PrecipitationChartViewModel"
    }
}
