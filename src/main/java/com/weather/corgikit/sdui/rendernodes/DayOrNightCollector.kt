/*
 * Turns current-observations updates into a day-or-night Boolean stream.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import kotlinx.coroutines.flow.FlowCollector

internal class DayOrNightCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CurrentObservationsViewData?> {

    override suspend fun emit(viewData: CurrentObservationsViewData?) {
        // Only the exact value "D" gives true; a null view data, a null response or any other
        // value gives false.
        collector.emit(viewData?.response?.dayOrNight == "D")
    }
}
