/*
 * Turns daily mosquito view data into the state for a risk card and publishes it through uiState.
 * onDataChanged starts a coroutine that combines the selected day index with the module's view
 * data. For each pair, getUI switches to a background dispatcher and waits for app activation. It
 * then maps the day's index level to a RiskIndex through colorsIndex and builds either the compact
 * layout or the seven-day layout. The coroutine is kept in job so onCleanup can cancel it.
 * getWeekListIndex reads the current view data directly instead of going through the flow.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarChartData
import com.weather.corgikit.sdui.viewdata.DailyMosquitoInstanceData
import com.weather.corgikit.sdui.viewdata.DailyMosquitoViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * View model for daily mosquito [RenderNode].
 */
class DailyMosquitoViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: DailyMosquitoViewModelData,
    private val appColors: AppColors
) : SduiViewModel<DailyMosquitoViewModelData>(data) {
    /**
     * Each subclass fixes its own spacing: the compact layout uses 24dp above the CTA and 22dp at
     * the bottom, and the seven-day layout uses 33dp and 24dp.
     */
    sealed class UI(
        open val cta: Cta?,
        open val header: Header,
        open val todayRisk: TodayRisk,
        val ctaTopPadding: Dp,
        val bottomPadding: Dp
    ) {
        data class UICompact(
            override val cta: Cta?,
            override val header: Header,
            override val todayRisk: TodayRisk
        ) : UI(cta, header, todayRisk, ctaTopPadding = 24.dp, bottomPadding = 22.dp)

        data class UISevenDaysForecast(
            override val cta: Cta?,
            override val header: Header,
            override val todayRisk: TodayRisk,
            val weekList: List<OneBarChartData>
        ) : UI(cta, header, todayRisk, ctaTopPadding = 33.dp, bottomPadding = 24.dp)
    }

    /**
     * Fill fraction and color for one risk level, as produced by colorsIndex.
     */
    data class RiskIndex(val percentage: Double, val color: Color)
    enum class CardType(val value: String) { Compact("compact"), SevenDaysForecast("compact") }
    data class TodayRisk(
        val label: String,
        val percentage: Double,
        val value: String,
        val color: Color
    )

    data class Header(val label: String, val partnershipImage: String, val partnershipLabel: String)
    data class Cta(
        val link: String,
        val image: String,
        val label: String
    )

    /**
     * @return nullable data fed into a Composable. A null value indicates no UI should be rendered.
     */
    var uiState: UI? by mutableStateOf(null)
        /**
         * Written only by the collector started in onDataChanged, so Composables can read it but
         * cannot change it.
         */
        private set

    private suspend fun getUI(
        index: Int = 0,
        viewData: DailyMosquitoViewData?,
        data: DailyMosquitoViewModelData
    ): UI? {
        // A null view data or a null response yields null, meaning no card is rendered.
        return viewData?.response?.let { getUI(index, data, it) }
    }

    private suspend fun getUI(
        index: Int,
        mosquitoViewModelData: DailyMosquitoViewModelData,
        dailyMosquito: DailyMosquitoInstanceData
    ): UI? {

        // Make sure to get off main thread
        return withContext(Dispatchers.Default) {

            // The check is strictly greater-than, so with seven index values, index 6 passes and
            // index 7 returns null.
            if (index > dailyMosquito.indexValue.size - 1 || index > GRAPH_LIMIT) {
                return@withContext null
            }

            val source: DataSource = mosquitoViewModelData.dataSource

            // Suspends until the app state is active, because the subscription check below depends
            // on it.
            val appState: AppState = appStateRepository.awaitActivation()

            // The call-to-action is offered only to users without subscriptions.
            val cta =
                if (!appState.hasSubscriptions()) {
                    Cta(
                        source.ctaLink, source.ctaImage, source.ctaLabel
                    )

                } else null

            // The day's index value must be a key from 0 to 4 in colorsIndex; any other value
            // makes requireNotNull throw IllegalArgumentException.
            val riskIndex: RiskIndex = requireNotNull(colorsIndex(appColors)[dailyMosquito.indexValue[index]])
            // The displayed value text comes from indexCategory at the same index, so
            // indexCategory must be at least as long as indexValue.
            val todayRisk = TodayRisk(
                source.IndexCardTitleLabel,
                riskIndex.percentage,
                dailyMosquito.indexCategory[index],

                riskIndex.color
            )
            val header = Header(source.titleLabel, source.partnershipImage, source.partnershipLabel)

            // Any cardType that does not equal Compact's value falls through to the seven-day
            // layout.
            if (CardType.Compact.value == mosquitoViewModelData.cardType) {
                UI.UICompact(cta = cta, header = header, todayRisk = todayRisk)
            } else {
                UI.UISevenDaysForecast(
                    cta = cta,
                    header = header,
                    todayRisk = todayRisk,
                    weekList = getWeekList(dailyMosquito)
                )
            }
        }
    }

    /**
     * Holds the collecting coroutine so onCleanup can cancel it.
     */
    private var job by cancelingJob()

    @Suppress("MagicNumber")
    override fun onDataChanged(data: DailyMosquitoViewModelData) {
        // Data is stored before launching, so getWeekListIndex uses the new id.
        this.data = data
        job = viewModelScope.launch {
            // Emits the day index selected in the daily header, read under this shared key.
            val selectedIndexFlow: Flow<Int> = viewDataProvider
                .read("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX")

            // combine waits until both flows have emitted, then rebuilds the UI whenever either
            // one emits again.
            combine(
                selectedIndexFlow,
                viewDataProvider.observeViewDataOf(DailyMosquitoViewData::class.java, data.id, null)
            ) { index, viewData ->
                getUI(
                    index,
                    viewData, data
                )
            }

                .collect { todayMosquito ->
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "new ui=$todayMosquito"
                    }
                    // Assigning to this Compose state recomposes every reader of uiState.
                    uiState = todayMosquito
                }
        }
    }


    /**
     * Builds at most GRAPH_LIMIT (6) bars, one per day. Each bar is labelled with the day name's
     * first character, uppercased, so "monday" becomes "M". indexValue needs an entry for every
     * day taken. A null forecast gives an empty list.
     */
    private fun getWeekList(dailyMosquito: DailyMosquitoInstanceData?): List<OneBarChartData> {
        return dailyMosquito?.let { forecast ->
            val list = mutableListOf<OneBarChartData>()
            forecast.dayOfWeek.take(GRAPH_LIMIT)
                .forEachIndexed { index, day ->
                    val riskIndex = requireNotNull(colorsIndex(appColors)[forecast.indexValue[index]])
                    list.add(getBarChartData(riskIndex, day.first().uppercase(), appColors))
                }
            list

        } ?: emptyList()
    }

    // for forecast indexes, expected data is in the format like this [x,x,x,x,x,x,x]
    // in comma separated format
    fun getWeekListIndex(): String? {
        // Takes a synchronous snapshot of at most seven index values; for example, [0, 1, 2]
        // becomes "[0,1,2]". Returns null when no view data or response exists.
        return (viewDataProvider.viewDataOf<DailyMosquitoViewData>(
            this@DailyMosquitoViewModel.data.id,
            null
        ))?.response
            ?.indexValue?.take(7)?.joinToString(",", "[", "]")
    }

    companion object {
        private const val GRAPH_LIMIT = 6
        private const val TAG = "DynamicDailyDetailViewModel"

        /**
         * Builds a new map on each call, so colors follow the given AppColors. Levels 0 to 4 rise
         * from 0.15 to 1.0.
         */
        internal fun colorsIndex(appColors: AppColors): Map<Int, RiskIndex> =
            mapOf(
                0 to RiskIndex(0.15, appColors.jungle),
                1 to RiskIndex(0.25, appColors.plains),
                2 to RiskIndex(0.5, appColors.desert),
                3 to RiskIndex(0.75, appColors.volcano),
                4 to RiskIndex(1.0, appColors.canyon)
            )
    }

    override fun onCleanup() {
        // Stops collection so uiState gets no further writes after cleanup.
        job.cancel()
    }
}
