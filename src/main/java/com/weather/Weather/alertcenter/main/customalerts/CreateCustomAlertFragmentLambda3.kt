/*
 * Passes a dialog button press and its button code to onAlertDialogButtonClick, without capturing
 * any state.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface

class CreateCustomAlertFragmentLambda3 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CreateCustomAlertFragment.onAlertDialogButtonClick(dialog, which)
    }
}
