/*
 * Forwards a dialog button press to onDatePickerSaveConfirm, passing the calendar, date picker and
 * fragment captured at construction ahead of the dialog and the button code it received.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface
import android.widget.DatePicker
import java.util.Calendar

class CreateCustomAlertFragmentLambda13(
    @JvmField val calendar: Calendar,
    @JvmField val datePicker: DatePicker,
    @JvmField val fragment: CreateCustomAlertFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CreateCustomAlertFragment.onDatePickerSaveConfirm(calendar, datePicker, fragment, dialog, which)
    }
}
