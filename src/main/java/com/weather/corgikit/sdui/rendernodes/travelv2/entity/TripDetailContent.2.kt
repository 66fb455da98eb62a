package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.TravelFeedbackMessageModuleAdapter
import com.weather.corgikit.sdui.codegen.TravelSectionTitleModuleAdapter
import com.weather.corgikit.sdui.codegen.TravelWeeklyForecastModuleAdapter
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

// Fewest saved trips for which the "other upcoming trips" section is kept.
private const val MIN_TRIPS_FOR_OTHER_UPCOMING_TRIPS = 2

/** Map of lifecycle states to the leg each state stands for. */
private val LEG_SELECTABLE_STATES: Map<TripState, TripLegSelection> = mapOf(
    TripState.UpcomingWithFlight to TripLegSelection.None,
    TripState.ActiveDeparting to TripLegSelection.Departure,
    TripState.ActiveArriving to TripLegSelection.Arrival,
)

/** Returns the active-variant lifecycle list matching the selected leg, or null when no leg is selected. */
private fun TripDetailContent.activeListFor(
    selection: TripLegSelection,
): ImmutableList<SduiNodeDefinition>? =
    when (selection) {
        TripLegSelection.Departure -> activeDeparting
        TripLegSelection.Arrival -> activeArriving
        TripLegSelection.None -> null
    }

/**
 * Whether this node is the "other upcoming trips" section title, identified by its
 * `TravelHub:otherUpcomingTrips` title key.
 */
private fun SduiNodeDefinition.isOtherUpcomingTripsSection(): Boolean =
    this is TravelSectionTitleModuleAdapter &&
        title == "TravelHub:otherUpcomingTrips"

/**
 * Whether this node is the "add a return flight" prompt, identified by its `TravelHub:addReturnFlight`
 * title key.
 */
private fun SduiNodeDefinition.isReturnFlightPrompt(): Boolean =
    this is TravelFeedbackMessageModuleAdapter &&
        title == "TravelHub:addReturnFlight"

/**
 * Picks the content node list for the trip's lifecycle [state].
 *
 * When [hasLayover] is true and no leg is selected, [legSelection] becomes [TripLegSelection.Arrival].
 * For states that stand for a leg ([TripState.UpcomingWithFlight], [TripState.ActiveDeparting],
 * [TripState.ActiveArriving]), selecting a different leg returns the active list for that leg
 * (active states only), else the matching upcoming-leg list. If neither is set, the state's own
 * list is returned.
 */
fun TripDetailContent.listFor(
    state: TripState,
    hasLayover: Boolean,
    legSelection: TripLegSelection = TripLegSelection.None,
): ImmutableList<SduiNodeDefinition>? {
    // A layover trip with no explicit choice defaults to the arrival leg, so its first screen
    // shows the arrival content.
    val effectiveSelection = if (hasLayover && legSelection == TripLegSelection.None) {
        TripLegSelection.Arrival
    } else {
        legSelection
    }

    // Null for Preview, UpcomingNoFlight and Arrived, so those states always skip the leg override
    // and go straight to their own list.
    val anchorSelection = LEG_SELECTABLE_STATES[state]
    // A selection equal to the state's own leg falls through to the state's list. Example:
    // ActiveDeparting with Departure gives activeDeparting.
    if (anchorSelection != null && effectiveSelection != anchorSelection) {
        // Only active states may switch to an active-variant list. UpcomingWithFlight never shows
        // active content, even with a leg selected.
        val active = if (state == TripState.ActiveDeparting || state == TripState.ActiveArriving) {
            activeListFor(effectiveSelection)
        } else {
            null
        }
        if (active != null) return active
        // If the active list for the chosen leg is null, or the state is upcoming, this falls back
        // to the upcoming list for that leg.
        val upcoming = when (effectiveSelection) {
            TripLegSelection.Departure -> upcomingDeparting
            TripLegSelection.Arrival -> upcomingArriving
            TripLegSelection.None -> null
        }
        if (upcoming != null) return upcoming
    }

    // Reached when the state has no leg, the selection matches its leg, or the chosen leg's lists
    // are both null. Example: ActiveDeparting with Arrival and both arriving lists null gives
    // activeDeparting.
    return when (state) {
        TripState.Preview -> noFlightPreview
        TripState.UpcomingNoFlight -> noFlight
        TripState.UpcomingWithFlight -> upcoming
        TripState.ActiveDeparting -> activeDeparting
        TripState.ActiveArriving -> activeArriving
        TripState.Arrived -> arrived
    }
}

/**
 * Strips [TravelWeeklyForecastModuleAdapter] nodes unless [state] is [TripState.Preview].
 *
 * Returns the original reference when no nodes are stripped.
 */
fun ImmutableList<SduiNodeDefinition>?.withLocalForecast(
    state: TripState,
): ImmutableList<SduiNodeDefinition>? {
    if (this == null) return null
    if (state == TripState.Preview) return this

    // Every state except Preview loses all weekly forecast modules.
    val filtered = filterNot { it is TravelWeeklyForecastModuleAdapter }
    if (filtered.size == size) return this
    return filtered.toImmutableList()
}

/**
 * Strips the "other upcoming trips" section title when there are fewer than two saved trips.
 * Returns the original reference when stripping wouldn't change the list.
 */
fun ImmutableList<SduiNodeDefinition>?.withOtherUpcomingTrips(
    savedTripCount: Int,
): ImmutableList<SduiNodeDefinition>? {
    // With 0 or 1 saved trips the section title is stripped. With 2 or more the list passes
    // through untouched.
    if (this == null || savedTripCount >= MIN_TRIPS_FOR_OTHER_UPCOMING_TRIPS) return this

    val filtered = filterNot { it.isOtherUpcomingTripsSection() }
    if (filtered.size == size) return this
    return filtered.toImmutableList()
}

/**
 * Strips the "add a return flight" prompt when [visible] is false.
 * Returns the original reference when stripping wouldn't change the list.
 */
fun ImmutableList<SduiNodeDefinition>?.withReturnPrompt(
    visible: Boolean,
): ImmutableList<SduiNodeDefinition>? {
    if (this == null || visible) return this

    val filtered = filterNot { it.isReturnFlightPrompt() }
    if (filtered.size == size) return this
    return filtered.toImmutableList()
}
