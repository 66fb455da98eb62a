package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.HourlyForecastViewData

/**
 * Routine: fetchHourlyDeferred
 *
 * Fetches hourly forecast view data through the model's repository.
 */
suspend fun fetchHourlyDeferred(
    model: PrecipitationCardViewModel,
    hourlyParams: Map<ViewDataParam, Any?>
): Result<HourlyForecastViewData> {
    // Callers must check the returned Result for failure before using the hourly view data.
    return model.sduiRepository.getViewData(HourlyForecastViewData::class, hourlyParams)
}
