/*
 * Receives the date chosen in a DatePickerDialog and forwards the picker, year, zero-based month
 * and day of month to onDatePickerAgainDateSet.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.DatePickerDialog
import android.widget.DatePicker

class CreateCustomAlertFragmentLambda12 : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        CreateCustomAlertFragment.onDatePickerAgainDateSet(datePicker, year, month, dayOfMonth)
    }
}
