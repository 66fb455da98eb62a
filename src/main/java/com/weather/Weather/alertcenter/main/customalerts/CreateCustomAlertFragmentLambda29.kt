/*
 * Hands each emitted CreateAlertLoadingState, together with the fragment captured at construction,
 * to onLoadingStateChanged for handling.
 */
package com.weather.Weather.alertcenter.main.customalerts

import androidx.lifecycle.Observer

class CreateCustomAlertFragmentLambda29(
    @JvmField val fragment: CreateCustomAlertFragment
) : Observer<CreateAlertLoadingState> {
    override fun onChanged(value: CreateAlertLoadingState) {
        CreateCustomAlertFragment.onLoadingStateChanged(fragment, value)
    }
}
