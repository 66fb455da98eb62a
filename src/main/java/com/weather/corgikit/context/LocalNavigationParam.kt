/*
 * Enumerates the parameters that screens pass to each other during navigation, each tied to a
 * string key. Every key is the constant's name in lower camel case, with the one exception noted
 * at PromotionalCode. The enum implements EnumConverter, which is where Unknown is declared as the
 * default, and it implements NavigationParam, so its constants can be used wherever that type is
 * expected.
 */
package com.weather.corgikit.context

import com.weather.util.enums.EnumConverter

/**
 * Navigation parameters passed between screens.
 *
 * @param key: the string key of the parameter.
 */
enum class LocalNavigationParam(override val key: String) : EnumConverter<LocalNavigationParam>, NavigationParam {
	SelectedHourIndex("selectedHourIndex"),
	SelectedHourTime("selectedHourTime"),
	SelectedDayIndex("selectedDayIndex"),
	SelectedDataPillName("selectedDataPillName"),
	SelectedSubTabId("selectedSubTabId"),
	SelectedSubTabIndex("selectedSubTabIndex"),
	LocationAlertType("locationAlertType"),
	SelectedTabIndex("selectedTabIndex"),
	LandingTabId("landingTabId"),
	PlaceId("placeId"),
	PlaceIdOverride("placeIdOverride"),
	CountryCode("countryCode"),
	TitleHeaderOverride("titleHeaderOverride"),
	SubtitleHeaderOverride("subtitleHeaderOverride"),
	ScrollToModuleType("scrollToModuleType"),
	ScrollToModuleName("scrollToModuleName"),
	ScrollToModuleId("scrollToModuleId"),
	ShowLicenseItem("showLicenseItem"),
	VideoListIdOverride("videoListIdOverride"),
	TripName("tripName"),
	DatePickerId("datePickerId"),
	SelectedAirportName("selectedAirportName"),
	SelectedAirportIataCode("selectedAirportIataCode"),
	SelectedAirportIcaoCode("selectedAirportIcaoCode"),
	SelectedAirportTrackDate("selectedAirportTrackDate"),
	SelectedAirportId("selectedAirportId"),
	SelectedAirportCity("selectedAirportCity"),
	SelectedTripId("selectedTripId"),
	SelectedTripJourney("selectedTripJourney"),
	SelectedTripLeg("selectedTripLeg"),
	SelectedTripJourneyId("selectedTripJourneyId"),
	UnsavedTripStartDate("unsavedTripStartDate"),
	UnsavedTripEndDate("unsavedTripEndDate"),
	SelectedFlightEnd("selectedFlightEnd"),
	SelectedFlightLeg("selectedFlightLeg"),
	SelectedAirportNickName("selectedAirportNickName"),
	InitialSelectedStartDate("initialSelectedStartDate"),
	InitialSelectedEndDate("initialSelectedEndDate"),
	LayerName("layerName"),
	EditLayOver("editLayOver"),
	Lat("lat"),
	Lon("lon"),
	AbandonedTripId("abandonedTripId"),
	DatePickerType("datePickerType"),
	MosquitoIndexWeekly("mosquitoIndexWeekly"),
	ScrollToModuleIndex("scrollToModuleIndex"),
	/**
	 * This constant has the same name as the LaunchSource enum in this package, so code that uses
	 * both must qualify one of them.
	 */
	LaunchSource("launchSource"),
	ViewedGeocodeOverride("viewedGeocodeOverride"),
	DeviceClassOverride("deviceClassOverride"),
	/**
	 * This key is the one exception to the naming pattern: it is "promotionCode", not
	 * "promotionalCode", so anything that looks this parameter up by key must use that exact
	 * spelling.
	 */
	PromotionalCode("promotionCode"),
	ModalBottomPadding("modalBottomPadding"),
	NavPillTitleOverride("navPillTitleOverride"),
	ScrollToTop("scrollToTop"),
	RoutineDetailDate("routineDetailDate"),
	TitleHeaderSensitive("titleHeaderSensitive"),
	/**
	 * This is the constant that the default property returns.
	 */
	Unknown("unknown"),
	/**
	 * The semicolon is required because the enum body declares members after its constants.
	 */
	;

	/**
	 * Default value to return when a [LocalNavigationParam] is not found
	 */
	override val default: LocalNavigationParam
		get() = Unknown
}
