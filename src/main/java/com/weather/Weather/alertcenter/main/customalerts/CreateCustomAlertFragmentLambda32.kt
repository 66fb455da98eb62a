/*
 * Forwards a dialog button press to onFragmentDialogClick, with the captured fragment placed
 * first, then the dialog and its button code.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface

class CreateCustomAlertFragmentLambda32(
    @JvmField val fragment: CreateCustomAlertFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CreateCustomAlertFragment.onFragmentDialogClick(fragment, dialog, which)
    }
}
