/*
 * Compose previews that feed YouHubAgendaList, or a single header and card, with hand-built data
 * so each agenda layout can be checked in the IDE. Most previews build their groups with
 * previewGroup for routine-only days or previewMixedGroup when routines and trips share a day, and
 * date them from PREVIEW_TODAY plus day offsets. Trip-only previews pass a TravelHub subtitle key
 * and tripCardListTopPadding, while routine previews use Routine keys. Every callback is an empty
 * lambda, so nothing reacts to taps. Two previews skip the list and stack a date header over one
 * card shifted to its swiped-open position.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.rendernodes.routines.ImpactLevel
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCard
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Puts routines and a trip in one day group. Each routine is wrapped explicitly in
 * AgendaItem.Routine with a second integer argument, and the result of previewTripItem is passed
 * alongside them. The group therefore receives them in the order jog, Tampa trip, dinner. The
 * trip, routine and routine-date callbacks are all supplied because both card kinds are present.
 */
@Preview
@Composable
private fun previewMixedRoutinesAndTrips() {
    // Only the dinner item sets temperature, precipProbability and weatherSensitivity, so a
    // routine with weather details sits beside one without them in the same group.
    YouHubAgendaList(
        groups = persistentListOf(
            previewMixedGroup(
                date = PREVIEW_TODAY,
                AgendaItem.Routine(
                    previewItem(
                        id = "jog",
                        activityName = "Late morning jog",
                        start = "6:30",
                        duration = "7:15 AM",
                        registered = true,
                    ),
                    390,
                ),
                previewTripItem(
                    id = "tampa",
                    startDate = PREVIEW_TODAY,
                    title = "Trip to Tampa",
                    subtitle = "Aug 5 - 9",
                ),
                AgendaItem.Routine(
                    previewItem(
                        id = "dinner",
                        activityName = "Dinner with Alex",
                        start = "7:00",
                        duration = "9:00 PM",
                        temperature = "64°",
                        precipProbability = 33,
                        weatherSensitivity = ImpactLevel.Moderate,
                    ),
                    1140,
                ),
            ),
        ),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "Routine:youHub.agenda.noMoreEvents.subTitle.android",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled activities",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onRoutineDateClick = { _, _ -> },
        onTripCardClick = {},
        onRoutineClick = {},
    )
}

/**
 * Shows the smallest non-empty routine list, one group with one item. It leaves out
 * onTripCardClick, onRoutineClick and selectedItemIds, so those take the parameter defaults of
 * YouHubAgendaList.
 */
@Preview
@Composable
private fun previewSingleBrunch() {
    YouHubAgendaList(
        groups = persistentListOf(
            previewGroup(
                date = PREVIEW_TODAY,
                previewItem(
                    id = "1",
                    activityName = "Brunch in Montclair",
                    start = "11:00",
                    duration = "1:00 PM",
                ),
            ),
        ),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "Routine:youHub.agenda.noMoreEvents.subTitle.android",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled activities",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onRoutineDateClick = { _, _ -> },
    )
}

/**
 * Its groups come from twoDistinctTripsRoundTripPreviewGroups rather than being listed inline. It
 * does not pass showTripDateHeaders, so the default applies, unlike previewThreeDistinctTrips and
 * previewRoundTripTrips, which set it.
 */
@Preview
@Composable
private fun previewTripGroupsWithDates() {
    // Trip-only previews pair the TravelHub subtitle key with "No other scheduled trips", and each
    // of them passes the same 241.dp top padding.
    YouHubAgendaList(
        groups = twoDistinctTripsRoundTripPreviewGroups(),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "TravelHub:youHub.agenda.noMoreEvents.travel.subTitle",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled trips",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onTripCardClick = {},
        tripCardListTopPadding = 241.dp,
    )
}

@Preview
@Composable
private fun previewThreeDistinctTrips() {
    // The groups are built once into a local, so the displayed list and the header flag below are
    // derived from the same data. If the counted groups differed from the displayed ones, the flag
    // would describe a different list.
    val threeDistinctTripGroups = threeDistinctTripsGroupedPreviewGroups()
    // The result of distinctTripCount over the groups is passed to travelPopulatedState, and only
    // its showsDateHeaders is read below.
    val threeTripsState = travelPopulatedState(
        distinctTripCount(threeDistinctTripGroups),
    )

    YouHubAgendaList(
        groups = threeDistinctTripGroups,
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "TravelHub:youHub.agenda.noMoreEvents.travel.subTitle",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled trips",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onTripCardClick = {},
        showTripDateHeaders = threeTripsState.showsDateHeaders,
        tripCardListTopPadding = 241.dp,
    )
}

/**
 * The same trip id "tampa" appears in two groups four days apart. The first is today at
 * minutesFromMidnight 480 (8 × 60, 8:00). The second is today + 4 at 1200 (20 × 60, 20:00), with
 * airport codes TPA then EWR and returnsToOrigin = true. A third group at today + 20 has a null
 * title and three airport codes.
 */
@Preview
@Composable
private fun previewRoundTripTrips() {
    // Passes showTripDateHeaders = false even though the groups carry three different dates,
    // whereas previewThreeDistinctTrips derives the flag from its data.
    YouHubAgendaList(
        groups = persistentListOf(
            previewMixedGroup(
                date = PREVIEW_TODAY,
                previewTripItem(
                    id = "tampa",
                    startDate = PREVIEW_TODAY,
                    title = "Trip to Tampa",
                    subtitle = "Aug 5 - 9",
                    minutesFromMidnight = 480,
                ),
            ),
            previewMixedGroup(
                date = PREVIEW_TODAY.plusDays(4),
                previewTripItem(
                    id = "tampa",
                    startDate = PREVIEW_TODAY.plusDays(4),
                    title = "Trip to Tampa",
                    subtitle = "Aug 5 - 9",
                    airportCodes = listOf("TPA", "EWR"),
                    returnsToOrigin = true,
                    minutesFromMidnight = 1200,
                ),
            ),
            previewMixedGroup(
                date = PREVIEW_TODAY.plusDays(20),
                previewTripItem(
                    id = "santiago",
                    startDate = PREVIEW_TODAY.plusDays(20),
                    title = null,
                    subtitle = "Aug 25 - Sep 2",
                    airportCodes = listOf("EWR", "MAD", "SCQ"),
                ),
            ),
        ),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "TravelHub:youHub.agenda.noMoreEvents.travel.subTitle",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled trips",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onTripCardClick = {},
        showTripDateHeaders = false,
        tripCardListTopPadding = 241.dp,
    )
}

/**
 * Gives the baseline trip card: one trip in one group today. minutesFromMidnight, airportCodes,
 * returnsToOrigin and flightCode are left unset, so whatever previewTripItem uses by default
 * applies.
 */
@Preview
@Composable
private fun previewSingleTrip() {
    YouHubAgendaList(
        groups = persistentListOf(
            previewMixedGroup(
                date = PREVIEW_TODAY,
                previewTripItem(
                    id = "tampa",
                    startDate = PREVIEW_TODAY,
                    title = "Trip to Tampa",
                    subtitle = "Aug 5 - 9",
                ),
            ),
        ),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "TravelHub:youHub.agenda.noMoreEvents.travel.subTitle",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled trips",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onTripCardClick = {},
        tripCardListTopPadding = 241.dp,
    )
}

// Trip card shown in its swiped-open position, shifted left by the reveal width.
@Preview
@Composable
private fun previewSwipeRevealedTrip() {
    // The header and the row are start-aligned and separated by AGENDA_ITEM_SPACING. Only the
    // header gets the horizontal padding PREVIEW_SWIPE_HORIZONTAL_PADDING, and the row's own
    // spacing is left to PreviewSwipeRevealedRow.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AGENDA_ITEM_SPACING),
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses a fixed "Today" label with isFirst = true, because no date group is computed here
        // to supply them.
        AgendaDateGroupHeader(
            dateLabel = "Today",
            isFirst = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PREVIEW_SWIPE_HORIZONTAL_PADDING),
        )
        // The card's fields are taken from the .data of a previewTripItem, so the card shows the
        // same values a list preview would build. flightCode "DL 2052" is set nowhere else in this
        // file.
        val data = previewTripItem(
            id = "tampa",
            startDate = PREVIEW_TODAY,
            title = "Trip to Tampa",
            subtitle = "Aug 5 - 9",
            flightCode = "DL 2052",
        ).data
        // The negative offset moves where the card is drawn but not its measured size. The card
        // therefore keeps its full width, slides PREVIEW_SWIPE_REVEAL_WIDTH past the row's start
        // and leaves a strip of that width uncovered on the right.
        PreviewSwipeRevealedRow {
            // The title goes through agendaTripTitle(data), while the subtitle and airports are
            // read straight from data.
            TravelTripCard(
                title = agendaTripTitle(data),
                subtitle = data.dateLabel,
                departureAirport = data.departureAirport,
                arrivalAirport = data.arrivalAirport,
                onTripClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(x = -PREVIEW_SWIPE_REVEAL_WIDTH),
                flightCode = data.flightCode,
            )
        }
    }
}

// Routine card shown in its swiped-open position, shifted left by the reveal width.
@Preview
@Composable
private fun previewSwipeRoutineRow() {
    // Uses the same Column, header and offset layout as the trip variant, but the card is a
    // RoutinesDriverCard built directly rather than through YouHubAgendaList.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AGENDA_ITEM_SPACING),
        horizontalAlignment = Alignment.Start,
    ) {
        AgendaDateGroupHeader(
            dateLabel = "Today",
            isFirst = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PREVIEW_SWIPE_HORIZONTAL_PADDING),
        )
        PreviewSwipeRevealedRow {
            // Passes isTodaySelected, isSignedIn and hasDriver all as true, with a fixed "Aug 5"
            // date label, so only the signed-in, driver-present state appears here.
            RoutinesDriverCard(
                item = previewItem(
                    id = "1",
                    activityName = "Late morning jog",
                    start = "9:30",
                    duration = "10:30 AM",
                    registered = true,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(x = -PREVIEW_SWIPE_REVEAL_WIDTH),
                dateLabel = "Aug 5",
                isTodaySelected = true,
                isSignedIn = true,
                hasDriver = true,
            )
        }
    }
}

/**
 * Passes zero groups and no click callbacks, which shows what YouHubAgendaList renders when there
 * is nothing to list. The footer texts use the routine wording.
 */
@Preview
@Composable
private fun previewEmptyList() {
    YouHubAgendaList(
        groups = persistentListOf(),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "Routine:youHub.agenda.noMoreEvents.subTitle.android",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled activities",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
    )
}

/**
 * Id "1" occurs in both today's and tomorrow's groups, so selectedItemIds = setOf("1") names an id
 * that appears twice, while ids "2" and "4" stay unselected. This is the only preview that passes
 * selectedItemIds.
 */
@Preview
@Composable
private fun previewThreeDayRoutines() {
    // The groups fall on day offsets 0, 1 and 4, leaving days 2 and 3 without a group.
    YouHubAgendaList(
        groups = persistentListOf(
            previewGroup(
                date = PREVIEW_TODAY,
                previewItem(
                    id = "1",
                    activityName = "Late morning jog",
                    start = "9:30",
                    duration = "10:30 AM",
                    registered = true,
                ),
                previewItem(
                    id = "2",
                    activityName = "Dinner with Alex",
                    start = "7:00",
                    duration = "9:00 PM",
                ),
            ),
            previewGroup(
                date = PREVIEW_TODAY.plusDays(1),
                previewItem(
                    id = "1",
                    activityName = "Late morning jog",
                    start = "9:30",
                    duration = "10:30 AM",
                    registered = true,
                ),
            ),
            previewGroup(
                date = PREVIEW_TODAY.plusDays(4),
                previewItem(
                    id = "4",
                    activityName = "Tennis at the club",
                    start = "8:00",
                    duration = "9:30 AM",
                ),
            ),
        ),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "Routine:youHub.agenda.noMoreEvents.subTitle.android",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled activities",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onRoutineDateClick = { _, _ -> },
        onRoutineClick = {},
        selectedItemIds = setOf("1"),
    )
}

/**
 * Has the same three-day shape as previewThreeDayRoutines but adds weather fields. Today's dinner
 * has 64°, 33% and Moderate, and tomorrow's jog has 58°, 12% and High. It uses the footer key
 * "Routine:agendaFooterSubtitleActivities" and passes no selection.
 */
@Preview
@Composable
private fun previewMultiDayRoutines() {
    // The third group's tennis item has no weather fields, so it can be compared with the two
    // weather-bearing items.
    YouHubAgendaList(
        groups = persistentListOf(
            previewGroup(
                date = PREVIEW_TODAY,
                previewItem(
                    id = "1",
                    activityName = "Late morning jog",
                    start = "9:30",
                    duration = "10:30 AM",
                    registered = true,
                ),
                previewItem(
                    id = "2",
                    activityName = "Dinner with Alex",
                    start = "7:00",
                    duration = "9:00 PM",
                    temperature = "64°",
                    precipProbability = 33,
                    weatherSensitivity = ImpactLevel.Moderate,
                ),
            ),
            previewGroup(
                date = PREVIEW_TODAY.plusDays(1),
                previewItem(
                    id = "1",
                    activityName = "Late morning jog",
                    start = "9:30",
                    duration = "10:30 AM",
                    temperature = "58°",
                    precipProbability = 12,
                    weatherSensitivity = ImpactLevel.High,
                    registered = true,
                ),
            ),
            previewGroup(
                date = PREVIEW_TODAY.plusDays(4),
                previewItem(
                    id = "4",
                    activityName = "Tennis at the club",
                    start = "8:00",
                    duration = "9:30 AM",
                ),
            ),
        ),
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "Routine:agendaFooterSubtitleActivities",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled activities",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onRoutineDateClick = { _, _ -> },
        onRoutineClick = {},
    )
}

/**
 * Builds one group per day offset 0 through 6, each holding the same two items. For the jog,
 * temperature runs 60° to 66° as 60 + i, and precipProbability is 32 for even i and 12 for odd i.
 * Sensitivity is High where i % 3 == 0 (i = 0, 3, 6) and Low otherwise.
 */
@Preview
@Composable
private fun previewSevenDayRoutines() {
    // remember keeps the built list across recompositions, so the seven groups are not rebuilt
    // each time the preview recomposes.
    val groups = remember {
        (0..6).map { i ->
            val date = PREVIEW_TODAY.plusDays(i.toLong())
            // For the walk, temperature is 55 + i (55° to 61°) with a constant 33% and Moderate,
            // and its deliberately long name checks how a wrapping title fits.
            previewGroup(
                date = date,
                previewItem(
                    id = "jog",
                    activityName = "Morning jog",
                    start = "6:30",
                    duration = "7:15 AM",
                    temperature = "${60 + i}°",
                    precipProbability = if (i % 2 == 0) 32 else 12,
                    weatherSensitivity = if (i % 3 == 0) ImpactLevel.High else ImpactLevel.Low,
                    registered = true,
                ),
                previewItem(
                    id = "walk",
                    activityName = "Evening dog walk with a very long activity name that wraps",
                    start = "6:00",
                    duration = "6:45 PM",
                    temperature = "${55 + i}°",
                    precipProbability = 33,
                    weatherSensitivity = ImpactLevel.Moderate,
                    registered = true,
                ),
            )
        }.toImmutableList()
    }
    // Only onRoutineDateClick is wired here. onRoutineClick and selectedItemIds keep their
    // defaults.
    YouHubAgendaList(
        groups = groups,
        noMoreEventsTitle = "Routine:youHub.agenda.noMoreEvents.title",
        noMoreEventsSubtitle = "Routine:youHub.agenda.noMoreEvents.subTitle.android",
        clearSkiesText = "Clear skies in your future",
        noOtherEventsText = "No other scheduled activities",
        onExpertClick = {},
        modifier = Modifier.fillMaxWidth(),
        today = PREVIEW_TODAY,
        onRoutineDateClick = { _, _ -> },
    )
}
