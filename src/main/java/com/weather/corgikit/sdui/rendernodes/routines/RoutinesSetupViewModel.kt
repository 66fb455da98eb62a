/*
 * Drives a two-screen form for creating or editing a routine (an activity with a date or weekly
 * days, start and end times, a location, metrics and alert timings) and saves it through
 * RoutinesRepository. Every setter rewrites the single _formState value by copy, then marks
 * unsaved changes and recomputes derived flags such as isSaveEnabled and the title and schedule
 * errors. Dates and "today" are worked out in the time zone of the form's location, falling back
 * to the viewed location and then the device zone. onSave runs validation, an auth check and a
 * 50-routine limit check, then writes the routine and syncs notification timings and
 * subscriptions. loadRoutineForEditing switches the same state into edit mode, and
 * resetForNewRoutine returns it to create mode.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.analytics.model.RoutineActionEvent
import com.weather.corgikit.analytics.util.logAlertSubscriptionChangedEvent
import com.weather.corgikit.analytics.util.logRoutineActionEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.corgikit.location.LocationStoreRepository
import com.weather.corgikit.location.getRoutineLocationStorageName
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryViewModel
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.DefaultFilePreference
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.ui.ResourceProvider
import java.time.DayOfWeek
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("ComplexCondition", "TooManyFunctions")
class RoutinesSetupViewModel(
    data: RoutinesSetupViewModelData,
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val routinesRepository: RoutinesRepository,
    private val upsxLib: UpsxLib,
    private val timeProvider: TimeProvider,
    private val appStateRepository: AppStateRepository,
    private val resourceProvider: ResourceProvider,
    private val notificationPermissionReader: PermissionLevelReader,
    private val notificationUseCase: NotificationUseCaseInterface,
    private val locationStoreRepository: LocationStoreRepository,
    private val prefs: Prefs = DefaultFilePreference

) : SduiViewModel<RoutinesSetupViewModelData>(data) {

    /**
     * Single source of truth for the form; every mutation replaces the whole value with a copy so
     * StateFlow collectors see each change.
     */
    private val _formState = MutableStateFlow(RoutinesFormState())
    private val _isSaveEnabled = MutableStateFlow(false)
    private val _currentScreen = MutableStateFlow<RoutinesSetupScreen>(RoutinesSetupScreen.ActivitySelection)
    private val _saveState = MutableStateFlow<SaveState>(SaveState.Idle)
    private val _hasUnsavedChanges = MutableStateFlow(false)
    private val _showDiscardConfirmation = MutableStateFlow(false)
    private val _isLimitReached = MutableStateFlow(false)
    private val _hasNotificationPermission = MutableStateFlow(false)
    private val _showTitleError = MutableStateFlow(false)
    private val _showScheduleError = MutableStateFlow(false)
    /**
     * No replay, so a message reaches only collectors active at emission; the one-slot buffer lets
     * tryEmit hand a message to a busy collector without suspending.
     */
    private val _snackbarMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * Null means create mode; set only by loadRoutineForEditing and cleared by resetForNewRoutine.
     * It decides update vs save, the limit check and the notification branch in onSave.
     */
    private var editingRoutineId: String? = null
    /**
     * Becomes true after onSave rejects the form; from then on title and schedule errors are
     * recomputed live as the user edits, instead of only when saving.
     */
    private var hasAttemptedSave = false

    val formState: StateFlow<RoutinesFormState> = _formState.asStateFlow()
    val isSaveEnabled: StateFlow<Boolean> = _isSaveEnabled.asStateFlow()
    val currentScreen: StateFlow<RoutinesSetupScreen> = _currentScreen.asStateFlow()
    val saveState: StateFlow<SaveState> = _saveState.asStateFlow()
    val hasUnsavedChanges: StateFlow<Boolean> = _hasUnsavedChanges.asStateFlow()
    val showDiscardConfirmation: StateFlow<Boolean> = _showDiscardConfirmation.asStateFlow()
    val isLimitReached: StateFlow<Boolean> = _isLimitReached.asStateFlow()
    val hasNotificationPermission: StateFlow<Boolean> = _hasNotificationPermission.asStateFlow()
    val showTitleError: StateFlow<Boolean> = _showTitleError.asStateFlow()
    val showScheduleError: StateFlow<Boolean> = _showScheduleError.asStateFlow()
    val snackbarMessage: SharedFlow<String> = _snackbarMessage.asSharedFlow()

    val isEditing: Boolean get() = editingRoutineId != null

    /**
     * Save starts disabled because the default form has an empty name and no location.
     */
    init {
        _formState.value = calculateSmartDefaults()
        updateSaveEnabled()
    }

    fun setActivity(activity: RoutinesActivity) {
        _formState.value = _formState.value.copy(activity = activity)
        _hasUnsavedChanges.value = true
        updateSaveEnabled()
    }

    fun setEventName(name: String) {
        // Input longer than MAX_EVENT_NAME_LENGTH (50) is cut, not rejected.
        val truncatedName = name.take(MAX_EVENT_NAME_LENGTH)
        _formState.value = _formState.value.copy(eventName = truncatedName)
        _hasUnsavedChanges.value = true
        updateSaveEnabled()
        // The title error is only shown once a save has been attempted, so typing into an empty
        // field never flags it early.
        _showTitleError.value = truncatedName.isBlank() && hasAttemptedSave
    }

    fun setLocation(location: RoutinesLocation) {
        _formState.value = _formState.value.copy(location = location)
        // Called after the location is set because getLocationZone reads the form's location; in
        // one-time mode this resets the date to today in the new location's zone.
        refreshSelectedDateForLocation()
        _hasUnsavedChanges.value = true
        updateSaveEnabled()
    }

    fun clearLocation() {
        _formState.value = _formState.value.copy(location = null)
        updateSaveEnabled()
    }

    /**
     * Enabling repeat replaces any days with today's weekday; disabling empties them. The existing
     * date is kept, or today is used if none, and the user's manual day picks are forgotten.
     */
    fun setRepeatEnabled(enabled: Boolean) {
        val currentDate = getToday()
        val newRepeatDays = if (enabled) {
            setOf(currentDate.dayOfWeek)
        } else {
            emptySet()
        }
        val existingSelectionDate = _formState.value.selectedDate

        _formState.value = _formState.value.copy(
            repeatEnabled = enabled,
            repeatDays = newRepeatDays,
            selectedDate = existingSelectionDate ?: currentDate,
            manuallySelectedDays = emptySet()
        )
        _hasUnsavedChanges.value = true
        // Re-run so an end time at or before start is pushed forward and the schedule error
        // reflects the new repeat mode.
        validateTimes()
        updateSaveEnabled()
    }

    /**
     * Used for dates set by code; it does not mark the date picker as touched, so toggling days
     * can still move the date later.
     */
    internal fun setSelectedDateProgrammatically(date: java.time.LocalDate) {
        updateDateInternal(date = date, lockManualFlag = false)
    }

    /**
     * A date chosen in the picker locks hasManuallyTouchedDatePicker, which stops toggleRepeatDay
     * from moving the date and from deselecting that date's weekday.
     */
    fun setSelectedDateFromPicker(date: java.time.LocalDate) {
        updateDateInternal(date = date, lockManualFlag = true)
    }

    /**
     * In repeat mode the old date's weekday is swapped for the new one unless the user toggled it
     * in by hand. Example: days {MON} from a Monday date, pick a Wednesday, result {WED}; if MON
     * was in manuallySelectedDays, result {MON, WED}.
     */
    private fun updateDateInternal(date: java.time.LocalDate, lockManualFlag: Boolean) {
        val currentState = _formState.value

        val updatedDays = if (currentState.repeatEnabled) {
            val mutableDays = currentState.repeatDays.toMutableSet()
            val oldDay = currentState.selectedDate?.dayOfWeek
            if (oldDay != null && !currentState.manuallySelectedDays.contains(oldDay)) {
                mutableDays.remove(oldDay)
            }
            mutableDays.add(date.dayOfWeek)
            mutableDays
        } else {
            currentState.repeatDays
        }

        _formState.value = currentState.copy(
            repeatDays = updatedDays,
            selectedDate = date,
            hasManuallyTouchedDatePicker = if (lockManualFlag && currentState.selectedDate != date) true else currentState.hasManuallyTouchedDatePicker
        )
        _hasUnsavedChanges.value = true
        validateTimes()
        updateSaveEnabled()
    }

    /**
     * Adds or removes a weekday and records it as manually selected, then, unless the picker was
     * touched, moves the date to the first upcoming selected day.
     */
    fun toggleRepeatDay(day: DayOfWeek) {
        val currentState = _formState.value
        val currentDays = currentState.repeatDays.toMutableSet()
        val manualDays = currentState.manuallySelectedDays.toMutableSet()

        if (currentDays.contains(day)) {
            // The weekday of a picker-chosen date cannot be deselected; the call returns without
            // any state change, so unsaved changes are not marked either.
            if (currentState.hasManuallyTouchedDatePicker &&
                currentState.selectedDate?.dayOfWeek == day
            ) {
                return
            }
            currentDays.remove(day)
            manualDays.remove(day)
        } else {
            currentDays.add(day)
            manualDays.add(day)
        }

        // Move the date to the first upcoming selected day,
        // unless the user has already picked a date manually.
        val newDate = if (!currentState.hasManuallyTouchedDatePicker && currentDays.isNotEmpty()) {
            // When the last day is removed the set is empty and the date is left unchanged.
            findFirstOccurringDate(currentDays)
        } else {
            currentState.selectedDate
        }

        _formState.value = currentState.copy(
            repeatDays = currentDays,
            selectedDate = newDate,
            manuallySelectedDays = manualDays
        )
        _hasUnsavedChanges.value = true
        updateSaveEnabled()
    }

    /**
     * Only one-time routines use the date directly, so repeat mode is left alone here; any
     * previously chosen date is overwritten with today in the location's zone.
     */
    private fun refreshSelectedDateForLocation() {
        val currentState = _formState.value
        if (currentState.repeatEnabled) return
        val locationZone = getLocationZone()
        val locationToday = java.time.Instant.ofEpochMilli(timeProvider.millis)
            .atZone(locationZone)
            .toLocalDate()
        _formState.value = currentState.copy(selectedDate = locationToday)
    }

    /**
     * Finds the next date whose weekday is selected, counting today only if today's start time has
     * not yet passed in the location's zone. Example: now Tuesday 3:00 PM, days {TUE}, start 8:00
     * AM: today is too late, offsets 1 to 6 never reach Tuesday, so the fallback gives next
     * Tuesday.
     */
    private fun findFirstOccurringDate(selectedDays: Set<DayOfWeek>): java.time.LocalDate {
        if (selectedDays.isEmpty()) return getToday()

        val locationZone = getLocationZone()

        val nowInLocation = java.time.Instant.ofEpochMilli(timeProvider.millis)
            .atZone(locationZone)

        val locationToday = nowInLocation.toLocalDate()

        // The form's start time is in the location's local time, so it is combined with the
        // location's date and zone before comparing with now.
        val (startH, startM) = parseTimeString(_formState.value.startTime)
        val startZoned =
            locationToday.atTime(startH, startM).atZone(locationZone)

        val isBeforeStart =
            nowInLocation.isBefore(startZoned)

        // 1. Check Today’s Occurrence
        val todaysDOW =
            locationToday.dayOfWeek

        if (selectedDays.contains(todaysDOW) && isBeforeStart) {
            return locationToday
        }

        // 2. Check Upcoming Days (Tomorrow → +6)
        for (offset in 1..6) {

            val nextDate =
                locationToday.plusDays(
                    offset.toLong()
                )

            val nextDOW =
                nextDate.dayOfWeek

            if (selectedDays.contains(nextDOW)) {
                return nextDate
            }
        }

        // 3. Fallback
        return locationToday.plusWeeks(1)
    }

    /**
     * Today's date in the location's zone, which can differ from the device's date near midnight.
     */
    private fun getToday(): java.time.LocalDate {
        val locationZone = getLocationZone()

        val now = java.time.Instant.ofEpochMilli(timeProvider.millis)
            .atZone(locationZone)

        return now.toLocalDate()
    }


    /**
     * Times are stored as display strings such as "2:05 PM"; validateTimes may then move the end
     * time if it is no longer after the start.
     */
    fun setStartTime(hour: Int, minute: Int) {
        val timeString = formatTime(hour, minute)
        _formState.value = _formState.value.copy(startTime = timeString)
        _hasUnsavedChanges.value = true
        validateTimes()
        updateSaveEnabled()
    }

    fun setEndTime(hour: Int, minute: Int) {
        val timeString = formatTime(hour, minute)
        _formState.value = _formState.value.copy(endTime = timeString)
        _hasUnsavedChanges.value = true
        validateTimes()
        updateSaveEnabled()
    }

    /**
     * Toggles membership in the health and safety set; this field is not part of save validation,
     * so updateSaveEnabled is not called.
     */
    fun toggleHealthSafety(itemId: String) {
        val currentSafety = _formState.value.healthAndSafety.toMutableSet()
        if (currentSafety.contains(itemId)) {
            currentSafety.remove(itemId)
        } else {
            currentSafety.add(itemId)
        }
        _formState.value = _formState.value.copy(healthAndSafety = currentSafety)
        _hasUnsavedChanges.value = true
    }

    fun toggleWeatherMetric(metricId: String) {
        val currentMetrics = _formState.value.weatherMetrics.toMutableSet()
        if (currentMetrics.contains(metricId)) {
            currentMetrics.remove(metricId)
        } else {
            // At most MAX_WEATHER_METRICS (3) metrics; a fourth pick is ignored while removal
            // always works, and unsaved changes are marked either way.
            if (currentMetrics.size < MAX_WEATHER_METRICS) {
                currentMetrics.add(metricId)
            }
        }
        _formState.value = _formState.value.copy(weatherMetrics = currentMetrics)
        _hasUnsavedChanges.value = true
    }

    fun setAlertTimings(timings: Set<NotificationTiming>) {
        _formState.value = _formState.value.copy(alertTimings = timings)
        _hasUnsavedChanges.value = true

        // A routine has no id until its first save, so timings chosen before then are stored under
        // the "pending_create" key. A successful create saves the form's timings under the new id
        // and then clears that key.
        val effectiveRoutineId = editingRoutineId ?: "pending_create"
        // The write runs in its own coroutine and is not awaited, so a save started immediately
        // after may run before it completes.
        viewModelScope.launch {
            routinesRepository.saveNotificationTimings(effectiveRoutineId, timings)
        }
    }

    /**
     * Checks run in order and stop at the first failure: blank title, end time too soon, not
     * registered, then (create mode only) the routine limit. Only after all pass does the state
     * move to Saving and the routine get written.
     */
    fun onSave(locale: Locale) {
        viewModelScope.launch {
            if (_formState.value.eventName.isBlank()) {
                hasAttemptedSave = true
                _showTitleError.value = true
                return@launch
            }
            if (!isEndTimeValidForSave(_formState.value)) {
                hasAttemptedSave = true
                _showScheduleError.value = true
                return@launch
            }
            // 1. AUTH CHECK
            val currentUserType = upsxLib.userTypeFlow.firstOrNull()

            if (currentUserType != CurrentUserType.Registered) {
                _saveState.value = SaveState.RequiresAuth
                return@launch
            }

            // 2. LIMIT CHECK
            if (!isEditing) {
                // A failed lookup counts as no routines, so it never blocks the save.
                val existingRoutines = routinesRepository.getAllActiveRoutines().getOrNull() ?: emptyList()
                // Same 50-routine limit that checkRoutineLimit uses for isLimitReached.
                if (existingRoutines.size >= 50) {
                    _isLimitReached.value = true
                    _saveState.value = SaveState.LimitReached
                    return@launch
                }
            }

            _saveState.value = SaveState.Saving

            val routine = _formState.value.toRoutine(
                existingId = editingRoutineId,
                timeProvider = timeProvider
            )

            // Logs the whole routine object at debug level.
            logger.d(TAG, emptyList()) { "Saving routine: $routine" }

            val result = if (isEditing) {
                routinesRepository.updateRoutine(routine)
            } else {
                routinesRepository.saveRoutine(routine)
            }

            result.fold(
                onSuccess = { savedRoutine ->
                    logger.d(TAG, emptyList()) { "Routine saved successfully: ${savedRoutine.id}" }

                    // 1. Log Analytics
                    analyticsLogger.logRoutineActionEvent(
                        routine = savedRoutine,
                        actionType = if (isEditing) RoutineActionEvent.ActionType.Edit else RoutineActionEvent.ActionType.Save
                    )

                    // 2. Notification Logic
                    val currentTimings = _formState.value.alertTimings
                    val hasAlerts = currentTimings.isNotEmpty() && currentTimings != setOf(NotificationTiming.None)

                    if (!isEditing) {
                        val createdId = savedRoutine.id
                        // The form's timings are copied to the created routine.
                        // The pending slot is then emptied so the next new routine starts without
                        // them. A set holding only None is not copied.
                        val pendingTimings = currentTimings

                        if (pendingTimings.isNotEmpty() && pendingTimings != setOf(NotificationTiming.None)) {
                            routinesRepository.saveNotificationTimings(createdId, pendingTimings)
                        }
                        // Always cleared on create, even when nothing was copied, so the next new
                        // routine starts without these timings.
                        routinesRepository.saveNotificationTimings("pending_create", emptySet<NotificationTiming>())

                        // The subscription is only turned on when there are alerts and the
                        // notification permission reports allow-all-the-time; the master toggle is
                        // also forced on so the alert can take effect.
                        if (hasAlerts && notificationPermissionReader.isAllowAllTheTime()) {
                            routinesRepository.enableNotificationSubscription(createdId)
                            enableMasterNotificationToggleIfNeeded()

                            analyticsLogger.logAlertSubscriptionChangedEvent(
                                moduleId = data.id,
                                alert = AlertSubscriptionChangedEvent.Alert.ROUTINES,
                                enabled = true,
                                alertId = createdId
                            )
                        }
                    } else {
                        // Editing case: User clicked "Edit", changed time, clicked "Save"
                        val routineId = savedRoutine.id
                        // On edit the subscription follows the current form: it is turned off if
                        // alerts were removed or permission is missing, otherwise turned on.
                        if (!hasAlerts || !notificationPermissionReader.isAllowAllTheTime()) {
                            routinesRepository.disableNotificationSubscription(routineId)
                        } else {
                            // If we are editing and it has alerts, ensure it is enabled
                            routinesRepository.enableNotificationSubscription(routineId)
                            enableMasterNotificationToggleIfNeeded()
                        }
                    }

                    _saveState.value = SaveState.Success(savedRoutine.id)
                    _hasUnsavedChanges.value = false
                },
                onFailure = { exception ->
                    logger.e(TAG, emptyList(), exception) { "Failed to save routine" }
                    _saveState.value = SaveState.Error(exception.message ?: "Failed to save routine")
                }
            )
        }
    }

    /**
     * Waits up to POST_AUTH_RETRY_TIMEOUT_MS (5 seconds) for the user type to become Registered,
     * then runs the full onSave again, which repeats every check.
     */
    fun retrySaveAfterAuth(locale: Locale) {
        viewModelScope.launch {
            val readyType = withTimeoutOrNull(POST_AUTH_RETRY_TIMEOUT_MS) {
                upsxLib.userTypeFlow.first { it == CurrentUserType.Registered }
            }
            if (readyType != null) {
                onSave(locale)
            } else {
                logger.w(TAG, LoggingMetaTags.module) {
                    "retrySaveAfterAuth timed out waiting for userTypeFlow == Registered"
                }
                // On timeout the user sees an auth error snackbar and the save state is left as it
                // was.
                _snackbarMessage.tryEmit(resourceProvider.string("Routine:error.Auth"))
            }
        }
    }

    fun resetSaveState() {
        _saveState.value = SaveState.Idle
    }

    fun navigateToInputDetails() {
        _currentScreen.value = RoutinesSetupScreen.InputDetails
    }

    fun navigateToActivitySelection() {
        _currentScreen.value = RoutinesSetupScreen.ActivitySelection
    }

    fun showDiscardConfirmation() {
        _showDiscardConfirmation.value = true
    }

    fun dismissDiscardConfirmation() {
        _showDiscardConfirmation.value = false
    }

    fun confirmDiscard() {
        _showDiscardConfirmation.value = false
    }

    /**
     * Fills the location only when the form has none, so it never replaces a user's choice; it
     * does not mark unsaved changes or refresh the date.
     */
    fun initializeWithLocation(location: RoutinesLocation) {
        if (_formState.value.location == null) {
            _formState.value = _formState.value.copy(location = location)
            updateSaveEnabled()
        }
    }

    /**
     * Switches to edit mode and loads the routine into the form; the edit id is set before the
     * form so isEditing is already true when the form appears. A missing routine or a failed load
     * is only logged and leaves the current state untouched.
     */
    fun loadRoutineForEditing(routineId: String) {
        viewModelScope.launch {
            logger.d(TAG, emptyList()) { "Loading routine for editing: $routineId" }

            val result = routinesRepository.getRoutineById(routineId)

            result.fold(
                onSuccess = { routine ->
                    if (routine != null) {
                        editingRoutineId = routine.id
                        var formState = routine.toFormState()
                        val latitude = routine.location?.latitude
                        val longitude = routine.location?.longitude

                        if (latitude != null && longitude != null) {
                            // The stored entry, matched by coordinates, supplies the saved
                            // locationJson; without a match the routine's own location data is
                            // kept.
                            val stored = locationStoreRepository.getByLatLng(
                                latitude = latitude,
                                longitude = longitude
                            )
                            if (stored != null) {
                                val newLocation = formState.location?.copy(locationJson = stored.locationJson)
                                formState = formState.copy(location = newLocation)
                            }
                        }

                        // Load notification timings from DB
                        val timings = routinesRepository.getNotificationTimings(routine.id).getOrElse { formState.alertTimings }
                        formState = formState.copy(alertTimings = timings)

                        _formState.value = formState

                        _currentScreen.value = RoutinesSetupScreen.InputDetails
                        // A freshly loaded routine counts as unchanged even though every field was
                        // just set.
                        _hasUnsavedChanges.value = false
                        updateSaveEnabled()
                        logger.d(TAG, emptyList()) { "Routine loaded for editing: ${routine.eventName}" }
                    } else {
                        logger.w(TAG, emptyList()) { "Routine not found: $routineId" }
                    }
                },
                onFailure = { exception ->
                    logger.e(TAG, emptyList(), exception) { "Failed to load routine for editing" }
                }
            )
        }
    }

    /**
     * Returns to create mode with fresh defaults; overrideDate, when given, becomes the selected
     * date and the only repeat day.
     */
    fun resetForNewRoutine(overrideDate: java.time.LocalDate? = null) {
        // Cleared first because checkRoutineLimit and checkForPreSelectedActivity below do nothing
        // while an edit id is set.
        editingRoutineId = null
        hasAttemptedSave = false
        _showTitleError.value = false
        _showScheduleError.value = false
        // Calculate smart defaults using the provided date or fallback to standard logic
        _formState.value = calculateSmartDefaults(overrideDate)
        _currentScreen.value = RoutinesSetupScreen.ActivitySelection
        _hasUnsavedChanges.value = false
        _saveState.value = SaveState.Idle
        updateSaveEnabled()
        checkRoutineLimit()
        updateNotificationPermissionState()
        // Runs in a coroutine, so the location arrives after this method returns; the new form has
        // no location until then.
        initializeLocationFromAppState()
        // Runs last and may pick an activity and jump straight to the details screen, which marks
        // unsaved changes again.
        checkForPreSelectedActivity()
    }

    /**
     * Saves the location to the store first, then reads it back by its original coordinates;
     * stored latitude, longitude and zone win over the app-state values, and locationJson comes
     * only from the store. Unlike initializeLocationFromAppState this always replaces the form's
     * location.
     */
    fun setLocationFromAppState(location: AppState.Location) {
        viewModelScope.launch {
            locationStoreRepository.saveLocation(location = location)
            val stored = locationStoreRepository.getByLatLng(
                latitude = location.originalLat,
                longitude = location.originalLng
            )
            val locationId = location.placeId
            val name = location.getRoutineLocationStorageName()
            val lat = stored?.latitude ?: location.lat
            val lng = stored?.longitude ?: location.lng
            val locationJson = stored?.locationJson
            val ianaTimeZone = stored?.ianaTimeZone ?: location.ianaTimeZone
            val countryCode = location.countryCode
            val routinesLocation = RoutinesLocation(
                id = locationId,
                displayName = name,
                placeId = locationId,
                latitude = lat,
                longitude = lng,
                locationJson = locationJson,
                ianaTimeZone = ianaTimeZone,
                countryCode = countryCode
            )
            _formState.value = _formState.value.copy(location = routinesLocation)
            refreshSelectedDateForLocation()
            _hasUnsavedChanges.value = true
            updateSaveEnabled()
        }
    }

    /**
     * The permission prompt runs through the notification use case; the state is read afterwards
     * and the callback runs only when allow-all-the-time is granted.
     */
    fun requestNotificationPermission(onPermissionGranted: () -> Unit = {}) {
        viewModelScope.launch {
            notificationUseCase()
            val granted = notificationPermissionReader.isAllowAllTheTime()
            _hasNotificationPermission.value = granted
            if (granted) {
                onPermissionGranted()
            }
        }
    }

    /**
     * New render data re-runs location, limit and permission setup; the form itself is kept.
     */
    override fun onDataChanged(data: RoutinesSetupViewModelData) {
        this.data = data
        initializeLocationFromAppState()
        checkRoutineLimit()
        updateNotificationPermissionState()
    }

    override fun onCleanup() {
        // No cleanup needed.
    }

    // --- Private Helper Functions ---

    private fun calculateSmartDefaults(overrideDate: java.time.LocalDate? = null): RoutinesFormState {
        // Start time is now plus one hour, rounded up to the next 15-minute mark; the end is two
        // hours after start. Example: now 9:07 gives 10:07, remainder 7, add 8 to reach 10:15 AM,
        // end 12:15 PM. At 9:00 the remainder is 0, so start stays 10:00 AM.
        val locationZone = getLocationZone()

        val nowRaw = java.time.Instant.ofEpochMilli(
            timeProvider.millis
        ).atZone(locationZone)

        // 1. Base time = Current time + 1 hour
        val oneHourFromNow = nowRaw.plusHours(1)

        // 2. Round up to the nearest 15 minutes to start the event
        val minute = oneHourFromNow.minute
        val remainder = minute % MINUTE_INTERVAL
        val startZoned = if (remainder == 0) {
            oneHourFromNow
        } else {
            oneHourFromNow.plusMinutes((MINUTE_INTERVAL - remainder).toLong())
        }.withSecond(0).withNano(0)

        // 3. Calculate Date and Time Strings
        // Use override if provided, otherwise calculate based on rounded start time
        val selectedDate = overrideDate ?: startZoned.toLocalDate()
        val startH = startZoned.hour
        val startM = startZoned.minute
        val startTimeStr = formatTime(startH, startM)

        val endZoned = startZoned.plusHours(2)
        val endTimeStr = formatTime(endZoned.hour, endZoned.minute)

        // New routines default to repeating weekly on the selected date's weekday.
        return RoutinesFormState(
            repeatEnabled = true,
            repeatDays = setOf(selectedDate.dayOfWeek),
            selectedDate = selectedDate,
            hasManuallyTouchedDatePicker = false,
            startTime = startTimeStr,
            endTime = endTimeStr
        )
    }

    /**
     * An unparsable zone id at any level is skipped and the next fallback is tried.
     */
    private fun getLocationZone(): ZoneId {
        // Prefer the form's location, then the viewed location, then the device zone
        _formState.value.location?.ianaTimeZone?.let { timeZone ->
            runCatching { ZoneId.of(timeZone) }.getOrNull()?.let { return it }
        }
        appStateRepository.snapshot().viewedLocation?.ianaTimeZone?.let { timeZone ->
            runCatching { ZoneId.of(timeZone) }.getOrNull()?.let { return it }
        }
        return ZoneId.systemDefault()
    }

    /**
     * Unlike getLocationZone this only looks at the given form's location before using the device
     * zone, with no viewed-location step.
     */
    private fun formZone(form: RoutinesFormState): ZoneId {
        val timeZone = form.location?.ianaTimeZone
        if (timeZone != null) {
            val parsed = runCatching { ZoneId.of(timeZone) }.getOrNull()
            if (parsed != null) return parsed
        }
        return ZoneId.systemDefault()
    }

    /**
     * Repeating routines and forms without a date always pass. A one-time routine must end at
     * least MIN_ONE_TIME_END_LEAD_MILLIS (30 minutes) after now. An end at or before the start is
     * read as the next day: 10:00 PM to 1:00 AM ends on the following date.
     */
    internal fun isEndTimeValidForSave(form: RoutinesFormState): Boolean {
        if (form.repeatEnabled) return true
        val date = form.selectedDate ?: return true
        val zone = formZone(form)
        val nowMillis = timeProvider.millis
        val (h, m) = parseTimeString(form.endTime)
        val (startH, startM) = parseTimeString(form.startTime)
        val endDate = if (h * 60 + m <= startH * 60 + startM) date.plusDays(1) else date
        val endMillis = endDate.atTime(h, m).atZone(zone).toInstant().toEpochMilli()
        return endMillis >= nowMillis + MIN_ONE_TIME_END_LEAD_MILLIS
    }

    /**
     * If the end is at or before the start, it becomes start plus 15 minutes, wrapping past
     * midnight. Example: start 11:45 PM (1425), end 11:45 PM, new end 1440, hour 24 % 24 = 0,
     * giving "12:00 AM".
     */
    private fun validateTimes() {
        var currentState = _formState.value

        val (startH, startM) = parseTimeString(currentState.startTime)
        val (endH, endM) = parseTimeString(currentState.endTime)
        val startTotal = startH * 60 + startM
        val endTotal = endH * 60 + endM

        // If End time is before or equal to Start time, push it forward by one interval
        if (endTotal <= startTotal) {
            val newEndTotal = (startTotal + MINUTE_INTERVAL)
            val newH = (newEndTotal / 60) % 24
            val newM = newEndTotal % 60
            currentState = currentState.copy(endTime = formatTime(newH, newM))
        }

        _formState.value = currentState
        refreshScheduleError()
    }

    /**
     * Stays hidden until a save has been attempted, then shows whenever the one-time end time is
     * too soon.
     */
    private fun refreshScheduleError() {
        _showScheduleError.value =
            hasAttemptedSave && !isEndTimeValidForSave(_formState.value)
    }

    /**
     * Save requires a name, a location and, in repeat mode, at least one day; the end-time lead is
     * not part of this and is only checked in onSave.
     */
    private fun updateSaveEnabled() {
        val currentState = _formState.value

        // Ensure Name is not empty
        val isNameValid = currentState.eventName.isNotBlank()
        // Location is required
        val isLocationValid = currentState.location != null

        // Validation for repeating events
        val isRepeatingValid = if (currentState.repeatEnabled) {
            currentState.repeatDays.isNotEmpty()
        } else {
            true
        }

        _isSaveEnabled.value = isNameValid && isLocationValid && isRepeatingValid
    }

    private fun checkForPreSelectedActivity() {
        if (editingRoutineId != null) return
        // An activity id passed through navigation pre-fills the activity and skips to the details
        // screen, only in create mode.
        val routeParams = NavigationParameters.routeNavigationParam()
        // An empty activity id counts as no selection
        val activityId = routeParams?.get(DynamicContextParam.ActivityId)?.takeIf { it.isNotEmpty() }

        if (activityId != null) {
            logger.d(TAG, LoggingMetaTags.routines) { "Pre-selected activity from navigation: $activityId" }
            val activity = mapActivityIdToRoutinesActivity(activityId)
            if (activity != null) {
                setActivity(activity)
                navigateToInputDetails()
            }
            // Clear the route param so it doesn't persist on next entry
            NavigationParameters.set(mapOf(DynamicContextParam.ActivityId to ""))
        }
    }

    /**
     * Runs only in create mode; a failed lookup counts as zero routines, so the limit flag ends up
     * false.
     */
    private fun checkRoutineLimit() {
        if (editingRoutineId != null) return
        viewModelScope.launch {
            val existingRoutines = routinesRepository.getAllActiveRoutines().getOrNull() ?: emptyList()
            _isLimitReached.value = existingRoutines.size >= 50
        }
    }

    private fun updateNotificationPermissionState() {
        val isAllowAllTheTime = notificationPermissionReader.isAllowAllTheTime()
        _hasNotificationPermission.value = isAllowAllTheTime
    }

    /**
     * Maps the viewed location the same way as setLocationFromAppState but goes through
     * initializeWithLocation, so an existing form location is kept.
     */
    private fun initializeLocationFromAppState() {
        viewModelScope.launch {
            val viewedLocation = appStateRepository.snapshot().viewedLocation
            if (viewedLocation != null) {
                locationStoreRepository.saveLocation(location = viewedLocation)
                val stored = locationStoreRepository.getByLatLng(
                    latitude = viewedLocation.originalLat,
                    longitude = viewedLocation.originalLng
                )
                val locationId = viewedLocation.placeId
                val name = viewedLocation.getRoutineLocationStorageName()
                val lat = stored?.latitude ?: viewedLocation.lat
                val lng = stored?.longitude ?: viewedLocation.lng
                val locationJson = stored?.locationJson
                val ianaTimeZone = stored?.ianaTimeZone ?: viewedLocation.ianaTimeZone
                val countryCode = viewedLocation.countryCode
                initializeWithLocation(
                    RoutinesLocation(
                        id = locationId,
                        displayName = name,
                        placeId = locationId,
                        latitude = lat,
                        longitude = lng,
                        locationJson = locationJson,
                        ianaTimeZone = ianaTimeZone,
                        countryCode = countryCode
                    )
                )
            }
        }
    }

    /**
     * A missing preference reads as true; the preference is only written when the master toggle is
     * currently off.
     */
    private fun enableMasterNotificationToggleIfNeeded() {
        val currentMasterToggle = prefs.getBoolean(
            RoutinesNotificationSummaryViewModel.MASTER_TOGGLE_KEY,
            true
        )
        if (!currentMasterToggle) {
            prefs.edit {
                putBoolean(RoutinesNotificationSummaryViewModel.MASTER_TOGGLE_KEY, true)
            }
        }
    }

    companion object {
        private const val TAG = "RoutinesSetupViewModel"
        private const val MAX_EVENT_NAME_LENGTH = 50
        private const val MAX_WEATHER_METRICS = 3
        /**
         * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
         */
        private const val MIN_ONE_TIME_END_LEAD_MILLIS = 30L * 60L * 1000L
        private const val POST_AUTH_RETRY_TIMEOUT_MS = 5000L

        /**
         * Maps navigation activity ids to display names; ids not listed here give no activity.
         */
        private val ACTIVITY_ID_TO_NAME = mapOf(
            "running" to "Running",
            "walking" to "Walking",
            "hiking" to "Hiking",
            "golf" to "Golf",
            "cycling" to "Cycling",
            "tennis" to "Tennis & Pickleball",
            "gardening" to "Gardening"
        )

        private const val MINUTE_INTERVAL = 15

        /**
         * Parses "h:mm AM/PM" into a 24-hour pair by splitting on ':' and space. "6:30 PM" gives
         * (18, 30), "12:15 AM" gives (0, 15). Without a suffix AM is assumed, so "18:30" stays
         * (18, 30). Any parse failure is logged and returns (6, 0).
         */
        fun parseTimeString(timeString: String): Pair<Int, Int> {
            return try {
                val parts = timeString.split(":", " ")
                var hour = parts[0].toInt()
                val minute = parts[1].toInt()
                val amPm = parts.getOrNull(2)?.uppercase() ?: "AM"

                if (amPm == "PM" && hour != 12) hour += 12
                else if (amPm == "AM" && hour == 12) hour = 0

                Pair(hour, minute)
            } catch (e: Exception) {
                Logger.logcat.w(TAG, LoggingMetaTags.routines) {
                    "Failed to parse time string: $timeString - ${e.message}"
                }
                Pair(6, 0)
            }
        }

        /**
         * Calendar.HOUR is 0 to 11, so 0 is shown as 12: (0, 5) gives "12:05 AM" and (13, 0) gives
         * "1:00 PM". The minutes come straight from the argument, padded to two digits.
         */
        internal fun formatTime(hour: Int, minute: Int): String {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
            }
            var displayHour = calendar.get(Calendar.HOUR)
            if (displayHour == 0) displayHour = 12
            val amPm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
            return "$displayHour:${minute.toString().padStart(2, '0')} $amPm"
        }

        /**
         * Returns null for ids not in ACTIVITY_ID_TO_NAME, which callers treat as no
         * pre-selection.
         */
        fun mapActivityIdToRoutinesActivity(activityId: String): RoutinesActivity? {
            val activityName = ACTIVITY_ID_TO_NAME[activityId] ?: return null
            return RoutinesActivity(
                id = activityId,
                name = activityName
            )
        }
    }
}
