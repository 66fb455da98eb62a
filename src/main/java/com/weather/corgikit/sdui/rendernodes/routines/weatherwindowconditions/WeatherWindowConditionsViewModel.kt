/*
 * Turns a routine forecast summary into display rows for a conditions card and publishes them as
 * observable UI state. Each call to onDataChanged stores the new data. It then either builds rows
 * through buildConditions and emits Success with the header and see-all texts, or emits Loading
 * when no summary is present. Collectors read uiState, which stays at Loading until data carrying
 * a summary arrives.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.viewmodel.SduiViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model for the weather window conditions card.
 */
class WeatherWindowConditionsViewModel(
    data: WeatherWindowConditionsViewModelData
) : SduiViewModel<WeatherWindowConditionsViewModelData>(data) {

    /**
     * These are the states that uiState can hold; onDataChanged in this class only ever sets
     * Loading or Success.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class Error(val message: String) : UiState()
        data class Success(
            val headerText: String,
            val seeAllText: String,
            val conditions: List<WeatherConditionItem> = emptyList(),
        ) : UiState()
    }

    /**
     * Backing flow that only this class writes; it starts at Loading so collectors get a state
     * before any data is delivered.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Read-only view for the UI, so observers cannot push states of their own.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Builds the list of conditions from forecast summary data, in the order
     * Feels Like, Precipitation, Wind, Humidity, Dew Point, Visibility.
     */
    private fun buildConditions(summary: RoutineSummaryResponse): List<WeatherConditionItem> = buildList {
        // Feels Like
        val feelsLikeHigh = summary.feelsLikeHigh
        val feelsLikeLow = summary.feelsLikeLow
        // With both bounds the value reads like "80°/65°", and with only a high it reads "80°". A
        // low without a high adds no Feels Like row at all.
        if (feelsLikeHigh != null && feelsLikeLow != null) {
            add(
                WeatherConditionItem(
                    type = WeatherConditionType.FeelsLike,
                    label = "Routine:weatherDataFeelsLike",
                    value = "$feelsLikeHigh°/$feelsLikeLow°",
                    chartType = ChartType.FeelsLike,
                )
            )
        } else if (feelsLikeHigh != null) {
            add(
                WeatherConditionItem(
                    type = WeatherConditionType.FeelsLike,
                    label = "Routine:weatherDataFeelsLike",
                    value = "$feelsLikeHigh°",
                    chartType = ChartType.FeelsLike,
                )
            )
        }

        // Precipitation
        summary.precipChance?.let { precip ->
            add(
                WeatherConditionItem(
                    type = WeatherConditionType.Precipitation,
                    label = "Routine:weatherDataPrecipitation",
                    value = "${precip.toInt()}%",
                    chartType = ChartType.PrecipChance,
                )
            )
        }

        // Wind
        summary.windSpeedMax?.toInt()?.let { maxWind ->
            val minWind = summary.windSpeedMin
            // A missing direction becomes an empty string, which leaves a trailing space that the
            // trim below removes, e.g. "12 mph ".
            val direction = summary.windDirectionCardinal.orEmpty()
            // A minimum that differs from the maximum shows a range: min 5, max 12 and direction
            // NW give "5-12 mph NW". An equal or missing minimum shows only the maximum.
            val valueText = if (minWind != null && minWind != maxWind) {
                "$minWind-$maxWind mph $direction"
            } else {
                "$maxWind mph $direction"
            }
            add(
                WeatherConditionItem(
                    type = WeatherConditionType.Wind,
                    label = "Routine:weatherDataMaxWind",
                    value = valueText.trim(),
                    chartType = ChartType.Wind,
                )
            )
        }

        // Humidity
        summary.humidityAvg?.let { humidity ->
            add(
                WeatherConditionItem(
                    type = WeatherConditionType.Humidity,
                    label = "Routine:weatherDataHumidity",
                    value = "${humidity.toInt()}%",
                    chartType = ChartType.Humidity,
                )
            )
        }

        // Dew Point
        summary.dewPoint?.let { dewPoint ->
            add(
                WeatherConditionItem(
                    type = WeatherConditionType.DewPoint,
                    label = "Routine:weatherDataDewPoint",
                    value = "${dewPoint.toInt()}°",
                    chartType = ChartType.DewPoint,
                )
            )
        }

        // Visibility
        summary.visibility?.let { vis ->
            add(
                WeatherConditionItem(
                    type = WeatherConditionType.Visibility,
                    label = "Routine:weatherDataVisibility",
                    value = "%.1f mi".format(vis.toDouble()),
                )
            )
        }
    }

    /**
     * Rebuilds the state from the new data alone, so rows from an earlier summary never carry
     * over.
     */
    override fun onDataChanged(data: WeatherWindowConditionsViewModelData) {
        this.data = data

        val summary = data.summary
        // A null summary sends the state back to Loading, even after an earlier Success.
        if (summary != null) {
            // If every summary field is null, this returns an empty list, and the state is still
            // Success with no rows.
            val conditions = buildConditions(summary)
            _uiState.value = UiState.Success(
                headerText = data.headerText,
                seeAllText = data.seeAllText,
                conditions = conditions,
            )
        } else {
            _uiState.value = UiState.Loading
        }
    }

    /**
     * There is nothing to release, since the flow only holds the latest state.
     */
    override fun onCleanup() {}
}
