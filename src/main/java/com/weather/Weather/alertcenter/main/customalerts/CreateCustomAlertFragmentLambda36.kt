/*
 * Receives the hour of day (0 to 23) and the minute from a TimePickerDialog and forwards them,
 * with the picker and the captured fragment, to onExpDateTimeSet.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.TimePickerDialog
import android.widget.TimePicker

class CreateCustomAlertFragmentLambda36(
    @JvmField val fragment: CreateCustomAlertFragment
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        CreateCustomAlertFragment.onExpDateTimeSet(fragment, timePicker, hourOfDay, minute)
    }
}
