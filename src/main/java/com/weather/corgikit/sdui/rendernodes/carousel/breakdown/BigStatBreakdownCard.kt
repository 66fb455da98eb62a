/*
 * Composable entry point for the pollen breakdown card. It packs the flat styling arguments into a
 * BreakdownCard and wraps that with the card id in AllergyPollenBreakdownViewModelData. It then
 * obtains the matching AllergyPollenBreakdownViewModel and passes the view model's current uiState
 * to TodayBreakdown for drawing.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.TodayBreakdown
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.get

@Composable
internal fun BigStatBreakdownCard(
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
    dataPoints: ImmutableList<String>?,
    dialTextColor: String?,
    footerTextColor: String?,
    barChartTitle: String?,
    donutBackgroundColor: String?,
    xAxis: ImmutableList<String>?,
    logger: Logger? = get<Logger>(),
) {
    // Each styling argument is copied under the same name. The view model reads them only through
    // data.breakdownCard, so a new argument must also be added here to have any effect.
    val breakDownCard = BreakdownCard(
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
        xAxis = xAxis
    )
    // _id becomes the view-data id that the view model uses for all of its lookups and
    // subscriptions.
    val sduiViewModelData = AllergyPollenBreakdownViewModelData(_id, breakDownCard)
    // One view model per card id and post index, for example id "a1" at index 3 gives
    // "a1-AllergyPollenBreakdownViewModel-3-null"; it gets the data again whenever the data, the
    // static assets or the post index change.
    val allergyBreakdownViewModel = sduiViewModel<AllergyPollenBreakdownViewModel>(sduiViewModelData)

    TodayBreakdown(
        allergyBreakdownViewModel.uiState,
    )
}
