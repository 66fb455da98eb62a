/*
 * Renders a forecast breakdown card from server-driven fields. The composable packs its colour,
 * title, footer, data-point and x-axis arguments into a BreakdownCard. It wraps that card with the
 * node id in AllergyPollenBreakdownViewModelData and obtains an AllergyPollenBreakdownViewModel
 * through sduiViewModel. ForecastBreakdown then draws from that view model's uiState.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.ForecastBreakdown
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.get

/**
 * Every style and text parameter is nullable and is forwarded unchanged, nulls included, so this
 * function supplies no defaults of its own.
 */
@Composable
fun BreakdownForecastCard(
    _id: String, 
    _name: String, 
    _type: String, 
    modifier: Modifier,
    backgroundColor: String?,
    dialProgressColor: String?,
    dialTitle: String?,
    lineColor: String?,
    donutTitle: String?,
    donutSubtitle: String?,
    footerPrefix: String?,
    dataPointsColors: ImmutableMap<String, String>?,
    titleColor: String?,
    donutTextColor: String?,
    dataPoints: ImmutableList<@JvmSuppressWildcards String>?,
    dialTextColor: String?,
    footerTextColor: String?,
    barChartTitle: String?,
    donutBackgroundColor: String?,
    xAxis: ImmutableList<@JvmSuppressWildcards String>?,
    logger: Logger? = get(), 
) {
    // The view model is built from _id plus the card data, so the id and every card field reach it
    // together in one data object.
    val viewModel =
        sduiViewModel<AllergyPollenBreakdownViewModel>(
            AllergyPollenBreakdownViewModelData(
                id = _id,
                breakdownCard = BreakdownCard(
                    backgroundColor = backgroundColor,
                    dialProgressColor = dialProgressColor,
                    dialTitle = dialTitle,
                    lineColor = lineColor,
                    donutSubtitle = donutSubtitle,
                    donutTitle = donutTitle,
                    footerPrefix = footerPrefix,
                    dataPointsColors = dataPointsColors,
                    titleColor = titleColor,
                    donutTextColor = donutTextColor,
                    dataPoints = dataPoints,
                    dialTextColor = dialTextColor,
                    footerTextColor = footerTextColor,
                    barChartTitle = barChartTitle,
                    donutBackgroundColor = donutBackgroundColor,
                    xAxis = xAxis,     
                )
            )
        )

    // Drawing reads only viewModel.uiState, so the screen shows whatever state the view model
    // produces from that data, not the parameters directly.
    ForecastBreakdown(viewModel.uiState)
}
