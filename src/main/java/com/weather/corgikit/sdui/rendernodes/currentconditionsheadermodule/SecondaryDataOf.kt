/*
 * Packs an NWS alert, the easter-egg background video data and a PlaceAlertsGate into one
 * SecondaryData value; buildUi reads the gate's place fields to decide whether the marquee slot is
 * still pending.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert

internal fun secondaryDataOf(
    alert: NWSAlert,
    video: EasterEggBackgroundVideo,
    gate: PlaceAlertsGate
): CurrentConditionsHeaderViewModel.SecondaryData =
    CurrentConditionsHeaderViewModel.SecondaryData(
        nwsAlert = alert,
        easterEggBackgroundVideoViewData = video,
        alertsGate = gate
    )
