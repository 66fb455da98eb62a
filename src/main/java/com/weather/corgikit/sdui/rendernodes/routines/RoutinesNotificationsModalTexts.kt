/*
 * Holds string values for a routines notifications modal: a title, a save button label and one
 * label for each reminder choice.
 */
package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Every default is a "Namespace:key" string; the choices are none plus five lead times, from one
 * hour to one day before.
 */
data class RoutinesNotificationsModalTexts(
    val title: String = "Routines:notificationsTitle",
    val saveButton: String = "Common:save",
    val none: String = "Routines:notificationsNone",
    val oneHourBefore: String = "Routines:notificationsOneHourBefore",
    val threeHoursBefore: String = "Routines:notificationsThreeHoursBefore",
    val sixHoursBefore: String = "Routines:notificationsSixHoursBefore",
    val twelveHoursBefore: String = "Routines:notificationsTwelveHoursBefore",
    val oneDayBefore: String = "Routines:notificationsDayBefore",
)
