/*
 * An IllegalStateException with a fixed message and no cause, reporting ungranted calendar access.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data

class CalendarAccessNotGrantedException :
    IllegalStateException("calendar access is not granted")
