/*
 * Turns insights view data into a UI state holding a title and a list of table cells for one daily
 * detail slot. The first state is built synchronously from the provider's current key map and view
 * data cache, with a warning logged at whichever lookup step finds nothing. Each data change
 * stores the new data and starts collecting the provider's insights stream, and every emission
 * replaces the state. getUI chooses an activity insight and a fallback default insight, which
 * getTitle and getDayPart read, and onCleanup cancels the running collection.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.subelement.tables.CellData
import com.weather.corgikit.sdui.viewdata.ActivityInsightInstanceData
import com.weather.corgikit.sdui.viewdata.DefaultInsight
import com.weather.corgikit.sdui.viewdata.InsightInstanceData
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class DynamicDailyDetailViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: DynamicDailyDetailViewModelData,
) : SduiViewModel<DynamicDailyDetailViewModelData>(data) {

    /**
     * Holds the collection started in onDataChanged so onCleanup can cancel it.
     */
    private var job: Job by cancelingJob()

    /**
     * Without view data only title is filled; data and slotName stay null.
     */
    public data class UI(
        public val title: String?,
        public val data: List<CellData>? = null,
        public val slotName: String? = null,
    )

    // Initial state is resolved synchronously from the provider's current cache
    public var uiState: UI by mutableStateOf(
        run {
            // Yields a pair of cache type key and provider key for this node's id, or null when no
            // key matches.
            val keyInfo = viewDataProvider.findKey(
                viewDataProvider.moduleKeyMap.value,
                InsightsViewData::class.java,
                ViewDataProvider.NodeId(data.id),
                null,
            )
            val viewDataMap = viewDataProvider.viewDataCache.value
            if (keyInfo == null) {
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "unable to  find view data. No keys" }
            } else {
                val key = keyInfo.first
                val provKey = keyInfo.second
                val viewDataSets = viewDataMap[key]
                if (viewDataSets == null) {
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$key" }
                } else {
                    val viewData = viewDataSets[provKey]
                    if (viewData == null) {
                        viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$key for key=$provKey " }
                    }
                    // Returns here even when the instance is missing or is not InsightsViewData,
                    // because the safe cast then passes null.
                    return@run getUI(viewData as? InsightsViewData)
                }
            }
            // Reached when the key or the set for that type is missing.
            getUI(null)
        }
    )
        private set

    private fun getDayPart(
        insight: ActivityInsightInstanceData?,
        fallbackInsight: DefaultInsight?
    ): MutableList<CellData> {
        val list = mutableListOf<CellData>()
        // Each of the three lists falls back on its own, so labels can come from the activity
        // supplement while values come from the default insight.
        val titles = insight?.supplement?.activityBoxLabel ?: fallbackInsight?.activityBoxLabel
        val subTitles = insight?.supplement?.activityBoxValue ?: fallbackInsight?.activityBoxValue
        val eventIcons = insight?.supplement?.activityBoxKey ?: fallbackInsight?.activityBoxKey
        // The number of cells follows the key list; labels and values are read at the same
        // positions, and a null label, value or icon becomes an empty string. For example, three
        // keys give three cells.
        for (i in 0 until (eventIcons?.size ?: 0)) {
            list += CellData(
                name = titles?.get(i) ?: "",
                value = subTitles?.get(i) ?: "",
                icon = eventIcons?.get(i).orEmpty(),
            )
        }
        return list
    }

    private fun getTitle(
        insight: ActivityInsightInstanceData?,
        fallbackInsight: DefaultInsight?
    ): String? {
        // The fallback is only consulted when there is no activity insight at all
        val dayIndex =
            if (insight != null) insight.supplement?.dayReference
            else fallbackInsight?.dayReference
        // Only a dayReference of 1 selects todayTitle; any other value, including null, selects
        // tomorrowTitle. An activity insight with no supplement therefore gives tomorrowTitle even
        // if the fallback says 1.
        return if (dayIndex == 1) data.todayTitle else data.tomorrowTitle
    }

    private fun getUI(viewData: InsightsViewData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found;  id=${data.id}" }
        val fallbackInsight = findFallbackInsight(viewData?.response, data.insightTypes)
        val activityInsight = viewData?.response?.firstOrNull { it is ActivityInsightInstanceData }
                as? ActivityInsightInstanceData
        val title = getTitle(activityInsight, fallbackInsight)

        // With no view data both inputs are null, so the title is tomorrowTitle and no cells are
        // built.
        if (viewData == null) return UI(title)

        return UI(title, getDayPart(activityInsight, fallbackInsight), data.slotName)
    }

    public companion object {
        private const val TAG = "DynamicDailyDetailViewModel"

        /**
         * Looks up, for each of the passed in [insightTypes], the first insight in [insights] of that type.
         * Returns the first match if it is a [DefaultInsight].
         * @param insights insights from the view data
         * @param insightTypes insight types from SDUI
         */
        private fun findFallbackInsight(
            insights: List<InsightInstanceData?>?,
            insightTypes: ImmutableList<String>?,
        ): DefaultInsight? {
            // Types are tried in order and the first one with a match decides. For types [a, b],
            // where a matches an activity insight and b matches a DefaultInsight, the result is
            // null.
            return (insightTypes ?: emptyList()).mapNotNull { type ->
                insights?.find { it?.insightType == type }
            }
                .firstOrNull() as? DefaultInsight
        }
    }

    override fun onDataChanged(data: DynamicDailyDetailViewModelData) {
        // Stored before launching so that getUI reads the new id, titles and slot name.
        this.data = data
        job = viewModelScope.launch {
            viewDataProvider
                .observeViewDataOf<InsightsViewData>(data.id, resultSets = null)
                .collect {
                    // A null emission gives a title-only state.
                    val newUi = getUI(it)
                    logger.d(TAG, LoggingMetaTags.viewModel) { "new ui=$newUi" }
                    uiState = newUi
                }
        }
    }

    override fun onCleanup() {
        job.cancel()
    }

}
