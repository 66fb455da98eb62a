/*
 * Forwards a view click, with the fragment given at construction placed first, to
 * onSetupButtonsThirdClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda24(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onSetupButtonsThirdClick(fragment, view)
    }
}
