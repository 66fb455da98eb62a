/*
 * Turns probabilistic snowfall forecast view data into a single UiState for a graph screen, and
 * switches a follow-me REAL_TIME_RAIN alert subscription on or off through UpsxLib. onDataChanged
 * waits for the activated app state and picks the unit resource key stored in unitSystem. It then
 * collects view data and rebuilds the whole state on every emission, keeping only the current
 * isLoading flag. A toggle click launches subscribeAlerts or unsubscribeAlert. Each sets
 * isLoading, calls UpsxLib, logs the result and sends analytics on success, then calls
 * updateUiState, which re-reads the subscriptions to set the toggle and clear loading. Both paths
 * write the same _uiState and read data.id, so a state rebuild and a toggle request can
 * interleave.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.GetLocationAndNotificationPermissionUseCase
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastInstanceData
import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastViewData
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
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Built for one SDUI module whose id comes from GenericIdData; that id is used for the view data
 * lookup, log messages and the analytics moduleId.
 */
class SnowfallProbabilityViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val appStateRepository: AppStateRepository,
    private val getLocationAndNotificationPermission: GetLocationAndNotificationPermissionUseCase,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {

    companion object {
        private const val TAG = "SnowfallProbabilityViewModel"
    }

    /**
     * Holds the view data collection started by onDataChanged, so onCleanup can cancel it.
     */
    private var job by cancelingJob()

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Read-only view of _uiState for the UI; every change goes through _uiState.update.
     */
    var uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Resource key used as the unit template for snowfall amounts in the insight text. It starts
     * as inches and is overwritten in onDataChanged before any view data is collected.
     */
    private var unitSystem = "Common:inchesAbrv"

    /**
     * The defaults describe an empty screen; getUiState returns this default when there is no
     * response, and the caller then copies in the current isLoading.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val isRealTimeNotificationToggleOn: Boolean = false,
        val isToday: Boolean = false,
        val isAligned: Boolean = false,
        val title: String = "",
        val insightText: String = "",
        val moreLikelyLabel: String = "",
        val lessLikelyLabel: String = "",
        val graphLabels: List<String> = emptyList(),
        val graphValues: List<Float> = emptyList(),
        val graphIndexWithMaxValue: Int? = null,
        val snowfallAmountsTitle: String = "",
        val snowfallAmount1: SnowfallAmount? = null,
        val snowfallAmount2: SnowfallAmount? = null,
        val snowfallAmount3: SnowfallAmount? = null,
    )

    override fun onDataChanged(data: GenericIdData) {
        this.data = data
        job = viewModelScope.launch {
            // The unit preference is read once per data change, before collection starts, so
            // unitSystem is already set when the first insight text is built.
            val appState = appStateRepository.awaitActivation()
            val upsxUnitsPreference = appState.upsxUnitsPreference
            val unitSystems = AppState.UnitSystem.values()
            // Match the stored preference case-insensitively, falling back to the enum's default
            val selectedUnitSystem = unitSystems.firstOrNull {
                // A null preference never equals a key here, so it always takes the fallback
                // below.
                it.key.lowercase(Locale.ROOT) == upsxUnitsPreference?.lowercase(Locale.ROOT)
            } ?: unitSystems.first().default
            // Only Imperial gives inches; every other unit system, including a non-Imperial
            // fallback, gives centimeters.
            unitSystem = when (selectedUnitSystem) {
                AppState.UnitSystem.Imperial -> "Common:inchesAbrv"
                else -> "Common:centimetersAbrv"
            }

            // collect keeps running for as long as the flow emits, so this coroutine lasts until
            // the job is replaced or cancelled.
            viewDataProvider.observeViewDataOf<ProbabilisticSnowfallForecastViewData>(data.id)
                .collect { viewData ->
                    val isRealTimeNotificationToggleOn = isRealTimeNotificationToggleOn()
                    val newUiState = getUiState(
                        isNotificationToggleOn = isRealTimeNotificationToggleOn,
                        probabilisticViewData = viewData
                    )
                    // isLoading is kept, so a view data update during a subscription request does
                    // not clear it.
                    _uiState.update { newUiState.copy(isLoading = it.isLoading) }
                }
        }
    }

    override fun onCleanup() {
        // The collection job is cancelled first, then the whole viewModelScope. After that,
        // coroutines launched in this scope, such as toggle clicks, are cancelled from the start.
        job.cancel()
        viewModelScope.cancel()
    }

    private fun getUiState(
        isNotificationToggleOn: Boolean,
        probabilisticViewData: ProbabilisticSnowfallForecastViewData?
    ): UiState {
        logger.d(
            tag = TAG,
            message = { "update ViewData; id=${data.id}" },
            metaTags = LoggingMetaTags.viewModel
        )
        // Both a null view data value and a null response end here with an empty state.
        val viewData = probabilisticViewData?.response ?: return UiState()
        val graphData = getGraphData(viewData)
        // Bin values are divided by 100, so a bin value of 45 becomes 0.45 in graphValues, while
        // graphData keeps 45.
        val graphValues = graphData.map { it.value }.map { it.div(100) }
        // maxByOrNull returns the first bin with the highest value. When there are no bins,
        // graphData is empty, maxByOrNull gives null, and indexOf(null) gives -1 rather than null.
        val graphIndexWithMaxValue =
            graphData.indexOf(graphData.maxByOrNull { it.value })
        val isRealTimeNotificationToggleOn = isNotificationToggleOn
        // A null isToday counts as not today. The snowfall amount helpers check isToday == true
        // themselves, so both treat null the same way.
        val isToday = viewData.isToday ?: false
        val isAligned = viewData.isAligned
        // The title uses timeSpanName as its "hour" argument.
        val pageTitle = getTimeSpanLabel(viewData.timeSpanName)
        val lessLikelyLabel = resourceProvider.string("Weather:lessLikely")
        val moreLikelyLabel = resourceProvider.string("Weather:moreLikely")
        val insightText = getInsightText(viewData)
        val graphLabels = graphData.map { it.label }
        val snowfallAmountsTitle = resourceProvider.string("Weather:expectedSnowFallAmounts")
        val snowfallAmount1 = getFirstSnowfallAmount(viewData)
        val snowfallAmount2 = getSecondSnowfallAmount(viewData)
        val snowfallAmount3 = getThirdSnowfallAmount(viewData)

        return UiState(
            isLoading = false,
            isRealTimeNotificationToggleOn = isRealTimeNotificationToggleOn,
            isToday = isToday,
            isAligned = isAligned,
            title = pageTitle,
            insightText = insightText,
            moreLikelyLabel = moreLikelyLabel,
            lessLikelyLabel = lessLikelyLabel,
            graphLabels = graphLabels,
            graphValues = graphValues,
            graphIndexWithMaxValue = graphIndexWithMaxValue,
            snowfallAmountsTitle = snowfallAmountsTitle,
            snowfallAmount1 = snowfallAmount1,
            snowfallAmount2 = snowfallAmount2,
            snowfallAmount3 = snowfallAmount3
        )
    }

    /**
     * Picks one of five insight templates by insightTranslationKey; a null or unknown key gives an
     * empty string. Each template takes only some of the prepared texts, so the three
     * unit-formatted values are built even when the chosen template does not use them.
     */
    private fun getInsightText(data: ProbabilisticSnowfallForecastInstanceData): String {
        // A missing time span is passed to the templates as 0.
        val timeSpanName = (data.timeSpanName ?: 0)
        val percentile = data.percentile?.snow90
        val percentileText = if (percentile != null) {
            // The 90th percentile is rounded up, so 3.2 becomes 4 before it is put into the unit
            // template.
            val snowfall = ceil(percentile).toInt()
            SduiUtils.getLocalizedString(
                description = "value",
                string1 = snowfall.toString(),
                resourceProvider = resourceProvider,
                item = unitSystem
            )
        } else {
            // Without a percentile, the unit template is filled with 0.
            resourceProvider.string(
                key = unitSystem,
                args = mapOf("value" to 0)
            )
        }
        val snowRange = data.snowRange
        // The snow range is passed into the unit template as it is, without rounding, and as 0
        // when missing.
        val snowRangeText = resourceProvider.string(
            key = unitSystem,
            args = mapOf("value" to (snowRange ?: 0))
        )
        val snowfallValue = data.snowProbabilisticCalculatedValue ?: 0
        val calculatedValueText = resourceProvider.string(
            key = unitSystem,
            args = mapOf("value" to snowfallValue)
        )
        // A missing threshold object or missing first threshold becomes 0 in every template that
        // uses it.
        val snowExceedThresholdOne = data.snowProbabilisticExceedThresholds?.one ?: 0
        return when (data.insightTranslationKey) {
            "Weather:probabilisticSnowfallMisalignedInsightTextOne" -> {
                resourceProvider.string(
                    key = "Weather:probabilisticSnowfallMisalignedInsightTextOne",
                    args = mapOf(
                        "snowProbabilisticExceedThresholdOne" to snowExceedThresholdOne,
                        "timeSpan" to timeSpanName,
                        "snowRange" to snowRangeText,
                        "snow90thPercentile" to percentileText
                    )
                )
            }

            "Weather:probabilisticSnowfallMisalignedInsightTextTwo" -> {
                resourceProvider.string(
                    key = "Weather:probabilisticSnowfallMisalignedInsightTextTwo",
                    args = mapOf(
                        "snowProbabilisticExceedThresholdOne" to snowExceedThresholdOne,
                        "timeSpan" to timeSpanName,
                        "snowRange" to snowRangeText,
                        "calculatedSnowfallValue" to calculatedValueText
                    )
                )
            }

            "Weather:probabilisticSnowfallMisalignedInsightTextThree" -> {
                resourceProvider.string(
                    key = "Weather:probabilisticSnowfallMisalignedInsightTextThree",
                    args = mapOf(
                        "snowProbabilisticExceedThresholdOne" to snowExceedThresholdOne,
                        "timeSpan" to timeSpanName,
                        "snowRange" to snowRangeText,
                        "calculatedSnowfallValue" to calculatedValueText
                    )
                )
            }

            "Weather:probabilisticSnowfallAlignedInsightTextOne" -> {
                resourceProvider.string(
                    key = "Weather:probabilisticSnowfallAlignedInsightTextOne",
                    args = mapOf(
                        "snowProbabilisticExceedThresholdOne" to snowExceedThresholdOne,
                        "timeSpan" to timeSpanName,
                        "snowRange" to snowRangeText
                    )
                )
            }

            "Weather:probabilisticSnowfallAlignedInsightTextTwo" -> {
                resourceProvider.string(
                    key = "Weather:probabilisticSnowfallAlignedInsightTextTwo",
                    args = mapOf(
                        "snow90thPercentile" to percentileText,
                        "timeSpan" to timeSpanName,
                        "snowRange" to snowRangeText
                    )
                )
            }

            else -> ""
        }
    }

    /**
     * Shows the first of three forecast windows: 12, 24 and 36 hours when the data is for today,
     * otherwise 36, 48 and 72 hours. Each window pairs a "Weather:nextHrs" label filled with the
     * hour count with its rounded amount.
     */
    private fun getFirstSnowfallAmount(data: ProbabilisticSnowfallForecastInstanceData): SnowfallAmount {
        return if (data.isToday == true) {
            val hourFragment = SduiUtils.getLocalizedString(
                description = "hour",
                string1 = "12",
                resourceProvider = resourceProvider,
                item = "Weather:nextHrs"
            )
            val snowfallAmountDisplay = snowfallAmountDisplay(
                amount = data.nextHours?.next12Hour
            )
            SnowfallAmount(hourFragment, snowfallAmountDisplay)
        } else {
            val hourFragment = SduiUtils.getLocalizedString(
                description = "hour",
                string1 = "36",
                resourceProvider = resourceProvider,
                item = "Weather:nextHrs"
            )
            val snowfallAmountDisplay = snowfallAmountDisplay(
                amount = data.nextHours?.next36Hour
            )
            SnowfallAmount(hourFragment, snowfallAmountDisplay)
        }
    }

    /**
     * Second window: 24 hours for today, 48 hours otherwise.
     */
    private fun getSecondSnowfallAmount(data: ProbabilisticSnowfallForecastInstanceData): SnowfallAmount {
        return if (data.isToday == true) {
            val hourFragment = SduiUtils.getLocalizedString(
                description = "hour",
                string1 = "24",
                resourceProvider = resourceProvider,
                item = "Weather:nextHrs"
            )
            val snowfallAmountDisplay = snowfallAmountDisplay(
                amount = data.nextHours?.next24Hour
            )
            SnowfallAmount(hourFragment, snowfallAmountDisplay)
        } else {
            val hourFragment = SduiUtils.getLocalizedString(
                description = "hour",
                string1 = "48",
                resourceProvider = resourceProvider,
                item = "Weather:nextHrs"
            )
            val snowfallAmountDisplay = snowfallAmountDisplay(
                amount = data.nextHours?.next48Hour
            )
            SnowfallAmount(hourFragment, snowfallAmountDisplay)
        }
    }

    /**
     * Third window: 36 hours for today, 72 hours otherwise. The 36-hour amount is shown here for
     * today and in the first window for other days.
     */
    private fun getThirdSnowfallAmount(data: ProbabilisticSnowfallForecastInstanceData): SnowfallAmount {
        return if (data.isToday == true) {
            val hourFragment = SduiUtils.getLocalizedString(
                description = "hour",
                string1 = "36",
                resourceProvider = resourceProvider,
                item = "Weather:nextHrs"
            )
            val snowfallAmountDisplay = snowfallAmountDisplay(
                amount = data.nextHours?.next36Hour
            )
            SnowfallAmount(hourFragment, snowfallAmountDisplay)
        } else {
            val hourFragment = SduiUtils.getLocalizedString(
                description = "hour",
                string1 = "72",
                resourceProvider = resourceProvider,
                item = "Weather:nextHrs"
            )
            val snowfallAmountDisplay = snowfallAmountDisplay(
                amount = data.nextHours?.next72Hour
            )
            SnowfallAmount(hourFragment, snowfallAmountDisplay)
        }
    }

    /**
     * Returns an empty list when bins are missing; otherwise it always returns exactly five
     * entries in bin order. The graph therefore keeps five slots even when some bins are absent.
     */
    private fun getGraphData(data: ProbabilisticSnowfallForecastInstanceData): List<ProbabilisticGraphData> {
        val bins = data.bins ?: return emptyList()

        // A missing bin becomes an empty label with value 0, and a bin with a null value also gets
        // 0.
        val bin1Data = bins.bin1?.let { bin ->
            ProbabilisticGraphData(
                label = getGraphLabel(bin.labelTranslationKey, bin.label),
                value = bin.value?.toFloat() ?: 0f
            )
        } ?: ProbabilisticGraphData(label = "", value = 0f)

        val bin2Data = bins.bin2?.let { bin ->
            ProbabilisticGraphData(
                label = getGraphLabel(bin.labelTranslationKey, bin.label),
                value = bin.value?.toFloat() ?: 0f
            )
        } ?: ProbabilisticGraphData(label = "", value = 0f)

        val bin3Data = bins.bin3?.let { bin ->
            ProbabilisticGraphData(
                label = getGraphLabel(bin.labelTranslationKey, bin.label),
                value = bin.value?.toFloat() ?: 0f
            )
        } ?: ProbabilisticGraphData(label = "", value = 0f)

        val bin4Data = bins.bin4?.let { bin ->
            ProbabilisticGraphData(
                label = getGraphLabel(bin.labelTranslationKey, bin.label),
                value = bin.value?.toFloat() ?: 0f
            )
        } ?: ProbabilisticGraphData(label = "", value = 0f)

        val bin5Data = bins.bin5?.let { bin ->
            ProbabilisticGraphData(
                label = getGraphLabel(bin.labelTranslationKey, bin.label),
                value = bin.value?.toFloat() ?: 0f
            )
        } ?: ProbabilisticGraphData(label = "", value = 0f)

        return listOf(bin1Data, bin2Data, bin3Data, bin4Data, bin5Data)
    }

    /**
     * Resolves a bin label by its translation key. The "some" key uses its own fixed string and
     * ignores the label. The "more than" and "at least" keys insert the label into their template.
     * Any other key, including null, returns the raw label, or "" when the label is null.
     */
    private fun getGraphLabel(labelTranslationKey: String?, label: String?): String {
        // This is built for every bin, with an empty key when labelTranslationKey is null, but
        // only the two template branches below use it.
        val labelText = SduiUtils.getLocalizedString(
            description = "label",
            string1 = label ?: "",
            resourceProvider = resourceProvider,
            item = labelTranslationKey ?: ""
        )
        return when (labelTranslationKey) {
            "Weather:probabilisticSnowfallSomeBinText" -> {
                resourceProvider.string("Weather:probabilisticSnowfallSomeBinText")
            }

            "Weather:probabilisticSnowfallMoreThanBinText" -> {
                labelText
            }

            "Weather:probabilisticSnowfallAtLeastBinText" -> {
                labelText
            }

            else -> label ?: ""
        }
    }

    private fun getTimeSpanLabel(timeSpan: Int?): String {
        // A null time span fills the title's hour argument with 0.
        return resourceProvider.string(
            "Weather:probabilisticSnowfallTitle",
            mapOf("hour" to (timeSpan ?: 0))
        )
    }

    /**
     * Runs on Dispatchers.Default. Enabling needs a location from the location and notification
     * permission use case. If that result is a failure or has no latLng, the coroutine returns
     * without setting isLoading or changing the toggle state.
     */
    fun onNotificationToggleClick(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            if (enabled) {
                val latLng = getLocationAndNotificationPermission().getOrNull()?.latLng ?: return@launch
                subscribeAlerts(latLng)
            } else {
                unsubscribeAlert()
            }
        }
    }

    private suspend fun getRealTimeRainAlerts(): List<AlertSubscription> {
        // A failed fetch gives an empty list, so the toggle reads as off when UPSX cannot be
        // reached.
        val alertSubscriptions = upsxLib.getAllAlertSubscriptions().getOrNull() ?: emptyList()
        return alertSubscriptions
            .filter { it.type == AlertType.REAL_TIME_RAIN }
            .filter { it.target?.isFollowMe == true }
    }

    /**
     * Examples: null gives null, 0.4 gives "<1", 1.0 gives "1", and 2.1 is rounded up to "3". Any
     * value below 1, including a negative one, shows as "<1".
     */
    private fun snowfallAmountDisplay(amount: Double?): String? {
        return when {
            amount == null -> null
            amount < 1.0 -> {
                "<1"
            }

            else -> {
                val displayAmount = ceil(amount).toInt()
                displayAmount.toString()
            }
        }
    }

    private suspend fun isRealTimeNotificationToggleOn(): Boolean {
        // The toggle counts as on when at least one matching subscription exists, so duplicate
        // subscriptions still show a single on state.
        return getRealTimeRainAlerts().isNotEmpty()
    }

    /**
     * Subscribes to real-time rain alerts for the follow-me location using UPSX
     */
    private suspend fun subscribeAlerts(latLng: String) {
        // The target is the follow-me location, with the latLng string from the permission use
        // case.
        val alertTarget = AlertTarget(
            isFollowMe = true,
            latlon = latLng
        )
        val alertSubscriptions = listOf(
            AlertSubscription(
                type = AlertType.REAL_TIME_RAIN,
                target = alertTarget
            )
        )
        // isLoading is set before the UPSX call. The view data collector keeps this flag, so it
        // stays set until updateUiState clears it.
        _uiState.update { it.copy(isLoading = true) }
        val result = upsxLib.subscribeAlerts(
            alertSubscriptions = alertSubscriptions
        )

        result.onSuccess { ids ->
            logger.d(
                tag = TAG,
                message = { "subscribeAlerts ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN} ids=$ids" },
                metaTags = LoggingMetaTags.viewModel
            )

            // distinct sends one analytics event per alert kind; with the single subscription
            // built here that is one event, flagged true for subscribed.
            alertSubscriptions
                .map { AlertSubscriptionChangedEvent.Alert.from(it.type) }
                .distinct()
                .forEach { alert ->
                    analyticsLogger.logAlertSubscriptionChangedEvent(
                        moduleId = data.id,
                        alert = alert,
                        true
                    )
                }
        }.onFailure {
            logger.e(
                tag = TAG,
                t = it,
                message = { "failed to subscribeAlerts ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN}" },
                metaTags = LoggingMetaTags.viewModel
            )
        }

        // This runs after both success and failure, so loading is always cleared and the toggle is
        // read back from UPSX instead of trusting the click.
        updateUiState()
    }

    /**
     * Disables alerts using UPSX
     */
    private suspend fun unsubscribeAlert() {
        // Subscriptions without an id are dropped and cannot be unsubscribed.
        val alertsSubscription = getRealTimeRainAlerts()
        val alertIds = alertsSubscription.mapNotNull { it.id }

        // With nothing to unsubscribe, the method returns before touching isLoading, so no loading
        // state is shown and no update follows.
        if (alertIds.isEmpty()) {
            return
        }

        _uiState.update { it.copy(isLoading = true) }
        val result = upsxLib.unsubscribeAlerts(
            alertIds = alertIds
        )

        result.onSuccess {
            logger.d(
                tag = TAG,
                message = { "unsubscribeAlert ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN} ids=$alertIds" },
                metaTags = LoggingMetaTags.viewModel
            )

            // Events are built from the subscriptions fetched above, one per distinct alert kind,
            // flagged false for unsubscribed.
            alertsSubscription
                .map { AlertSubscriptionChangedEvent.Alert.from(it.type) }
                .distinct()
                .forEach { alert ->
                    analyticsLogger.logAlertSubscriptionChangedEvent(
                        moduleId = data.id,
                        alert = alert,
                        false
                    )
                }
        }.onFailure {
            logger.e(
                tag = TAG,
                t = it,
                message = { "failed to unsubscribeAlert ViewData; id=${data.id}, type=${AlertType.REAL_TIME_RAIN} ids=$alertIds" },
                metaTags = LoggingMetaTags.viewModel
            )
        }

        // Runs after both success and failure, so a failed unsubscribe leaves the toggle on if the
        // subscriptions still exist.
        updateUiState()
    }

    /**
     * Changes only isLoading and the toggle flag; the rest of the forecast state stays as it was.
     */
    private suspend fun updateUiState() {
        val isToggleOn = isRealTimeNotificationToggleOn()
        _uiState.update {
            it.copy(
                isLoading = false,
                isRealTimeNotificationToggleOn = isToggleOn
            )
        }
    }
}
