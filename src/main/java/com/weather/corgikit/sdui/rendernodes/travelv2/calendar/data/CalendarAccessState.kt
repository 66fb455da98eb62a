/*
 * Lists five calendar access states; CalendarSource.accessState returns one of them.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data

enum class CalendarAccessState {
    NotDetermined,

    Granted,

    Denied,

    DoNotAskAgain,

    Revoked,
}
