/*
 * Forwards a view click, with the fragment given at construction placed first, to
 * onSetupButtonsSecondClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda20(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onSetupButtonsSecondClick(fragment, view)
    }
}
