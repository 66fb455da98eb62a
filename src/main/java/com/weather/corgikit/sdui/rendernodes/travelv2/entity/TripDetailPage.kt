/*
 * Renders the trip detail screen from the current route's navigation parameters. It builds the
 * view model's input from them and writes values back to the route: the trip name and geocode the
 * view model resolves, and parameters the route has dropped. It picks the content variant from the
 * trip state, layover and selected stop. It draws TripEntityLayout, giving the selected stop's
 * leg, start date and forecast geocode to the content nodes through composition locals. The
 * top-level helpers choose and describe the selected stop, invoke action lists and map the codegen
 * adapter onto TripDetailActions and TripDetailContent.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.TripDetailPageAdapter
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTripAddFlightTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTripDetailScrolled
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTripLifecycleViewed
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTripOptionsOpened
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.tripLifecycleViewElement
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.travelDateRangeOrNull
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.TripState
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripAddFlightAction
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripForecastGeocode
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripLegIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripStartDate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripStop
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.rememberTravelRegistrationWall
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

private const val TAG = "TripDetailPage"

/** Space added below the page layout's bottom inset. */
private val TRIP_PAGE_BOTTOM_CLEARANCE = 24.dp

/** Trip detail page; the logger, time provider and analytics logger default to Koin. */
@Composable
fun TripDetailPage(
    _id: String,
    content: TripDetailContent,
    actions: TripDetailActions,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
    timeProvider: TimeProvider = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of TripDetailPage with _id=$_id" }
    // Collected as state, so every change to the route's parameters recomposes the page and
    // recomputes everything derived below.
    val navParams by NavigationParameters.routeNavigationParamFlow().collectAsState()
    // A missing place id becomes an empty string rather than null before it reaches the view model
    // data.
    val placeId = navParams.params[LocalNavigationParam.PlaceIdOverride] ?: ""
    val tripNameParam = navParams.params[LocalNavigationParam.TripName] ?: ""

    // The trip name this page was opened with, kept across recreation.
    val openedWithTripName = rememberSaveable { tripNameParam }
    // Records the trip name this page last wrote to the route; it stays null until the resolution
    // effect below, or replacedRouteParam, sets it.
    var publishedTripName by rememberSaveable { mutableStateOf<String?>(null) }
    // Recomputed each time the route's trip name changes; a blank name is passed as null.
    LaunchedEffect(tripNameParam) {
        publishedTripName =
            replacedRouteParam(tripNameParam.ifBlank { null }, openedWithTripName, publishedTripName)
    }
    // A null result from shownRouteParam falls back to an empty string.
    val rawTripName = shownRouteParam(tripNameParam, openedWithTripName, publishedTripName) ?: ""
    // Kept across recreation and written back to the route if the route loses it, so the view
    // model keeps receiving the same trip id.
    val tripId = rememberPublishedParam(LocalNavigationParam.SelectedTripId, navParams.params)
    val tappedJourneyGeocode = rememberUnlessRestated(
        rememberPublishedParam(LocalNavigationParam.SelectedTripJourney, navParams.params),
    )
    val originId = rememberPublishedParam(LocalNavigationParam.SelectedTripJourneyId, navParams.params)
    // This key tags which trip and journey a derived name belongs to.
    val shown = tripDetailShownKey(tripId, tappedJourneyGeocode, originId)
    // derivedTripName and derivedFor hold the last name this page resolved and the shown key it
    // was resolved for. isOutdatedDerivedTripName compares them with the current key, and when it
    // returns true tripName becomes empty.
    var derivedTripName by rememberSaveable { mutableStateOf<String?>(null) }
    var derivedFor by rememberSaveable { mutableStateOf<String?>(null) }
    val tripName = if (isOutdatedDerivedTripName(rawTripName, derivedTripName, derivedFor, shown)) {
        null
    } else {
        rawTripName
    }.orEmpty()

    val destinationGeocode = navParams.params[LocalNavigationParam.ViewedGeocodeOverride]
    // A non-numeric leg parameter becomes null, and openingStopIndex then falls back to the
    // default stop.
    val initialLegIndex = navParams.params[LocalNavigationParam.SelectedTripLeg]?.toIntOrNull()
    val unsavedTripDates = travelDateRangeOrNull(
        rememberPublishedParam(LocalNavigationParam.UnsavedTripStartDate, navParams.params),
        rememberPublishedParam(LocalNavigationParam.UnsavedTripEndDate, navParams.params),
    )
    // Every value derived from the route above goes into the view model data, including the
    // possibly emptied tripName.
    val viewModel = TripDetailViewModel.get(
        TripDetailViewModelData(
            _id,
            placeId,
            tripName,
            tripId,
            tappedJourneyGeocode,
            destinationGeocode,
            unsavedTripDates,
            originId,
        ),
    )
    val tripDetailUiState by viewModel.uiState.collectAsState()
    val savedTripCount by viewModel.savedTripCount.collectAsState()

    // Publishes the geocode the view model resolved when the route carries none.
    val recoveredGeocode = (tripDetailUiState as? TripDetailViewModel.UiState.Entity)?.resolvedGeocode
    LaunchedEffect(recoveredGeocode, destinationGeocode) {
        // Writes only when the route has no geocode. Once written, destinationGeocode is non-blank
        // and later runs of this effect do nothing.
        if (destinationGeocode.isNullOrBlank() && !recoveredGeocode.isNullOrBlank()) {
            NavigationParameters.set(mapOf(LocalNavigationParam.ViewedGeocodeOverride to recoveredGeocode))
        }
    }

    // Without a usable trip name, waits for the view model to resolve one and publishes it
    // back as the route's trip name.
    LaunchedEffect(tripName, tripNameParam, shown) {
        // Nothing to resolve when both the shown name and the route's name are non-blank. A blank
        // tripName (an outdated derived name) still triggers resolution.
        if (tripName.isNotBlank() && tripNameParam.isNotBlank()) return@LaunchedEffect
        // Suspends until the view model yields a name for this key. A key change cancels the wait
        // and starts a new one.
        val resolvedName = viewModel.uiState.awaitResolvedTripName(shown)
        NavigationParameters.set(mapOf(LocalNavigationParam.TripName to resolvedName))
        // Recording the published and derived name together with the key lets the next composition
        // tell whether the name still belongs to the shown trip.
        publishedTripName = resolvedName
        derivedTripName = resolvedName
        derivedFor = shown
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    val navigation = LocalNavigation.current
    val regWall = rememberTravelRegistrationWall()
    val resumeAction = TravelResumeAction.TripAddFlight
    // The resume handler and the gated callback run the same flight actions, so a tap resumed
    // after registration has the same effect as an ungated tap.
    regWall.ResumeHandler(resumeAction) { actions.flight.invokeAll() }
    val gatedAddFlight = regWall.gated(resumeAction) { actions.flight.invokeAll() }

    val lifecycleViewElement = tripLifecycleViewElement(tripDetailUiState.tripState)
    // Keyed on the element, so each distinct lifecycle element is logged once; a null element logs
    // nothing.
    LaunchedEffect(lifecycleViewElement) {
        lifecycleViewElement?.let { element ->
            analyticsLogger.logTripLifecycleViewed(element)
        }
    }

    val trip = (tripDetailUiState as? TripDetailViewModel.UiState.Entity)?.trip
    // Stops are laid out only for trips that have a flight; otherwise the list is empty.
    val layoutModel = trip?.takeIf { it.hasFlight }
        ?.stops
        ?.renderableStops()
        .orEmpty()
    val tripHubStops = layoutModel.toTripHubStops()
    // The selection resets to the opening stop whenever the trip state or the number of stops
    // changes.
    var selectedStopIndex by remember(tripDetailUiState.tripState, tripHubStops.size) {
        mutableIntStateOf(openingStopIndex(layoutModel, initialLegIndex, tripDetailUiState.tripState))
    }
    val hasLayover = trip?.hasLayover == true
    val withLayoutVariant = content.listFor(
        tripDetailUiState.tripState,
        hasLayover,
        legSelectionFor(layoutModel, selectedStopIndex),
    )
    val shownContent = withLayoutVariant
        .withReturnPrompt(trip?.isRoundTrip != true)
        .withOtherUpcomingTrips(savedTripCount)
        .withLocalForecast(tripDetailUiState.tripState)
    val zoneId = timeProvider.zoneId
    // Falls back to the device zone when the view model has no departure zone.
    val departureZone = (tripDetailUiState as? TripDetailViewModel.UiState.Entity)?.departureZone ?: zoneId
    // The trip's departure date in the departure zone.
    val tripStartDate = trip?.departure?.atZone(departureZone)?.toLocalDate()
    val listBottomClearance = LocalPageLayoutInfo.current.bottom + TRIP_PAGE_BOTTOM_CLEARANCE
    val topPad = LocalPageLayoutInfo.current.statusBarHeight
    TripEntityLayout(
        tripDetailUiState,
        listBottomClearance,
        topPad,
        zoneId,
        tripHubStops,
        selectedStopIndex,
        { selectedStopIndex = it },
        { navigation.popPage() },
        {
            // The tap is logged before the registration wall is checked, so it is recorded even if
            // the wall blocks the flight actions.
            analyticsLogger.logTripAddFlightTapped()
            gatedAddFlight()
        },
        modifier,
        {
            analyticsLogger.logTripOptionsOpened()
            actions.options.invokeAll()
        },
        {
            analyticsLogger.logTripDetailScrolled()
            // Scrolling is passed to the registration wall with an empty continuation; it only
            // gives the wall a chance to react.
            regWall.onTap(TravelResumeAction.TripScroll) { }
        },
        legIndexForStop(layoutModel, selectedStopIndex),
    ) {
        // The content nodes read the selected stop's leg, start date and airport forecast geocode
        // from these locals rather than from parameters.
        CompositionLocalProvider(
            LocalTripLegIndex provides legIndexForStop(layoutModel, selectedStopIndex),
            LocalTripAddFlightAction provides { actions.flight.invokeAll() },
            LocalTripStartDate provides tripStartDate,
            LocalTripForecastGeocode provides forecastGeocodeForStop(
                layoutModel,
                selectedStopIndex,
                (tripDetailUiState as? TripDetailViewModel.UiState.Entity)?.airportGeocodes ?: emptyMap(),
            ),
        ) {
            TripDetailContentNodes(shownContent)
        }
    }
}

/** The forecast geocode of the selected stop's airport, if known. */
fun forecastGeocodeForStop(
    stops: List<TripStop>,
    selectedStopIndex: Int,
    airportGeocodes: Map<String, String>,
): String? = stops.getOrNull(selectedStopIndex)?.airportCode?.let { airportGeocodes[it] }

/** Invokes every action in the list, if any. */
private fun ImmutableList<Action>?.invokeAll() {
    // A null list does nothing.
    this?.forEach { it.invoke() }
}

/** Invokes every action with the given trip id as its selected trip. */
fun ImmutableList<Action>?.invokeForTrip(tripId: String) {
    this?.forEach {
        // Each action gets a dependency provider whose navigation params hold only the selected
        // trip id, e.g. tripId "t1" gives SelectedTripId = "t1".
        it.invoke(
            LocalActionDependencyProvider(
                mapOf(
                    ActionNavigationParams::class.java to
                        mapOf(LocalNavigationParam.SelectedTripId to tripId).toActionNavigationParams(),
                ),
            ),
        )
    }
}

/**
 * An out-of-range index or a stop without a leg index gives null.
 */
fun legIndexForStop(stops: List<TripStop>, selectedStopIndex: Int): Int? =
    stops.getOrNull(selectedStopIndex)?.legIndex

fun legSelectionFor(stops: List<TripStop>, selectedStopIndex: Int): TripLegSelection {
    // An out-of-range index, including any index into an empty list, gives None.
    val stop = stops.getOrNull(selectedStopIndex) ?: return TripLegSelection.None
    return when {
        // Departure is checked first, so a stop flagged as both departure and arrival counts as
        // Departure.
        stop.isJourneyDeparture -> TripLegSelection.Departure
        stop.isJourneyArrival -> TripLegSelection.Arrival
        else -> TripLegSelection.None
    }
}

/**
 * The stop to select first: the one whose leg is [journeyLegIndex] legs past the first stop's
 * leg, else the default for [tripState].
 */
fun openingStopIndex(stops: List<TripStop>, journeyLegIndex: Int?, tripState: TripState): Int {
    // The offset is relative to the first stop's leg: with a first stop on leg 2 and
    // journeyLegIndex 1, the target is leg 3. The target is null when there are no stops or no
    // offset.
    val targetLegIndex = journeyLegIndex?.let { offset ->
        stops.firstOrNull()?.legIndex?.let { it + offset }
    }
    // The non-null check keeps stops without a leg from matching a null target. When no stop
    // matches, -1 is replaced by the default for the state.
    return stops.indexOfFirst { it.legIndex != null && it.legIndex == targetLegIndex }
        .takeIf { it >= 0 }
        ?: defaultSelectedStopIndex(tripState, stops.size)
}

/**
 * Keeps the last value of [param] across recreation and publishes it back to the route
 * when the route no longer carries it.
 */
@Composable
private fun rememberPublishedParam(
    param: LocalNavigationParam,
    params: Map<NavigationParam, String>,
): String? {
    val current = params[param]
    // Keyed by param, so each parameter gets its own saved slot.
    var kept by rememberSaveable(param) { mutableStateOf<String?>(null) }
    // Restarts when either value changes. A present route value is stored; an absent one is
    // written back from the stored value.
    LaunchedEffect(current, kept) {
        val previous = kept
        if (current != null) {
            kept = current
        } else if (previous != null) {
            NavigationParameters.set(mapOf(param to previous))
        }
    }
    // Returns the kept value while the route lacks one, so callers see it before the write-back
    // arrives.
    return current ?: kept
}

/** The value to show for a route param, given the value it was opened with and its replacement. */
@Composable
private fun rememberUnlessRestated(value: String?): String? {
    // Captures only the value seen on first composition; later values do not change it.
    val openedWith by rememberSaveable { mutableStateOf(value) }
    var replacedWith by rememberSaveable { mutableStateOf<String?>(null) }
    LaunchedEffect(value) {
        // The replacement is recomputed from the new value, the opening value and the previous
        // replacement each time the value changes.
        replacedWith = replacedRouteParam(value, openedWith, replacedWith)
    }
    return shownRouteParam(value, openedWith, replacedWith)
}

@Composable
fun TripDetailPageAdapter.tripDetailActions() = TripDetailActions(
    this.registrationAction.withLocalDependencies(),
    this.datesAction.withLocalDependencies(),
    this.optionsAction.withLocalDependencies(),
    this.editNameAction.withLocalDependencies(),
    this.flightAction.withLocalDependencies(),
    this.tripDetailAction.withLocalDependencies(),
)

/**
 * Copies each content list from the adapter onto the field of the same name.
 */
fun TripDetailPageAdapter.tripDetailContent() = TripDetailContent(
    noFlightPreview = this.noFlightPreview,
    noFlight = this.noFlight,
    upcoming = this.upcoming,
    upcomingDeparting = this.upcomingDeparting,
    upcomingArriving = this.upcomingArriving,
    activeDeparting = this.activeDeparting,
    activeArriving = this.activeArriving,
    arrived = this.arrived,
    layover = this.layover,
)
