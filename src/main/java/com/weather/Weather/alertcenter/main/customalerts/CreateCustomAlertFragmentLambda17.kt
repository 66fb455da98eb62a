/*
 * Forwards a view click, together with the fragment captured at construction, to
 * onAddCriteriaSecondClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda17(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onAddCriteriaSecondClick(fragment, view)
    }
}
