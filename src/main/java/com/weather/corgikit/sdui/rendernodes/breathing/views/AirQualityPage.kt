/*
 * Renders the breathing breakdown panel as a title, a tab row and, below it, the chart view for
 * the selected tab. The selection lives in remembered Compose state, so a tab click updates it,
 * logs a click event and recomposes the when block that picks the content. The air quality and
 * both flu strain tabs share AirQualityTabView, fed either from the air quality model or from the
 * flu data for the current tab, while weather and pollen have their own views.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.AirQualityViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.FluBreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.PollenViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.WeatherViewModel
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

@Composable
fun AirQualityPage(
    _id: String,
    appResourceProvider: ResourceProvider,
    airQualityUI: AirQualityViewModel.UI,
    pollenUI: PollenViewModel.UI,
    weatherUI: WeatherViewModel.UI,
    breakDownUI: BreakdownViewModel.UI,
    fluStrainUI: FluBreakdownViewModel.UI,
    logger: AnalyticsLogger = get()
) {
    // tabs must not be empty, since first() throws otherwise; remember has no key, so a later
    // change to breakDownUI.tabs does not reset the selection.
    val tab = remember { mutableStateOf(breakDownUI.tabs.first()) }


    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            breakDownUI.graphsTitle,
            modifier = Modifier
                .testTagId("graphTitle"),
            style = AppTheme.typography.bodyLBold.copy(color = breakDownUI.graphsTitleColor)
        )

        Spacer(Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp * 4)
                .background(breakDownUI.graphsBackgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(40.dp))

            TabsWithIndicator(breakDownUI.tabs, tab.value) {
                // The new tab is stored first, then logged by its analyticsName together with this
                // node's _id.
                tab.value = it
                logger.logClickEvent(_id, it.analyticsName)
            }
            Spacer(Modifier.height(40.dp))
            when (tab.value) {
                BreakdownViewModel.Tab.AirQuality -> AirQualityTabView(
                    titleAndPhrase(rememberTranslation(breakDownUI.airQualityChartTitle).value, airQualityUI),
                    airQualityUI.source,
                    airQualityUI.totalNumber,
                    airQualityUI.amount,
                    breakDownUI,
                    appResourceProvider
                )

                BreakdownViewModel.Tab.Weather -> WeatherTabView(
                    weatherUI,
                    breakDownUI,
                    appResourceProvider
                )

                BreakdownViewModel.Tab.Pollen -> PollenTabView(pollenUI, breakDownUI)
                BreakdownViewModel.Tab.FluStrainA, BreakdownViewModel.Tab.FluStrainB -> {
                    // A missing entry for the tab leaves data null, which falls through to an
                    // empty title and source and the no-data state below.
                    val data = fluStrainUI.fluData.get(tab.value)
                    val amount = data?.percentage?.let {
                        val percentPositive = data.percentPositive?.toDouble() ?: 0.0
                        // percentage is scaled against percentPositive: percentage 5 with
                        // percentPositive 20 gives 5 / 20 * 100 = 25, while a null or non-positive
                        // percentPositive yields null instead of dividing by zero.
                        if (percentPositive > 0) (it.toDouble() / percentPositive) * 100
                        else null
                    }

                    // The total is fixed at 100, and a null amount marks the value invalid and
                    // shows "--" in place of a number.
                    AirQualityTabView(
                        persistentListOf(data?.title ?: ""),
                        data?.source ?: "",
                        100,
                        amount?.toFloat(),
                        breakDownUI,
                        appResourceProvider,
                        valueIsValid = amount != null,
                        noDataString = if (amount == null) "--" else null
                    )
                }
            }
        }
    }
}

/**
 * Packs the chart title and three text fields of the air quality model, in this fixed order, into
 * the list AirQualityTabView takes first.
 */
private fun titleAndPhrase(chartTitle: String, viewData: AirQualityViewModel.UI): ImmutableList<String> = persistentListOf(
    chartTitle,
    viewData.polutantName,
    viewData.phraseText,
    viewData.categoryAndAmount
)
