/*
 * Forwards a view click, with the fragment given at construction placed first, to
 * onAddCriteriaFirstClick.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda18(
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onAddCriteriaFirstClick(fragment, view)
    }
}
