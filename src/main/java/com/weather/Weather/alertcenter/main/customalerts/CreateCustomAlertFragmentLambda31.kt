/*
 * Forwards a view click to onAlertDialogPositiveClick, together with the AlertDialog that was
 * captured at construction.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View
import androidx.appcompat.app.AlertDialog

class CreateCustomAlertFragmentLambda31(
    @JvmField val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onAlertDialogPositiveClick(dialog, view)
    }
}
