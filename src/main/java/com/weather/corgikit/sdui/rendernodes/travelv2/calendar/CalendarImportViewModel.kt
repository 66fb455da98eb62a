/*
 * Runs the calendar flight-import sheet as a state machine exposed through uiState. onDataChanged
 * starts state logging and the first access check, which leads to the value prop or straight to
 * loading calendars. Permission results, the calendar picker, the scan and the import then each
 * move the state forward. The scan reads saved trips, scans the chosen calendars, resolves flights
 * and keeps only rows that are neither saved nor repeated. The import checks registration, stops
 * at any pending flight choice, then saves rows one at a time. Calendar selection, known
 * calendars, resolutions and chosen flights live in fields outside uiState, so they outlast state
 * changes.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelInteraction
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelPageViewed
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarAccessState
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarSource
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.ImportableCalendar
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer.CalendarFlightImporter
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer.CalendarFlightResolution
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer.SavedFlightIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer.UnsavableFlightException
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan.CalendarImportScanner
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan.CalendarImportSuggestion
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.shouldWallRegistration
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Drives the calendar flight-import sheet: access check, calendar picker, scan, review and import.
 */
class CalendarImportViewModel(
    private val source: CalendarSource,
    private val scanner: CalendarImportScanner,
    private val flightImporter: CalendarFlightImporter,
    private val tripRepository: TripRepository,
    private val appStateRepository: AppStateRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val logger: Logger,
    data: CalendarImportViewModelData,
) : SduiViewModel<CalendarImportViewModelData>(data) {
    /**
     * Every screen the sheet can show. uiState holds one of these at a time, and each change
     * assigns a new object rather than mutating the old one.
     */
    sealed class UiState {

        /** One-shot read of whether the OS calendar permission is already granted. */
        data object CheckingAccess : UiState()

        /** Value prop. Next triggers the permission ask. */
        data object ValueProp : UiState()

        /** Asking for calendar permission; on grant the calendars load. */
        data object RequestingPermission : UiState()

        /** Permission was not granted. No page view is logged. */
        data object PermissionRequired : UiState()

        /** Reading the device's calendars. */
        data object Loading : UiState()

        /** Calendar picker. [selectedKeys] is what the scan will read. */
        data class SelectCalendars(
            val calendars: ImmutableList<SelectableCalendar>,
            val selectedKeys: ImmutableSet<String>,
        ) : UiState() {
            /**
             * An empty selection would give the scan no calendar to read, so Next stays off until
             * at least one key is chosen.
             */
            val isNextEnabled: Boolean get() = selectedKeys.isNotEmpty()
        }

        /** Reading the selected calendars. */
        data object Scanning : UiState()

        /** Nothing to import ([logTravelPageViewed] logs on entry). */
        data object NoEvents : UiState()

        /** The editable review list. [isImporting] is true while a save runs. */
        data class Review(
            val rows: ImmutableList<CalendarImportRow>,
            val isImporting: Boolean,
            val pendingChoice: PendingFlightChoice?,
        ) : UiState() {
            /**
             * Recounted from rows on each read; describe uses it for the state log.
             */
            val selectedCount: Int get() = rows.count { it.isSelected }
        }

        /** Import was started while unregistered; the registration wall is shown. */
        data object RegistrationRequired : UiState()

        /**
         * Set by loadCalendars when source.calendars() returns a failure.
         */
        data object CalendarsError : UiState()

        /**
         * Set only when scanner.scan fails. A failed saved-trips read does not lead here, because
         * scan falls back to an empty trip list.
         */
        data object ScanError : UiState()

        /** Import result summary. */
        data class Done(val tripsSaved: Int) : UiState()
    }

    /**
     * Starts at CheckingAccess. onDataChanged runs its first access check only while the state is
     * still this value, so later data updates do not restart the flow.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.CheckingAccess)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Each job field keeps the latest coroutine of its kind, so onSheetClosed can cancel all four.
     */
    private var accessJob: Job by cancelingJob()
    private var scanJob: Job by cancelingJob()
    private var importJob: Job by cancelingJob()
    private var stateLogJob: Job by cancelingJob()

    /** Component-lifetime, not screen state: survives the permission round-trip. */
    private var selectedCalendarKeys: Set<String> = emptySet()

    /** The full calendar list behind [selectedCalendarKeys]. */
    private var knownCalendars: List<SelectableCalendar> = emptyList()

    /** Flights behind every suggestion, keyed by [CalendarImportSuggestion.key]. */
    private val flightResolutions = mutableMapOf<String, CalendarFlightResolution>()

    /** Flights the user disambiguated, keyed by review row. Survive the import round-trip. */
    private val chosenFlights = mutableMapOf<String, TravelFlightCandidate>()

    /** Loads the calendars when access is granted, otherwise asks for permission. */
    fun onImportTapped() {
        // Every non-Granted access state goes to RequestingPermission, which is the cue for the OS
        // prompt; a granted state skips the prompt and loads calendars.
        accessJob =
            viewModelScope.launch {
                val access = source.accessState()
                if (access != CalendarAccessState.Granted) {
                    _uiState.value = UiState.RequestingPermission
                } else {
                    loadCalendars()
                }
            }
    }

    /** Value-prop Next: kicks off the OS permission prompt (returns via [onDevicePermissionResult]). */
    fun onAllowTapped() {
        // The allow click is logged first. The same access check as onImportTapped then runs, so a
        // permission that is already granted goes straight to loading.
        logCalendarAccessPrompt("calendar-access-prompt-allow", "allow-cta")
        onImportTapped()
    }

    /** Value-prop Dismiss: log closing the value prop. */
    fun onDismissTapped() {
        // Only logs the dismissal; uiState is left as it is.
        logCalendarAccessPrompt("calendar-access-prompt-dismiss", "dismiss-cta")
    }

    /** Result of the in-sheet OS permission ask. */
    fun onDevicePermissionResult(result: CalendarAccessState) {
        // Any result other than Granted, whatever its kind, lands on PermissionRequired.
        when (result) {
            CalendarAccessState.Granted ->
                accessJob = viewModelScope.launch { loadCalendars() }
            else -> _uiState.value = UiState.PermissionRequired
        }
    }

    /**
     * Re-reads the grant while permission is required, and loads the calendars once it
     * is granted.
     */
    fun onAccessMaybeChanged() {
        // Outside PermissionRequired this does nothing. Otherwise a return to the sheet during
        // Review would call loadCalendars, which sets Loading and throws away the review list.
        if (_uiState.value !is UiState.PermissionRequired) return
        accessJob =
            viewModelScope.launch {
                // If the grant is still missing, the state stays PermissionRequired and nothing
                // changes.
                if (source.accessState() == CalendarAccessState.Granted) {
                    loadCalendars()
                }
            }
    }

    /** Toggle a calendar for the scan. State survives the permission round-trip. */
    fun onToggleCalendar(key: String) {
        // Toggles are ignored unless the picker is showing.
        val state = _uiState.value as? UiState.SelectCalendars ?: return
        // With {a, b} selected, toggling b leaves {a}, and toggling c then gives {a, c}. The field
        // is updated as well as the state, so loadCalendars can carry the choice across a reload.
        val next = if (key in selectedCalendarKeys) selectedCalendarKeys - key else selectedCalendarKeys + key
        selectedCalendarKeys = next
        _uiState.value = state.copy(selectedKeys = next.toImmutableSet())
    }

    /** Read selected calendars and build the review list. */
    fun onScan() {
        // Reassigning scanJob keeps the newest scan reachable for onSheetClosed.
        scanJob =
            viewModelScope.launch {
                scan()
            }
    }

    /** Asks for any pending flight choice, then saves the selected rows one by one. */
    fun onImport() {
        // Runs the whole import again on each call, including the registration check and the
        // search for a pending choice.
        importJob =
            viewModelScope.launch {
                importSelected()
            }
    }

    /** Toggle whether a selectable row is included in the import. */
    fun onToggleRow(key: String) {
        // Toggles are refused during an import, so the user cannot change a row while
        // importSelected is writing its status. Only selectable rows flip; an unknown key leaves
        // every row unchanged.
        val review = _uiState.value as? UiState.Review ?: return
        if (review.isImporting) return
        val updated =
            review.rows.map { row ->
                if (row.key == key && row.status.isSelectable) row.copy(isSelected = !row.isSelected) else row
            }
        _uiState.value = review.copy(rows = updated.toImmutableList())
    }

    /** The user resolved a NeedsChoice row: keep [candidate], then continue the import. */
    fun onFlightChosen(
        rowKey: String,
        candidate: TravelFlightCandidate,
    ) {
        val review = _uiState.value as? UiState.Review ?: return
        // Only a choice for the row currently being asked about is accepted; a stale or mismatched
        // callback is ignored.
        if (review.pendingChoice?.rowKey != rowKey) return
        // Stored per row. importRow then uses it ahead of the NeedsChoice resolution, and
        // importSelected no longer treats this row as pending.
        chosenFlights[rowKey] = candidate
        _uiState.value = review.copy(pendingChoice = null)
        // Restarts the import, so the next selected NeedsChoice row without a pick is asked about
        // in turn.
        onImport()
    }

    /**
     * Cancels the running jobs. An in-flight save shows as Failed so the review never
     * shows a spinner that nothing is draining.
     */
    fun onSheetClosed() {
        // Cancelling the import coroutine stops the row loop, which can leave a row in Importing.
        // The steps below clear that.
        accessJob.cancel()
        scanJob.cancel()
        importJob.cancel()
        stateLogJob.cancel()
        val review = _uiState.value as? UiState.Review ?: return
        // Outside an active import the state is left untouched.
        if (!review.isImporting) return
        val updated =
            review.rows.map {
                // Only the row caught in Importing becomes Failed. Rows already saved, and
                // selected rows not yet reached, keep their status.
                if (it.status == CalendarImportRowStatus.Importing) it.copy(status = CalendarImportRowStatus.Failed) else it
            }
        _uiState.value = review.copy(rows = updated.toImmutableList(), isImporting = false)
    }

    /** Restores the pages tracked before the pre-permission and empty pages. */
    override fun onCleanup() {
        // Both pages are restored on cleanup, whether or not either was logged during this sheet.
        analyticsLogger.restorePreviousPage("calendar-import-prepermission")
        analyticsLogger.restorePreviousPage("calendar-import-empty")
    }

    /**
     * Each call launches a new collector that logs a short description of every state. A StateFlow
     * collection never ends by itself, so it runs until stateLogJob is cancelled.
     */
    override fun onDataChanged(data: CalendarImportViewModelData) {
        this.data = data
        stateLogJob =
            viewModelScope.launch {
                _uiState.collect { state -> logger.d(TAG, LoggingMetaTags.general) { state.describe() } }
            }
        // On the very first entry, a missing grant shows the value prop. onImportTapped instead
        // goes straight to RequestingPermission.
        if (_uiState.value == UiState.CheckingAccess) {
            accessJob =
                viewModelScope.launch {
                    if (source.accessState() != CalendarAccessState.Granted) {
                        _uiState.value = UiState.ValueProp
                        analyticsLogger.logTravelPageViewed("calendar-import-prepermission")
                    } else {
                        loadCalendars()
                    }
                }
        }
    }

    /**
     * Shows Loading first. If reading the calendars fails, the method stops at CalendarsError and
     * leaves knownCalendars and the selection unchanged.
     */
    private suspend fun loadCalendars() {
        _uiState.value = UiState.Loading
        val calendars =
            source.calendars().getOrElse { e ->
                logger.d(TAG, LoggingMetaTags.general) { "CalendarImport calendars failed: ${e::class.simpleName}" }
                _uiState.value = UiState.CalendarsError
                return
            }
        val selectable = calendars.map { it.toSelectable() }
        // A device with no calendars is treated like a scan with nothing to import.
        if (selectable.isEmpty()) {
            showNoEvents()
            return
        }
        val keys = selectable.map { it.key }.toSet()
        val previousKeys = knownCalendars.map { it.key }.toSet()
        // Keys new since the last load are added and vanished keys are removed. Example: known {a,
        // b}, selected {a}, now {a, b, c}: {a} + {c}, intersected with {a, b, c}, gives {a, c}.
        // Deselected b stays off. On the first load nothing is known, so every calendar starts
        // selected.
        selectedCalendarKeys = (selectedCalendarKeys + (keys - previousKeys)) intersect keys
        knownCalendars = selectable
        _uiState.value = UiState.SelectCalendars(selectable.toImmutableList(), selectedCalendarKeys.toImmutableSet())
    }

    /**
     * Each scan rebuilds the review list from scratch.
     */
    private suspend fun scan() {
        _uiState.value = UiState.Scanning
        // Resolutions and picks from an earlier scan are cleared, so none of them carries over to
        // the new rows.
        flightResolutions.clear()
        chosenFlights.clear()
        // Keeps knownCalendars order and drops any selected key that is no longer a known
        // calendar.
        val selected = knownCalendars.map { it.key }.filter { it in selectedCalendarKeys }.toSet()
        val trips =
            try {
                // A null result is treated like a thrown failure: the scan runs against no saved
                // trips.
                tripRepository.getTrips().getOrNull().orEmpty()
            } catch (e: CancellationException) {
                throw e // cancellation is control flow — never report it as a scan result
            } catch (e: Exception) {
                // Without saved trips, scan as if none are saved.
                emptyList()
            }
        // A scanner failure ends the scan at ScanError without building rows.
        val suggestions =
            scanner.scan(source, selected, trips).getOrElse { e ->
                logger.d(TAG, LoggingMetaTags.general) { "CalendarImport scan failed: ${e::class.simpleName}" }
                _uiState.value = UiState.ScanError
                return
            }
        logger.d(TAG, LoggingMetaTags.general) {
            "CalendarImport scan: calendars=${selected.size}, flights=${suggestions.size}"
        }

        // This index comes from the trips read at scan time. importSelected builds its own index
        // again when saving.
        val existingIndex = SavedFlightIndex(trips)
        // Already-saved flights are dropped before any flight resolution.
        val fresh = suggestions.filterNot { existingIndex.containsFlightOf(it) }
        // Flights are resolved only for suggestions whose flight is not already saved.
        flightResolutions.putAll(flightImporter.resolveAll(fresh))
        // Counts resolved suggestions with more than one leg, and their legs. Example: resolutions
        // with 2, 3 and 1 legs log flights=2, legs=5.
        logger.d(TAG, LoggingMetaTags.general) {
            "CalendarImport chained: flights=${
                flightResolutions.values.mapNotNull {
                    (it as? CalendarFlightResolution.Resolved)?.legs
                }.count { it.size > 1 }
            }, legs=${
                flightResolutions.values.mapNotNull {
                    (it as? CalendarFlightResolution.Resolved)?.legs
                }.filter { it.size > 1 }.sumOf { it.size }
            }"
        }

        // Keep only importable suggestions: drop already-saved and cross-calendar
        // repeats, and narrow NeedsChoice to what this user could actually add.
        val seenIdentities = mutableSetOf<String>()
        // A Resolved suggestion stays only if none of its legs is saved and its joined leg
        // identities are new; the add returns false for a repeat, so the second copy is dropped.
        // NotFound, Failed, Deferred and missing resolutions are kept without this check.
        val kept =
            fresh.filter { suggestion ->
                when (val resolution = flightResolutions[suggestion.key]) {
                    is CalendarFlightResolution.Resolved -> {
                        !resolution.legs.any { existingIndex.contains(it) } &&
                            seenIdentities.add(resolution.legs.joinToString(",") { it.identityKey() })
                    }
                    is CalendarFlightResolution.NeedsChoice -> {
                        val remaining = resolution.candidates.filterNot { existingIndex.contains(it) }
                        // The cached resolution is rewritten to the narrowed form. With one
                        // candidate left the row becomes Resolved, and so Ready rather than
                        // NeedsChoice. With none left the original is kept, but the row is dropped
                        // below.
                        flightResolutions[suggestion.key] =
                            when (remaining.size) {
                                0 -> resolution
                                1 -> CalendarFlightResolution.Resolved(remaining.single())
                                else -> CalendarFlightResolution.NeedsChoice(remaining)
                            }
                        // Two suggestions offering the same remaining candidates in the same order
                        // share an identity, so only the first is kept.
                        remaining.isNotEmpty() && seenIdentities.add(remaining.joinToString(",") { it.identityKey() })
                    }
                    else -> true
                }
            }
        // The count covers suggestions dropped as already saved before resolution and those
        // dropped by the filter above.
        logger.d(TAG, LoggingMetaTags.general) {
            "CalendarImport already saved or repeated: ${suggestions.size - kept.size}"
        }

        // Possible duplicates are never pre-selected; other selectable statuses start selected.
        val rows =
            kept.map { suggestion ->
                val status = statusOf(suggestion)
                CalendarImportRow(
                    suggestion = suggestion,
                    status = status,
                    // A possible duplicate is never pre-selected.
                    isSelected = status.isSelectable && status != CalendarImportRowStatus.PossibleDuplicate,
                )
            }
        // If every suggestion was dropped, the empty page is shown and logged.
        if (rows.isEmpty()) {
            showNoEvents()
        } else {
            _uiState.value = UiState.Review(rows.toImmutableList(), isImporting = false, pendingChoice = null)
        }
    }

    private fun showNoEvents() {
        _uiState.value = UiState.NoEvents
        analyticsLogger.logTravelPageViewed("calendar-import-empty")
    }

    /**
     * The status is derived from the current cached resolution, including any narrowing done
     * during the scan.
     */
    private fun statusOf(suggestion: CalendarImportSuggestion): CalendarImportRowStatus =
        when (val resolution = flightResolutions[suggestion.key]) {
            is CalendarFlightResolution.Resolved -> CalendarImportRowStatus.Ready
            is CalendarFlightResolution.NeedsChoice -> CalendarImportRowStatus.NeedsChoice
            // NotFound is a fixed object, so it is matched by equality rather than by type.
            CalendarFlightResolution.NotFound -> CalendarImportRowStatus.NotFound
            is CalendarFlightResolution.Failed,
            CalendarFlightResolution.Deferred,
            null,
            -> // An unresolved suggestion flagged as a possible duplicate keeps that status.
                if (suggestion.possibleDuplicate) {
                    // Failed, Deferred and missing resolutions map here only when the scanner
                    // flagged the suggestion; otherwise they become Failed.
                    CalendarImportRowStatus.PossibleDuplicate
                } else {
                    CalendarImportRowStatus.Failed
                }
        }

    /**
     * Saves the selected rows and ends at Done once none remain selected.
     */
    private suspend fun importSelected() {
        // The current registration value is read once; the import does not react to later changes.
        val registered = appStateRepository.flow { upsxIsRegistered }.first()
        if (shouldWallRegistration(registered)) {
            _uiState.value = UiState.RegistrationRequired
            return
        }
        // If the sheet has left Review, for example after a close or a rescan, there is nothing to
        // import.
        var review = _uiState.value as? UiState.Review ?: return

        // Multiple matches: this row waits for the traveler to pick a flight.
        val pendingRow =
            review.rows.firstOrNull {
                // Picks are asked for one row at a time, in row order. Rows already present in
                // chosenFlights are skipped.
                it.isSelected &&
                    it.status == CalendarImportRowStatus.NeedsChoice &&
                    it.key !in chosenFlights
            }
        // The import pauses with pendingChoice set and isImporting still false. onFlightChosen
        // resumes it. If the cached resolution is no longer NeedsChoice, the candidate list is
        // empty.
        if (pendingRow != null) {
            _uiState.value =
                review.copy(
                    pendingChoice =
                        PendingFlightChoice(
                            pendingRow.key,
                            ((flightResolutions[pendingRow.key] as? CalendarFlightResolution.NeedsChoice)
                                ?.candidates ?: emptyList())
                                .toImmutableList(),
                        ),
                )
            return
        }

        // pendingChoice is cleared because every needed pick exists by this point.
        review = review.copy(isImporting = true, pendingChoice = null)
        _uiState.value = review
        // The saved-flight index is fetched again at import time, not reused from the scan.
        var saved =
            flightImporter.savedFlights().getOrElse { e ->
                // Without the saved-trips index the selected rows fail.
                logger.d(TAG, LoggingMetaTags.general) { "CalendarImport saved trips failed: ${e::class.simpleName}" }
                // Every selected row is marked Failed and stays selected, so the sheet remains in
                // Review for a retry.
                _uiState.value =
                    review.copy(
                        rows =
                            review.rows.map {
                                if (it.isSelected) it.copy(status = CalendarImportRowStatus.Failed) else it
                            }.toImmutableList(),
                        isImporting = false,
                    )
                return
            }
        // Iterates a snapshot of the rows selected at this moment. Each row is published twice:
        // first as Importing, then with its result.
        for (row in review.rows.filter { it.isSelected }) {
            review = review.withRow(row.key) { it.copy(status = CalendarImportRowStatus.Importing) }
            _uiState.value = review
            val (status, savedLegs) = importRow(row, saved)
            // Fold the saved legs in, so a second selected event describing the same
            // flight is recognized as already saved.
            for (leg in savedLegs) saved = saved.plus(leg)
            // A row whose new status is not selectable is deselected, so a later retry skips it. A
            // row that stays selectable keeps its earlier selection.
            review = review.withRow(row.key) { it.copy(status = status, isSelected = status.isSelectable && it.isSelected) }
            _uiState.value = review
        }
        val savedRows = review.rows.filter { it.status == CalendarImportRowStatus.Saved }
        // Done counts every Saved row, including rows saved by an earlier import attempt in this
        // review. If any row stays selected, the review returns with isImporting false so the user
        // can retry.
        _uiState.value = if (review.rows.none { it.isSelected }) {
            if (savedRows.isNotEmpty()) {
                // The completion event is logged only when at least one row is saved.
                analyticsLogger.logTravelInteraction(
                    InteractionEvent.InteractionType.Submit,
                    "calendar-import-review",
                    "calendar-import-completed",
                    "calendar-import-review",
                )
            }
            UiState.Done(savedRows.size)
        } else {
            review.copy(isImporting = false)
        }
    }

    /**
     * Returns the row's new status together with the legs it saved; the list is empty unless the
     * save succeeded.
     */
    private suspend fun importRow(
        row: CalendarImportRow,
        saved: SavedFlightIndex,
    ): Pair<CalendarImportRowStatus, List<TravelFlightCandidate>> {
        val suggestion = row.suggestion
        // A traveler pick wins, then a cached resolution; otherwise resolve now and cache it.
        val legs =
            chosenFlights[row.key]?.let { listOf(it) }
                ?: (flightResolutions[row.key] as? CalendarFlightResolution.Resolved)?.legs
                ?: (
                    flightImporter.resolve(suggestion).also { flightResolutions[row.key] = it }
                        as? CalendarFlightResolution.Resolved
                )?.legs
        // No legs means the resolution is not Resolved. The status then follows the cached or
        // freshly cached resolution; anything other than NotFound or NeedsChoice becomes Failed.
        if (legs == null) {
            return when (flightResolutions[row.key]) {
                CalendarFlightResolution.NotFound -> CalendarImportRowStatus.NotFound to emptyList()
                is CalendarFlightResolution.NeedsChoice -> CalendarImportRowStatus.NeedsChoice to emptyList()
                else -> CalendarImportRowStatus.Failed to emptyList()
            }
        }
        // The saved index is passed in so the importer can see flights saved earlier in the same
        // loop.
        return flightImporter.save(suggestion, legs, saved).fold(
            onSuccess = { CalendarImportRowStatus.Saved to legs },
            onFailure = { e ->
                // A flight that cannot be saved marks the row Unsavable.
                val status =
                    if (e is UnsavableFlightException) {
                        // Only UnsavableFlightException maps to Unsavable; every other failure
                        // becomes Failed.
                        CalendarImportRowStatus.Unsavable
                    } else {
                        CalendarImportRowStatus.Failed
                    }
                status to emptyList()
            },
        )
    }

    /**
     * Replaces only the row with the matching key; every other row is kept as is.
     */
    private fun UiState.Review.withRow(
        key: String,
        change: (CalendarImportRow) -> CalendarImportRow,
    ): UiState.Review = copy(rows = rows.map { if (it.key == key) change(it) else it }.toImmutableList())

    /** Carrier, normalized flight number and scheduled departure, joined by "|". */
    private fun TravelFlightCandidate.identityKey(): String {
        // A missing carrier becomes an empty string, and the code is uppercased so that "ua" and
        // "UA" give the same identity, such as "UA|<number>|<departure>".
        val carrier = airlineIata.orEmpty().uppercase()
        return "$carrier|${SavedFlightIndex.normalizeFlightNumber(flightNumber, carrier)}|${departure.scheduled}"
    }

    /** Coarse state summary for logging. */
    private fun CalendarImportViewModel.UiState.describe(): String =
        when (this) {
            is UiState.SelectCalendars ->
                "SelectCalendars(calendars=${calendars.size}, selected=${selectedKeys.size})"
            is UiState.Review ->
                "Review(rows=${rows.size}, selected=$selectedCount, importing=$isImporting, pendingChoice=${pendingChoice != null}, " +
                    "statuses=${rows.groupingBy { it.status }.eachCount()})"
            is UiState.Done -> "Done(trips=$tripsSaved)"
            else -> this::class.simpleName.orEmpty()
        }

    companion object {
        private const val TAG = "CalendarImportViewModel"
    }

    /**
     * id, displayName and accountName are passed positionally into SelectableCalendar.
     */
    private fun ImportableCalendar.toSelectable() =
        SelectableCalendar(
            id,
            displayName,
            accountName,
        )
    // Analytics ----------------------------------------------------------------

    private fun logCalendarAccessPrompt(
        moduleId: String,
        element: String,
    ) {
        // Every access-prompt tap is logged as a Click on the same prompt screen; only the module
        // id and element vary.
        analyticsLogger.logTravelInteraction(
            InteractionEvent.InteractionType.Click,
            moduleId,
            element,
            "calendar-access-prompt-screen",
        )
    }
}
