/*
 * Routes a dialog button press to a handler called on the fragment class rather than an instance,
 * so nothing is captured.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.DialogInterface

class CreateCustomAlertFragmentLambda6() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = CreateCustomAlertFragment.handleDialogClick6(dialog, which)
}
