/*
 * Turns the air-quality hourly forecast view data for one SDUI node into display strings held in
 * Compose state. At construction, the view data already in the provider's cache is looked up
 * synchronously to seed uiState. Afterwards onDataChanged starts a coroutine that watches the
 * module key map and the view data cache together, and rebuilds the UI whenever the resolved view
 * data changes. Every text field falls back to "--" when data is missing, and onCleanup cancels
 * the observing job.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.breathing.Scale
import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.Globalairquality
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AirQualityViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val resourceProvider: ResourceProvider,
    private val logger: Logger,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {

    /**
     * Holds the coroutine started by onDataChanged; onCleanup cancels whatever job is stored here.
     */
    private var job: Job by cancelingJob()

    /**
     * Seeded from the cache at construction so the first composition can show data before the
     * observing flow emits; only results of getUI are ever assigned.
     */
    var uiState by mutableStateOf(initialUi(data))
        private set

    // Builds the first UI from the view data already cached for this node, or from null if none is cached yet.
    private fun initialUi(
        data: GenericIdData
    ): UI {
        // A null key means the node has no entry in the module key map, so the UI is built with
        // every field as a placeholder.
        val (structureKey, dataKey) = viewDataProvider.findKey(
            viewDataProvider.moduleKeyMap.value,
            AirQualityHourlyForecastViewData::class.java,
            ViewDataProvider.NodeId(data.id),
            null
        )
            ?: run {
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "unable to  find view data. No keys"
                }
                return getUI(null)
            }

        val viewDataCache = viewDataProvider.viewDataCache.value
        val viewDataSt = viewDataCache[structureKey] ?: run {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData for type=$structureKey"
            }
            return getUI(null)
        }

        // A missing instance is only logged; it still reaches getUI as null and yields the
        // placeholder UI.
        val viewData = viewDataSt[dataKey]

        if (viewData == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$structureKey for key=$dataKey "
            }
        }

        // The safe cast turns a cached value of any other type into null instead of throwing.
        return getUI(viewData as? AirQualityHourlyForecastViewData)
    }

    /**
     * With null view data every string becomes "--", amount becomes 0f and totalNumber comes from
     * Scale.UNKNOWN.
     */
    private fun getUI(viewData: AirQualityHourlyForecastViewData?) = run {
        logger.d(TAG, LoggingMetaTags.viewModel) {
            "update ViewData; id=${data.id}, viewData=$viewData"
        }
        val global = viewData?.response?.globalairquality
        val source = sourceText(global)
        val scaleText = viewData?.response?.scale?.name ?: "--"
        val pollutantName = pollutantsName(global)
        val phraseText = phraseText(global)
        val categoryAndAmount = categoryAndAmount(global)
        val amount = amount(global)
        val totalNumber = totalNumber(viewData?.response?.scale ?: Scale.UNKNOWN)
        UI(source, scaleText, pollutantName, phraseText, categoryAndAmount, amount, totalNumber)
    }

    /**
     * The count is read from the scale's key, so the result depends on what each Scale constant
     * stores there.
     */
    private fun totalNumber(scale: Scale): Int = scale.key.toInt()

    private fun pollutantsName(global: Globalairquality?): String {
        // Only the first primary pollutant is used; "PM2.5" is swapped for a localized string, and
        // any other name is shown as received.
        return if (global?.primaryPollutant?.firstOrNull() == "PM2.5") {
            resourceProvider.string("WellBeing:microDust")
        } else {
            global?.primaryPollutant?.firstOrNull() ?: "--"
        }
    }

    private fun amount(global: Globalairquality?): Float {
        // Only the first index value is used; a missing global block or an empty list gives 0f.
        return global?.airQualityIndex?.firstOrNull()?.toFloat() ?: 0f
    }

    private fun categoryAndAmount(global: Globalairquality?): String {
        val primary = global?.primaryPollutant?.firstOrNull() ?: "--"
        // The pollutant details are looked up by the primary pollutant's name, so if no entry
        // matches, category, amount and unit all become "--".
        val pollutant = global?.pollutants?.toMap()?.get(primary)
        val category = pollutant?.category?.firstOrNull() ?: "--"

        val amount = pollutant?.amount?.firstOrNull() ?: "--"
        val unit = pollutant?.unit ?: "--"

        // The amount and unit are formatted into one text first, then nested as the "amount"
        // argument of the category template.
        val unitText= resourceProvider.string("UnitOfMeasure:valueUnit",
            mapOf("value" to amount, "unit" to unit)
            )
        return resourceProvider.string("WellBeing:pollutantCategoryAmount", mapOf(
            "category" to category,
            "amount" to unitText
        ))
    }

    private fun phraseText(global: Globalairquality?): String {
        val primary = global?.primaryPollutant?.firstOrNull() ?: "--"
        val pollutant = global?.pollutants?.toMap()?.get(primary)
        return pollutant?.phrase ?: "--"
    }

    private fun sourceText(global: Globalairquality?): String {
        return global?.source ?: "--"
    }

    override fun onCleanup() = job.cancel()

    override fun onDataChanged(data: GenericIdData) {
        // The new data is stored before launching so that getUI logs the current id.
        this.data = data
        job = viewModelScope.launch {
            val nodeId = data.id
            viewDataProvider.logger.d("ViewDataProvider", LoggingMetaTags.viewData) {
                "observeViewDataOf type=${AirQualityHourlyForecastViewData::class.java} of nodeId=$nodeId of resultSets=null"
            }
            // Each module key map emission is reduced to this node's key, and repeats of the same
            // key are dropped. When the key is null, the combine block yields null, which also
            // produces the placeholder UI.
            viewDataProvider
                .moduleKeyMap
                .map {
                    viewDataProvider.findKey(
                        it,
                        AirQualityHourlyForecastViewData::class.java,
                        ViewDataProvider.NodeId(nodeId),
                        null
                    )
                }.distinctUntilChanged()
                .let { viewDataKey ->
                    combine(viewDataProvider.viewDataCache, viewDataKey) { viewDataCache, structureAndViewDataKey ->
                        structureAndViewDataKey?.let { (structureKey, dataKey) ->
                            val viewDataSt = viewDataCache[structureKey] ?: run {
                                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                                    "no ViewData for type=$structureKey"
                                }
                                // A missing structure emits null instead of ending the flow, so
                                // collection keeps running for later cache updates.
                                return@combine null
                            }

                            val viewData = viewDataSt[dataKey]
                            if (viewData == null) {
                                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                                    "no ViewData instance of type=$structureKey for key=$dataKey "
                                }
                            }
                            return@combine viewData as? AirQualityHourlyForecastViewData
                        }
                    }.distinctUntilChanged()
                }.collect {
                    // Because of the distinctUntilChanged just above, the UI is rebuilt only when
                    // the resolved view data differs from the last value.
                    uiState = getUI(it)
                }
        }
    }

    /**
     * Holds the already formatted strings, plus the raw amount and the count taken from the scale.
     */
    data class UI(
        val source: String,
        val scale: String,
        val polutantName: String,
        val phraseText: String,
        val categoryAndAmount: String,
        val amount: Float,
    val totalNumber: Int,
    )

    companion object {
        private const val TAG = "AirQualityViewModel"
    }
}
