/*
 * Forwards the hour and minute chosen in a time picker dialog to the fragment. The calendar and
 * date picker captured when this listener was built are passed along with them, so the handler
 * receives the same instances on every time set.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.TimePickerDialog
import android.widget.DatePicker
import android.widget.TimePicker
import java.util.Calendar

class CreateCustomAlertFragmentLambda38(
    private val fragment: CreateCustomAlertFragment,
    private val calendar: Calendar,
    private val datePicker: DatePicker
) : TimePickerDialog.OnTimeSetListener {
    /**
     * The picker may be null; hourOfDay and minute are passed on unchanged.
     */
    override fun onTimeSet(timePicker: TimePicker?, hourOfDay: Int, minute: Int) =
        fragment.handleTimeSet38(calendar, datePicker, timePicker, hourOfDay, minute)
}
