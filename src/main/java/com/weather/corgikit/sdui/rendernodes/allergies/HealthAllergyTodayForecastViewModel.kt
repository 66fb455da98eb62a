/*
 * Combines three observed view-data streams for one id (pollen observations, insights and the
 * daily pollen forecast) into one UI state for today's allergy forecast card. Each call to
 * onDataChanged sets the state to Loading and starts a new collection. That collection picks the
 * pollen type from the configured key and derives counts, risk and the change since yesterday in
 * getPollenData. It also splits the localized risk sentence into a prefix and suffix around the
 * risk text, then publishes Success or Error through uiState. The collection is kept in
 * observationJob, and onCleanup cancels it.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.rendernodes.risk.getPollenRiskText
import com.weather.corgikit.sdui.rendernodes.risk.toRisk
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyInstanceData
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.PollenObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.PollenObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.util.Locale
import kotlin.math.absoluteValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The resourceProvider resolves every "WellBeing:" key used here, including the type-name keys
 * that getPollenData stores unresolved in PollenData.
 */
internal class HealthAllergyTodayForecastViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    private val resourceProvider: ResourceProvider,
    data: HealthAllergyTodayForecastViewModelData,
) : SduiViewModel<HealthAllergyTodayForecastViewModelData>(data) {

    /**
     * Each branch reads the first element of that type's forecast lists as today's value. The risk
     * comes from the index mean via toRisk, and the risk text falls back to "--" when there is no
     * index. Yesterday's count comes from the first observation. For All it is totalPollenCnt; for
     * the other types it is the first observation entry whose type code matches.
     */
    @Suppress("MagicNumber")
    private fun getPollenData(
        pollenType: PollenType,
        forecastInstanceData: PollenForecastDailyInstanceData?,
        pollenObservationsInstanceData: PollenObservationsInstanceData?,
    ): PollenData {
        return when (pollenType) {
            PollenType.All -> {
                val pollenIndexAvg = forecastInstanceData?.totalPollenIndexMean?.firstOrNull()
                val pollenRisk = pollenIndexAvg?.toRisk()
                val todayPollenCount = forecastInstanceData?.totalPollenCountMax?.firstOrNull()
                val pollenCountAvg = forecastInstanceData?.totalPollenCountMean?.firstOrNull()
                val string = pollenRisk?.getPollenRiskText()?.let {
                    resourceProvider.string(it)
                } ?: "--"
                val yesterdayPollenCount = pollenObservationsInstanceData?.pollenObservations?.firstOrNull()
                    ?.totalPollenCnt

                // The delta compares today's mean count, not the peak, with yesterday's observed
                // count. For example, a mean of 40 against yesterday's 25 gives a difference of 15
                // and Positive.
                val pollenDelta = getPollenDifference(pollenCountAvg, yesterdayPollenCount)
                // pollenCountPeak receives today's maximum count. The index mean is used only to
                // derive the risk and its text.
                PollenData(
                    pollenCountPeak = todayPollenCount,
                    pollenCountAvg = pollenCountAvg,
                    pollenCountDelta = pollenDelta,
                    pollenRiskText = string,
                    pollenRisk = pollenRisk,
                    pollenTypeName = "WellBeing:total"
                )
            }

            // Tree, Grass and Ragweed also set a lowercase name key, which All leaves unset. That
            // difference later decides whether the risk sentence names the pollen type.
            PollenType.Tree -> {
                val pollenIndexAvg = forecastInstanceData?.treePollenIndexMean?.firstOrNull()
                val pollenRisk = pollenIndexAvg?.toRisk()
                val todayPollenCount = forecastInstanceData?.treePollenCountMax?.firstOrNull()
                val pollenCountAvg = forecastInstanceData?.treePollenCountMean?.firstOrNull()
                val string = pollenRisk?.getPollenRiskText()?.let {
                    resourceProvider.string(it)
                } ?: "--"
                val yesterdayPollenCount = pollenObservationsInstanceData
                    ?.pollenObservations
                    ?.firstOrNull()
                    ?.pollenObservationData
                    ?.firstOrNull {
                        // Type codes are compared with exact, case-sensitive equality against the
                        // companion constants. An entry with another spelling is not matched, and
                        // the delta becomes null.
                        it?.pollenTypeCode == TREE_TYPE
                    }?.pollenCount
                val pollenDelta = getPollenDifference(pollenCountAvg, yesterdayPollenCount)
                PollenData(
                    pollenCountPeak = todayPollenCount,
                    pollenCountAvg = pollenCountAvg,
                    pollenCountDelta = pollenDelta,
                    pollenRiskText = string,
                    pollenRisk = pollenRisk,
                    pollenTypeName = "WellBeing:tree",
                    pollenTypeNameLowercase = "WellBeing:treeLowercase"
                )
            }

            PollenType.Grass -> {
                val pollenIndexAvg = forecastInstanceData?.grassPollenIndexMean?.firstOrNull()
                val pollenRisk = pollenIndexAvg?.toRisk()
                val todayPollenCount = forecastInstanceData?.grassPollenCountMax?.firstOrNull()
                val pollenCountAvg = forecastInstanceData?.grassPollenCountMean?.firstOrNull()
                val string = pollenRisk?.getPollenRiskText()?.let {
                    resourceProvider.string(it)
                } ?: "--"
                val yesterdayPollenCount = pollenObservationsInstanceData
                    ?.pollenObservations
                    ?.firstOrNull()
                    ?.pollenObservationData
                    ?.firstOrNull { it?.pollenTypeCode == GRASS_TYPE }
                    ?.pollenCount
                val pollenDelta = getPollenDifference(pollenCountAvg, yesterdayPollenCount)
                PollenData(
                    pollenCountPeak = todayPollenCount,
                    pollenCountAvg = pollenCountAvg,
                    pollenCountDelta = pollenDelta,
                    pollenRiskText = string,
                    pollenRisk = pollenRisk,
                    pollenTypeName = "WellBeing:grass",
                    pollenTypeNameLowercase = "WellBeing:grassLowercase"
                )
            }

            PollenType.Ragweed -> {
                val pollenIndexAvg = forecastInstanceData?.weedPollenIndexMean?.firstOrNull()
                val pollenRisk = pollenIndexAvg?.toRisk()
                val todayPollenCount = forecastInstanceData?.weedPollenCountMax?.firstOrNull()
                val pollenCountAvg = forecastInstanceData?.weedPollenCountMean?.firstOrNull()
                val string = pollenRisk?.getPollenRiskText()?.let {
                    resourceProvider.string(it)
                } ?: "--"
                val yesterdayPollenCount = pollenObservationsInstanceData
                    ?.pollenObservations
                    ?.firstOrNull()
                    ?.pollenObservationData
                    ?.firstOrNull {
                        it?.pollenTypeCode == RAGWEED_TYPE
                    }?.pollenCount
                val pollenDelta = getPollenDifference(pollenCountAvg, yesterdayPollenCount)
                PollenData(
                    pollenCountPeak = todayPollenCount,
                    pollenCountAvg = pollenCountAvg,
                    pollenCountDelta = pollenDelta,
                    pollenRiskText = string,
                    pollenRisk = pollenRisk,
                    pollenTypeName = "WellBeing:ragweed",
                    pollenTypeNameLowercase = "WellBeing:ragweedLowercase"
                )
            }
        }
    }

    /**
     * Returns null when either count is missing, so the card then has no comparison. For example,
     * today 30 and yesterday 45 give a difference of -15, which becomes Negative, magnitude 15 and
     * "15" followed by metersCubedString in the diff placeholder.
     */
    private fun getPollenDifference(
        todayPollenCount: Int?,
        yesterdayPollenCount: Int?,
    ): PollenCountDelta? {
        return if (todayPollenCount != null && yesterdayPollenCount != null) {
            val difference = todayPollenCount - yesterdayPollenCount
            // Zero uses a separate key with no number. Positive and negative differences share one
            // key with the same absolute value, so the wording does not show the direction; only
            // the status does.
            val (status, formattedString) = when {
                difference == 0 -> PollenDelta.Same to
                    resourceProvider.string("WellBeing:sameAsYesterday")

                difference > 0 -> PollenDelta.Positive to
                    resourceProvider.string("WellBeing:diffFromYesterday", mapOf("diff" to difference.absoluteValue.toString() + data.metersCubedString))

                else -> PollenDelta.Negative to
                    resourceProvider.string("WellBeing:diffFromYesterday", mapOf("diff" to difference.absoluteValue.toString() + data.metersCubedString))
            }
            // Only the magnitude is stored, and the sign survives only in status. Consumers must
            // read status to tell a rise from a fall.
            PollenCountDelta(formattedString, difference.absoluteValue, status)
        } else {
            null
        }
    }

    /**
     * Loading is shown until the combined streams first produce a value. Error carries a message
     * for display, and Success carries the assembled card data.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Error(val message: String) : UiState()
        data class Success(val healthAllergyForecastItemData: HealthAllergyTodayForecastItemData) : UiState()
    }

    /**
     * Starts as Loading and is reset to Loading on every data change, so stale content is not
     * shown while the new streams start.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Holds the collection launched by onDataChanged; onCleanup cancels it.
     */
    private var observationJob: Job by cancelingJob()

    override fun onCleanup() {
        observationJob.cancel()
    }

    @Suppress("MagicNumber")
    override fun onDataChanged(data: HealthAllergyTodayForecastViewModelData) {
        // Stored first because getPollenDifference reads metersCubedString from this property
        // rather than from the argument.
        this.data = data
        data.also { dataIn ->
            _uiState.value = UiState.Loading

            val pollenObservationsFlow =
                viewDataProvider.observeViewDataOf<PollenObservationsViewData>(dataIn.id)
            val insightsFlow =
                viewDataProvider.observeViewDataOf<InsightsViewData>(dataIn.id)
            val forecastFlow =
                viewDataProvider.observeViewDataOf<PollenForecastDailyViewData>(dataIn.id)

            // combine emits only after all three flows have emitted at least once, and then again
            // whenever any of them emits. The whole card is rebuilt each time from the latest
            // value of each flow.
            observationJob = combine(pollenObservationsFlow, insightsFlow, forecastFlow) { observationsViewData, insightsViewData, forecastViewData ->
                val pollenType = dataIn.pollenType?.let { pollenTypeKey ->
                    PollenType.values().find {
                        // The key is matched to PollenType case-insensitively using Locale.ROOT.
                        // An unrecognized key falls back to the default taken from the first enum
                        // constant instead of failing.
                        it.key.lowercase(Locale.ROOT) == pollenTypeKey.lowercase(Locale.ROOT)
                    } ?: PollenType.values().first().default
                }
                // pollenType is null only when the data has no pollenType key at all. That case
                // produces the Error state below.
                if (pollenType != null) {
                    val pollenData = getPollenData(
                        pollenType,
                        forecastViewData?.response,
                        observationsViewData?.response
                    )
                    // The first insight is kept only when the average count is above zero. A
                    // missing average counts as 0, so no insight text is shown then.
                    val insight = insightsViewData?.response?.firstOrNull()?.takeIf {
                        (pollenData.pollenCountAvg ?: 0) > 0
                    }
                    val pollenTypeName = resourceProvider.string(
                        pollenData.pollenTypeName
                    )
                    // Null for All, which makes the risk sentence below use the bare risk text.
                    val pollenTypeNameLowercase = pollenData.pollenTypeNameLowercase?.let {
                        resourceProvider.string(it)
                    }
                    val pollenRiskLabel = dataIn.pollenRiskLabel
                    val pollenRiskText = pollenData.pollenRiskText
                    var indexRiskStart: String? = null
                    var indexRiskEnd: String? = null
                    // When no pollenRiskLabel is configured, the prefix and suffix both stay null.
                    pollenRiskLabel?.let { label ->
                        val riskText = if (pollenTypeNameLowercase == null) {
                            pollenRiskText
                        } else {
                            // A configured template overrides the default summary key. Either
                            // template receives the risk text and the lowercase type name as the
                            // "risk" and "pollenType" arguments.
                            val riskPollenTypeLabel =
                                dataIn.pollenRiskPollenTypeLabel
                                    ?: "WellBeing:pollenRiskPollenTypeSummary"

                            resourceProvider.string(
                                riskPollenTypeLabel,
                                mapOf(
                                    "risk" to pollenRiskText,
                                    "pollenType" to pollenTypeNameLowercase
                                )
                            )
                        }

                        // Builds the full sentence from the label, with riskText passed under the
                        // placeholder name "type".
                        val indexRiskFullText =
                            SduiUtils.getLocalizedString("type", riskText, resourceProvider, label)
                        // The risk text is located so the UI can draw it separately between the
                        // prefix and suffix. If it is not found, the whole sentence becomes the
                        // prefix and the suffix stays null.
                        val linkStartIndex = indexRiskFullText.indexOf(riskText)
                        if (linkStartIndex >= 0) {
                            indexRiskStart = indexRiskFullText.substring(0, linkStartIndex)
                            indexRiskEnd = indexRiskFullText.substring(linkStartIndex + pollenRiskText.length)
                        } else {
                            indexRiskStart = indexRiskFullText
                        }
                    }

                    val pollenCountLabel = dataIn.pollenCountLabel
                    // This label is filled with the resolved type name rather than the risk, and
                    // is null when no pollenCountLabel is configured.
                    val pollenCountLabelText = pollenCountLabel?.let {
                        SduiUtils.getLocalizedString(
                            "type",
                            pollenTypeName,
                            resourceProvider,
                            it
                        )
                    }

                    val riskLabel = dataIn.riskLabel
                    // Fills the risk label with the plain risk text for use as the accessibility
                    // description.
                    val riskText = riskLabel?.let {
                        SduiUtils.getLocalizedString(
                            "type",
                            pollenRiskText,
                            resourceProvider,
                            it
                        )
                    }

                    // This local val shadows the data property inside this block. Every field set
                    // from dataIn here comes from the argument captured for this collection.
                    val data = HealthAllergyTodayForecastItemData(
                        title = dataIn.title,
                        learnMoreLabel = dataIn.learnMoreLabel,
                        pollenRiskPrefix = indexRiskStart,
                        pollenRiskSuffix = indexRiskEnd,
                        pollenCountLabel = pollenCountLabelText,
                        peakLabel = dataIn.peakLabel,
                        pollenData = pollenData,
                        insightText = insight?.insightTextLong?.firstOrNull(),
                        v3Title = dataIn.v3Title,
                        vsYesterdayLabel = dataIn.vsYesterdayLabel,
                        averageLabel = dataIn.averageLabel,
                        riskAccessibilityDescription = riskText,
                    )
                    UiState.Success(data)
                } else {
                    // Reached only when no pollen type key was configured.
                    UiState.Error("Missing pollen type")
                }
            }.onEach { uiState ->
                _uiState.value = uiState
            }.catch { error ->
                logger.e(TAG, LoggingMetaTags.viewModel) { "Error loading health allergy today forecast: ${error.message}" }
                // catch handles exceptions from the streams and from the combine transform above.
                // After it runs the flow is complete, so the state stays Error until the next
                // onDataChanged starts a new collection.
                _uiState.value = UiState.Error(error.message ?: "Unknown error")
            }.launchIn(viewModelScope)
        }
    }

    companion object {
        private const val TAG = "HealthAllergyTodayForecastViewModel"
        /**
         * These codes must equal the pollenTypeCode values in the observation entries exactly,
         * because getPollenData compares them case-sensitively.
         */
        private const val TREE_TYPE = "tree"
        private const val GRASS_TYPE = "grass"
        private const val RAGWEED_TYPE = "ragweed"
    }
}
