/*
 * Passes a dialog button press and its button code to onDatePickerSaveNegativeClick, without
 * capturing any state.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface

class CreateCustomAlertFragmentLambda11 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CreateCustomAlertFragment.onDatePickerSaveNegativeClick(dialog, which)
    }
}
