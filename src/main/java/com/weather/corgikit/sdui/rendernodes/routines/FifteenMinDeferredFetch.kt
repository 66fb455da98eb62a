package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.viewdata.FifteenMinuteForecastViewData

/**
 * Routine: fetchFifteenMinDeferred
 *
 * Fetches 15-minute forecast view data through the model's repository.
 */
suspend fun fetchFifteenMinDeferred(
    model: PrecipitationCardViewModel,
    baseParams: Map<ViewDataParam, Any?>
): Result<FifteenMinuteForecastViewData> {
    // The class token selects which view data the repository returns; baseParams go to it exactly
    // as given.
    return model.sduiRepository.getViewData(FifteenMinuteForecastViewData::class, baseParams)
}
