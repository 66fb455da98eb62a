/*
 * Forwards the hour and minute chosen in a time picker dialog to the fragment. The view binding
 * held since construction is passed with them, so each call hands the handler the same binding
 * instance.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.weather.Weather.databinding.FragmentCreateCustomAlertBinding

class CreateCustomAlertFragmentLambda4(
    private val fragment: CreateCustomAlertFragment,
    private val binding: FragmentCreateCustomAlertBinding
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker?, hourOfDay: Int, minute: Int) =
        fragment.handleTimeSet4(binding, timePicker, hourOfDay, minute)
}
