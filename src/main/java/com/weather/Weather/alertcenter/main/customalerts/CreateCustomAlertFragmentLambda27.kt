/*
 * Hands each Boolean emitted by the observed source, together with the captured fragment, to
 * onFirstFlagChanged.
 */
package com.weather.Weather.alertcenter.main.customalerts

import androidx.lifecycle.Observer

class CreateCustomAlertFragmentLambda27(
    @JvmField val fragment: CreateCustomAlertFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        CreateCustomAlertFragment.onFirstFlagChanged(fragment, value)
    }
}
