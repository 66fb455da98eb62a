package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.weatherkit.data.client.Alerts

/**
 * Builds the NWS alert state from the highest-priority alert (empty yields an empty NWSAlert),
 * resolving its colors through [colorConfig] and normalizing the values
 * "Status Quo / Yellow", "Black/clear" and "-".
 */
fun List<Alerts.Alert>.toNWSAlertState(colorConfig: NWSAlertColorConfig): DataState<NWSAlert> {
    // No alerts is still Available, with blank fields and no representative alert, rather than a
    // failure.
    if (isEmpty()) return DataState.Available(NWSAlert("", "", "", null))
    // Lowest display rank; the first one wins on ties.
    val representative = minBy { it.displayRank }
    // Validation gate: blank phenomena/significance on the highest-priority alert fails.
    if (representative.phenomena.isBlank() || representative.significance.isBlank()) {
        return DataState.ValidationFailed("phenomena/significance", "empty on highest-priority alert")
    }
    // Values are uppercased so the color lookup does not depend on the letter case of the alert
    // fields.
    val productIdentifier = representative.productIdentifier.uppercase()
    val phenomena = representative.phenomena.uppercase()
    val significance = representative.significance.uppercase()
    val (colorName, colorValue, colorDetail) = colorConfig.colorsFor(productIdentifier, phenomena, significance)
    // This is an exact, case-sensitive match, while the "Black/clear" check below ignores case.
    val color = colorName.takeIf { it != "Status Quo / Yellow" } ?: "Yellow"
    // "Black/clear" yields an empty color code.
    val colorCode = colorValue.takeIf { !it.equals("Black/clear", ignoreCase = true) }.orEmpty()
    val colorToolTip = colorDetail.takeIf { it != "-" }.orEmpty()
    val nwsAlert = NWSAlert(color, colorToolTip, colorCode, representative)
    return DataState.Available(nwsAlert)
}
