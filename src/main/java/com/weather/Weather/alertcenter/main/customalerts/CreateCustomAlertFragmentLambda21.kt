/*
 * Forwards a view click, together with the fragment captured at construction, to
 * onViewCreatedClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda21(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onViewCreatedClick(fragment, view)
    }
}
