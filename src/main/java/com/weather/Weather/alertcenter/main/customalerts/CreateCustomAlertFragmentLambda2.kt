/*
 * Forwards a view click to onAlertDialogClick, along with the AlertDialog captured when this
 * listener was built.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View
import androidx.appcompat.app.AlertDialog

class CreateCustomAlertFragmentLambda2(
    @JvmField val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onAlertDialogClick(dialog, view)
    }
}
