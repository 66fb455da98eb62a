/*
 * Bundles the texts for each routine setup screen and modal into one value. Every group defaults
 * to its type's no-argument instance, except the notifications texts, which get explicit string
 * keys.
 */
package com.weather.corgikit.sdui.rendernodes.routines

/**
 * The notification keys are positional arguments, so only their order ties each one to a
 * RoutinesNotificationsTexts parameter.
 */
data class RoutinesSetupModalTexts(
    val activityTexts: RoutinesActivityTexts = RoutinesActivityTexts(),
    val activitySelectionTexts: RoutinesActivitySelectionTexts = RoutinesActivitySelectionTexts(),
    val dayTexts: RoutinesDayTexts = RoutinesDayTexts(),
    val notificationsModalTexts: RoutinesNotificationsTexts =
        RoutinesNotificationsTexts(
            "Routine:alert",
            "Routine:saveBtn",
            "Routine:alertOptionNone",
            "Routine:alertOptionFifteenMinutes",
            "Routine:alertOptionOneHour",
            "Routine:alertOptionThreeHour",
            "Routine:alertOptionSixHour",
            "Routine:alertOptionTwelveHour",
            "Routine:alertOptionOneDay",
        ),
    val timePickerModalTexts: RoutinesTimePickerModalTexts = RoutinesTimePickerModalTexts(),
    val locationModalTexts: RoutinesLocationModalTexts = RoutinesLocationModalTexts(),
    val inputScreenTexts: RoutinesInputScreenModalTexts = RoutinesInputScreenModalTexts(),
)
