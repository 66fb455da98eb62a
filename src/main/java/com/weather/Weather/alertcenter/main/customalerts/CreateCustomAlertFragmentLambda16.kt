/*
 * Forwards a dialog button press and its button code to onAlertDialogNegativeClick, with no state
 * captured.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface

class CreateCustomAlertFragmentLambda16 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CreateCustomAlertFragment.onAlertDialogNegativeClick(dialog, which)
    }
}
