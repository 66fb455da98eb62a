/*
 * Bridges two combined view data values into the view model by casting the first to current
 * observations and the last to the upcoming tides forecast, then returning getUI's result.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData

class CombineObservationsTidesLambda(private val model: TideBreakdownViewModel) {

    suspend operator fun invoke(
        first: ViewData,
        last: ViewData,
    ): Any? {
        return model.getUI(first as CurrentObservationsViewData, last as TidesUpcomingForecastViewData)
    }
}
