/*
 * Turns a server-driven routines setup module's optional configuration and item lists into text
 * bundles, then hands them to RoutinesSetup together with the module id and save actions. Each
 * text is either a value from the configuration or lists, or a fixed "Namespace:key" string used
 * when that value is absent. Item lists are turned into maps keyed by item id, so entries without
 * an id are dropped and, for a repeated id, the later entry wins. Debug logging of the module id
 * and tracker ids runs first, each time the function composes.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

@Composable
fun RoutinesSetupPageModule(
    _id: String,
    modifier: Modifier = Modifier,
    configuration: RoutinesSetupConfiguration? = null,
    alertOptions: ImmutableList<RoutinesConfigItem>? = null,
    daysSelection: ImmutableList<RoutinesConfigItem>? = null,
    weatherTracker: ImmutableList<RoutinesWeatherTrackerItem>? = null,
    actions: ImmutableList<Action>? = null,
    logger: Logger = get()
) {

    val module = LoggingMetaTags.module
    // The message is built only when at least one adapter's filter accepts this tag and module,
    // and each adapter is checked again so only accepting ones receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message =
            "composition of RoutinesSetupPageModule with _id=$_id, weatherTracker ids=${weatherTracker?.mapNotNull { it.id }}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Build the text payloads from the configuration
    val activityStep = configuration?.activityStep
    val selectionStep = configuration?.weatherTrackerStep

    // Only the location, repeats and alerts labels can come from the configuration; every other
    // setup text is a fixed key.
    val setupTexts = RoutinesTrackerSetupTexts(
        title = "Routine:setupTitle",
        activityLabel = "Routine:setupActivityLabel",
        activityPlaceholder = "Routine:setupActivityPlaceholder",
        locationLabel = activityStep?.location?.title ?: "Routine:location",
        locationPlaceholder = "Routine:setupLocationPlaceholder",
        weatherWindowLabel = "Routine:setupWeatherWindowLabel",
        weatherWindowHelper = "Routine:setupWeatherWindowHelper",
        dateLabel = "Routine:setupDateLabel",
        startTimeLabel = "Routine:setupStartTimeLabel",
        endTimeLabel = "Routine:setupEndTimeLabel",
        repeatsLabel = activityStep?.schedule?.title ?: "Routine:repeat",
        alertsLabel = activityStep?.alert?.title ?: "Routine:setupAlertsLabel",
        cancelButton = "Routine:setupCancelButton",
        nextButton = "Routine:setupNextButton",
        requiredText = "Routine:setupRequired"
    )

    val dayTexts = buildDayTextsFromConfig(daysSelection)
    val activityTexts = buildActivityTextsFromConfig(weatherTracker)

    val activitySelectionTexts = RoutinesActivitySelectionTexts(
        title = selectionStep?.navbar?.title ?: "Routine:newActivity",
        disclaimer = selectionStep?.footer ?: "Routine:routineActivityFooter"
    )

    // When the navbar has no right button, this save button falls back to the same key as the
    // notifications and time picker save buttons.
    val inputTexts = RoutinesInputScreenModalTexts(
        saveButton = activityStep?.navbar?.rightBtn ?: "Routine:saveBtn",
        startLabel = "Routine:startTime",
        endLabel = "Routine:endTime",
        alertLabel = activityStep?.alert?.title ?: "Routine:alert",
        addAlertText = activityStep?.alert?.placeholder ?: "Routine:addAlert"
    )

    val locationTexts = RoutinesLocationModalTexts(
        searchPlaceholder = activityStep?.locationModel?.placeholder ?: "Routine:routineSearchPlaceholder",
        myPlacesHeader = activityStep?.locationModel?.title ?: "Locations:myPlaces",
        recentHeader = activityStep?.locationModel?.secondaryTitle ?: "Locations:recents",
        noResults = activityStep?.locationModel?.secondaryPlaceholder ?: "Locations:noResults",
        currentLocationLabel = "Locations:currentLocation"
    )

    val notificationsTexts = buildNotificationsTextsFromConfig(alertOptions, activityStep)
    val timePickerTexts = RoutinesTimePickerModalTexts(
        saveButton = activityStep?.navbar?.rightBtn ?: "Routine:saveBtn"
    )

    // The three item lists reach RoutinesSetup only through the text bundles, and actions is
    // passed through unchanged.
    RoutinesSetup(
        modifier = modifier,
        id = _id,
        texts = setupTexts,
        modalTexts = RoutinesSetupModalTexts(
            activityTexts = activityTexts,
            activitySelectionTexts = activitySelectionTexts,
            dayTexts = dayTexts,
            notificationsModalTexts = notificationsTexts,
            timePickerModalTexts = timePickerTexts,
            locationModalTexts = locationTexts,
            inputScreenTexts = inputTexts
        ),
        onSaveCompleteAction = actions
    )


}

private fun buildActivityTextsFromConfig(
    weatherTracker: ImmutableList<RoutinesWeatherTrackerItem>?
): RoutinesActivityTexts {
    // A null list yields the default-constructed texts, while a non-null list, even an empty one,
    // yields the explicit fallback keys below for every id it lacks.
    if (weatherTracker == null) return RoutinesActivityTexts()

    // Example: items with ids "running" and "golf" supply those two labels, and the other six use
    // their fallback keys.
    val map = weatherTracker
        .mapNotNull { item -> item.id?.let { id -> id to item.displayTitle } }
        .toMap()

    return RoutinesActivityTexts(
        running = map["running"] ?: "ActivityHub:running",
        walking = map["walking"] ?: "ActivityHub:walking",
        hiking = map["hiking"] ?: "ActivityHub:hiking",
        golf = map["golf"] ?: "ActivityHub:golf",
        cycling = map["cycling"] ?: "ActivityHub:cycling",
        tennis = map["tennis"] ?: "ActivityHub:tennis",
        gardening = map["gardening"] ?: "ActivityHub:gardening",
        customActivity = map["custom"] ?: "Routine:customActivity"
    )
}

private fun buildDayTextsFromConfig(
    daysSelection: ImmutableList<RoutinesConfigItem>?
): RoutinesDayTexts {
    // A null list returns the default texts, as in the activity builder.
    if (daysSelection == null) return RoutinesDayTexts()

    val map = daysSelection
        .mapNotNull { item -> item.id?.let { id -> id to item.displayTitle } }
        .toMap()

    return RoutinesDayTexts(
        sundayAbbrev = map[DAY_ID_SUNDAY] ?: "Common:sun",
        mondayAbbrev = map[DAY_ID_MONDAY] ?: "Common:mon",
        tuesdayAbbrev = map[DAY_ID_TUESDAY] ?: "Common:tue",
        wednesdayAbbrev = map[DAY_ID_WEDNESDAY] ?: "Common:wed",
        thursdayAbbrev = map[DAY_ID_THURSDAY] ?: "Common:thu",
        fridayAbbrev = map[DAY_ID_FRIDAY] ?: "Common:fri",
        saturdayAbbrev = map[DAY_ID_SATURDAY] ?: "Common:sat"
    )
}

private fun buildNotificationsTextsFromConfig(
    alertOptions: ImmutableList<RoutinesConfigItem>?,
    activityStep: RoutinesActivityStepConfig?
): RoutinesNotificationsTexts {
    // Unlike the other builders, a null list does not return early. The map stays null, so every
    // option uses its fallback key, while the title and save button still come from activityStep.
    val map = alertOptions
        ?.mapNotNull { item -> item.id?.let { id -> id to item.displayTitle } }
        ?.toMap()

    // This is a case-insensitive substring test, so "15 minutes" is rejected as well. A null title
    // is not rejected.
    fun isBadNoneTitle(title: String?): Boolean {
        // none alert option must not be titled like "15 mins" / "15 min"
        return title?.contains("15 min", ignoreCase = true) == true
    }

    // Example: an item with id "0" titled "15 mins before" is discarded, and the none label
    // becomes "Routine:alertOptionNone". The fifteen-minute item with id "0.25" gets no such
    // check.
    val none = map?.get(ALERT_ID_NONE)
        ?.takeUnless { isBadNoneTitle(it) }
        ?: "Routine:alertOptionNone"

    return RoutinesNotificationsTexts(
        title = activityStep?.alert?.title ?: "Routine:alert",
        saveButton = activityStep?.navbar?.rightBtn ?: "Routine:saveBtn",
        noAlert = none,
        fifteenMinutesBefore = map?.get(ALERT_ID_FIFTEEN_MINUTES) ?: "Routine:alertOptionFifteenMinutes",
        oneHourBefore = map?.get(ALERT_ID_ONE_HOUR) ?: "Routine:alertOptionOneHour",
        threeHoursBefore = map?.get(ALERT_ID_THREE_HOURS) ?: "Routine:alertOptionThreeHour",
        sixHoursBefore = map?.get(ALERT_ID_SIX_HOURS) ?: "Routine:alertOptionSixHour",
        twelveHoursBefore = map?.get(ALERT_ID_TWELVE_HOURS) ?: "Routine:alertOptionTwelveHour",
        oneDayBefore = map?.get(ALERT_ID_ONE_DAY) ?: "Routine:alertOptionOneDay",
    )
}

/**
 * Tag passed to every adapter's filter and debug call.
 */
private const val TAG = "RoutinesSetupPageModule"

/**
 * Day ids number the week from "0" for Sunday to "6" for Saturday, and they are compared as exact
 * strings with item ids.
 */
private const val DAY_ID_SUNDAY = "0"
private const val DAY_ID_MONDAY = "1"
private const val DAY_ID_TUESDAY = "2"
private const val DAY_ID_WEDNESDAY = "3"
private const val DAY_ID_THURSDAY = "4"
private const val DAY_ID_FRIDAY = "5"
private const val DAY_ID_SATURDAY = "6"

/**
 * Alert ids are hour offsets written as text, so a quarter hour is "0.25". Lookups compare exact
 * strings, so "0.250" would not match.
 */
private const val ALERT_ID_NONE = "0"
private const val ALERT_ID_FIFTEEN_MINUTES = "0.25"
private const val ALERT_ID_ONE_HOUR = "1"
private const val ALERT_ID_THREE_HOURS = "3"
private const val ALERT_ID_SIX_HOURS = "6"
private const val ALERT_ID_TWELVE_HOURS = "12"
private const val ALERT_ID_ONE_DAY = "24"
