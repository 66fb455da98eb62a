/*
 * Maps each resume action to the string label reported to analytics, giving landing and trip
 * variants of the same step one shared label.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.regwall

/**
 * Analytics label for a resume action: `"add-flight"` | `"add-dates"` | `"import-calendar"` |
 * `"scroll"` | `"flying-to-banner"`.
 */
internal fun TravelResumeAction.analyticsName(): String = when (this) {
    TravelResumeAction.LandingImportCalendar  -> "import-calendar"
    // Landing and trip add-flight both report "add-flight", so the label alone cannot tell which
    // screen resumed.
    TravelResumeAction.LandingAddFlight       -> "add-flight"
    TravelResumeAction.TripAddFlight          -> "add-flight"
    TravelResumeAction.TripAddDates           -> "add-dates"
    TravelResumeAction.TripScroll             -> "scroll"
    TravelResumeAction.TripFlyingToBanner     -> "flying-to-banner"
}
