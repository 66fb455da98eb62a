/*
 * Handles a button press on a dialog by forwarding two calendars, a date picker, its
 * DatePickerDialog and the fragment, all fixed at construction, to onDatePickerSaveClick, followed
 * by the pressed dialog and its button code.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.DatePicker
import java.util.Calendar

class CreateCustomAlertFragmentLambda10(
    @JvmField val calendar: Calendar,
    @JvmField val datePicker: DatePicker,
    @JvmField val fragment: CreateCustomAlertFragment,
    @JvmField val datePickerDialog: DatePickerDialog,
    @JvmField val secondCalendar: Calendar
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CreateCustomAlertFragment.onDatePickerSaveClick(calendar, datePicker, fragment, datePickerDialog, secondCalendar, dialog, which)
    }
}
