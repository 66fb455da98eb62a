package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert

// Maps the view data's response to an NWSAlert; null when there is no view data or no response.
fun GovernmentIssuedAlertViewData?.toNWSAlert(): NWSAlert? {
    // The arguments are positional, so their order must match NWSAlert's constructor parameters.
    return this?.response?.let { response ->
        NWSAlert(
            response.alertIconTreatment,
            response.navbarAlertTreatment,
            response.ctaAlertTreatment,
            response.highestCurrentAlert?.toWeatherAlert()
        )
    }
}
