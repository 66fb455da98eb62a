/*
 * Forwards a view click, together with the fragment captured at construction, to
 * onSetupButtonsFirstClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda23(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onSetupButtonsFirstClick(fragment, view)
    }
}
