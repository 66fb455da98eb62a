/*
 * Holds one airline choice and builds its display strings from it; a null or blank country leaves
 * the subtitle as the bare code.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

public data class AirlinePickerRow(
    val displayName: String,
    val code: String,
    val country: String? = null,
) {
    val listKey: String
        get() = "$code · $displayName"

    val subtitle: String
        get() = country
            ?.takeIf { it.isNotBlank() }
            ?.let { "$code • $it" }
            ?: code
}
