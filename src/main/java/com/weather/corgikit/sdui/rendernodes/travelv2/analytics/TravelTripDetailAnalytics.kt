package com.weather.corgikit.sdui.rendernodes.travelv2.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripState
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd

/**
 * Analytics events of the trip details screen.
 */

/** The trip feedback message CTA; [isAddFlight] selects the add-flight label. */
fun AnalyticsLogger.logFeedbackMessageTapped(isAddFlight: Boolean) {
    // Positional arguments are type, location name, element and destination page. The two element
    // labels differ in style, spaces versus hyphens, so downstream filters must match each one
    // literally.
    logTravelInteraction(
        InteractionEvent.InteractionType.Click,
        "trip feedback message module",
        if (isAddFlight) "add flight cta" else "feedback-message-cta",
        "trip details page",
    )
}

/** Departure / arrival flight summary alert banner. */
fun AnalyticsLogger.logFlightSummaryAlertTapped(end: TravelFlightEnd) {
    logTravelInteraction(
        InteractionEvent.InteractionType.Click,
        when (end) {
            TravelFlightEnd.Departure -> "flight summary departure"
            TravelFlightEnd.Arrival -> "flight summary arrival"
        },
        "Flight Summary Alert banner",
        "trip details page",
    )
}

/**
 * The section title action of a module. The caller passes the module's SDUI node id, which is
 * used as the event name.
 */
fun AnalyticsLogger.logSectionTitleActionTapped(nodeId: String) {
    // Unlike the other events here, this goes through logClickEvent, so the event name follows the
    // SDUI node id and changes whenever that id changes.
    logClickEvent(nodeId, pageId = "trip details page")
}

/**
 * A `travel-tab` filter chip. [element] serves as both the location name and the element.
 */
fun AnalyticsLogger.logTravelTabChipTapped(element: String) {
    logTravelInteraction(InteractionEvent.InteractionType.Click, element, element, "travel-tab")
}

/** The "Add flight#" CTA. */
fun AnalyticsLogger.logTripAddFlightTapped() {
    logTravelInteraction(
        InteractionEvent.InteractionType.Click,
        "add-flight#",
        "add-flight#",
        "trip details page",
    )
}

/** The "Add Dates" CTA. */
fun AnalyticsLogger.logTripAddDatesTapped() {
    logTravelInteraction(
        InteractionEvent.InteractionType.Click,
        "add-dates",
        "add-dates",
        "trip details page",
    )
}

/** A flight chiclet expanded from the departure or arrival chiclets. */
fun AnalyticsLogger.logChicletTapped(kind: TravelChicletKind, end: TravelFlightEnd) {
    val locationName =
        when (end) {
            TravelFlightEnd.Departure -> "flight chiclets departure"
            TravelFlightEnd.Arrival -> "flight chiclets arrival"
        }
    // Logged as Expand rather than Click; the same location name and kind.element are then stored
    // as sourceModule and sourceElement.
    logTravelInteraction(InteractionEvent.InteractionType.Expand, locationName, kind.element, "trip details page")
    // Record the opened chiclet as context for the events that follow.
    setContextValue("sourceModule", locationName)
    setContextValue("sourceElement", kind.element)
}

/** A chiclet sheet's close tap. Recorded on the kind's sheet page, plus the dwell duration (ms). */
fun AnalyticsLogger.logChicletSheetClosed(
    kind: TravelChicletKind,
    dwellMillis: Long,
) {
    logTravelInteraction(
        type = InteractionEvent.InteractionType.Click,
        moduleId = "flight entry sheet header",
        element = TravelAnalytics.Element.sheetClose(kind.sheetCloseName),
        pageId = kind.sheetPage,
        extra = mapOf(TRAVEL_DURATION_MS to dwellMillis),
    )
}

/** An entry of the trip-options menu, logged by its lowercased id. */
fun AnalyticsLogger.logTripOptionTapped(optionId: String) {
    // Kotlin's lowercase() is locale-invariant, so an id such as "SHARE" logs as "share" on every
    // device locale.
    logTravelInteraction(
        InteractionEvent.InteractionType.Click,
        "travel - more options trip details",
        optionId.lowercase(),
        "travel - more options trip details",
    )
}

/** The button that opens the trip-options menu. */
fun AnalyticsLogger.logTripOptionsOpened() {
    logTravelInteraction(
        InteractionEvent.InteractionType.Click,
        "trip details page",
        "trip-options-button",
        "trip details page",
    )
}

/** The trip details page was scrolled. */
fun AnalyticsLogger.logTripDetailScrolled() {
    logTravelInteraction(
        InteractionEvent.InteractionType.Scroll,
        "trip details page",
        "destination-screen-scrolled",
        "trip details page",
    )
}

/** The trip forecast was expanded or collapsed. */
fun AnalyticsLogger.logTripForecastToggled(expanded: Boolean) {
    // Both directions log the same element; only the interaction type tells an expand from a
    // collapse.
    logTravelInteraction(
        if (expanded) InteractionEvent.InteractionType.Expand else InteractionEvent.InteractionType.Collapse,
        "trip forecast",
        "trip-forecast-extended-button",
        "trip details page",
    )
}

/**
 * A lifecycle state of the trip was viewed. The element comes from [tripLifecycleViewElement].
 */
fun AnalyticsLogger.logTripLifecycleViewed(element: String) {
    logTravelInteraction(
        InteractionEvent.InteractionType.View,
        "trip details page",
        element,
        "trip details page",
    )
}

/** The element of the lifecycle view event for [state], or null where no such event is logged. */
fun tripLifecycleViewElement(state: TripState): String? =
    when (state) {
        // Null tells the caller to log no view event; Preview and both Upcoming states log none.
        TripState.Preview -> null
        TripState.UpcomingWithFlight -> null
        // Departing and arriving share one element, so the event does not say which of the two
        // phases was viewed.
        TripState.ActiveDeparting,
        TripState.ActiveArriving,
        -> "active-flight-viewed"

        TripState.Arrived -> "arrival-screen-viewed"
        TripState.UpcomingNoFlight -> null
    }

const val TRAVEL_DURATION_MS = "durationMs"
