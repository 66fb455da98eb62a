/*
 * Turns each emitted current-observations value into a day flag, forwarding true to the wrapped
 * collector only when response.dayOrNight is "D".
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import kotlinx.coroutines.flow.FlowCollector

class TitleHeaderDayNightCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    /**
     * A null value or a missing dayOrNight still emits false, so each upstream value yields
     * exactly one Boolean.
     */
    override suspend fun emit(value: T) {
        (value as CurrentObservationsViewData?)?.response?.dayOrNight.let { dayOrNight ->

            collector.emit(dayOrNight == "D")
        }
    }

}
