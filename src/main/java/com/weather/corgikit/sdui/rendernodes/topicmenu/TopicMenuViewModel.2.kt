/*
 * Builds the display state for a topic menu whose rows show health risk levels. At construction it
 * reads HealthRiskLevelViewData straight from the ViewDataProvider key map and cache. After
 * onDataChanged it collects a flow of that view data and rebuilds uiState on each emission. getUI
 * turns each page key in the node's look data into a row with a resolved title, a localized risk
 * label and a color name taken from the raw risk string. The single job field holds the
 * collection, and onCleanup cancels it.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.HealthRiskLevelViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

internal class TopicMenuViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val logger: Logger,
    data: TopicMenuViewModelData
) : SduiViewModel<TopicMenuViewModelData>(data) {

    /**
     * Holds the flow collection started in onDataChanged; onCleanup cancels it.
     */
    private var job by cancelingJob()

    /**
     * Seeded from the cache so the menu has rows before the flow emits anything.
     */
    var uiState by mutableStateOf(
        getUI(
            viewData = findInitialViewData(data = data)
        )
    )
        private set

    /**
     * Runs three lookups in turn: the key pair from the key map, then the inner map by the pair's
     * first element, then the view data by its second element. The first two misses each log a
     * warning and return null. A value of another type also yields null through the safe cast, but
     * without a warning.
     */
    private fun findInitialViewData(data: TopicMenuViewModelData): HealthRiskLevelViewData? {
        val key = viewDataProvider.findKey(
            viewDataProvider.moduleKeyMap.value,
            HealthRiskLevelViewData::class.java,
            ViewDataProvider.NodeId(data.id),
            null
        )
        val viewDataCache = viewDataProvider.viewDataCache.value

        if (key == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "unable to  find view data. No keys"
            }
            return null
        }

        val instanceKey = key.first
        val viewDataKey = key.second
        val viewDataMap = viewDataCache[instanceKey]
        if (viewDataMap == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData for type=$instanceKey"
            }
            return null
        }

        val viewData = viewDataMap[viewDataKey]
        // There is no return here, so a missing instance falls through to the cast and still
        // yields null.
        if (viewData == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$instanceKey for key=$viewDataKey "
            }
        }

        return viewData as? HealthRiskLevelViewData
    }

    override fun onCleanup() {
        job.cancel()
    }

    @Suppress("LongMethod")
    override fun onDataChanged(data: TopicMenuViewModelData) {
        // Stored before launching so that getUI, called inside collect, reads the new look data.
        this.data = data

        job = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<HealthRiskLevelViewData>(
                nodeId = data.id,
                resultSets = null
            ).collect { healthRiskLevelViewData ->
                uiState = getUI(healthRiskLevelViewData)
            }
        }
    }

    /**
     * Maps a risk word to one of three color names, ignoring case. For example, "Very High"
     * lowercases to "very high" and gives "Volcano". An unlisted word such as "steady", or null,
     * gives null.
     */
    private fun getRiskColorName(title: String?): String? {
        val veryGoodsActions = listOf("low", "very low", "minimal", "good", "very good")
            .associateWith { "Jungle" }
        val fairsActions = listOf("moderate", "fair")
            .associateWith { "Plains" }
        val lowRatingsActions = listOf("poor", "very poor", "high", "very high", "extreme")
            .associateWith { "Volcano" }

        val riskColorSequence = veryGoodsActions.plus(fairsActions).plus(lowRatingsActions)

        return title?.lowercase()?.let { riskColorSequence[it] }
    }

    /**
     * Matching is case-sensitive, unlike getRiskColorName. So "High" falls to the else branch and
     * resolves the "--" key.
     */
    private fun localizedRiskTitle(title: String?): String {
        return when (title) {
            "very low" -> resourceProvider.string(key = "WellBeing:veryLow")
            "extreme" -> resourceProvider.string(key = "WellBeing:extreme")
            "very good" -> resourceProvider.string(key = "WellBeing:veryGood")
            "very high" -> resourceProvider.string(key = "WellBeing:veryHigh")
            "very poor" -> resourceProvider.string(key = "WellBeing:veryPoor")
            "steady" -> resourceProvider.string(key = "WellBeing:steady")
            "moderate" -> resourceProvider.string(key = "WellBeing:moderate")
            "low" -> resourceProvider.string(key = "WellBeing:Low")
            "fair" -> resourceProvider.string(key = "WellBeing:fair")
            "good" -> resourceProvider.string(key = "WellBeing:good")
            "high" -> resourceProvider.string(key = "WellBeing:high")
            "poor" -> resourceProvider.string(key = "WellBeing:poor")
            "minimal" -> resourceProvider.string(key = "WellBeing:minimal")
            "increasing" -> resourceProvider.string(key = "WellBeing:increasing")
            "decreasing" -> resourceProvider.string(key = "WellBeing:decreasing")
            else -> resourceProvider.string(key = "--")
        }
    }

    @Suppress("LongMethod")
    private fun getUI(viewData: HealthRiskLevelViewData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }

        val parsedRows = mutableListOf<TopicMenuRowViewModel>()

        val pageKeysMap = data.uiLook.pageKeys ?: emptyMap()
        // Each entry maps a row id to its page key. Rows are built in the map's iteration order.
        pageKeysMap.forEach { entry ->
            data.uiLook.hideIfNotAvailable?.let { hideIfNotAvailable ->
                if (hideIfNotAvailable.contains(entry.key) &&
                    data.uiLook.healthRiskKeys?.get(entry.key)?.let { viewData?.response?.value(it) }.isNullOrEmpty()) {
                    // A row is skipped only when its id is listed in hideIfNotAvailable and its
                    // risk value is null or empty. That includes the cases where the row has no
                    // health risk key or viewData is null.
                    return@forEach
                }
            }

            val imageUrl = data.uiLook.iconUrls?.get(entry.key).orEmpty()
            val title = resourceProvider.string(
                key = data.uiLook.rowTitles?.get(entry.key) ?: "--"
            )
            // A missing health risk key falls back to looking up "--". A null result becomes "--",
            // which localizedRiskTitle sends to its else branch.
            val risk = viewData?.response?.value(
                data.uiLook.healthRiskKeys?.get(entry.key) ?: "--"
            ) ?: "--"
            val riskLevel = localizedRiskTitle(
                title = risk
            )
            // Here a missing key becomes "" and a null value becomes "". The color is therefore
            // null unless the raw value is one of the listed risk words.
            val riskColor = getRiskColorName(
                title = viewData?.response?.value(
                    data.uiLook.healthRiskKeys?.get(entry.key).orEmpty()
                ).orEmpty()
            )
            val pageKey = entry.value
            // Rows absent from riskIndicators get no indicator.
            val riskIndication = data.uiLook.riskIndicators?.get(entry.key) ?: false
            val newItem = TopicMenuRowViewModel(
                iconURL = imageUrl,
                title = title,
                riskTitle = riskLevel,
                riskColor = riskColor,
                pageKey = pageKey,
                hasRiskIndicator = riskIndication
            )
            parsedRows.add(newItem)
        }
        // Title and subtitle fall back to the "--" key when the look data leaves them out.
        return UI(
            title = resourceProvider.string(
                key = data.uiLook.title ?: "--"
            ),
            subtitle = resourceProvider.string(
                key = data.uiLook.subtitle ?: "--"
            ),
            dataSource = parsedRows.toPersistentList()
        )
    }

    data class UI(
        val title: String,
        val subtitle: String,
        val dataSource: PersistentList<TopicMenuRowViewModel>
    )

    companion object {
        private const val TAG = "TopicMenuViewModel"
    }
}
