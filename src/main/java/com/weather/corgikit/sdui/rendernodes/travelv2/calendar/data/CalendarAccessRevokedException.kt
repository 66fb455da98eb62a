/*
 * An IllegalStateException that keeps the underlying failure as its cause, reporting revoked
 * calendar access.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data

class CalendarAccessRevokedException(cause: Throwable) :
    IllegalStateException("calendar access was revoked", cause)
