package com.weather.corgikit.sdui.rendernodes.travelv2.regwall

/**
 * Travel entry points that can be gated by the registration wall; passed to the wall's gated callback.
 */
enum class TravelResumeAction {
	/**
	 * Each value's analyticsName() becomes the recorded sourceModule when its tap is gated.
	 */
	LandingAddFlight,
	LandingImportCalendar,
	TripAddDates,
	TripAddFlight,
	TripFlyingToBanner,
	TripScroll,
}
