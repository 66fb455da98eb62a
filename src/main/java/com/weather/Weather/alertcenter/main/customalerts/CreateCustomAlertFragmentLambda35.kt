/*
 * Receives the hour of day (0 to 23) and the minute picked in a TimePickerDialog and forwards them
 * to onStartDateTimeSet. Before them it passes the fragment, two calendars, a DatePickerDialog and
 * a DatePicker, all fixed at construction, and the TimePicker.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import android.widget.TimePicker
import java.util.Calendar

class CreateCustomAlertFragmentLambda35(
    @JvmField val fragment: CreateCustomAlertFragment,
    @JvmField val calendar: Calendar,
    @JvmField val datePickerDialog: DatePickerDialog,
    @JvmField val secondCalendar: Calendar,
    @JvmField val datePicker: DatePicker
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        CreateCustomAlertFragment.onStartDateTimeSet(fragment, calendar, datePickerDialog, secondCalendar, datePicker, timePicker, hourOfDay, minute)
    }
}
