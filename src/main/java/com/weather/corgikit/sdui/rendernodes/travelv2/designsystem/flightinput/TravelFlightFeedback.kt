/*
 * Holds the translation keys, optional title arguments and kind of one flight-trip feedback
 * message; the body may be absent and the kind defaults to Warning.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

/**
 * Warning vs informational feedback for flight trips. [Kind.Warning] uses app warning colors;
 * [Kind.Info] uses neutral whale/panther styling.
 */
data class TravelFlightFeedback(
    val titleKey: String,
    val bodyKey: String? = null,
    val kind: Kind = Kind.Warning,
    val titleArgs: Map<String, Any>? = null,
) {
    enum class Kind { Warning, Info }
}
