/*
 * Forwards a view click, together with the fragment captured at construction, to
 * onSubscribeToggleClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda19(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onSubscribeToggleClick(fragment, view)
    }
}
