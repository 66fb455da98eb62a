/*
 * Renders a server-driven golf daily forecast strip. It wraps the id and viewData into view-model
 * input, gets the view model through sduiViewModel, and collects its uiState. Only a Success state
 * draws GolfDailyForecastStrip; Loading and Error draw nothing.
 */
package com.weather.corgikit.sdui.rendernodes.golf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.weather.corgikit.sdui.designlib.dataviz.modules.GolfDailyForecastStrip
import com.weather.corgikit.viewmodel.sduiViewModel

import kotlinx.collections.immutable.ImmutableMap

@Composable
fun GolfDailyForecastModule(
    _id: String,
    modifier: Modifier = Modifier,
    viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
) {
    val viewModelData = GolfDailyForecastViewModelData(
        _id,
        viewData
    )

    val viewModel = sduiViewModel<GolfDailyForecastViewModel>(viewModelData)

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Copying the delegated uiState into a local val lets the Success branch smart-cast, so it can
    // read golfForecastItemData.
    when (val state = uiState) {
        is GolfDailyForecastViewModel.UiState.Loading -> {
            // Nothing is shown while loading
        }
        is GolfDailyForecastViewModel.UiState.Error -> {
            // Nothing is shown on error
        }
        is GolfDailyForecastViewModel.UiState.Success -> {
            GolfDailyForecastStrip(
                items = state.golfForecastItemData,
                modifier = modifier
            )
        }
    }
}
