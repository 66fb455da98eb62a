/*
 * Forwards a view click, together with the fragment captured at construction, to
 * onSetupButtonsFourthClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda25(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onSetupButtonsFourthClick(fragment, view)
    }
}
