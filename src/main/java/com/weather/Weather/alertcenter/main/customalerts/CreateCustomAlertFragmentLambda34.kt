/*
 * Forwards a click to onTextViewClick, passing the TextView and fragment captured at construction,
 * followed by the view that was clicked.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View
import android.widget.TextView

class CreateCustomAlertFragmentLambda34(
    @JvmField val textView: TextView,
    @JvmField val fragment: CreateCustomAlertFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onTextViewClick(textView, fragment, view)
    }
}
