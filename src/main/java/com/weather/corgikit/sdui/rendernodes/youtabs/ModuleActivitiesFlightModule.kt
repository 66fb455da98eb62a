/*
 * Renders the You hub agenda tabs (All, Activities and Travel) for server-driven modules.
 * ModuleActivitiesFlightModule maps the module type string to an AgendaTab. YouHubAgendaContent
 * then resolves the view model shared by that tab, collects its UI state and pending-deletion
 * sets, and builds the tap, delete, chip and travel callbacks. AgendaTabBody picks what to draw
 * from the UI state. Every composition of a tab resolves one view model keyed by the tab name, so
 * the module id only shapes analytics ids. On a populated Travel tab, the add-button state is
 * published to a page-level holder and cleared when it leaves composition.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.corgikit.features.isTravelCalendarImportEnabled
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.TravelAddControlState
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.LocalYouHubPageListState
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.LocalYouHubTravelAddControl
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelInteraction
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelTabChipTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.rememberCalendarImportLauncher
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.rememberTravelRegistrationWall
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.TravelEmptyState
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.TravelTripsUnavailableState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger

import java.time.LocalDate

import kotlinx.collections.immutable.ImmutableList

import org.koin.androidx.compose.get

/**
 * Logging tag for the debug line written each time an agenda tab composes.
 */
private const val TAG = "ModuleActivitiesFlightModule"

/**
 * Module type values handled by [ModuleActivitiesFlightModule].
 */
private const val TAB_TYPE_ACTIVITIES = "activities"
private const val TAB_TYPE_ALL = "all"

/**
 * Module ids passed to the zero-state composables: the first to the Activities chip grid, the
 * second to the All-tab carousel.
 */
private const val EMPTY_CARD_ACTIVITIES_MODULE_ID = "you-hub-empty-activities"
private const val EMPTY_CARD_ALL_MODULE_ID = "you-hub-empty-all"

/**
 * Destination page for activity chips; the tapped chip's activity id travels as
 * DynamicContextParam.ActivityId.
 */
private const val ROUTINES_SETUP_PAGE_KEY = "Routines Setup Page"
/**
 * Destination page opened by rememberAgendaTripTapHandler for any tapped trip card.
 */
const val TRIP_DETAILS_PAGE_KEY = "Trip Details Page"

/** Base id of the agenda view model shared by every composition of the same tab. */
const val SHARED_AGENDA_VIEW_MODEL_ID = "you-hub-agenda-shared"

private const val ALL_EMPTY_TITLE_KEY = "Routine:youHub.empty.all.title.android"
private const val ALL_EMPTY_TITLE_FALLBACK = "Create activities here."
private const val ALL_EMPTY_SUBTITLE_KEY = "Routine:youHub.empty.all.subTitle.android"
private const val ALL_EMPTY_SUBTITLE_FALLBACK =
    "Created activities will show up here, keeping you up to date on the forecasts and alerts that matter to you!"

/**
 * Footer subtitle for the All tab, with an English fallback.
 */
const val AGENDA_FOOTER_SUBTITLE_ALL_KEY = "Routine:youHub.agenda.noMoreEvents.subTitle.android"
const val AGENDA_FOOTER_SUBTITLE_ALL_FALLBACK = "No other scheduled activities"

// Footer copy for the Activities tab and the title shared by all agenda tabs.
const val AGENDA_FOOTER_SUBTITLE_ACTIVITIES_KEY = "Routine:agendaFooterSubtitleActivities"
const val AGENDA_FOOTER_SUBTITLE_ACTIVITIES_FALLBACK = "No other scheduled activities"
const val AGENDA_FOOTER_TITLE_KEY = "Routine:youHub.agenda.noMoreEvents.title"
const val AGENDA_FOOTER_TITLE_FALLBACK = "Clear skies in your future"

// Travel-tab footer copy.
const val AGENDA_FOOTER_SUBTITLE_TRAVEL_KEY = "TravelHub:youHub.agenda.noMoreEvents.travel.subTitle"
const val AGENDA_FOOTER_SUBTITLE_TRAVEL_FALLBACK = "No other scheduled trips."

/**
 * Applied as the footer content width only on the Travel tab's populated list; other tabs pass
 * null.
 */
private val TRAVEL_FOOTER_CONTENT_WIDTH = 241.dp

/**
 * Top spacing before the trips-unavailable content.
 */
private val TRIPS_UNAVAILABLE_TOP_GAP = 200.dp

/**
 * Spacing between the agenda header and the first content block.
 */
private val AGENDA_TOP_GAP = 12.dp

/** No-op travel actions used by the travel previews. */
private val TRAVEL_PREVIEW_NOOP_ACTIONS = TravelAgendaActions({}, {}, {})

/** Whether the tab's agenda lists routines. */
val AgendaTab.agendaIncludesRoutines: Boolean
    get() = this == AgendaTab.All || this == AgendaTab.Activities

/** Whether the tab's agenda lists trips. */
val AgendaTab.agendaIncludesTrips: Boolean
    get() = this == AgendaTab.All || this == AgendaTab.Travel

/** Trip-only tabs wait for trips before showing content. */
val AgendaTab.agendaWaitsForTrips: Boolean
    get() = agendaIncludesTrips && !agendaIncludesRoutines

/**
 * Appends the tab name to the shared base id. For a tab named Travel the key is
 * "you-hub-agenda-shared-Travel". Two modules of the same tab therefore get the same view model,
 * and different tabs get separate ones.
 */
fun sharedAgendaViewModelId(tab: AgendaTab): String = "$SHARED_AGENDA_VIEW_MODEL_ID-${tab.name}"

/**
 * Analytics module id for trip card taps: Travel maps to "travel-tab-flight-card", and every other
 * tab, All included, maps to the agenda-list id.
 */
fun agendaTripCardModuleId(tab: AgendaTab): String =
    if (tab == AgendaTab.Travel) "travel-tab-flight-card" else "agenda-list-all-tab-flight-card"

/**
 * Analytics element name that separates return-leg cards from outbound ones.
 */
fun agendaTripCardElement(isReturn: Boolean): String =
    if (isReturn) "flight-return-card" else "flight-card"

/**
 * True when the Activities tab shows its chip grid (empty or not logged in).
 */
fun agendaActivitiesShowsChipGrid(state: YouHubAgendaViewModel.UiState, tab: AgendaTab): Boolean =
    tab == AgendaTab.Activities &&
        (state is YouHubAgendaViewModel.UiState.Empty || state is YouHubAgendaViewModel.UiState.NotLoggedIn)

/**
 * Top-level SDUI entry point for module types:
 *   - `"all"`        → [AgendaTab.All]
 *   - `"activities"` → [AgendaTab.Activities]
 *   - `"travel"`     → [AgendaTab.Travel]
 *
 * Unrecognized types draw nothing.
 */
@Composable
fun ModuleActivitiesFlightModule(
    _id: String,
    type: String,
    data: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    koinAnalyticsLogger: AnalyticsLogger = get(),
    children: ImmutableList<Action>? = null,
    errorState: ImmutableList<Action>? = null,
    emptyState: ImmutableList<Action>? = null,
) {
    // Matches the raw module type. All and Activities forward data as the routine zero-state body.
    // Travel instead passes null there and forwards emptyState. Any other type, including
    // null-like or misspelled values, composes nothing. The children and errorState parameters are
    // not read in this dispatch.
    when (type) {
        TAB_TYPE_ALL -> YouHubAgendaContent(
            id = _id,
            tab = AgendaTab.All,
            zeroStateBody = data,
            modifier = modifier,
            analyticsLogger = koinAnalyticsLogger,
        )
        TAB_TYPE_ACTIVITIES -> YouHubAgendaContent(
            id = _id,
            tab = AgendaTab.Activities,
            zeroStateBody = data,
            modifier = modifier,
            analyticsLogger = koinAnalyticsLogger,
        )
        "travel" -> YouHubAgendaContent(
            id = _id,
            tab = AgendaTab.Travel,
            zeroStateBody = null,
            modifier = modifier,
            analyticsLogger = koinAnalyticsLogger,
            travelZeroStateBody = emptyState,
        )
        else -> Unit
    }
}

/**
 * Returns the agenda view model shared by every composition of [tab].
 */
@Composable
fun YouHubAgendaRetainer(tab: AgendaTab): YouHubAgendaViewModel =
    YouHubAgendaViewModel.get(sharedAgendaViewModelId(tab), tab)

/**
 * Runtime body of [ModuleActivitiesFlightModule]: wires the shared view model to the
 * agenda tab body.
 */
@Composable
private fun YouHubAgendaContent(
    id: String,
    tab: AgendaTab,
    zeroStateBody: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    analyticsLogger: AnalyticsLogger = get(),
    logger: Logger = get(),
    travelZeroStateBody: ImmutableList<Action>? = null,
) {
    // Analytics id derived from the module id; for example, id "m1" gives "m1_routines". It is
    // shared by the chip, tap and delete-confirm analytics below.
    val analyticsId = id + "_routines"
    val moduleTags = LoggingMetaTags.module
    // Checks first whether any adapter accepts a debug line for this tag and tags. This means the
    // message string is built only when at least one adapter will log it. Each adapter is then
    // asked again, so only the accepting ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of agenda tab=$tab analyticsId=$analyticsId"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                // Passes the module tags deduplicated with distinct().
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }
    // Every composition of the same tab resolves the same view model; the module id
    // is only used for analytics.
    val viewModel = YouHubAgendaViewModel.get(sharedAgendaViewModelId(tab), tab)
    // The UI state and both pending-deletion id sets come from the same shared view model, so
    // every composition of this tab sees the same values.
    val state by viewModel.uiState.collectAsState()
    val pendingDeletionIds by viewModel.pendingDeletionIds.collectAsState()
    val pendingTripDeletionIds by viewModel.pendingTripDeletionIds.collectAsState()
    // Hands the view model's delete-failure event source to the snack bar effect so failures
    // surface while this tab is composed.
    AgendaDeleteFailureSnackBarEffect(viewModel.deleteFailedEvent)
    // Card element name for this tab, used by the routine tap handler for analytics.
    val eventCardElement = tab.eventCardElement
    // The zero-state body from the module data is given to the tap handler along with the
    // analytics id and element.
    val onRoutineTapped = rememberAgendaRoutineTapHandler(
        analyticsId,
        eventCardElement,
        zeroStateBody,
        analyticsLogger,
    )
    // Routine delete handler built from the view model's deleteRoutine and undoDelete. It is
    // passed to AgendaTabBody as onRoutineDelete.
    val onDeleteSucceeded = rememberAgendaRoutineDeleteHandler(
        viewModel::deleteRoutine,
        viewModel::undoDelete,
    )
    // Despite its name, this is the suspending confirmer passed as confirmRoutineDelete. It
    // returns a Boolean per routine and is wired to the view model's onDeleteCancelled and to
    // analytics.
    val onDeleteCancelled = rememberAgendaDeleteConfirmer(
        analyticsId,
        viewModel::onDeleteCancelled,
        analyticsLogger,
    )
    // Trip counterparts of the routine delete handler and confirmer. They use deleteTrip and
    // onTripDeleteCancelled but share the same undoDelete.
    val onTripDeleteSucceeded = rememberAgendaTripDeleteHandler(
        viewModel::deleteTrip,
        viewModel::undoDelete,
    )
    val onTripDeleteCancelled = rememberAgendaTripDeleteConfirmer(
        analyticsId,
        viewModel::onTripDeleteCancelled,
        analyticsLogger,
    )
    // Navigation is read once here and shared by the chip handler and the trip tap handler.
    val navigation = LocalNavigation.current
    // A chip tap logs a click under the module's analytics id first, then opens the routines setup
    // page for the tapped activity id. This lambda is recreated on each composition.
    val onChipTapped: (String) -> Unit = { activityId ->
        analyticsLogger.logClickEvent(analyticsId, "routines add new")
        navigation.navigateTo(
            PageKey(ROUTINES_SETUP_PAGE_KEY),
            mapOf(DynamicContextParam.ActivityId to activityId),
        )
    }
    // Passing both tab and logger turns on trip-tap analytics inside the handler.
    val onTripTapped = rememberAgendaTripTapHandler(
        navigation = navigation,
        tab = tab,
        logger = analyticsLogger,
    )
    // Travel add/search/import actions exist only on the Travel tab.
    val travelActions = if (tab == AgendaTab.Travel) {
        // Built only on the Travel tab. AgendaTabBody requires these actions when Travel is empty
        // or not logged in.
        rememberTravelAgendaActions()
    } else {
        // Other tabs pass null, since their empty states never read travel actions.
        null
    }
    val featureProvider: FeatureProvider = get()
    // The initial value is null, so the flag counts as unknown until the feature flow emits. The
    // All-tab carousel stays hidden until then.
    val travelRevampEnabled by remember { featureProvider.isOn(TravelRevampFeatureKey) }
        .collectAsStateWithLifecycle(initialValue = null)
    // Everything gathered above funnels into AgendaTabBody, which owns the choice of what to draw
    // for the current state.
    AgendaTabBody(
        state = state,
        tab = tab,
        onRoutineTap = onRoutineTapped,
        onRoutineDelete = onDeleteSucceeded,
        confirmRoutineDelete = onDeleteCancelled,
        pendingDeletionIds = pendingDeletionIds,
        onChipTap = onChipTapped,
        onLoadMore = viewModel::loadMore,
        modifier = modifier,
        onRetryTrips = viewModel::retryTrips,
        onTripTap = onTripTapped,
        travelActions = travelActions,
        onTripDelete = onTripDeleteSucceeded,
        confirmTripDelete = onTripDeleteCancelled,
        pendingTripDeletionIds = pendingTripDeletionIds,
        travelRevampEnabled = travelRevampEnabled,
    )
}

/**
 * Builds the Travel tab's search, add-flight and calendar-import actions. The import
 * action is null while calendar import is disabled.
 */
@Composable
private fun rememberTravelAgendaActions(): TravelAgendaActions {
    // The registration wall is used only to gate and resume the calendar import launcher below.
    val registrationWall = rememberTravelRegistrationWall()
    val analyticsLogger: AnalyticsLogger = get()
    val launchAddFlight = rememberTravelAddFlightLauncher()
    // The tap handler is remembered against the launcher and logger, so it keeps the same identity
    // across recompositions unless one of those changes. It logs the "addFlight" chip before
    // launching.
    val onAddFlightTap = remember(launchAddFlight, analyticsLogger) {
        {
            analyticsLogger.logTravelTabChipTapped("addFlight")
            launchAddFlight()
        }
    }
    val featureProvider: FeatureProvider = get()
    // Starts as false, so the import action stays null until the feature flow reports true.
    val calendarImportEnabled by remember { featureProvider.isTravelCalendarImportEnabled() }
        .collectAsStateWithLifecycle(initialValue = false)
    // The calendar import launcher is wrapped by the registration wall's gate, tagged with the
    // LandingImportCalendar resume action, under which the wall resumes it after sign-in.
    val calendarImportLauncher = rememberCalendarImportLauncher()
    registrationWall.ResumeHandler(TravelResumeAction.LandingImportCalendar, calendarImportLauncher)
    val launchCalendarImport = registrationWall.gated(
        TravelResumeAction.LandingImportCalendar,
        calendarImportLauncher,
    )
    // The handler is null while import is disabled, so TravelEmptyState gets no import callback.
    // When enabled, the handler logs "importCalendar" before launching.
    val onImportCalendarTap: (() -> Unit)? =
        remember(calendarImportEnabled, launchCalendarImport, analyticsLogger) {
            if (calendarImportEnabled) {
                {
                    analyticsLogger.logTravelTabChipTapped("importCalendar")
                    launchCalendarImport()
                }
            } else {
                null
            }
        }
    val onSearchTap = rememberTravelDestinationSearchLauncher()
    // Positional order is search, add flight, then import, matching how AgendaTabBody reads
    // onSearchTap, onAddFlightTap and onImportCalendarTap.
    return TravelAgendaActions(onSearchTap, onAddFlightTap, onImportCalendarTap)
}

/**
 * Opens the trip details page for a tapped trip card, logging the tap when both
 * [tab] and [logger] are given.
 */
@Composable
fun rememberAgendaTripTapHandler(
    navigation: Navigation,
    tab: AgendaTab? = null,
    logger: AnalyticsLogger? = null,
): (TripAgendaData) -> Unit = remember(navigation, tab, logger) {
    { trip: TripAgendaData ->
        if (tab != null && logger != null) {
            // Logs a click with the tab's trip-card module id, the element chosen by whether the
            // trip is a return, and "you-hub". This call is skipped entirely when tab or logger is
            // null.
            logger.logTravelInteraction(
                InteractionEvent.InteractionType.Click,
                agendaTripCardModuleId(tab),
                agendaTripCardElement(trip.isReturn),
                "you-hub",
            )
        }
        // Opens trip details with the trip id, and the row title as the trip name (empty string
        // when the title is null).
        navigation.navigateTo(
            PageKey(TRIP_DETAILS_PAGE_KEY),
            buildMap<LocalNavigationParam, String> {
                put(LocalNavigationParam.SelectedTripId, trip.tripId)
                put(LocalNavigationParam.TripName, trip.row.title ?: "")
                // The journey label's name is added only when a label exists.
                trip.row.journeyLabel?.let { put(LocalNavigationParam.SelectedTripJourney, it.name) }
                // The leg is sent only for legIndex above zero; for example, leg 2 adds "2", while
                // leg 0 omits the key.
                if (trip.legIndex > 0) {
                    put(LocalNavigationParam.SelectedTripLeg, trip.legIndex.toString())
                }
            },
        )
    }
}

/**
 * Renders one agenda tab for the given [state]: error, trips-unavailable, empty / guest
 * content or the populated agenda list.
 */
@Composable
private fun AgendaTabBody(
    state: YouHubAgendaViewModel.UiState,
    tab: AgendaTab,
    onRoutineTap: (RoutineDriverItemData, LocalDate) -> Unit,
    onRoutineDelete: (RoutineDriverItemData) -> Unit,
    confirmRoutineDelete: suspend (RoutineDriverItemData) -> Boolean,
    pendingDeletionIds: Set<String>,
    onChipTap: (String) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    onRetryTrips: () -> Unit = {},
    onTripTap: ((TripAgendaData) -> Unit)? = null,
    travelActions: TravelAgendaActions? = null,
    onTripDelete: ((TripAgendaData) -> Unit)? = null,
    confirmTripDelete: (suspend (TripAgendaData) -> Boolean)? = null,
    pendingTripDeletionIds: Set<String> = emptySet(),
    travelRevampEnabled: Boolean? = false,
) {
    // The horizontal padding from the composition local is applied per branch rather than to the
    // Column. This lets the travel empty state span the full width.
    val horizontalPadding = LocalHorizontalPadding.current
    Column(modifier = modifier.fillMaxWidth()) {
        // The 12 dp gap comes first in every state, Loading included.
        Spacer(Modifier.height(AGENDA_TOP_GAP))
        // Loading draws nothing beyond the top gap and bottom spacer.
        when (state) {
            is YouHubAgendaViewModel.UiState.Loading -> Unit
            is YouHubAgendaViewModel.UiState.Error -> AgendaErrorContent(
                state.message,
                Modifier.padding(horizontal = horizontalPadding),
            )
            is YouHubAgendaViewModel.UiState.TripsUnavailable -> TravelTripsUnavailableState(
                onRetryTrips,
                Modifier.padding(
                    start = horizontalPadding,
                    top = TRIPS_UNAVAILABLE_TOP_GAP,
                    end = horizontalPadding,
                ),
            )
            is YouHubAgendaViewModel.UiState.NotLoggedIn,
            is YouHubAgendaViewModel.UiState.Empty -> {
                // Travel is checked first, so on the Travel tab both Empty and NotLoggedIn show
                // the travel empty state, never the chip grid or carousel.
                if (tab == AgendaTab.Travel) {
                    // Throws IllegalArgumentException when a Travel-tab caller omits
                    // travelActions. The Travel previews pass no-op actions for this reason.
                    requireNotNull(travelActions) {
                        "AgendaTabBody(tab = Travel) requires travelActions to be non-null"
                    }
                    // The page list state may be absent; the scroll below then does nothing.
                    val pageListState = LocalYouHubPageListState.current
                    // Bring the page back to the top when the empty travel state appears.
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, the effect runs once each time this branch enters
                        // composition. It only animates to item 0 when the list can still scroll
                        // backward.
                        if (pageListState != null && pageListState.canScrollBackward) {
                            pageListState.animateScrollToItem(0)
                        }
                    }
                    TravelEmptyState(
                        modifier = Modifier.fillMaxWidth(),
                        onSearchTap = travelActions.onSearchTap,
                        onAddFlightTap = travelActions.onAddFlightTap,
                        onImportCalendarTap = travelActions.onImportCalendarTap,
                    )
                } else if (agendaActivitiesShowsChipGrid(state, tab)) {
                    // For Activities this branch always matches, since the state here is Empty or
                    // NotLoggedIn. The carousel below is therefore reached by the All tab.
                    AgendaActivitiesZeroState(
                        onChipTap,
                        EMPTY_CARD_ACTIVITIES_MODULE_ID,
                        Modifier.padding(horizontal = horizontalPadding),
                    )
                } else {
                    // The carousel waits until the travel revamp flag is known.
                    if (travelRevampEnabled != null) {
                        // Here travelRevampEnabled is known to be non-null and picks which
                        // carousel pages are built.
                        AgendaZeroStateCarousel(
                            EMPTY_CARD_ALL_MODULE_ID,
                            Modifier.padding(horizontal = horizontalPadding),
                            agendaCarouselPages(travelRevampEnabled),
                        )
                    }
                }
            }
            is YouHubAgendaViewModel.UiState.Success -> {
                // Travel-only presentation state derived from the number of distinct trips in the
                // groups. For other tabs it stays null, so date headers default to shown and no
                // footer width is set.
                val travelState = if (tab == AgendaTab.Travel) {
                    travelPopulatedState(state.groups.distinctTripCount())
                } else {
                    null
                }
                if (tab == AgendaTab.Travel) {
                    // The trip count and whether the list is scrolled to its end together decide
                    // the add-button presentation and whether it shows a halo.
                    val tripCount = state.groups.distinctTripCount()
                    val presentation = resolveTravelAddButtonPresentation(
                        tripCount,
                        rememberIsAtEndOfYouHubTravelList(LocalYouHubPageListState.current),
                    )
                    val showsHalo = travelAddButtonShowsHalo(tripCount, presentation)
                    val label = rememberTravelAddButtonLabel()
                    // Arguments are: full width exactly when the presentation is FullWidth, then
                    // the halo flag, then the label.
                    val controlState = TravelAddControlState(
                        presentation == TravelAddButtonPresentation.FullWidth,
                        showsHalo,
                        label,
                    )
                    // Publishes the add-button state to the page-level travel add control.
                    val addControl = LocalYouHubTravelAddControl.current
                    // Runs after every successful composition, so the page-level control always
                    // holds the latest add-button state.
                    SideEffect { addControl?.value = controlState }
                    // Resets the holder to null when this Success branch leaves composition or the
                    // holder changes, so a stale button state does not persist.
                    DisposableEffect(addControl) {
                        onDispose { addControl?.value = null }
                    }
                }
                // The footer title is shared by all tabs, while the subtitle key and fallback come
                // from the tab. Routine and trip callbacks, pending deletions and paging are
                // passed through unchanged.
                YouHubAgendaList(
                    state.groups,
                    AGENDA_FOOTER_TITLE_KEY,
                    tab.footerSubtitleKey,
                    AGENDA_FOOTER_TITLE_FALLBACK,
                    tab.footerSubtitleFallback,
                    onLoadMore,
                    canLoadMore = state.canLoadMore,
                    onRoutineOccurrenceTap = onRoutineTap,
                    onDeleteRoutine = onRoutineDelete,
                    onToggleRoutine = confirmRoutineDelete,
                    pendingDeletionIds = pendingDeletionIds,
                    onTripTap = onTripTap,
                    showDateGroupHeaders = travelState?.showsDateHeaders ?: true,
                    footerContentWidth = if (travelState != null) TRAVEL_FOOTER_CONTENT_WIDTH else null,
                    onDeleteTrip = onTripDelete,
                    onToggleTrip = confirmTripDelete,
                    pendingTripDeletionIds = pendingTripDeletionIds,
                )
            }
        }
        // Only non-Success states add a bottom spacer, sized to the page layout's bottom value;
        // the populated list gets none here.
        if (state !is YouHubAgendaViewModel.UiState.Success) {
            Spacer(Modifier.height(LocalPageLayoutInfo.current.bottom))
        }
    }
}

/**
 * Shows the error state's message centred with 16 dp vertical padding, tagged "youHubAgendaError"
 * so it can be found by tag.
 */
@Composable
private fun AgendaErrorContent(message: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("youHubAgendaError"),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            message,
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
        )
    }
}

/**
 * Activities tab with an Empty state, which renders the chip grid.
 */
@ScreenClasses
@Composable
private fun ModuleActivitiesFlightActivitiesEmptyPreview() {
    PreviewDependencyProvider {
        AgendaTabBody(
            state = YouHubAgendaViewModel.UiState.Empty,
            tab = AgendaTab.Activities,
            onRoutineTap = { _, _ -> },
            onRoutineDelete = {},
            confirmRoutineDelete = { false },
            pendingDeletionIds = emptySet(),
            onChipTap = {},
            onLoadMore = {},
        )
    }
}

/**
 * Activities tab while not logged in; the chip grid is shown just as in the empty case.
 */
@ScreenClasses
@Composable
private fun ModuleActivitiesFlightActivitiesGuestPreview() {
    PreviewDependencyProvider {
        AgendaTabBody(
            state = YouHubAgendaViewModel.UiState.NotLoggedIn,
            tab = AgendaTab.Activities,
            onRoutineTap = { _, _ -> },
            onRoutineDelete = {},
            confirmRoutineDelete = { false },
            pendingDeletionIds = emptySet(),
            onChipTap = {},
            onLoadMore = {},
        )
    }
}

/**
 * Error state with a literal message, rendered through AgendaErrorContent.
 */
@ScreenClasses
@Composable
private fun ModuleActivitiesFlightErrorPreview() {
    PreviewDependencyProvider {
        AgendaTabBody(
            state = YouHubAgendaViewModel.UiState.Error("Unable to load your agenda."),
            tab = AgendaTab.Activities,
            onRoutineTap = { _, _ -> },
            onRoutineDelete = {},
            confirmRoutineDelete = { false },
            pendingDeletionIds = emptySet(),
            onChipTap = {},
            onLoadMore = {},
        )
    }
}

/**
 * The Travel empty state must receive travelActions, otherwise requireNotNull in AgendaTabBody
 * throws during composition.
 */
@ScreenClasses
@Composable
fun ModuleActivitiesFlightTravelEmptyPreview() {
    PreviewDependencyProvider {
        AgendaTabBody(
            state = YouHubAgendaViewModel.UiState.Empty,
            tab = AgendaTab.Travel,
            onRoutineTap = { _, _ -> },
            onRoutineDelete = {},
            confirmRoutineDelete = { false },
            pendingDeletionIds = emptySet(),
            onChipTap = {},
            onLoadMore = {},
            travelActions = TRAVEL_PREVIEW_NOOP_ACTIONS,
        )
    }
}

/**
 * The not-logged-in Travel tab takes the same empty-state path and likewise needs the no-op
 * actions.
 */
@ScreenClasses
@Composable
fun ModuleActivitiesFlightTravelGuestPreview() {
    PreviewDependencyProvider {
        AgendaTabBody(
            state = YouHubAgendaViewModel.UiState.NotLoggedIn,
            tab = AgendaTab.Travel,
            onRoutineTap = { _, _ -> },
            onRoutineDelete = {},
            confirmRoutineDelete = { false },
            pendingDeletionIds = emptySet(),
            onChipTap = {},
            onLoadMore = {},
            travelActions = TRAVEL_PREVIEW_NOOP_ACTIONS,
        )
    }
}

/**
 * travelRevampEnabled keeps its false default here, so the All-tab carousel renders immediately
 * with the pages for a disabled flag.
 */
@ScreenClasses
@Composable
private fun ModuleActivitiesFlightAllEmptyPreview() {
    // The carousel pages need the conveyor preview drawables.
    PreviewDependencyProvider(PreviewResourceProvider(conveyorPreviewDrawables)) {
        AgendaTabBody(
            state = YouHubAgendaViewModel.UiState.Empty,
            tab = AgendaTab.All,
            onRoutineTap = { _, _ -> },
            onRoutineDelete = {},
            confirmRoutineDelete = { false },
            pendingDeletionIds = emptySet(),
            onChipTap = {},
            onLoadMore = {},
        )
    }
}

/**
 * All tab while not logged in falls through to the same carousel as the empty state, using the
 * default provider without the conveyor drawables.
 */
@ScreenClasses
@Composable
private fun ModuleActivitiesFlightAllGuestPreview() {
    PreviewDependencyProvider {
        AgendaTabBody(
            state = YouHubAgendaViewModel.UiState.NotLoggedIn,
            tab = AgendaTab.All,
            onRoutineTap = { _, _ -> },
            onRoutineDelete = {},
            confirmRoutineDelete = { false },
            pendingDeletionIds = emptySet(),
            onChipTap = {},
            onLoadMore = {},
        )
    }
}
