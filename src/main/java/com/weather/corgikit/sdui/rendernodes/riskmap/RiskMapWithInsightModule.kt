/*
 * Builds a RiskMapWithInsightModel from the server-driven fields and gets the matching view model.
 * It collects that view model's uiState and draws BreathingMap with it. Day selections made on the
 * map go back to the view model through updateDay.
 */
package com.weather.corgikit.sdui.rendernodes.riskmap

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.RadarLegends
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMap
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.viewmodel.sduiViewModel

@Composable
fun RiskMapWithInsightModule(
    _id: String,
    modifier: Modifier,
    legendType: String?,
    title: String?,
    riskColors: Map<String, String>,
    riskLevels: List<String>,
    startDate: String?,
    endDate: String?,
    region: String?,
    source: String?,
    dayLabel: String?,
    sourceId: String?,
    tag: String?,
    mapConfig: MapConfig
) {
    val data = RiskMapWithInsightModel(
        _id, legendType, title, riskColors, riskLevels, startDate, endDate, region, source, dayLabel, sourceId, tag, mapConfig
    )
    val model = sduiViewModel<RiskMapWithInsightViewModel>(data)

    val uiState = model.uiState.collectAsState()

    // Only these two strings pick a legend; any other legendType, null included, leaves the module
    // empty.
    val legend: Legend? = when (legendType) {
        "breathing" -> RadarLegends.breathing
        "coldAndFlu" -> RadarLegends.coldAndFlu
        else -> null
    }

    if (legend != null) {
        Box(modifier = modifier) {
            // Remembering the day callback per model hands BreathingMap the same lambda on every
            // recomposition.
            BreathingMap(
                _id,
                uiState,
                legend,
                remember(model) { { index: Int -> model.updateDay(index) } }
            )
        }
    }
}
