/*
 * Delegates each view click to the fragment, handing over the possibly null view.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda9(private val fragment: CreateCustomAlertFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.handleClick9(view)
}
