/*
 * Hands each Boolean emitted by the observed source, together with the captured fragment, to
 * onSecondFlagChanged.
 */
package com.weather.Weather.alertcenter.main.customalerts

import androidx.lifecycle.Observer

class CreateCustomAlertFragmentLambda28(
    @JvmField val fragment: CreateCustomAlertFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        CreateCustomAlertFragment.onSecondFlagChanged(fragment, value)
    }
}
