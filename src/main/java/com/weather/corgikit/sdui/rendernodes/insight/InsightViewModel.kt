/*
 * Builds the state for an insight card by turning view-model data and app-state segment metrics
 * into a stream of insight data, then mapping that stream into a UI model and a validity flag. New
 * data arrives through onDataChanged into _data, and retry() bumps a counter so the current data
 * flow is selected again. Both uiState and isValid combine _data with the shared viewDataState.
 * All three stop upstream work five seconds after their last subscriber leaves, and each starts
 * from a value computed eagerly, before any collection.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.toLoadState
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SduiDataFlowSelector
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.toInsights
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class InsightViewModel(
    private val logger: Logger,
    private val sduiDataFlowSelector: SduiDataFlowSelector,
    private val appStateRepository: AppStateRepository,
    private val viewDataProvider: ViewDataProvider,
    data: InsightViewModelData
) : SduiViewModel<InsightViewModelData>(data) {

  /**
   * Mirrors the data held by the base class, and onDataChanged keeps the two in step, so combined
   * flows see every change.
   */
  private val _data = MutableStateFlow(data)
  /**
   * Only the change matters, not the value: each increment restarts the inner selection.
   */
  private val _retryTrigger = MutableStateFlow(0)

  /**
   * Each emission of the segment metrics restarts selection through the combine below.
   */
  private val segmentMetrics: Flow<PersistentMap<String, Any?>> =
      appStateRepository.flow { upsxSegmentMetrics }

  /**
   * When the SDUI kit is chosen for the Insights data type, the state starts as Loading. Otherwise
   * the provider is read synchronously by id, giving Available, or NotRequested when nothing
   * converts to insights.
   */
  private val initialViewDataState: DataState<Insights> =
      if (sduiDataFlowSelector.shouldUseSduiKit(
          data.supportedViewData.contains(SduiViewDataRequest.Insights.dataType.key))) {
        DataState.Loading
      } else {
        val insights = viewDataProvider.get<InsightsViewData>(data.id).toInsights()
        if (insights != null) DataState.Available(insights) else DataState.NotRequested
      }

  /**
   * flatMapLatest cancels the running selection whenever data, metrics or the retry trigger
   * change, so only the newest request feeds the state.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  private val viewDataState: StateFlow<DataState<Insights>> =
      combine(_data, segmentMetrics) { d, m -> d to m }
          .flatMapLatest { (data, map) ->
            // Re-selects the data flow each time retry() bumps the trigger.
            _retryTrigger.flatMapLatest {
              logger.d(TAG, LoggingMetaTags.viewModel) { "upsxSegmentMetrics=$map" }
              // The lambda rewrites the request parameters. For example, metrics {a=true, b=0,
              // c="1"} become {a="1", c="1"}. They are sent only when the first requested type is
              // personalizedActivityInsight, and otherwise segments is null.
              sduiDataFlowSelector.selectViewDataState(
                  data.id,
                  SduiViewDataRequest.Insights,
                  data.supportedViewData,
                  { params: WeatherParams ->
                    // Only enabled segments are forwarded, each marked as enabled.
                    val map = map.filterValues { isSegmentEnabled(it) }.mapValues { SEGMENT_ENABLED }
                    // A type goes into insightType only when exactly one is requested. Zero, null or
                    // several types all send "all".
                    val insightType = data.insightTypes?.singleOrNull()
                    params.copy(
                        insightType = insightType ?: "all",
                        par = PAR,
                        segments =
                            if (data.insightTypes?.firstOrNull() == PERSONALIZED_ACTIVITY_INSIGHT) {
                              map.toPersistentMap()
                            } else null)
                  })
            }
          }
          .stateIn(viewModelScope, WhileSubscribed(STOP_TIMEOUT_MS), initialViewDataState)

  /**
   * The initial UI is derived from the same eager initial state, so its load state matches that of
   * isValid.
   */
  val uiState: StateFlow<UI> =
      combine(_data, viewDataState) { d, s -> getUI(s, d) }
          .stateIn(
              scope = viewModelScope,
              started = WhileSubscribed(STOP_TIMEOUT_MS),
              getUI(initialViewDataState, data))

  override val isValid: StateFlow<Boolean> =
      combine(_data, viewDataState) { d, s -> computeIsValid(d, s) }
          .stateIn(
              scope = viewModelScope,
              started = WhileSubscribed(STOP_TIMEOUT_MS),
              computeIsValid(data, initialViewDataState))

  /**
   * Returns true while Loading or Failed, when static text is non-blank, or when hasResponseData
   * finds usable content.
   */
  private fun computeIsValid(data: InsightViewModelData, state: DataState<Insights>): Boolean {
    val loadState = state.toLoadState()
    val valid =
        loadState == LoadState.Loading ||
            loadState == LoadState.Failed ||
            !data.staticInsightText.isNullOrBlank() ||
            hasResponseData(state, data)

    return valid
  }

  private fun getUI(
      state: DataState<Insights>,
      data: InsightViewModelData
  ): UI {
    val insights = state.valueOrNull()
    logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found=${insights}" }
    val insight = getInsight(insights?.insights, data.insightTypes)

    // If an insight is found but has no long text, the result is "" rather than the static text.
    // The static text is used only when no insight matches.
    val insightText = insight?.let { it.insightTextLong.firstOrNull() ?: "" } ?: run {
      logger.d(TAG, LoggingMetaTags.viewModel) {
        "missing insights data of types=${data.insightTypes}"
      }
      data.staticInsightText ?: ""
    }

    val insightType = insight?.insightType
    // Matching ignores case. A null or unknown type finds no key and falls back to the default
    // that the enum's EnumConverter declares.
    val insightTypeEnum =
        InsightType.values().find { it.key.lowercase() == insightType?.lowercase() }
            ?: (InsightType.values().first() as EnumConverter<InsightType>).default
    val loadState = state.toLoadState()

    // Only personalized activity insights carry an outlook prefix, and every other kind gets null.
    return if (insight is Insights.Insight.PersonalizedActivityInsightInstanceData) {
      UI(
          outlookPrefix = insight.supplement?.outlookPrefix,
          currentWeatherInsight = insightText,
          insightType = insightTypeEnum,
          loadState = loadState)
    } else {
      UI(
          outlookPrefix = null,
          currentWeatherInsight = insightText,
          insightType = insightTypeEnum,
          loadState = loadState)
    }
  }

  /**
   * With no requested types, this is true if any insight exists. With types, it needs one of them
   * to match. For example, types [a, b] with only b present gives true. Non-empty static text
   * makes it true either way.
   */
  private fun hasResponseData(state: DataState<Insights>, data: InsightViewModelData): Boolean {
    val insights = state.valueOrNull()
    val insight = insights?.insights
    val insightTypesEmpty =
        if (data.insightTypes.isNullOrEmpty()) {
          insight.isNullOrEmpty()
        } else {
          getInsight(insight, data.insightTypes) == null
        }
    return !(insightTypesEmpty && data.staticInsightText.isNullOrEmpty())
  }

  data class UI(
      val outlookPrefix: String? = null,
      val currentWeatherInsight: String,
      val insightType: InsightType,
      val loadState: LoadState = LoadState.Content
  )

  /**
   * Increments the trigger so viewDataState selects the data flow again for the current data and
   * metrics.
   */
  fun retry() {
    _retryTrigger.update { it + 1 }
  }

  /**
   * Updates the base class data and the flow, so both readers see the new value.
   */
  override fun onDataChanged(data: InsightViewModelData) {
    this.data = data
    _data.value = data
  }

  override fun onCleanup() {
  }

  companion object {
    private const val STOP_TIMEOUT_MS = 5000L
    private const val PERSONALIZED_ACTIVITY_INSIGHT = "personalizedActivityInsight"
    private const val SEGMENT_ENABLED = "1"
    private const val PAR = "twc"

    /**
     * A null supportedViewData becomes an empty list, so the data class never holds null.
     */
    @Composable
    fun get(
        id: String,
        staticInsightText: String?,
        insightTypes: ImmutableList<String>?,
        supportedViewData: List<String>? = emptyList()
    ): InsightViewModel =
        sduiViewModel(
            InsightViewModelData(
                id = id,
                staticInsightText = staticInsightText,
                insightTypes = insightTypes,
                supportedViewData = supportedViewData.orEmpty()))

    fun getInsight(
        insights: List<Insights.Insight>?,
        insightTypes: ImmutableList<String>?
    ): Insights.Insight? {
      // The order of insightTypes decides priority, not the order of the list. For example, types
      // [x, y] with insights [y1, x1] returns x1. Null types or null insights return null.
      return insightTypes?.mapNotNull { type -> insights?.find { it.insightType == type } }?.firstOrNull()
    }

    /**
     * True, any number equal to 1, and the string "1" count as enabled. "true", 2 and null do not.
     */
    private fun isSegmentEnabled(value: Any?): Boolean =
        when (value) {
          is Boolean -> value
          is Number -> value.toDouble() == 1.0
          is String -> value == "1"
          else -> false
        }

    private const val TAG = "InsightViewModel"
  }
}
