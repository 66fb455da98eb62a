package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.sdui.viewdata.DrySkinChartViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayDrySkinViewData
import com.weather.corgikit.sdui.viewdata.FiveDayBreathingIndexViewData
import com.weather.corgikit.sdui.viewdata.FiveDayCognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.HealthRiskLevelInstanceData
import com.weather.corgikit.sdui.viewdata.HealthRiskLevelViewData
import com.weather.corgikit.sdui.viewdata.HistoricalFluForecastViewData
import com.weather.corgikit.sdui.viewdata.SunburnChartViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.LightColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model of the well-being forecast module: observes the node's eight well-being view data
 * (dry skin, breathing, cognitive health, pollen, flu, health risk levels, dry skin and sunburn
 * charts) and builds from them and the module's parameters the card tiles (allergy, breathing,
 * cold and flu, skin health) whose risk level is today's or this week's as isToday says.
 */
class WellBeingViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    data: WellBeingViewModelData,
) : SduiViewModel<WellBeingViewModelData>(data) {

    data class UI(val data: WellBeingData)

    /** Compose state, so the module recomposes when UiStateCollector sets a new value. */
    var uiState: UI by mutableStateOf(UI(WellBeingData(healthRiskLevel = null, cardsTiles = emptyList())))

    /** Card titles whose view was already logged, so each card is logged once. */
    val modulesAlreadyViewed: MutableSet<String> = mutableSetOf()

    private var observationJob: Job by cancelingJob()

    override fun onCleanup() {
        observationJob.cancel()
    }

    override fun onDataChanged(data: WellBeingViewModelData) {
        this.data = data
        observationJob = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<
                FifteenDayDrySkinViewData, FiveDayBreathingIndexViewData,
                FiveDayCognitiveHealthForecastViewData, FiveDayPollenIndexViewData,
                HistoricalFluForecastViewData, HealthRiskLevelViewData,
                DrySkinChartViewData, SunburnChartViewData, UI,
                >(data.id, null, null, null, null, null, null, null, null) { drySkin, breathing, cognitive, pollen, flu, risk, drySkinChart, sunburn ->
                UI(
                    WellBeingData(
                        fifteenDayDrySkin = drySkin?.response,
                        fiveDayBreathingIndex = breathing?.response,
                        fiveDayCognitiveHealthForecast = cognitive?.response,
                        fiveDayPollenIndex = pollen?.response,
                        historicalFluForecast = flu?.response,
                        healthRiskLevel = risk?.response,
                        drySkinChart = drySkinChart?.response,
                        sunBurnChart = sunburn?.response,
                        cardsTiles = risk?.response?.let { cardsTiles(data, it) } ?: emptyList(),
                    ),
                )
            }.collect(UiStateCollector(this@WellBeingViewModel))
        }
    }

    private fun cardsTiles(data: WellBeingViewModelData, risk: HealthRiskLevelInstanceData): List<WellBeingCardData> {
        val backgrounds = data.backgroundImages ?: BackgroundImages()
        val icons = data.iconUrls ?: IconUrls()
        val titles = data.cardTitles ?: CardTitles()
        val pageKeys = data.pageKeys ?: PageKeys()
        val today = data.isToday
        fun riskLevel(todayValue: String, weekValue: String) = RiskLevel(today, if (today) todayValue else weekValue)
        return listOf(
            WellBeingCardData(
                bgColor = LightColors.iguana80,
                bgUrl = backgrounds.allergy,
                iconUrl = icons.allergy,
                title = titles.allergy,
                spotlightAd = data.spotlightAds?.allergy,
                riskLevel = riskLevel(risk.allergy_today, risk.allergy_this_week),
                pageKey = pageKeys.allergy,
                wellBeingPageType = WellBeingPageType.Allergy,
            ),
            WellBeingCardData(
                bgColor = LightColors.jellyFish50,
                bgUrl = backgrounds.breathing,
                iconUrl = icons.breathing,
                title = titles.breathing,
                spotlightAd = data.spotlightAds?.breathing,
                description = "Breathing Index",
                riskLevel = riskLevel(risk.breathing_today, risk.breathing_this_week),
                pageKey = pageKeys.breathing,
                wellBeingPageType = WellBeingPageType.Breathing,
            ),
            WellBeingCardData(
                bgColor = LightColors.bluebird50,
                bgUrl = backgrounds.flu,
                iconUrl = icons.flu,
                title = titles.flu,
                spotlightAd = data.spotlightAds?.flu,
                description = "Overall Risk",
                riskLevel = riskLevel(risk.cold_n_flu_today, risk.cold_n_flu_this_week),
                pageKey = pageKeys.flu,
                wellBeingPageType = WellBeingPageType.ColdAndFlu,
            ),
            WellBeingCardData(
                bgColor = LightColors.iguana50,
                bgUrl = backgrounds.skin,
                iconUrl = icons.skin,
                title = titles.skin,
                spotlightAd = data.spotlightAds?.skin,
                description = "Dry Skin Index",
                riskLevel = riskLevel(risk.skin_health_today, risk.skin_health_this_week),
                pageKey = pageKeys.skin,
                wellBeingPageType = WellBeingPageType.SkinHealth,
            ),
        )
    }
}
