/*
 * Delegates to headlineAlertsFor with the view model's sduiDataRequester, returning a flow of
 * headline alerts for the given placeLatLng string.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import kotlinx.coroutines.flow.Flow

internal suspend fun CurrentConditionsHeaderViewModel.headlineAlertsGate(placeLatLng: String): Flow<HeadlineAlerts> =
    headlineAlertsFor(
        sduiDataRequester = sduiDataRequester,
        placeLatLng = placeLatLng
    )
