/*
 * Routes a view click to onAlertDialogOkClick, supplying the AlertDialog and fragment captured at
 * construction, followed by the view that was clicked.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View
import androidx.appcompat.app.AlertDialog

class CreateCustomAlertFragmentLambda1(
    @JvmField val dialog: AlertDialog,
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onAlertDialogOkClick(dialog, fragment, view)
    }
}
