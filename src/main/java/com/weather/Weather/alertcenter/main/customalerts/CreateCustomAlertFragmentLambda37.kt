/*
 * Adapts a view click into a call on the fragment, passing along the clicked view, which may be
 * null.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View

class CreateCustomAlertFragmentLambda37(private val fragment: CreateCustomAlertFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.handleClick37(view)
}
