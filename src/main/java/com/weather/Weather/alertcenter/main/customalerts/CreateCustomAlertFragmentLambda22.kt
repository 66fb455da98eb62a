/*
 * Forwards a view click to onSetupTapsClick, passing the fragment and its
 * FragmentCreateCustomAlertBinding, both captured at construction, then the clicked view.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.View
import com.weather.Weather.databinding.FragmentCreateCustomAlertBinding

class CreateCustomAlertFragmentLambda22(
    @JvmField val fragment: CreateCustomAlertFragment,
    @JvmField val binding: FragmentCreateCustomAlertBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        CreateCustomAlertFragment.onSetupTapsClick(fragment, binding, view)
    }
}
