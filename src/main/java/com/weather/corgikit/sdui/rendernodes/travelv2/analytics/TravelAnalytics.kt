/*
 * Collects the fixed strings that travel analytics events carry, grouped as page ids, module ids
 * and element ids, plus two builders for element strings that hold runtime values. Page and module
 * ids say where an event happens, and element ids say what was seen or touched. The logging
 * helpers and the chiclet enum take their values from here. Several strings appear in more than
 * one group; for example, "flight information modal entry" is both a page id and a module id, so a
 * string alone does not show which group it came from.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.analytics

object TravelAnalytics {
    /**
     * Page ids fill the pageId of interaction events; for example, FLIGHT_ENTRY is the page of the
     * connecting-flight rejection event.
     */
    object Page {
        const val TRAVEL_TAB = "travel-tab"
        const val TRIP_DETAILS = "trip details page"
        const val TRAVEL_SEARCH = "travel-search"
        const val FLIGHT_ENTRY = "flight information modal entry"
        const val TRIP_DATES = "trip dates picker"
        const val PROFILE_LOGIN = "profile-login"
        const val CALENDAR_IMPORT_REVIEW = "calendar-import-review"
        const val CALENDAR_IMPORT_EMPTY = "calendar-import-empty"
        const val CALENDAR_IMPORT_PREPERMISSION = "calendar-import-prepermission"
        const val CALENDAR_ACCESS_PROMPT = "calendar-access-prompt-screen"
        const val AIRLINE_LOOKUP = "airline-lookup-modal"
        const val FLIGHT_DETAILS = "travel - flight centric details"
        const val FLIGHT_STATUS_MODAL = "flight status modal"
        const val AIRPORT_WEATHER_RISK_MODAL = "airport weather risk modal"
        const val AIRPORT_DELAYS_MODAL = "airport delays modal"
        const val TURBULENCE_MODAL = "turbulence modal"
        const val TRIP_OPTIONS = "travel - more options trip details"
        const val YOU_HUB = "you-hub"
    }

    /**
     * Module ids fill the moduleId of interaction events. FLIGHT_ENTRY, TRIP_DATES,
     * FLIGHT_DETAILS, TRIP_OPTIONS, AIRLINE_LOOKUP, CALENDAR_IMPORT_REVIEW and TRAVEL_SEARCH have
     * the same text as the Page constants of the same name.
     */
    object Module {
        const val FLIGHT_SUMMARY = "flight summary"
        const val FLIGHT_SUMMARY_DEPARTURE = "flight summary departure"
        const val FLIGHT_SUMMARY_ARRIVAL = "flight summary arrival"
        const val FLIGHT_CHICLETS_DEPARTURE = "flight chiclets departure"
        const val FLIGHT_CHICLETS_ARRIVAL = "flight chiclets arrival"
        const val FLIGHT_ENTRY_SHEET_HEADER = "flight entry sheet header"
        const val FLIGHT_ENTRY = "flight information modal entry"
        const val TRIP_DATES = "trip dates picker"
        const val FEEDBACK_MESSAGE = "trip feedback message module"
        const val TRIP_FORECAST = "trip forecast"
        const val FLIGHT_DETAILS = "travel - flight centric details"
        const val TRIP_OPTIONS = "travel - more options trip details"
        const val TRAVEL_TAB_FLIGHT_CARD = "travel-tab-flight-card"
        const val AGENDA_ALL_TAB_FLIGHT_CARD = "agenda-list-all-tab-flight-card"
        const val FLOATING_BUTTON = "floating-button"
        const val ADD_BUTTON = "add-button"
        /**
         * Module.ADD_FLIGHT is "add-flight" while Element.ADD_FLIGHT is "addFlight", so the two
         * are not interchangeable even though they share a name.
         */
        const val ADD_FLIGHT = "add-flight"
        const val AIRLINE_LOOKUP = "airline-lookup-modal"
        const val CALENDAR_IMPORT_REVIEW = "calendar-import-review"
        const val CALENDAR_ACCESS_ALLOW = "calendar-access-prompt-allow"
        const val CALENDAR_ACCESS_DISMISS = "calendar-access-prompt-dismiss"
        /**
         * Shares its text "add-flight#" with Element.ADD_FLIGHT_NUMBER, and TRIP_ADD_DATES shares
         * "add-dates" with Element.ADD_DATES.
         */
        const val TRIP_ADD_FLIGHT_NUMBER = "add-flight#"
        const val FLOAT_MENU = "float-menu"
        const val TRIP_ADD_DATES = "add-dates"
        const val YOU_HUB_TAB_BAR = "you-hub-tab-bar"
        const val TRAVEL_SEARCH = "travel-search"
    }

    /**
     * Element ids fill interactionElement. The chiclet constants feed TravelChicletKind, and
     * FLIGHT_VALIDATION_ERROR is the first field of the composite string built by
     * flightValidationErrorElement.
     */
    object Element {
        const val FLIGHT_RETURN_CARD = "flight-return-card"
        const val FLIGHT_CARD = "flight-card"
        const val DELETE_TRIP = "deletetrip"
        const val EDIT_TRIP = "edittrip"
        const val CANCEL_CTA = "cancel cta"
        const val SAVE_CTA = "save cta"
        const val ADD_FLIGHT = "addFlight"
        const val IMPORT_CALENDAR = "importCalendar"
        const val ADD_FLIGHT_CTA = "add flight cta"
        const val FLIGHT_ENTRY_CLOSE_BUTTON = "flight_entry_close_button"
        const val FLIGHT_ENTRY_BACK_BUTTON = "flight_entry_back_button"
        const val FLIGHT_ENTRY_DATE_CHIP = "flight-entry-date-chip"
        const val FLIGHT_ENTRY_AIRLINE_CHIP = "flight-entry-airline-chip"
        const val FLIGHT_SELECTION_NEXT_BUTTON = "flight-selection-next-button"
        const val FLIGHT_ENTRY_NEXT_BUTTON = "flight-entry-next-button"
        const val FLIGHT_VALIDATION_ERROR = "flight-validation-error"
        const val FEEDBACK_MESSAGE_CTA = "feedback-message-cta"
        const val TRIP_FORECAST_EXTENDED_BUTTON = "trip-forecast-extended-button"
        const val TRIP_OPTIONS_BUTTON = "trip-options-button"
        const val CALENDAR_IMPORT_COMPLETED = "calendar-import-completed"
        const val ADD_DATES = "add-dates"
        const val CLOSE_CTA = "close cta"
        const val DISMISS_CTA = "dismiss-cta"
        const val ALLOW_CTA = "allow-cta"
        const val ACTIVE_FLIGHT_VIEWED = "active-flight-viewed"
        const val ARRIVAL_SCREEN_VIEWED = "arrival-screen-viewed"
        const val DESTINATION_SCREEN_SCROLLED = "destination-screen-scrolled"
        const val FLOAT_MENU_FLIGHT = "float-menu-flight"
        const val FLOAT_MENU_IMPORT_CALENDAR = "float-menu-importcalendar"
        const val YOU_HUB_TAB_TRAVEL = "you-hub-tab-travel"
        const val SEARCH_SCREEN_VIEWED = "search-screen-viewed"
        const val SEARCH_INPUT_STARTED = "search-input-started"
        const val SEARCH_RESULT_SELECTED = "search-result-selected"
        const val SEARCH_ABANDONED = "search-abandoned"
        const val SEARCH_CLEARED = "search-cleared"
        const val CHICLET_FLIGHT_STATUS = "chiclet_flight_status"
        const val CHICLET_AIRPORT_WEATHER_RISK = "chiclet_airport_weather_risk"
        const val CHICLET_AVERAGE_FLIGHT_DELAY = "chiclet_average_flight_delay"
        const val CHICLET_TURBULENCE = "chiclet_turbulence"
        const val ADD_FLIGHT_NUMBER = "add-flight#"
        const val FLIGHT_SUMMARY_ALERT_BANNER = "Flight Summary Alert banner"

        /**
         * Puts the number first and the airline after a " | " separator; for example, ("AB123",
         * "Example Air") gives "save trip-flight number AB123 | Example Air".
         */
        fun saveTripFlight(flightNumber: String, airlineName: String) =
            "save trip-flight number $flightNumber | $airlineName"

        /**
         * Appends "_close_button" to the sheet name, so "flight_status_sheet" from
         * TravelChicletKind becomes "flight_status_sheet_close_button", in the same form as
         * FLIGHT_ENTRY_CLOSE_BUTTON.
         */
        fun sheetClose(sheet: String) = "${sheet}_close_button"
    }
}
