/*
 * Passes the time picker, hour and minute straight to the fragment's handler. Unlike the other
 * time listeners, it captures no binding, calendar or date picker.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.TimePickerDialog
import android.widget.TimePicker

class CreateCustomAlertFragmentLambda7(private val fragment: CreateCustomAlertFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker?, hourOfDay: Int, minute: Int) =
        fragment.handleTimeSet7(timePicker, hourOfDay, minute)
}
