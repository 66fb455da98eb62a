/*
 * Shows the add-flight sheet and sends every user action to TravelAddFlightViewModel. The view
 * model's uiState (step, form, save state, scan flags) decides which screen is drawn. The
 * composable keeps only three pieces of local state: which sub-sheet covers the current step,
 * whether a captured boarding-pass image is still decoding, and a trip name draft. Back presses go
 * through several BackHandlers and a matching shelf start action, each enabled for one condition.
 * Open sub-sheets always close first; after that the step-specific back moves apply. A successful
 * save either pushes a page or hands params back to the page underneath, and then the modal is
 * dismissed.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.HandPageBackOnDispose
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.Airline
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.generateCalendarMonths
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelDateRangeCalendar
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.AirlinePickerRow
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelAirlinePicker
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelConfirmJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidatePicker
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidateRow
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirm
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightDiagnostics
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryForm
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelScanSourceSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelTripNameEditor
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatFlightCandidateTimes
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatFlightTime
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.rememberIs24HourFormat
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.tripChecklistRows
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetShelfPadding
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.travelSheetTitleStyle
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.rememberBoardingPassImageCapture
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

/**
 * Passed with the starting month to generateCalendarMonths each time the date picker's month list
 * is rebuilt.
 */
private const val CALENDAR_MONTH_COUNT = 12
/**
 * Separates debug candidate row ids from plain ones. Plain ids are bare index digits, so they can
 * never start with this prefix, which is what lets candidateForId tell the two lists apart.
 */
private const val DEBUG_ID_PREFIX = "debug"
/**
 * Used both in every adapter filter check and as the tag on every debug log line written by this
 * sheet.
 */
private const val TAG = "TravelAddFlightModal"
private const val TRAVEL_SIGN_UP_PAGE_KEY = "TravelHub Sign Up Page"
/**
 * Page pushed after saving a new trip when the sheet was not opened from trip details.
 */
private const val TRIP_DETAILS_PAGE_KEY = "Trip Details Page"
/**
 * The back and close buttons share this circle size and the icon size below.
 */
private val BACK_BUTTON_SIZE = 40.dp
private val BACK_ICON_SIZE = 24.dp
/**
 * Feedback shown on both confirm steps whenever saveState is Error; it takes precedence over any
 * other feedback there.
 */
private val SAVE_FAILED = TravelFlightFeedback(
    "TravelHub:unableToSaveFlight",
    "TravelHub:unableToSaveFlightDescription",
)
/**
 * Subtracted from the computed sheet window height to size the root Box. For example, an 800dp
 * window gives a 712dp sheet.
 */
private val SHEET_TOP_INSET = 88.dp
/**
 * Spells the month out in English because the locale is pinned to Locale.US, whatever the device
 * language.
 */
private val ENTRY_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)
/**
 * Zero-padded numeric month/day/year, also pinned to Locale.US. Used for the form date on the
 * Confirm step and inside formatConfirmDate.
 */
private val CONFIRM_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)

// Root modal of the add-flight flow: entry form → flight picker (`SelectFlight`) → confirm and save.
// The step state machine lives in TravelAddFlightViewModel; this composable owns the sub-sheets
// (airline picker, date picker, trip name editor, scan source) shown over the current step.
@Composable
fun TravelAddFlightModal(
    _id: String,
    titleText: String?,
    airlineLabel: String?,
    airlinePlaceholder: String?,
    flightNumberLabel: String?,
    flightNumberPlaceholder: String?,
    scanLabel: String?,
    dateLabel: String?,
    datePlaceholder: String?,
    reusedFlightNumbersNotice: String?,
    buttonLabel: String?,
    modifier: Modifier = Modifier,
    modal: Modal = LocalModal.current,
    navigation: Navigation = LocalNavigation.current,
    logger: Logger = get(),
    staticAssetsRepository: StaticAssetsRepository = get(),
) {
    HandPageBackOnDispose(_id)

    // The any() check runs first so the message string is only built when at least one adapter
    // accepts debug output. Each adapter is then checked again so it only gets lines it accepts.
    // This block runs on every recomposition.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of TravelAddFlightModal with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // The route parameters are read on every recomposition, and the view model key data below is
    // rebuilt from them each time.
    val navigationEvent by NavigationParameters.routeNavigationParamFlow().collectAsState()
    val params = navigationEvent.params
    // Missing PlaceIdOverride and TripName become empty strings, while a missing or empty
    // SelectedTripId (the hub's launcher sets it empty) is null. All three are taken together with
    // the modal id.
    val viewModel = TravelAddFlightViewModel.get(
        TravelAddFlightViewModelData(
            _id,
            params[LocalNavigationParam.PlaceIdOverride] ?: "",
            params[LocalNavigationParam.TripName] ?: "",
            params[LocalNavigationParam.SelectedTripId]?.ifEmpty { null },
        ),
    )
    // Every step, flag and form value the sheet draws comes from this state.
    val uiState by viewModel.uiState.collectAsState()

    val saveState = uiState.saveState
    // Starts as an empty string until the repository emits an animation.
    val defaultLoadingAnimation by staticAssetsRepository.defaultLoadingAnimation.collectAsState("")

    // Plain remember, so the open sub-sheet resets to None if the activity is recreated.
    var openSubSheet by remember { mutableStateOf(OpenSubSheet.None) }
    // True while a captured boarding pass image is being decoded, before the view model scans it.
    var isDecoding by remember { mutableStateOf(false) }
    // The three callbacks are success, failure and decode start. Success and failure both clear
    // isDecoding before calling the view model, so the local flag never stays set once the view
    // model takes over.
    val capture = rememberBoardingPassImageCapture(
        { bytes: ByteArray ->
            isDecoding = false
            viewModel.onScanImage(bytes)
        },
        {
            isDecoding = false
            viewModel.onScanCaptureFailed()
        },
        { isDecoding = true },
    )

    // Combines local decoding with the view model's scan, so form locks, back handling and the
    // back button cover both phases of a scan.
    val isScanning = uiState.isScanning || isDecoding

    // Returns true when a running decode or scan was cancelled.
    val cancelScan: () -> Boolean = {
        if (isDecoding) {
            // While decoding, the cancel stays local and reports true without touching the view
            // model. Otherwise the result of onCancelScan decides whether anything was cancelled.
            capture.cancelDecode()
            isDecoding = false
            true
        } else {
            viewModel.onCancelScan()
        }
    }

    // Trip name as it was when the name editor opened; closing the editor by back restores it.
    var tripNameDraft by remember { mutableStateOf("") }
    // The name editor writes every keystroke through onTripNameChanged, so closing it by back or
    // the shelf button writes the saved draft back. Closing through the editor's own save action
    // bypasses this function and keeps the edits.
    val closeSubSheet: () -> Unit = {
        if (openSubSheet == OpenSubSheet.NameEditor) {
            viewModel.onTripNameChanged(tripNameDraft)
        }
        openSubSheet = OpenSubSheet.None
    }

    // Shared by the scan-source back button and the close action.
    val closeLabel by rememberTranslation("Common:close")

    val isAirlinePickerOpen = openSubSheet == OpenSubSheet.AirlinePicker
    // Keyed on the open flag. When the picker goes from open to closed, or the sheet leaves
    // composition while the picker is open, the effect started with true is disposed and reports
    // the dismissal. This covers every way of closing: selecting an airline, pressing back, or
    // tapping the shelf button.
    DisposableEffect(isAirlinePickerOpen) {
        onDispose {
            if (isAirlinePickerOpen) viewModel.onAirlinePickerDismissed()
        }
    }

    val use24HourClock = rememberIs24HourFormat()
    // Diagnostics need both the debug UI flag and the diagnostics flag.
    val showDiagnostics by rememberDiagnosticsValue { isDebugUIEnabled && isDiagnosticsEnabled }

    // On a successful save either push Trip Details or hand the selected trip back to the page
    // underneath, then close the modal.
    LaunchedEffect(saveState) {
        // The effect restarts on each new saveState; only Success leads to navigation.
        if (saveState is TravelAddFlightViewModel.SaveState.Success) {
            val tripId = saveState.tripId
            // A non-blank place override is treated as meaning the sheet was opened from trip
            // details.
            val openedFromTripDetail = !params[LocalNavigationParam.PlaceIdOverride].isNullOrBlank()
            // Example: a new trip opened from the hub pushes Trip Details. An existing trip, or
            // any save opened from trip details, takes the else branch.
            if (tripId != null && pushesTripDetailAfterSave(saveState.isNewTrip, openedFromTripDetail)) {
                // The modal is dismissed before navigating, so Trip Details is pushed without the
                // sheet still on top.
                modal.dismiss()
                val pageParams = buildMap<NavigationParam, String> {
                    put(LocalNavigationParam.SelectedTripId, tripId)
                    // The pushed page always starts on the outbound journey.
                    put(LocalNavigationParam.SelectedTripJourney, "OUTBOUND")
                    saveState.destinationGeocode?.let { put(LocalNavigationParam.ViewedGeocodeOverride, it) }
                    saveState.tripName?.let { put(LocalNavigationParam.TripName, it) }
                }
                navigation.navigateTo(PageKey(TRIP_DETAILS_PAGE_KEY), pageParams)
            } else {
                // With no trip id nothing is handed back; the modal just closes.
                if (tripId != null) {
                    val pageParams = buildMap<NavigationParam, String> {
                        put(LocalNavigationParam.SelectedTripId, tripId)
                        // Only a new trip forces the outbound journey; an existing trip keeps
                        // whatever journey the page underneath shows.
                        if (saveState.isNewTrip) put(LocalNavigationParam.SelectedTripJourney, "OUTBOUND")
                        saveState.tripName?.let { put(LocalNavigationParam.TripName, it) }
                    }
                    // Hands the selected trip to the page underneath through the shared navigation
                    // parameters instead of navigating.
                    NavigationParameters.set(pageParams)
                }
                modal.dismiss()
            }
        }
    }

    LaunchedEffect(viewModel) {
        // Every registration wall event is logged and closes the modal. The collection is keyed on
        // the view model, so it restarts if a different instance is returned.
        viewModel.registrationWallEvents.collect {
            if (logger.adapters.any { adapter -> adapter.filter.d(TAG, module) }) {
                val message = "registration wall for _id=$_id"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, module)) {
                        adapter.d(TAG, module.distinct(), message)
                    }
                }
            }
            modal.dismiss()
        }
    }

    // On the entry form while an earlier confirm screen exists to return to.
    val isBackToPreviousConfirm =
        uiState.step == TravelAddFlightViewModel.Step.Entry && uiState.hasPreviousConfirm
    // Back is only intercepted on a confirm screen whose flight is not yet saved.
    val isUnsavedConfirm =
        uiState.step is TravelAddFlightViewModel.Step.Confirm && !uiState.isConfirmedFlightSaved
    // A scanned confirm also stops intercepting back once any part of it has been written.
    val isUnsavedScannedConfirm = uiState.step is TravelAddFlightViewModel.Step.ConfirmScanned &&
        !uiState.isConfirmedFlightSaved &&
        !uiState.isScannedConfirmPartlyWritten
    val isSelectFlight = uiState.step is TravelAddFlightViewModel.Step.SelectFlight

    // Every other handler requires no open sub-sheet, so while one is open this is the only
    // enabled handler. Back then only closes the sub-sheet, restoring the trip name draft if it
    // was the name editor.
    BackHandler(enabled = openSubSheet != OpenSubSheet.None, onBack = closeSubSheet)
    BackHandler(enabled = openSubSheet == OpenSubSheet.None && isSelectFlight) {
        viewModel.onBackFromFlightPicker()
    }
    BackHandler(enabled = openSubSheet == OpenSubSheet.None && isUnsavedConfirm) {
        viewModel.onBackFromConfirm()
    }
    BackHandler(enabled = openSubSheet == OpenSubSheet.None && isUnsavedScannedConfirm) {
        viewModel.onBackFromScannedConfirm()
    }
    // Runs for a rejected leg or a pending return to a previous confirm. If the view model does
    // not go back, and nothing is being looked up or scanned, the modal closes instead.
    BackHandler(
        enabled = openSubSheet == OpenSubSheet.None && (uiState.hasRejectedLeg || isBackToPreviousConfirm),
    ) {
        if (!viewModel.onBackToPreviousConfirm() && !uiState.isLookingUp && !uiState.isScanning) {
            modal.dismiss()
        }
    }
    // Registered last, so under the back dispatcher's last-added-wins rule it takes the press
    // whenever a scan overlaps the entry-form handler above.
    BackHandler(enabled = openSubSheet == OpenSubSheet.None && isScanning) {
        cancelScan()
    }

    val configuration = LocalConfiguration.current
    // Status bar top plus navigation bar bottom; this sum is what older APIs leave out of the
    // configuration height.
    val statusBarsTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val systemBars = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + statusBarsTop
    val screenHeight = LocalPageLayoutInfo.current.screenHeight()
    // Example on API 34 with a 780dp window, 732dp configuration height and 72dp of bars: the
    // floor is 804dp, so the sheet uses 804dp.
    val sheetWindowHeight = addFlightSheetWindowHeight(
        screenHeight,
        configuration.screenHeightDp.dp,
        systemBars,
        Build.VERSION.SDK_INT,
    )
    // Logs the height inputs only when one of them changes, not on every recomposition.
    LaunchedEffect(sheetWindowHeight, screenHeight, configuration.screenHeightDp) {
        if (logger.adapters.any { it.filter.d(TAG, module) }) {
            val message = "sheet height=$sheetWindowHeight; window=$screenHeight; " +
                "configuration=${configuration.screenHeightDp}dp; bars=$systemBars"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, module)) {
                    adapter.d(TAG, module.distinct(), message)
                }
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(sheetWindowHeight - SHEET_TOP_INSET)
            .testTagId("travelAddFlightModal"),
    ) {
        // Order matters here. The scan-source sheet gets a back arrow labelled "close". Any other
        // sub-sheet gets a plain back arrow. Then the step-specific back moves apply, and the
        // close button is shown only when none of these match.
        val startAction = when {
            openSubSheet == OpenSubSheet.ScanSource -> travelSheetBackAction(label = closeLabel, onTap = closeSubSheet)
            openSubSheet != OpenSubSheet.None -> travelSheetBackAction(onTap = closeSubSheet)
            // Stays enabled during a scan so the user can cancel it. The tap cancels a running
            // decode or scan first, and only goes back to the previous confirm if nothing was
            // cancelled.
            isBackToPreviousConfirm -> travelSheetBackAction(
                enabled = uiState.canGoBackToConfirm || isScanning,
                onTap = {
                    if (!cancelScan()) {
                        viewModel.onBackToPreviousConfirm()
                    }
                },
            )
            isUnsavedConfirm -> travelSheetBackAction(
                enabled = uiState.canGoBackFromConfirm,
                onTap = { viewModel.onBackFromConfirm() },
            )
            isUnsavedScannedConfirm -> travelSheetBackAction(
                enabled = uiState.canGoBackFromScannedConfirm,
                onTap = { viewModel.onBackFromScannedConfirm() },
            )
            isSelectFlight -> travelSheetBackAction(
                enabled = uiState.canGoBackFromFlightPicker,
                onTap = { viewModel.onBackFromFlightPicker() },
            )
            else -> travelSheetCloseAction(closeLabel, viewModel::onCloseClicked)
        }

        // An open sub-sheet's title replaces the step title. Caller-supplied labels win over the
        // fallback keys.
        val title = when (openSubSheet) {
            OpenSubSheet.AirlinePicker -> airlineLabel ?: "TravelHub:airline"
            OpenSubSheet.DatePicker -> dateLabel ?: "TravelHub:date"
            OpenSubSheet.NameEditor -> "TravelHub:editTripName"
            OpenSubSheet.ScanSource -> scanLabel ?: "TravelHub:scanBoardingPass"
            OpenSubSheet.None -> when (uiState.step) {
                is TravelAddFlightViewModel.Step.SelectFlight -> "TravelHub:selectCorrectFlight"
                is TravelAddFlightViewModel.Step.Confirm,
                is TravelAddFlightViewModel.Step.ConfirmScanned,
                -> "TravelHub:confirmInformation"
                // The entry title depends on the entry mode and the caller's title text.
                TravelAddFlightViewModel.Step.Entry -> entryFormTitleKey(uiState.entryMode, titleText)
            }
        }

        ModalScaffold(
            ModalShelfConfig(
                startAction,
                ShelfAction.TextAction(title, textStyle = travelSheetTitleStyle),
            ),
            "travelAddFlight",
            travelSheetShelfPadding,
        ) {
            // The open sub-sheet replaces the step content completely; the step's own UI comes
            // back once openSubSheet returns to None.
            when (openSubSheet) {
                OpenSubSheet.AirlinePicker -> {
                    // A tapped row is matched against search results and recents by both code and
                    // name, taking the first match. If nothing matches, no airline is selected but
                    // the sheet still closes.
                    TravelAirlinePicker(
                        uiState.airlineQuery,
                        airlinePickerRows(uiState.airlineResults),
                        viewModel::onAirlineQueryChanged,
                        { row: AirlinePickerRow ->
                            (uiState.airlineResults + uiState.recentAirlines)
                                .firstOrNull { it.iata == row.code && it.name == row.displayName }
                                ?.let { viewModel.onAirlineSelected(it) }
                            // Closing here triggers the dismissal callback of the DisposableEffect
                            // above.
                            openSubSheet = OpenSubSheet.None
                        },
                        Modifier.weight(1f),
                        airlinePlaceholder ?: "TravelHub:exAirline",
                        recentAirlines = airlinePickerRows(uiState.recentAirlines),
                        onRecentRemoved = { row: AirlinePickerRow ->
                            uiState.recentAirlines
                                .firstOrNull { it.iata == row.code }
                                ?.let { viewModel.onRecentAirlineRemoved(it) }
                        },
                        onClearRecents = viewModel::onClearRecentAirlines,
                    )
                }

                OpenSubSheet.DatePicker -> {
                    val selectedDate = uiState.form.selectedDate
                    // The month list is rebuilt only when the selected date changes. It starts at
                    // the selected date's month, or today's month when no date is set.
                    val months = remember(uiState.form.selectedDate) {
                        val month = YearMonth.from(selectedDate ?: uiState.todayInDeviceZone)
                        generateCalendarMonths(month, CALENDAR_MONTH_COUNT).toImmutableList()
                    }
                    // The same date at both ends, so the range calendar behaves as a single-day
                    // picker.
                    TravelDateRangeCalendar(
                        months,
                        TravelDateRange(selectedDate, selectedDate),
                        uiState.todayInDeviceZone,
                        { date ->
                            viewModel.onDateSelected(date)
                            // Picking a date closes the calendar right away; there is no separate
                            // confirm button.
                            openSubSheet = OpenSubSheet.None
                        },
                        Modifier.weight(1f),
                        scrollToMonth = selectedDate?.let { YearMonth.from(it) },
                    )
                }

                OpenSubSheet.NameEditor -> {
                    // The editor's own save only closes the sheet, keeping the edits that were
                    // already written live, unlike closeSubSheet, which restores the draft.
                    TravelTripNameEditor(
                        "TravelHub:tripName",
                        "TravelHub:tripName",
                        uiState.form.tripName,
                        viewModel::onTripNameChanged,
                        { openSubSheet = OpenSubSheet.None },
                        "Common:save",
                        Modifier.imePadding(),
                    )
                }

                OpenSubSheet.ScanSource -> {
                    // Both choices close the sheet before the capture starts; the decode-start
                    // callback then sets isDecoding.
                    TravelScanSourceSheet(
                        {
                            openSubSheet = OpenSubSheet.None
                            capture.takePhoto()
                        },
                        {
                            openSubSheet = OpenSubSheet.None
                            capture.choosePhoto()
                        },
                    )
                }

                OpenSubSheet.None -> when (val step = uiState.step) {
                    TravelAddFlightViewModel.Step.Entry -> {
                        val selectedDate = uiState.form.selectedDate
                        // A lookup error hides any scan banner; scan feedback is only shown when
                        // there is no lookup error.
                        val feedback = uiState.lookupError?.let { lookupErrorFeedback(it, uiState.entryMode) }
                            ?: uiState.scanBanner?.let { scanFeedback(it) }
                        // Passing null instead of a callback is how the form learns that scanning
                        // is unavailable.
                        val onScanTapped: (() -> Unit)? = if (uiState.isScanAvailable) {
                            { openSubSheet = OpenSubSheet.ScanSource }
                        } else {
                            null
                        }
                        TravelFlightEntryForm(
                            uiState.form.selectedAirline?.name,
                            uiState.form.flightNumber,
                            selectedDate?.let { ENTRY_DATE_FORMAT.format(it) },
                            uiState.isNextEnabled,
                            {
                                // While scanning, airline, number and date taps do nothing, so the
                                // form cannot change under the scan. The airline query is reset
                                // before the picker opens.
                                if (!isScanning) {
                                    viewModel.resetAirlineQuery()
                                    viewModel.onAirlineChipTapped()
                                    openSubSheet = OpenSubSheet.AirlinePicker
                                }
                            },
                            { number: String ->
                                if (!isScanning) {
                                    viewModel.onFlightNumberChanged(number)
                                }
                            },
                            {
                                if (!isScanning) {
                                    viewModel.onDateChipTapped()
                                    openSubSheet = OpenSubSheet.DatePicker
                                }
                            },
                            { viewModel.onNextClicked(showDiagnostics) },
                            airlineLabelKey = airlineLabel ?: "TravelHub:airline",
                            airlineHintKey = airlinePlaceholder ?: "TravelHub:exAirline",
                            flightNumberLabelKey = flightNumberLabel ?: "TravelHub:flightNumber",
                            flightNumberHintKey = flightNumberPlaceholder ?: "TravelHub:exFlightNumber",
                            scanLabelKey = scanLabel ?: "TravelHub:scanBoardingPass",
                            dateLabelKey = dateLabel ?: "TravelHub:date",
                            dateHintKey = datePlaceholder ?: "TravelHub:selectDate",
                            reusedDailyKey = reusedFlightNumbersNotice
                                ?: "TravelHub:flightNumbersReusedDaily",
                            nextKey = buttonLabel ?: "Common:next",
                            feedback = feedback,
                            onScanTap = onScanTapped,
                            isScanning = isScanning,
                            scanningText = defaultLoadingAnimation,
                        )
                    }

                    is TravelAddFlightViewModel.Step.SelectFlight -> {
                        // Picker selection stays local until the user confirms it.
                        var selectedId by remember(step) { mutableStateOf(step.idFor(step.selected)) }
                        // Row ids are list indices, so idFor and candidateForId must use the same
                        // numbering.
                        val rows = step.candidates.mapIndexed { index, candidate ->
                            TravelFlightCandidateRow(index.toString(), formatFlightCandidateTimes(candidate, use24HourClock))
                        }.toImmutableList()
                        val debugRows = step.debugCandidates.mapIndexed { index, candidate ->
                            TravelFlightCandidateRow("$DEBUG_ID_PREFIX$index", debugCandidateLabel(candidate, use24HourClock))
                        }.toImmutableList()
                        // Confirm is enabled as soon as any row id is selected, including the one
                        // preselected from the view model.
                        TravelFlightCandidatePicker(
                            rows,
                            selectedId,
                            selectedId != null,
                            { id: String -> selectedId = id },
                            {
                                // Resolves the row id back to a candidate. A stale or out-of-range
                                // id resolves to null and does nothing.
                                step.candidateForId(selectedId)?.let { viewModel.onCandidateSelected(it) }
                            },
                            Modifier.weight(1f),
                            buttonLabel ?: "Common:next",
                            debugRows,
                        )
                        // Shows diagnostics for the row currently highlighted, not for a confirmed
                        // choice.
                        if (showDiagnostics) {
                            step.candidateForId(selectedId)?.let { candidate ->
                                TravelFlightDiagnostics(candidate, null, null)
                            }
                        }
                    }

                    is TravelAddFlightViewModel.Step.Confirm -> {
                        // The itinerary start wins over this leg's departure. Codes fall back from
                        // IATA to ICAO and may end up null.
                        val startDetails = step.itineraryStartDetails ?: step.departureDetails
                        val startCode = step.itineraryStartCode
                            ?: step.candidate.departure.iata
                            ?: step.candidate.departure.icao
                        val arrivalCode = step.candidate.arrival.iata ?: step.candidate.arrival.icao
                        val selectedDate = uiState.form.selectedDate
                        // The candidate's own time zone is tried first, then the IANA zone from
                        // the departure details.
                        val departsText = formatFlightTime(
                            step.candidate.departure.shown,
                            step.candidate.departure.timeZoneId ?: step.departureDetails?.ianaTimeZone,
                            use24HourClock,
                        )
                        val arrivesText = formatFlightTime(
                            step.candidate.arrival.shown,
                            step.candidate.arrival.timeZoneId ?: step.arrivalDetails?.ianaTimeZone,
                            use24HourClock,
                        )
                        // The return row counts as done when a return flight exists or this entry
                        // is itself the return.
                        val checklist = tripChecklistRows(
                            uiState.hasReturnFlight || uiState.entryMode == TravelFlightEntryMode.Return,
                            uiState.canAttachAnotherFlight,
                            uiState.entryMode == TravelFlightEntryMode.Outbound && !uiState.isConfirmedFlightSaved,
                            uiState.form.tripName,
                        )
                        // Only built when an outbound departure date exists. An unparsable date
                        // gives a null instant, which formatConfirmDate turns into a null date.
                        val outboundJourney = step.outboundDepartureDate?.let { departureDate ->
                            val departure = departureDate.toInstantOrNull()
                            val arrival = step.outboundArrivalDate?.toInstantOrNull()
                            TravelConfirmJourney(
                                step.outboundDepartureDetails?.displayName,
                                step.outboundDepartureCode,
                                step.outboundArrivalDetails?.displayName,
                                step.outboundArrivalCode,
                                formatConfirmDate(departure, step.outboundDepartureDetails?.ianaTimeZone),
                                formatFlightTime(departure, step.outboundDepartureDetails?.ianaTimeZone, use24HourClock),
                                formatFlightTime(arrival, step.outboundArrivalDetails?.ianaTimeZone, use24HourClock),
                            )
                        }
                        // The Confirm step shows no feedback other than a save error.
                        val feedback = if (saveState is TravelAddFlightViewModel.SaveState.Error) SAVE_FAILED else null
                        TravelFlightConfirm(
                            startDetails?.displayName,
                            startCode,
                            step.layovers,
                            step.arrivalDetails?.displayName,
                            arrivalCode,
                            selectedDate?.let { CONFIRM_DATE_FORMAT.format(it) },
                            departsText,
                            arrivesText,
                            checklist,
                            { rowId: String ->
                                if (logger.adapters.any { it.filter.d(TAG, module) }) {
                                    val message = "checklist row tapped: $rowId"
                                    for (adapter in logger.adapters) {
                                        if (adapter.filter.d(TAG, module)) {
                                            adapter.d(TAG, module.distinct(), message)
                                        }
                                    }
                                }
                                // "nameTrip" saves a draft of the current name before opening the
                                // editor; every other row id is forwarded to the view model.
                                if (rowId == "nameTrip") {
                                    tripNameDraft = uiState.form.tripName
                                    openSubSheet = OpenSubSheet.NameEditor
                                } else {
                                    viewModel.onChecklistRowTap(rowId)
                                }
                            },
                            uiState.isSaveEnabled,
                            viewModel::onSaveClicked,
                            Modifier.weight(1f),
                            buttonLabel ?: "Common:next",
                            outboundJourney,
                            feedback,
                            {
                                // The in-card close notifies the view model before dismissing, the
                                // reverse of the shelf close action.
                                viewModel.onCloseClicked()
                                modal.dismiss()
                            },
                        )
                        // Shows the confirmed candidate along with both airport zones.
                        if (showDiagnostics) {
                            TravelFlightDiagnostics(
                                step.candidate,
                                step.departureDetails?.ianaTimeZone,
                                step.arrivalDetails?.ianaTimeZone,
                            )
                        }
                    }

                    is TravelAddFlightViewModel.Step.ConfirmScanned -> {
                        val outbound = scannedJourney(step.outbound, use24HourClock)
                        // With a return journey the main card shows the return and the outbound is listed below it.
                        val shown = if (step.returnJourney.isEmpty()) {
                            outbound
                        } else {
                            scannedJourney(step.returnJourney, use24HourClock)
                        }
                        // Only the trip name row is kept. Renaming is allowed only while no
                        // scanned write has landed yet.
                        val checklist = tripChecklistRows(
                            true,
                            canNameTrip = uiState.scannedWritesLanded == 0,
                            tripName = uiState.form.tripName,
                        ).filter { it.id == "nameTrip" }.toImmutableList()
                        // A save error replaces the scan outcome feedback built from the failed,
                        // not-found, left-out and partial-read values.
                        val feedback = if (saveState is TravelAddFlightViewModel.SaveState.Error) {
                            SAVE_FAILED
                        } else {
                            scannedFeedback(step.failed, step.notFound, step.leftOut, step.partialRead)
                        }
                        TravelFlightConfirm(
                            shown.departureName,
                            shown.departureCode,
                            shown.layovers,
                            shown.arrivalName,
                            shown.arrivalCode,
                            shown.dateLabel,
                            shown.departsLabel,
                            shown.arrivesLabel,
                            checklist,
                            { _: String ->
                                tripNameDraft = uiState.form.tripName
                                // The row id is ignored because the filtered checklist holds only
                                // the name row.
                                openSubSheet = OpenSubSheet.NameEditor
                            },
                            uiState.isSaveEnabled,
                            viewModel::onSaveScannedClicked,
                            Modifier.weight(1f),
                            buttonLabel ?: "Common:next",
                            if (step.returnJourney.isEmpty()) null else outbound,
                            feedback,
                        )
                    }
                }
            }
        }
    }
}

// Before API 35 the configuration height excludes the system bars, so they are added back.
fun addFlightSheetWindowHeight(
    windowHeight: Dp,
    configurationHeight: Dp,
    systemBars: Dp,
    sdkInt: Int,
): Dp {
    // From API 35 the configuration height is used as is. Taking the larger of the two means the
    // window height wins whenever it is already bigger.
    val configurationFloor = if (sdkInt < 35) configurationHeight + systemBars else configurationHeight

    return maxOf(windowHeight, configurationFloor)
}

// Picker rows for the given airlines, without duplicate list keys.
fun airlinePickerRows(airlines: List<Airline>): ImmutableList<AirlinePickerRow> = airlines
    .map { airline ->
        AirlinePickerRow(
            airline.name,
            airline.iata,
            airline.country,
        )
    }
    .distinctBy { row -> row.listKey }
    .toImmutableList()

/**
 * True only for a new trip opened outside trip details. For example, (true, false) is true, while
 * (true, true) and (false, false) are false.
 */
fun pushesTripDetailAfterSave(isNewTrip: Boolean, openedFromTripDetail: Boolean): Boolean =
    isNewTrip && !openedFromTripDetail

fun formatConfirmDate(instant: Instant?, timeZoneId: String?): String? {
    // Returns null for a missing instant, a missing or blank zone, or a zone id that ZoneId.of
    // rejects.
    if (instant == null || timeZoneId == null || timeZoneId.isBlank()) return null
    val zone = runCatching { ZoneId.of(timeZoneId) }.getOrNull() ?: return null
    // The date is read in the airport's zone, so an instant shortly after midnight UTC shows the
    // previous day in a zone west of UTC.
    return CONFIRM_DATE_FORMAT.format(instant.atZone(zone).toLocalDate())
}

// Row ids are the candidate's index; debug candidates carry the "debug" prefix.
private fun TravelAddFlightViewModel.Step.SelectFlight.idFor(candidate: TravelFlightCandidate?): String? = when {
    // A candidate found in neither list also gives null, leaving the picker with nothing selected.
    candidate == null -> null
    // Lists are compared by equality, so a duplicate candidate maps to its first index.
    candidates.contains(candidate) -> candidates.indexOf(candidate).toString()
    debugCandidates.contains(candidate) -> "$DEBUG_ID_PREFIX${debugCandidates.indexOf(candidate)}"
    else -> null
}

/**
 * Inverse of idFor. For example, "debug2" gives debugCandidates[2] and "3" gives candidates[3];
 * non-numeric or out-of-range ids give null.
 */
private fun TravelAddFlightViewModel.Step.SelectFlight.candidateForId(id: String?): TravelFlightCandidate? {
    if (id == null) return null
    return if (id.startsWith(DEBUG_ID_PREFIX)) {
        id.removePrefix(DEBUG_ID_PREFIX).toIntOrNull()?.let { debugCandidates.getOrNull(it) }
    } else {
        id.toIntOrNull()?.let { candidates.getOrNull(it) }
    }
}

private fun debugCandidateLabel(candidate: TravelFlightCandidate, is24Hour: Boolean): String {
    // An invalid zone id is swallowed and yields null, falling back to the raw instant text below.
    val zone = candidate.departure.timeZoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() }
    val scheduled = candidate.departure.scheduled
    // The scheduled departure date is shown in the departure zone when it can be resolved,
    // otherwise as the instant's ISO string; with no scheduled time there is no date at all.
    val date = scheduled?.let { instant ->
        zone?.let { instant.atZone(it).toLocalDate().toString() } ?: instant.toString()
    }
    // A null date is dropped, so the label can be just the times; the parts are joined with two
    // spaces.
    return listOfNotNull(date, formatFlightCandidateTimes(candidate, is24Hour)).joinToString("  ")
}

/**
 * Only return entries get the return-flight wording; connection and outbound entries share the
 * connecting-flight wording.
 */
private fun legTimeWarning(mode: TravelFlightEntryMode): TravelFlightFeedback = when (mode) {
    TravelFlightEntryMode.Return -> TravelFlightFeedback(
        "TravelHub:invalidReturnFlight",
        "TravelHub:invalidReturnFlightDescription",
    )
    TravelFlightEntryMode.Connection,
    TravelFlightEntryMode.Outbound,
    -> TravelFlightFeedback(
        "TravelHub:invalidConnectingFlight",
        "TravelHub:invalidConnectingFlightDescription",
    )
}

private fun lookupErrorFeedback(
    error: TravelAddFlightViewModel.LookupError,
    mode: TravelFlightEntryMode,
): TravelFlightFeedback = when (error) {
    // Only a retryable error invites another try; NotFound and PastDate send the user to the
    // airline instead.
    TravelAddFlightViewModel.LookupError.Retryable -> TravelFlightFeedback(
        "TravelHub:unableToLocateFlight",
        "TravelHub:unableToLocateFlightDescription",
    )
    TravelAddFlightViewModel.LookupError.NotFound,
    TravelAddFlightViewModel.LookupError.PastDate,
    -> TravelFlightFeedback(
        "TravelHub:unableToLocateFlight",
        "TravelHub:unableToLocateFlightContactAirline",
    )
    // Uses the same wording as the leg-time warning for connection entries.
    TravelAddFlightViewModel.LookupError.InvalidConnection -> TravelFlightFeedback(
        "TravelHub:invalidConnectingFlight",
        "TravelHub:invalidConnectingFlightDescription",
    )
    TravelAddFlightViewModel.LookupError.LegTimeConflict -> legTimeWarning(mode)
    // The only error shown with the Info kind; every other error uses the feedback's default kind.
    TravelAddFlightViewModel.LookupError.Duplicate -> TravelFlightFeedback(
        "TravelHub:duplicateFlight",
        "TravelHub:duplicateFlightDescription",
        TravelFlightFeedback.Kind.Info,
    )
}

/**
 * The content is built inside the shelf, so the translation lookup runs there and not when this
 * function is called.
 */
private fun travelSheetBackAction(
    enabled: Boolean = true,
    label: String? = null,
    onTap: () -> Unit,
): ShelfAction = ShelfAction.ContentAction { modifier ->
    val backLabel by rememberTranslation("Common:back")
    Box(
        modifier = modifier
            .size(BACK_BUTTON_SIZE)
            .clip(CircleShape)
            .background(appColors.koala10)
            .clickableIgnoreRipple(enabled, onTap)
            .semantics {
                role = Role.Button
                // A caller label, used for the scan-source sheet, replaces the translated "back"
                // description.
                contentDescription = label ?: backLabel
            }
            .testTagId("travelAddFlightBackButton"),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has no own description because the Box carries it. A disabled button draws the
        // icon at 38% alpha.
        Icon(
            painterResource(R.drawable.chevron_left),
            null,
            Modifier.size(BACK_ICON_SIZE),
            if (enabled) appColors.panther else appColors.panther.copy(alpha = 0.38f),
        )
    }
}

// Close button: dismisses the modal, then runs [onTap].
private fun travelSheetCloseAction(label: String, onTap: () -> Unit): ShelfAction =
    ShelfAction.ContentAction { modifier ->
        val modal = LocalModal.current
        Box(
            modifier = modifier
                .size(BACK_BUTTON_SIZE)
                .clip(CircleShape)
                .background(appColors.koala10)
                .clickableIgnoreRipple {
                    modal.dismiss()
                    onTap()
                }
                .semantics {
                    role = Role.Button
                    contentDescription = label
                }
                .testTagId("closeButton"),
            contentAlignment = Alignment.Center,
        ) {
            // Always drawn at full opacity, since this button has no disabled state.
            Icon(
                painterResource(R.drawable.ic_close),
                null,
                Modifier.size(BACK_ICON_SIZE),
                appColors.panther,
            )
        }
    }
