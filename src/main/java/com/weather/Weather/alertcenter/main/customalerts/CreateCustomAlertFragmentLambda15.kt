/*
 * Runs when a dialog is cancelled, such as by the back button, and hands the captured flag,
 * fragment and calendar, followed by that dialog, to onDatePickerCancel.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface
import java.util.Calendar

class CreateCustomAlertFragmentLambda15(
    @JvmField val flag: Boolean,
    @JvmField val fragment: CreateCustomAlertFragment,
    @JvmField val calendar: Calendar
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        CreateCustomAlertFragment.onDatePickerCancel(flag, fragment, calendar, dialog)
    }
}
