/*
 * Lists the four flight summary statuses and maps each to the translation key of its label, which
 * the delay line shows for Early and Delayed.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

enum class TravelFlightSummaryStatus {
    OnTime,
    Early,
    Delayed,
    Cancelled,
    ;

    val labelKey: String
        get() =
            when (this) {
                OnTime -> "TravelHub:onTime"
                Early -> "TravelHub:early"
                Delayed -> "TravelHub:delayed"
                Cancelled -> "TravelHub:cancelled"
            }
}
