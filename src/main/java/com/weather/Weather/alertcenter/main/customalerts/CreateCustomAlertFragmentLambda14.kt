/*
 * Passes a dialog button press and its button code straight to onFragmentDialogCancelDismiss,
 * without capturing any state.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface

class CreateCustomAlertFragmentLambda14 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CreateCustomAlertFragment.onFragmentDialogCancelDismiss(dialog, which)
    }
}
