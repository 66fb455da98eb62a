/*
 * Routes a dialog button press to the fragment, passing the dialog and the value that identifies
 * the pressed button.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface

class CreateCustomAlertFragmentLambda5(private val fragment: CreateCustomAlertFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = fragment.handleDialogClick5(dialog, which)
}
