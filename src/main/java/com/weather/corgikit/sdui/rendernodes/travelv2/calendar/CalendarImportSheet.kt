/*
 * Renders the calendar-import sheet by mapping each `UiState` from the view model to one piece of
 * content. A state can map to a spinner, the value prop, the permission prompt, calendar
 * selection, the review list or a message sheet. Done and RegistrationRequired draw nothing and
 * call `onDismiss` from an effect keyed on that state. While in Review, a pending flight choice
 * opens a second modal through `FlightChoiceSheet`. That modal is shown and dismissed by a
 * `DisposableEffect` rather than drawn inline. The view model is told the sheet closed when the
 * sheet leaves the composition.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.rememberCalendarPermissionRequest
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarFlightChoiceSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportMessage
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportMessageSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarRowUi
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarValuePropSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidateRow
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.formatFlightCandidateTimes
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.rememberIs24HourFormat
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.appColors

import kotlinx.collections.immutable.toImmutableList

/**
 * Gives the spinner a fixed minimum area, so the sheet keeps its height while it moves between the
 * loading states.
 */
private val LOADING_MIN_HEIGHT = 240.dp
private val VALUE_PROP_SIDE_PADDING = 24.dp
/**
 * Used as the top padding and also added on top of the safe inset at the bottom. With a 16dp
 * inset, the value prop's bottom padding is 48dp.
 */
private val VALUE_PROP_VERTICAL_PADDING = 32.dp
/**
 * Side padding for the flight-choice modal content.
 */
private val CHOICE_SIDE_PADDING = 16.dp
private val SELECTION_SIDE_PADDING = 16.dp
/**
 * Start, top and end padding shared by the review sheet and every message sheet through
 * `reviewModifier`.
 */
private val REVIEW_PADDING = 24.dp

/**
 * The calendar-import sheet content. The sheet swaps its content in place
 * according to [CalendarImportViewModel]'s state (value prop → permission
 * request → calendar selection → scan → review) and calls [onDismiss] once
 * the flow has finished.
 */
@Composable
fun CalendarImportSheet(
    modal: Modal,
    onDismiss: () -> Unit,
) {
    // The state below is read with `collectAsState`, so every new `UiState` recomposes this
    // function and swaps the content.
    val viewModel = sduiViewModel<CalendarImportViewModel>(CalendarImportViewModelData())
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Takes the first locale of the current configuration. The formatter is rebuilt only when that
    // locale changes.
    val locale = LocalConfiguration.current.locales[0]
    val rowFormatter = remember(locale) { CalendarImportRowFormatter(locale) }
    // Keyed on the view model, so `onSheetClosed` (cancelling the running jobs) runs when the sheet
    // leaves the composition or a different view model instance is supplied.
    DisposableEffect(viewModel) { onDispose { viewModel.onSheetClosed() } }

    // Bottom padding keeps the content clear of the modal's safe bottom inset.
    val safeBottomPadding = LocalModalDecorations.current.safeBottomPadding
    // Unlike the value prop, this adds nothing below the safe inset. With a 16dp inset, the review
    // and message sheets get exactly 16dp of bottom padding.
    val reviewModifier =
        Modifier.padding(
            start = REVIEW_PADDING,
            top = REVIEW_PADDING,
            end = REVIEW_PADDING,
            bottom = safeBottomPadding,
        )
    // The permission result is delivered to `onDevicePermissionResult`, which decides the next
    // state.
    val requestPermission = rememberCalendarPermissionRequest(viewModel::onDevicePermissionResult)
    // Opens this app's system settings page, where a denied calendar permission can be granted.
    val openSettings =
        remember(context) {
            {
                // `FLAG_ACTIVITY_NEW_TASK` lets this start from a Context that may not be an
                // Activity, since `LocalContext` need not be one.
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }

    // Copies the delegated state into a local, because Kotlin can't smart-cast a delegated
    // property in the `is` branches below.
    when (val current = state) {
        CalendarImportViewModel.UiState.CheckingAccess -> SheetLoading()
        CalendarImportViewModel.UiState.ValueProp ->
            CalendarValuePropSheet(
                onImport = viewModel::onAllowTapped,
                onNotNow = {
                    viewModel.onDismissTapped()
                    onDismiss()
                },
                modifier =
                    Modifier.padding(
                        start = VALUE_PROP_SIDE_PADDING,
                        top = VALUE_PROP_VERTICAL_PADDING,
                        end = VALUE_PROP_SIDE_PADDING,
                        bottom = safeBottomPadding + VALUE_PROP_VERTICAL_PADDING,
                    ),
            )
        // The effect's key is Unit, so it fires once each time this branch enters the composition.
        // Leaving and re-entering RequestingPermission requests again.
        CalendarImportViewModel.UiState.RequestingPermission -> {
            // Launch the system permission request once; the result comes back
            // through onDevicePermissionResult.
            LaunchedEffect(Unit) { requestPermission() }
            // Shows a spinner while the system dialog is up, so the sheet has no blank content.
            SheetLoading()
        }
        CalendarImportViewModel.UiState.PermissionRequired -> {
            // Re-check access whenever the sheet resumes, e.g. after returning
            // from the system settings page.
            LifecycleResumeEffect(viewModel) {
                viewModel.onAccessMaybeChanged()
                // `LifecycleResumeEffect` requires a pause/dispose result; nothing needs undoing
                // here.
                onPauseOrDispose { }
            }
            CalendarImportMessageSheet(
                message = CalendarImportMessage.PermissionRequired,
                onPrimary = openSettings,
                onClose = onDismiss,
                modifier = reviewModifier,
            )
        }
        // Loading and Scanning share the same spinner; the user can't tell them apart.
        CalendarImportViewModel.UiState.Loading,
        CalendarImportViewModel.UiState.Scanning,
        -> SheetLoading()
        is CalendarImportViewModel.UiState.SelectCalendars ->
            CalendarSelectionSheet(
                calendars =
                    current.calendars
                        .map { calendar ->
                            CalendarRowUi(
                                key = calendar.key,
                                name = calendar.name,
                                account = calendar.account,
                                isSelected = calendar.key in current.selectedKeys,
                            )
                        }.toImmutableList(),
                nextEnabled = current.isNextEnabled,
                onToggleCalendar = viewModel::onToggleCalendar,
                onNext = viewModel::onScan,
                onClose = onDismiss,
                modifier =
                    Modifier.padding(
                        start = SELECTION_SIDE_PADDING,
                        end = SELECTION_SIDE_PADDING,
                        bottom = safeBottomPadding,
                    ),
            )
        is CalendarImportViewModel.UiState.Review -> {
            // Both `onBack` and `onDismiss` close the whole sheet; neither returns to calendar
            // selection.
            CalendarImportReviewSheet(
                rows =
                    current.rows
                        .map { row -> rowFormatter.format(row) }
                        .toImmutableList(),
                selectedCount = current.selectedCount,
                inProgress = current.isImporting,
                onToggle = viewModel::onToggleRow,
                onImport = viewModel::onImport,
                onDone = onDismiss,
                onCancel = onDismiss,
                modifier = reviewModifier,
            )
            // A row with several matching flight candidates asks the user to
            // pick one of them.
            val pendingChoice = current.pendingChoice
            // The pending choice refers to its row only by key, so the row is looked up in the
            // current rows to get its display text.
            val choiceUi =
                if (pendingChoice != null) {
                    // If no row has that key, `choiceUi` is null and no choice modal is shown.
                    current.rows.firstOrNull { it.key == pendingChoice.rowKey }
                } else {
                    null
                }
            // Both values are needed: `pendingChoice` supplies the candidates and `choiceUi`
            // supplies the formatted flight code and date.
            if (pendingChoice != null && choiceUi != null) {
                // Draws nothing in this sheet; its effect shows the choice in the separate modal
                // and dismisses it once this call leaves the composition.
                FlightChoiceSheet(
                    modal = modal,
                    choice = pendingChoice,
                    ui = rowFormatter.format(choiceUi),
                    onChoose = { candidate ->
                        viewModel.onFlightChosen(pendingChoice.rowKey, candidate)
                    },
                )
            }
        }
        // Both the action and the dismiss close the sheet, because there is nothing to import.
        CalendarImportViewModel.UiState.NoEvents ->
            CalendarImportMessageSheet(
                message = CalendarImportMessage.NoEvents,
                onPrimary = onDismiss,
                onClose = onDismiss,
                modifier = reviewModifier,
            )
        // The action retries by calling `onScan` again.
        CalendarImportViewModel.UiState.ScanError ->
            CalendarImportMessageSheet(
                message = CalendarImportMessage.ScanError,
                onPrimary = viewModel::onScan,
                onClose = onDismiss,
                modifier = reviewModifier,
            )
        // Reuses the ScanError message, but its action calls `onImportTapped` instead of `onScan`.
        CalendarImportViewModel.UiState.CalendarsError ->
            CalendarImportMessageSheet(
                message = CalendarImportMessage.ScanError,
                onPrimary = viewModel::onImportTapped,
                onClose = onDismiss,
                modifier = reviewModifier,
            )
        is CalendarImportViewModel.UiState.Done,
        CalendarImportViewModel.UiState.RegistrationRequired,
        -> LaunchedEffect(current) { onDismiss() }
    }
}

/**
 * Lets the user pick one of several flight candidates for an imported row.
 * Candidate times follow the user's 12/24-hour preference.
 */
@Composable
private fun FlightChoice(
    ui: ImportRowUi,
    candidates: List<TravelFlightCandidate>,
    onChoose: (TravelFlightCandidate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the candidate list, so a new list clears the selection. Until the user picks one,
    // `selectedId` stays null and submit does nothing.
    val selectedId = remember(candidates) { mutableStateOf<String?>(null) }
    val is24Hour = rememberIs24HourFormat()
    // Each row's id is its index as a string, so the third candidate gets id "2". `onSubmit`
    // parses that id back to find the candidate.
    val rows =
        candidates
            .mapIndexed { index, candidate ->
                TravelFlightCandidateRow(
                    id = index.toString(),
                    timesLabel = formatFlightCandidateTimes(candidate, is24Hour),
                )
            }.toImmutableList()
    // On submit, a null selection, an id that isn't a number or an index past the end of the list
    // all do nothing. `onChoose` is called only with a candidate that exists.
    CalendarFlightChoiceSheet(
        flightCode = ui.flightCode,
        dateText = ui.dateText,
        candidates = rows,
        selectedId = selectedId.value,
        onCandidateSelected = { id -> selectedId.value = id },
        onSelectFlight = {
            // The row ids are the candidate indices.
            selectedId.value?.toIntOrNull()?.let { index ->
                candidates.getOrNull(index)?.let(onChoose)
            }
        },
        modifier = modifier,
    )
}

/**
 * Shows the flight-candidate choice in its own modal. The modal is dismissed
 * as soon as an option is chosen or the effect leaves the composition.
 */
@Composable
private fun FlightChoiceSheet(
    modal: Modal,
    choice: PendingFlightChoice,
    ui: ImportRowUi,
    onChoose: (TravelFlightCandidate) -> Unit,
) {
    // Read here during composition and captured by the effect, whose body is not composable.
    val pageBackground = appColors.pageBackground
    // The modal content must call the current onChoose without re-showing the modal.
    val currentOnChoose = rememberUpdatedState(onChoose)
    // Keyed on modal and choice. A different pending choice disposes this effect, which dismisses
    // the old modal before the new one is shown.
    DisposableEffect(modal, choice) {
        // Dismisses the modal at most once.
        var shown = true
        // Both the chosen-candidate path and `onDispose` call this. Choosing usually changes the
        // state and disposes the effect, and the `shown` flag stops that second `dismiss` call.
        val dismissChoice = {
            if (shown) {
                // The flag is cleared before `dismiss` is called, so a re-entrant call during
                // dismissal returns without dismissing again.
                shown = false
                modal.dismiss()
            }
        }
        // Because `dismissOnScrim` is false, a tap outside can't close the modal; it closes only
        // on a choice or when the effect is disposed. On a choice, the modal is dismissed before
        // the view model hears of it.
        modal.show(
            variant = ModalVariant.Wrap(false),
            backgroundColor = pageBackground,
            sheetContent = {
                FlightChoice(
                    ui = ui,
                    candidates = choice.candidates,
                    onChoose = { candidate ->
                        dismissChoice()
                        currentOnChoose.value(candidate)
                    },
                    modifier =
                        Modifier.padding(
                            start = CHOICE_SIDE_PADDING,
                            end = CHOICE_SIDE_PADDING,
                            bottom = LocalModalDecorations.current.safeBottomPadding,
                        ),
                )
            },
        )
        // Runs when the choice is cleared, the state leaves Review or the sheet is removed, so the
        // modal never outlives the choice it shows.
        onDispose { dismissChoice() }
    }
}

/** Loading placeholder shown while access is checked, permission is requested or calendars load and scan. */
@Composable
private fun SheetLoading() {
    // Fills the width and takes at least `LOADING_MIN_HEIGHT`, keeping the spinner centered in a
    // stable area.
    Box(
        modifier = Modifier.fillMaxWidth().heightIn(min = LOADING_MIN_HEIGHT),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
